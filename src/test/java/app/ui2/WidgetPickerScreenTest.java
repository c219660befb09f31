/*
 * End-to-end Robolectric test of WidgetPickerDialog against the loopback cloud from AppSteps. The
 * cloud runs once per class, and the test signs in, creates two apps with one widget each over
 * HTTP, writes a display row into the app's device table and opens DeviceWidgetsActivity for that
 * display. The dialog is shown on the activity's fragment manager and laid out, and its ListView
 * is read. The tapped id is then compared with the widget uuid that the cloud itself lists.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.test.core.app.ApplicationProvider;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.jalvazo.platform.AppSteps;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import com.jalvazo.platform.sky.ui.device.DeviceWidgetsActivity;
import com.jalvazo.platform.sky.ui.device._common.dialogs.WidgetListItem;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The widget picker over a display's device home (nothing in the app opens it yet): it lists the display's widgets by title and hands back the tapped one's id. */
@RunWith(RobolectricTestRunner.class)
public class WidgetPickerScreenTest {
    @BeforeClass
    public static void start() throws Exception {
        // On the first call no server exists yet, so AppSteps.cloud starts on port 0 and stores
        // the resulting base URL in AppSteps.url.
        AppSteps.cloud();
    }

    @AfterClass
    public static void stop() {
        AppSteps.stopCloud();
    }

    private static String send(String method, String path, String json) throws Exception {
        // Every request carries a JSON body, even an empty one, because method() is always given a
        // RequestBody.
        return AppSteps.call(new Request.Builder().url(AppSteps.url + path).method(method, RequestBody.create(json, MediaType.get("application/json"))));
    }

    @Test
    public void listsTheDisplaysWidgetsAndHandsBackThePickedOne() throws Exception {
        AppSteps.signIn("picker@example.com", "Secret123");
        for (String app : new String[] {"Weather", "Clock"}) {
            // Each app is created as preinstalled and supported, and new_widget with an empty body
            // then gives it one widget.
            send("POST", "/api/v1/apps", "{\"package\":\"com.p." + app + "\",\"title\":\"" + app + "\",\"icon\":\"" + app + ".png\",\"preinstalled\":true,\"supported\":true}");
            send("POST", "/api/v1/apps/com.p." + app + "/new_widget", "");
        }
        send("PUT", "/api/v1/privacy", "{\"stats_agreement\":{\"confirmed_version\":2,\"current_version\":2,\"text_url\":\"/legal\"},"
                + "\"crash_agreement\":{\"confirmed_version\":2,\"current_version\":2,\"text_url\":\"/legal\"}}");
        // myDisplay inserts pick1 as the user's own display: online, set up, model sa5, at
        // 127.0.0.1. The DtoNetworkDevice below repeats that id and model.
        AppSteps.myDisplay("pick1", "Hall");
        DtoNetworkDevice device = new DtoNetworkDevice("127.0.0.1", "user", "", "pick1", "sa5");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DeviceWidgetsActivity.class)
                .putExtra("DEVICE_ID_STRING", "pick1").putExtra("device", device).putExtra("EXTRA_DEVICE_ID", Long.MIN_VALUE);
        ActivityController<DeviceWidgetsActivity> home = Robolectric.buildActivity(DeviceWidgetsActivity.class, intent).setup();
        AppCompatActivity activity = home.get();
        // AppSteps.until polls for up to 30 s until "Weather" appears among the activity's visible
        // text, so the apps have loaded from the cloud before the dialog opens.
        AppSteps.until(() -> AppSteps.text(activity.getWindow().getDecorView()).contains("Weather"));

        List<String> picked = new ArrayList<>();
        // The callback collects each picked id and returns Unit.INSTANCE, the value the Kotlin
        // function type requires.
        new WidgetPickerDialog(device, null, id -> { picked.add(id); return Unit.INSTANCE; }).show(activity.getSupportFragmentManager());
        AppSteps.settle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // shown measures the tree 1080 px wide and lays it out, so the ListView creates the child
        // views that getChildAt(1) needs below.
        String shown = AppSteps.shown(dialog);
        System.out.println("Widget picker:\n" + shown);
        ListView list = AppSteps.first(dialog, ListView.class);
        // There are two rows because each app was given exactly one widget.
        assertEquals(2, list.getCount());
        WidgetListItem clock = (WidgetListItem) list.getItemAtPosition(0);
        assertEquals("Clock", clock.getTitle()); // no title of its own: the app's, sorted by title
        assertEquals("Clock.png", clock.getIcon());
        // Row 1 is Weather, since the rows are ordered by title; its id must equal the uuid that
        // the cloud reports for the Weather app's first widget.
        list.performItemClick(list.getChildAt(1), 1, 1);
        String weather = null;
        for (JsonElement app : JsonParser.parseString(AppSteps.call(new Request.Builder().url(AppSteps.url + "/api/v1/apps"))).getAsJsonArray()) {
            if (app.getAsJsonObject().get("title").getAsString().equals("Weather")) weather = app.getAsJsonObject().getAsJsonArray("widgets").get(0).getAsJsonObject().get("uuid").getAsString();
        }
        assertEquals(List.of(weather), picked);
        assertTrue(shown.contains("Weather"));
        // The activity is driven to destroyed so that it ends before the class stops the cloud.
        home.pause().stop().destroy();
    }
}
