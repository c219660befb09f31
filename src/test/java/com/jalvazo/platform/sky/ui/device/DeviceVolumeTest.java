/*
 * Checks that one volume-up press on the device home's view model, made before the display's
 * volume range has been fetched, still sends a raised volume to the repository. A reflective proxy
 * stands in for the repository, so the view model's factory gets it without any network or
 * database; a Robolectric main looper runs the work the press posts, and the test then compares
 * what updateVolume received.
 */
package com.jalvazo.platform.sky.ui.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.lifecycle.MutableLiveData;
import app.device.repository.DeviceRepository2;
import app.di5.SensorDeviceFactory;
import com.jalvazo.platform.model.device.DeviceInfo;
import com.jalvazo.platform.model.device.DeviceInfoAudio;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The device home's volume keys, as its view model turns them into the display's volume. */
@RunWith(RobolectricTestRunner.class)
public class DeviceVolumeTest {
    @Test
    public void volumeUpBeforeTheRangeIsFetchedRaisesTheVolume() {
        DeviceInfo info = new DeviceInfo();
        info.setAudio(new DeviceInfoAudio());
        info.getAudio().setVolume(30);
        // Collects the first argument of each updateVolume call, so the assertion sees every value
        // sent and the order they came in.
        List<Object> set = new ArrayList<>();
        // the display's volume is known; its range fetch has not answered yet
        DeviceRepository2 repo = (DeviceRepository2) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {DeviceRepository2.class},
                (p, m, a) -> {
                    // Calls other than these three methods return null from the proxy.
                    if (m.getName().equals("updateVolume")) set.add(a[0]);
                    // Returning COROUTINE_SUSPENDED from the suspend fetchDeviceInfo leaves that
                    // call suspended with nothing to resume it, so the range fetch never completes
                    // during the test.
                    return m.getName().equals("getDeviceInfoLiveData") ? new MutableLiveData<>(info)
                            : m.getName().equals("fetchDeviceInfo") ? IntrinsicsKt.getCOROUTINE_SUSPENDED() : null;
                });
        DeviceWidgetsActivityViewModel vm = new DeviceWidgetsActivityViewModel(new DtoNetworkDevice("127.0.0.1", "user", "", "d1", "sa5"),
                (SensorDeviceFactory) device -> repo);
        // Gives the volume live data an active observer, so it is collecting when the press
        // arrives.
        vm.getVolumeFlow().observeForever(v -> { });
        vm.increaseVolume();
        // Runs the main looper's queued tasks, including those the press posted, before the
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        // Starting from volume 30, exactly one update with 37 is expected.
        assertEquals(List.of(37), set);
    }
}
