package com.jalvazo.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.fragment.NavHostFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonParser;
import com.jalvazo.platform.sky.data.db.JalvaZoDatabase;
import com.jalvazo.platform.sky.ui.MainActivity;
import com.jalvazo.platform.sky.ui.account.LoginActivity;
import com.jalvazo.platform.sky.ui.device.DeviceWidgetsActivity;
import com.jalvazo.platform.sky.ui.device.apps_tab.market.AppStoreActivity;
import com.jalvazo.platform.sky.ui.setup.AddDeviceActivity;
import com.jalvazo.platform.sky.ui.setup.wall_mount.MountToTheWallActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Credentials;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The ways in from the start, by touch, on a phone of 360 x 740 dp: each control on the way is shown, not 0 px and
 * wholly inside its window, and a finger's tap at its centre does what it is for. A picture of each screen goes to
 * target/walk/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AndroidKeyStoreStandIn.install();
        AppSteps.cloud();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // Robolectric's decodeFile makes the missing file it is asked for, and the display's home asks for one named by its id
        new File(JsonParser.parseString(AppSteps.call(new Request.Builder().url(AppSteps.url + "/api/v1/info"))).getAsJsonObject().get("id").getAsString()).delete();
        AppSteps.stopCloud();
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void forgetTheDisplay() {
        // the app's database and addresses are one for the whole run: stop the walk's screens, whose polls and sync would reach
        // the next test's display and cloud, end the device list, and leave the next tests no display of this walk
        for (ActivityController<?> screen : opened) if (screen.pause().stop().get() instanceof MainActivity) screen.destroy();
        opened.clear();
        JalvaZoDatabase.getInstance(RuntimeEnvironment.getApplication()).getOpenHelper().getWritableDatabase().execSQL("DELETE FROM JalvaZoDeviceTable");
    }

    @Test
    public void walkFromTheStart() throws Exception {
        // the native runtime sets up its JNI constants once, with the env of whichever thread is the last to ask: set them up here,
        // before the app's workers draw or decode, else a worker and this thread asking at once abort the JVM
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4));
        // the first screen: the signed-out device list
        MainActivity main = open(AppSteps.mainController());
        View root = main.getWindow().getDecorView();
        picture("1-devices", root);
        onScreen(root.findViewById(R.id.action_inbox), root.findViewById(R.id.fab_16c), root.findViewById(R.id.list_330));

        // the toolbar's menu button opens the drawer; its header opens the sign-in, where Sign up opens its form
        tap(AppSteps.first(root.findViewById(R.id.base_toolbar), android.widget.ImageButton.class));
        assertTrue(AppSteps.first(root, DrawerLayout.class).isDrawerOpen(Gravity.START));
        picture("2-drawer", root);
        NavigationView drawer = root.findViewById(R.id.navigation_view);
        onScreen(drawer.findViewById(R.id.nav_devices), drawer.findViewById(R.id.app_settings_fragment), drawer.findViewById(R.id.nav_help));
        tap(drawer.getHeaderView(0));
        LoginActivity login = started(main, LoginActivity.class);
        View form = login.getWindow().getDecorView();
        picture("3-sign-in", form);
        onScreen(AppSteps.first(form.findViewById(R.id.toolbar_128), android.widget.ImageButton.class), form.findViewById(R.id.name_input), form.findViewById(R.id.email_input), form.findViewById(R.id.save_button), form.findViewById(R.id.cancel_button));
        ((TextView) form.findViewById(R.id.name_input)).setText("walk@example.com");
        ((TextView) form.findViewById(R.id.email_input)).setText("Secret123");
        tap(form.findViewById(R.id.delete_button));
        NavHostFragment host = (NavHostFragment) login.getSupportFragmentManager().findFragmentById(R.id.nav_fragment);
        assertEquals(R.id.signUpFragment, host.getNavController().getCurrentDestination().getId());
        picture("4-sign-up", form);
        onScreen(form.findViewById(R.id.material_button));

        // the drawer's Add a device: the products to set up, the first one opens the wall mount
        tap(drawer.findViewById(R.id.nav_quality_control));
        AddDeviceActivity add = started(main, AddDeviceActivity.class);
        picture("5-add-device", add.getWindow().getDecorView());
        onScreen(add.findViewById(R.id.second_card), add.findViewById(R.id.third_card));
        tap(add.findViewById(R.id.first_card));
        started(add, MountToTheWallActivity.class);

        // the toolbar's Inbox, offline: its message
        tap(root.findViewById(R.id.action_inbox));
        picture("6-inbox", root);
        onScreen(root.findViewById(R.id.include_header));
        main.getOnBackPressedDispatcher().onBackPressed();
        settle(root);

        // a display on the account: Refresh brings its row in, the row opens its home, whose App store opens the store
        home();
        tap(root.findViewById(R.id.fab_16c));
        AppSteps.until(() -> {
            settle(root);
            return shown(root, "Kitchen") != null && shown(root, main.getString(R.string.device_is_offline)) == null;
        });
        picture("7-devices-with-a-display", root);
        // the list redraws its rows as its refresh's answers come in, and a tap between an answer and the next frame finds no
        // row to open (as a finger's would): tap again once the list is still
        Shadows.shadowOf(main).clearNextStartedActivities();
        for (int taps = 0; Shadows.shadowOf(main).peekNextStartedActivity() == null; taps++) {
            assertTrue("the row opens nothing", taps < 20);
            settle(root);
            if (!((SwipeRefreshLayout) root.findViewById(R.id.swipe_refresh)).isRefreshing()) tap(shown(root, "Kitchen"));
        }
        DeviceWidgetsActivity home = started(main, DeviceWidgetsActivity.class);
        View homeRoot = home.getWindow().getDecorView();
        AppSteps.until(() -> {
            settle(homeRoot);
            return shown(homeRoot, home.getString(R.string.home_market)) != null;
        });
        picture("8-device-home", homeRoot);
        onScreen(homeRoot.findViewById(R.id.view_pager_3ea), shown(homeRoot, "Weather"));
        tap(shown(homeRoot, home.getString(R.string.home_market)));
        AppStoreActivity store = started(home, AppStoreActivity.class);
        picture("9-app-store", store.getWindow().getDecorView());
        onScreen(store.findViewById(R.id.bottom_navigation));
    }

    /** The display on the loopback cloud: set up with two apps, its owner's agreements confirmed, registered to a signed-in account. */
    private static void home() throws Exception {
        for (String app : new String[] {"Clock", "Weather"}) {
            send("POST", "/api/v1/apps", "{\"package\":\"com.b." + app + "\",\"title\":\"" + app + "\",\"preinstalled\":true,\"supported\":true}");
            send("POST", "/api/v1/apps/com.b." + app + "/new_widget", "");
        }
        send("PUT", "/api/v1/info", "{\"mode\":\"manual\",\"device_name\":\"Kitchen\",\"software_version\":\"1.2.3\"}");
        send("PUT", "/api/v1/privacy", "{\"stats_agreement\":{\"confirmed_version\":2,\"current_version\":2,\"text_url\":\"/legal\"},"
                + "\"crash_agreement\":{\"confirmed_version\":2,\"current_version\":2,\"text_url\":\"/legal\"}}");
        send("POST", "/api/v1/user", "{\"name\":\"Ann\"}");
        send("PUT", "/api/v1/setup/wifi", "{\"essid\":\"Home\"}");
        send("PUT", "/api/v1/security", "{\"access\":\"public\"}");
        AppSteps.signIn("walk@example.com", "Secret123");
        AppSteps.call(new Request.Builder().url(AppSteps.url + "/api/v1/user/devices").header("Authorization", Credentials.basic("walk@example.com", "Secret123"))
                .post(new FormBody.Builder().add("sn", "S1").add("UUID", "127.0.0.1").add("master_key", "k1").build()));
    }

    private static void send(String method, String path, String json) throws Exception {
        AppSteps.call(new Request.Builder().url(AppSteps.url + path).method(method, RequestBody.create(json, MediaType.get("application/json"))));
    }

    private static <T extends Activity> T open(ActivityController<T> screen) {
        opened.add(screen);
        return screen.get();
    }

    /** The activity of a type that from started, past any other (a permission request), built from its very intent. */
    private static <T extends Activity> T started(Activity from, Class<T> type) {
        for (Intent intent; (intent = Shadows.shadowOf(from).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                T activity = open(Robolectric.buildActivity(type, intent).setup());
                settle(activity.getWindow().getDecorView());
                return activity;
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    /** The shown view of a text, or null. */
    private static View shown(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Controls on the way: each shown, not 0 px, wholly inside its window, and a touch at its centre reaches it (or a view inside it). */
    private static void onScreen(View... controls) {
        for (View control : controls) {
            assertNotNull(control);
            String name = control.getId() == View.NO_ID ? control.toString() : control.getResources().getResourceEntryName(control.getId());
            assertTrue(name + " is hidden", control.isShown());
            assertTrue(name + " is 0 px", control.getWidth() > 0 && control.getHeight() > 0);
            Rect shown = new Rect();
            View window = control.getRootView();
            assertTrue(name + " lies outside the window", control.getGlobalVisibleRect(shown)
                    && shown.width() == control.getWidth() && shown.height() == control.getHeight()
                    && new Rect(0, 0, window.getWidth(), window.getHeight()).contains(shown));
            View touched = reached(window, shown.centerX(), shown.centerY());
            for (View inside = touched; control.isClickable() && inside != control; inside = (View) inside.getParent()) {
                assertTrue(name + " is covered by " + touched, inside != null && inside.getParent() instanceof View);
            }
        }
    }

    /** The view that a touch at (x, y) of the window reaches, as a ViewGroup hands it on: the topmost clickable one there. */
    private static View reached(View view, int x, int y) {
        Rect box = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(box) || !box.contains(x, y)) return null;
        if (view instanceof ViewGroup) {
            List<View> children = new ArrayList<>();
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) children.add(((ViewGroup) view).getChildAt(i));
            children.sort((a, b) -> Float.compare(b.getZ(), a.getZ())); // the higher first, then the later drawn
            for (View child : children) {
                View found = reached(child, x, y);
                if (found != null) return found;
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    /** A finger's tap at the centre of a control on the way, given to its window as the phone gives it. */
    private static void tap(View control) {
        onScreen(control);
        Rect shown = new Rect();
        control.getGlobalVisibleRect(shown);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, shown.exactCenterX(), shown.exactCenterY(), 0);
            control.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        settle(control.getRootView());
    }

    /** The main thread runs on for a second with a frame drawn each 50 ms, as on the phone: animations end, answers come in. */
    private static void settle(View window) {
        Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            window.draw(frame);
        }
    }

    private static void picture(String name, View window) throws Exception {
        settle(window);
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File dir = new File("target/walk");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
