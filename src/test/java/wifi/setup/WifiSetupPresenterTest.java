/*
 * Checks that stopping the Wi-Fi setup presenter while a ping is under way ends the ping loop. A
 * dynamic proxy implements SetupRepository: ping counts calls and suspends for a second, the Wi-Fi
 * status and list return empty values, and every other method returns null. The presenter's
 * coroutines run on the main dispatcher, so idling the main looper drives them.
 */
package wifi.setup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import com.jalvazo.platform.model.device.DeviceInfoWifi;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import device.setup.SetupRepository;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Choosing the network: the display on its access point is pinged while the screen shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WifiSetupPresenterTest {
    @Test
    public void pingAnsweredAfterTheScreenStoppedIsNotFollowedByAnother() {
        int[] pings = {0};
        SetupRepository display = (SetupRepository) Proxy.newProxyInstance(SetupRepository.class.getClassLoader(), new Class<?>[]{SetupRepository.class}, (p, m, a) -> {
            if (m.getName().equals("ping")) {
                pings[0]++;
                // The caller's continuation arrives as the argument at index 0, and handing it to
                // delay suspends the caller as a real suspend function would.
                return DelayKt.delay(1000L, (Continuation<? super kotlin.Unit>) a[0]); // answers after a second
            }
            return m.getName().equals("getWifiStatus") ? new DeviceInfoWifi() : m.getName().equals("getWifiList") ? new ArrayList<>() : null;
        });
        WifiSetupPresenter presenter = new WifiSetupPresenter(new DtoNetworkDevice("127.0.0.1", "", "", "d1", "time"), display,
                new Handler(Looper.getMainLooper()), JobKt.Job(null).plus(Dispatchers.getMain()));
        presenter.start();
        shadowOf(Looper.getMainLooper()).idle();
        // After start and one idle, exactly one ping has begun.
        assertEquals(1, pings[0]);
        presenter.stop(); // while that ping is under way
        // Ten seconds of looper time let the first ping answer; the count must stay at one, so no
        // ping follows after stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, pings[0]);
    }
}
