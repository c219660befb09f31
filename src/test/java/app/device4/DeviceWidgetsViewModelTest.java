/*
 * Builds DeviceWidgetsViewModel with most collaborators made by fake, a dynamic proxy that records
 * each method name in calls. Only the DeviceAppRepository, the network device and the package
 * manager are real objects. duplicateWidget runs twice on the same view model. The first call
 * reaches cloneApp once and ends with progress cleared; for the second, deviceFailure is set,
 * cloneApp throws, and the error arrives on getDeviceLive. The main looper is idled after each
 * step so that work posted to it finishes before the assertions.
 */
package app.device4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import app.device.apps.DeviceAppService;
import app.device.repository.DeviceRepository2;
import app.mapper.DeviceAppStore;
import app.network.errors.ConnectionError;
import app.widgets.DeviceAppRepository;
import com.jalvazo.platform.sky.data.common.DeviceCommunicationException;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import com.jalvazo.platform.sky.model.apps.DeviceApp;
import com.jalvazo.platform.sky.model.apps.DeviceAppWidget;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScopeKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The device home duplicates a widget on the display through the device's apps repository. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceWidgetsViewModelTest {
    /**
     * Every proxy shares this list, including proxies made for interface return values, so it logs
     * calls across all of them in the order they happen.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Stays null until the second step; once it is set, cloneApp on any proxy throws it.
     */
    private RuntimeException deviceFailure;

    /** Answers a call with the given answers by method name, else an empty value of its type. */
    @SuppressWarnings("unchecked")
    private <T> T fake(Class<T> type, Map<String, Object> answers) {
        // Steps run in this order: record the name, throw for cloneApp if a failure is set, return
        // a given answer, and otherwise return a default for the return type. Kotlin suspend
        // methods have an Object return type when seen through reflection, so they get Unit and
        // finish at once.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, args) -> {
            calls.add(m.getName());
            // This check comes before the answers map, so a failure takes priority even if
            // cloneApp has an answer.
            if (m.getName().equals("cloneApp") && deviceFailure != null) throw deviceFailure;
            if (answers.containsKey(m.getName())) return answers.get(m.getName());
            Class<?> r = m.getReturnType();
            if (LiveData.class.isAssignableFrom(r)) return new MutableLiveData<>();
            // An interface return value gets a new proxy with the same answers, so calls on the
            // returned object are also logged and answered.
            if (r.isInterface()) return fake(r, answers);
            if (r == boolean.class) return false;
            return r == Object.class ? Unit.INSTANCE : null;
        });
    }

    @Test
    public void duplicatesWidgetOnTheDevice() {
        DtoNetworkDevice device = new DtoNetworkDevice("127.0.0.1", "user", "", "d1", "sky");
        DeviceAppWidget widget = new DeviceAppWidget(0, "w1", "com.clock", true, Collections.emptyList(), Collections.emptyMap());
        DeviceApp app = new DeviceApp("d1", "com.clock", false, "Clock", null, null, null, 0, null, null, null,
                1, 1, null, null, null, Collections.singletonList(widget), Collections.emptyList(), false, null);
        List<DeviceApp> apps = Collections.singletonList(app);
        // The one app, with its widget w1, comes both from the service's getApps and from the
        // store's observeApps LiveData.
        DeviceAppRepository appsRepo = new DeviceAppRepository(device,
                fake(DeviceAppService.class, Map.of("getApps", apps)),
                fake(DeviceAppStore.class, Map.of("observeApps", new MutableLiveData<>(apps))),
                CoroutineScopeKt.MainScope());
        DeviceRepository2 deviceRepo = fake(DeviceRepository2.class, Map.of());
        DeviceWidgetsViewModel viewModel = new DeviceWidgetsViewModel(fake(app.account.AccountRepository.class, Map.of()),
                d -> appsRepo, fake(app.di5.LanguageFactory.class, Map.of()), fake(app.preferences.AppPreferences.class, Map.of()),
                d -> deviceRepo, fake(app.device.repository.DeviceListRepository.class, Map.of()),
                fake(app.analytics.AnalyticsTracker.class, Map.of()), fake(app.review.AppReviewController.class, Map.of()),
                device, fake(app.di5.ProductFactory.class, Map.of()),
                androidx.test.core.app.ApplicationProvider.getApplicationContext().getPackageManager());
        // These observers keep both LiveData active for the rest of the test.
        viewModel.getAppListLive().observeForever(list -> { });
        viewModel.getDeviceLive().observeForever(event -> { });
        // Runs the work queued during setup before the first duplicate.
        shadowOf(Looper.getMainLooper()).idle();

        viewModel.duplicateWidget("w1");
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one cloneApp across all proxies shows that the widget was cloned once.
        assertEquals(1, Collections.frequency(calls, "cloneApp"));
        // After a successful clone the progress flag is false again.
        assertFalse(viewModel.getEventsMutable().getValue().getInProgress());

        // From here on, cloneApp throws the disconnected error.
        deviceFailure = new DeviceCommunicationException(ConnectionError.Disconnected.INSTANCE);
        viewModel.duplicateWidget("w1");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(viewModel.getDeviceLive().getValue());
        // The event carries the same ConnectionError instance that was thrown, read without
        // consuming it.
        assertEquals(ConnectionError.Disconnected.INSTANCE, viewModel.getDeviceLive().getValue().peekContent());
    }
}
