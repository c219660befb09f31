/*
 * Checks that WidgetPickerDialogViewModel turns the widgets of every device app into
 * WidgetListItems. The apps come from a MutableLiveData that a dynamic-proxy DeviceAppStore
 * returns from observeApps. The ViewModel builds its DeviceAppRepository through the lambda given
 * to it, with an unconfined coroutine scope. The assertions run straight after setValue, with no
 * looper idling, so the items must be delivered within that call.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import app.device.apps.DeviceAppService;
import app.mapper.DeviceAppStore;
import app.widgets.DeviceAppRepository;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import com.jalvazo.platform.sky.model.apps.DeviceApp;
import com.jalvazo.platform.sky.model.apps.DeviceAppWidget;
import com.jalvazo.platform.sky.ui.device._common.dialogs.WidgetListItem;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetPickerDialogViewModelTest {

    /**
     * The title feeds the package ("pkg." + title), the app title and the icon (title + ".png");
     * every other field is empty, null, zero or false.
     */
    private static DeviceApp app(String title, DeviceAppWidget... widgets) {
        return new DeviceApp("", "pkg." + title, false, title, null, null, null, 0, null, title + ".png", null, 0, 0,
                null, null, null, Arrays.asList(widgets), Collections.emptyList(), false, null);
    }

    private static DeviceAppWidget widget(String id, String title) {
        // A widget's own title is kept in its settings map under "_title"; a null title leaves the
        // map empty.
        Map<String, Object> settings = title == null ? Collections.emptyMap() : Collections.singletonMap("_title", title);
        return new DeviceAppWidget(0, id, "pkg", true, Collections.emptyList(), settings);
    }

    @Test
    public void listsEveryWidgetOfTheDeviceAppsByTitle() {
        MutableLiveData<List<DeviceApp>> apps = new MutableLiveData<>();
        // The device's apps as the app database serves them; the picker asks nothing else.
        DeviceAppStore store = (DeviceAppStore) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{DeviceAppStore.class}, (p, m, a) -> m.getName().equals("observeApps") ? apps : null);
        // Every call on this proxy returns null.
        DeviceAppService api = (DeviceAppService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{DeviceAppService.class}, (p, m, a) -> null);
        DtoNetworkDevice device = new DtoNetworkDevice("127.0.0.1", "user", "", "dev1", "code");
        WidgetPickerDialogViewModel vm = new WidgetPickerDialogViewModel(device,
                d -> new DeviceAppRepository(d, api, store, CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined())));

        List<WidgetListItem> shown = new ArrayList<>();
        LiveData<List<WidgetListItem>> items = vm.getWidgetItems();
        // observeForever keeps the LiveData active without a lifecycle owner; each emission
        // replaces the collected list.
        items.observeForever(list -> { shown.clear(); shown.addAll(list); });
        apps.setValue(Arrays.asList(
                app("Weather", widget("w1", "Today"), widget("w2", null)),
                app("Clock", widget("c1", "Alarm"))));

        // Trace: the three widgets are Today (w1), untitled w2 and Alarm (c1); w2 takes its app's
        // title, Weather. Ordered by title they become Alarm, Today, Weather, and Alarm carries
        // its app's icon, Clock.png.
        assertEquals(3, shown.size());
        assertEquals("Alarm", shown.get(0).getTitle());
        assertEquals("Clock.png", shown.get(0).getIcon());
        assertEquals("Today", shown.get(1).getTitle());
        assertEquals("w2", shown.get(2).getId()); // no title of its own: the app's title
        assertEquals("Weather", shown.get(2).getTitle());
    }
}
