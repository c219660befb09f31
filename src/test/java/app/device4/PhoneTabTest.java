package app.device4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;
import app.bluetooth.BluetoothSettings;
import app.device.DeviceClient;
import app.device.dao.JalvaZoDeviceRepository;
import app.device.db.DeviceInfoDbDataSource;
import app.device.repository.DeviceRepository;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvazo.platform.sky.data.db.JalvaZoDatabase;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.LoopbackServer;

/** The phone tab's music streaming switch and notifications switch reach the stand-in display. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PhoneTabTest {
    private final LoopbackServer server = new LoopbackServer();
    private String url;
    private JalvaZoDatabase db;
    private BluetoothSettings notifications;
    private DeviceWidgetsViewModel viewModel;

    @SuppressWarnings("unchecked")
    private static <T> T empty(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            Class<?> r = m.getReturnType();
            if (LiveData.class.isAssignableFrom(r)) return new MutableLiveData<>();
            if (r.isInterface()) return empty(r);
            return r == boolean.class ? false : r == Object.class ? Unit.INSTANCE : null;
        });
    }

    @Before
    public void setUp() throws Exception {
        url = server.start(0);
        Context context = ApplicationProvider.getApplicationContext();
        db = Room.inMemoryDatabaseBuilder(context, JalvaZoDatabase.class).allowMainThreadQueries().build();
        DtoNetworkDevice device = new DtoNetworkDevice("127.0.0.1", "", "", "d1", "phone");
        notifications = new BluetoothSettings(context, device);
        DeviceRepository repository = new DeviceRepository(device, db.getSkyLayoutDao(), new DeviceInfoDbDataSource("d1", db),
                new JalvaZoDeviceRepository(db), new DeviceClient(context, device), notifications);
        viewModel = new DeviceWidgetsViewModel(empty(app.account.AccountRepository.class),
                d -> empty(app.widgets.AppWidgetRepository.class), empty(app.di5.LanguageFactory.class),
                empty(app.preferences.AppPreferences.class), d -> repository, empty(app.device.repository.DeviceListRepository.class),
                empty(app.analytics.AnalyticsTracker.class), empty(app.review.AppReviewController.class),
                device, empty(app.di5.ProductFactory.class), context.getPackageManager());
    }

    @After
    public void tearDown() {
        server.stop();
        db.close();
    }

    private JsonObject get(String path) throws Exception {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url + path).build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private boolean bluetoothActive(boolean on) {
        try {
            JsonObject bt = get("/api/v1/bluetooth");
            return bt.has("active") && bt.get("active").getAsBoolean() == on;
        } catch (Exception e) {
            return false;
        }
    }

    @Test
    public void musicStreamingSwitchSetsTheDisplaysBluetooth() throws Exception {
        viewModel.turnMusicStreamingOn();
        await(() -> bluetoothActive(true) && !viewModel.getEnabledAppsMutable().getValue());
        viewModel.turnMusicStreamingOff();
        await(() -> bluetoothActive(false) && !viewModel.getEnabledAppsMutable().getValue());
    }

    @Test
    public void notificationsSwitchReachesTheDisplay() throws Exception {
        viewModel.getNotificationsConfigValue().observeForever(v -> { });
        viewModel.turnBleNotificationsOn();
        await(() -> bluetoothActive(true) && viewModel.getNotificationsConfigValue().getValue());

        // A phone registered on the display gets its notifications until they are turned off.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> notifications.setDevice("AA:BB:CC:DD:EE:FF", c));
        viewModel.getNotificationsRegisteredCount().observeForever(v -> { });
        viewModel.turnBleNotificationsOff();
        await(() -> {
            try {
                return !get("/api/v1/device/bluetooth/notifications").getAsJsonObject("devices")
                        .getAsJsonObject("AA:BB:CC:DD:EE:FF").get("enabled").getAsBoolean();
            } catch (Exception e) {
                return false;
            }
        });
        await(() -> viewModel.getNotificationsRegisteredCount().getValue() == DeviceState2.STATE_DISABLED);
        assertEquals(Boolean.FALSE, viewModel.getNotificationsConfigValue().getValue());
    }
}
