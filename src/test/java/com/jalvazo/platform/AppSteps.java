package com.jalvazo.platform;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import app.account.CloudUserRepository;
import com.jalvazo.platform.sky.ui.device.apps_tab.websettings.privivio.ClockFaceWidgetPreference;
import dagger.hilt.EntryPoints;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.robolectric.RuntimeEnvironment;
import server.LoopbackServer;

/** Steps the tests share: the loopback cloud, the real App's component, polling, plain HTTP calls and a screen's text. */
public class AppSteps {
    private static LoopbackServer server;
    public static String url;

    /**
     * A fresh loopback cloud on the class's one address. Called from @BeforeClass (the App's
     * component reads the address once, as each test's App starts) and from @Before (a clean cloud).
     */
    public static String cloud() throws Exception {
        int port = 0;
        if (server != null) {
            port = Integer.parseInt(url.substring(url.lastIndexOf(':') + 1));
            server.stop();
        }
        server = new LoopbackServer();
        return url = server.start(port);
    }

    /** From @AfterClass. */
    public static void stopCloud() {
        server.stop();
        server = null;
    }

    private static ClockFaceWidgetPreference.IconEditorComponent component() {
        return EntryPoints.get(RuntimeEnvironment.getApplication(), ClockFaceWidgetPreference.IconEditorComponent.class);
    }

    /** The app's own account repository. */
    public static CloudUserRepository repository() {
        return (CloudUserRepository) component().accountRepository();
    }

    public static app.analytics.AnalyticsTracker analytics() {
        return component().analyticsTracker();
    }

    /** An account on the stand-in, activated as if its e-mailed link had been followed. */
    public static void account(String email, String password) throws Exception {
        OkHttpClient http = new OkHttpClient();
        http.newCall(new Request.Builder().url(url + "/api/v1/user/reg").post(new FormBody.Builder().add("email", email)
                .add("name", "Ann").add("password", password).add("password_confirmation", password).build()).build()).execute().close();
        http.newCall(new Request.Builder().url(url + "/api/v1/user/confirm?email=" + email).build()).execute().close();
    }

    /** Lets the cloud answer and the main thread take in what came back. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until done holds (30 seconds at most, by the wall clock: a loaded CI machine is slow), then checks it. */
    public static void until(BooleanSupplier done) throws InterruptedException {
        for (long end = System.nanoTime() + 30_000_000_000L; System.nanoTime() < end && !done.getAsBoolean(); ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        if (!done.getAsBoolean()) Thread.getAllStackTraces().forEach((t, st) -> { // where each thread stood when the wait gave up
            System.out.println("THREAD " + t.getName() + " " + t.getState());
            for (StackTraceElement e : st) System.out.println("    at " + e);
        });
        assertTrue(done.getAsBoolean());
    }

    /** A plain HTTP call to a stand-in, its body as text. */
    public static String call(Request.Builder request) throws IOException {
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        }
    }

    /** The visible text of a view tree, one line per text view. */
    public static String text(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) text.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text);
        }
    }

    /** Signs in at the loopback cloud through the App's account repository, making the account first. */
    public static void signIn(String email, String password) throws Exception {
        account(email, password);
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (s, c) -> repository().signIn(
                new com.jalvazo.platform.sky.model.cloud.account.Email(email), new com.jalvazo.platform.sky.model.cloud.account.Password(password), c));
    }

    /** Types text into the latest dialog's first edit field and presses its OK button. */
    public static void answerDialog(String text) throws InterruptedException {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        first(dialog.getWindow().getDecorView(), android.widget.EditText.class).setText(text);
        dialog.findViewById(android.R.id.button1).performClick();
        settle();
    }

    /** The first view of a type in a view tree, or null. */
    public static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The launcher MainActivity, the discovery service's own binder handed to the device list (Robolectric binds none). */
    public static com.jalvazo.platform.sky.ui.MainActivity main() {
        return mainController().get();
    }

    /** The launcher MainActivity's controller, for a test that ends the screen it opened. */
    public static org.robolectric.android.controller.ActivityController<com.jalvazo.platform.sky.ui.MainActivity> mainController() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        com.jalvazo.platform.sky.services.device_discovery.DeviceDiscoveryService discovery = org.robolectric.Robolectric
                .buildService(com.jalvazo.platform.sky.services.device_discovery.DeviceDiscoveryService.class).create().get();
        org.robolectric.Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, discovery.getClass()), discovery.onBind(null));
        return org.robolectric.Robolectric.buildActivity(com.jalvazo.platform.sky.ui.MainActivity.class).setup();
    }

    /** The screen a navigation-host activity shows: its nav host's current fragment. */
    public static androidx.fragment.app.Fragment screen(androidx.fragment.app.FragmentActivity activity) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof androidx.navigation.fragment.NavHostFragment) return f.getChildFragmentManager().getPrimaryNavigationFragment();
        }
        return null;
    }

    /** The activity that from started last, built from the very intent it sent. */
    public static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) {
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return org.robolectric.Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps a drawer item of MainActivity, lets the screen it opens start and gives that screen (a fragment of the nav host). */
    public static <T extends androidx.fragment.app.Fragment> T drawer(com.jalvazo.platform.sky.ui.MainActivity main, int item, Class<T> screen) throws InterruptedException {
        ((com.google.android.material.navigation.NavigationView) main.findViewById(com.jalvazo.platform.R.id.navigation_view)).getMenu().performIdentifierAction(item, 0);
        settle();
        for (androidx.fragment.app.Fragment shown : main.getSupportFragmentManager().findFragmentById(com.jalvazo.platform.R.id.nav_fragment).getChildFragmentManager().getFragments()) {
            if (screen.isInstance(shown)) return screen.cast(shown);
        }
        throw new AssertionError(screen.getSimpleName() + " is not shown");
    }

    /** Lays a view tree out on a phone-sized screen (Robolectric lays out no lists by itself) and gives its visible text. */
    public static String shown(View root) throws InterruptedException {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        settle();
        return text(root);
    }

    /** A set-up, online display of the signed-in user (model sa5, at this machine) in the app's device table. */
    public static void myDisplay(String id, String name) {
        com.jalvazo.platform.sky.data.db.JalvaZoDatabase.getInstance(RuntimeEnvironment.getApplication()).getOpenHelper().getWritableDatabase().execSQL(
                "INSERT OR REPLACE INTO JalvaZoDeviceTable (deviceId, name, online_status, setup, is_wifi_configured, is_cloud_synced,"
                + " is_firmware_update_required, is_firmware_upgrading, mode, device_access, model, wifi, ip, is_device_shared,"
                + " is_counterfeit, is_mine) VALUES (?, ?, 1, 1, 1, 0, 0, 0, 'Normal', 'Private', 'sa5', 'STA', ?, 0, 0, 1)",
                new Object[] {id, name, "127.0.0.1"});
    }
    /** The phone on the home Wi-Fi, with internet: the active network becomes a Wi-Fi one and the app's network callbacks hear of it. */
    public static void homeWifi() {
        android.net.ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        for (android.net.ConnectivityManager.NetworkCallback c : shadowOf(cm).getNetworkCallbacks()) c.onAvailable(cm.getActiveNetwork());
    }

    /** The display announced over mDNS (as it does on the home network): each NsdManager discovery of the type hears of it and its resolve is answered. */
    public static void announce(String type) throws Exception {
        android.net.nsd.NsdManager nsd = (android.net.nsd.NsdManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NSD_SERVICE);
        android.net.nsd.NsdServiceInfo info = server.serviceInfo(type);
        for (android.net.nsd.NsdManager.DiscoveryListener l : shadowOf(nsd).getDiscoveryListeners(type)) l.onServiceFound(info);
        until(() -> shadowOf(nsd).getResolveListeners(info) != null);
        for (android.net.nsd.NsdManager.ResolveListener l : shadowOf(nsd).getResolveListeners(info)) l.onServiceResolved(info);
    }
}
