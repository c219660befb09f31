/*
 * Drives the app's store and device-home screens end to end under Robolectric, against a local
 * cloud that AppSteps starts once per class and that each test seeds over HTTP with a fixed
 * catalogue, a display layout and confirmed privacy agreements. Screens are built with Robolectric
 * controllers, kept in a static list and destroyed newest first after each test. Views are found
 * by their visible text after the main looper is idled and the window is measured and laid out as
 * a phone screen, and waits poll through AppSteps.until until a condition holds. Results are
 * checked both on screen and by reading back the cloud's own records, such as its apps listing,
 * install status, reports and clock faces.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;
import com.jalvazo.platform.AppSteps;
import com.jalvazo.platform.sky.data.db.JalvaZoDatabase;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import com.jalvazo.platform.sky.ui.device.DeviceWidgetsActivity;
import com.jalvazo.platform.ui.widget.StyledDeviceAppStateButton;
import java.util.concurrent.TimeUnit;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The market jobs as the app reaches them: the device home's buttons open the built-in apps and the store; the store opens on its featured feed. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {
    /**
     * Starts the cloud once before any test in the class, and the matching stopCloud runs after
     * the last one.
     */
    @BeforeClass
    public static void startCloud() throws Exception {
        AppSteps.cloud();
    }

    @AfterClass
    public static void stopCloud() {
        AppSteps.stopCloud();
    }

    @Before
    public void catalogue() throws Exception {
        // cloud() gives the base URL that every seeded request below is sent to.
        String url = AppSteps.cloud();
        // Each catalogue entry is shaped for a test: Old and Clock are preinstalled, but only
        // Clock is supported; Alarm has a description, two screenshots and the same vendor and
        // Time category as Timer; Pro sits in Extras with a plus price; Best is in the collection
        // category Picks; Mine is private.
        for (String app : new String[] {"{\"package\":\"com.b.old\",\"title\":\"Old\",\"preinstalled\":true,\"supported\":false}",
                "{\"package\":\"com.b.clock\",\"title\":\"Clock\",\"preinstalled\":true,\"supported\":true}",
                "{\"package\":\"com.a.alarm\",\"title\":\"Alarm\",\"description\":\"Wakes you gently\",\"screenshots\":{\"sky\":{\"frame\":{\"original\":[\"" + url
                        + "/shots/a1.png\",\"" + url + "/shots/a2.png\"]}}},\"vendor_email\":\"dev@acme.test\",\"category\":\"7\",\"category_name\":\"Time\",\"vendor\":\"Acme\",\"vendor_id\":4,\"likes\":{\"total\":0}}",
                "{\"package\":\"com.a.timer\",\"title\":\"Timer\",\"vendor_email\":\"dev@acme.test\",\"category\":\"7\",\"category_name\":\"Time\",\"vendor\":\"Acme\",\"vendor_id\":4,\"likes\":{\"total\":0}}",
                "{\"package\":\"com.a.pro\",\"title\":\"Pro\",\"category\":\"9\",\"category_name\":\"Extras\",\"plus\":{\"price\":\"1.99\"},\"likes\":{\"total\":0}}",
                "{\"package\":\"com.a.best\",\"title\":\"Best\",\"category\":\"5\",\"category_name\":\"Picks\",\"category_type\":\"collection\",\"likes\":{\"total\":0}}",
                "{\"package\":\"com.a.mine\",\"title\":\"Mine\",\"visibility\":\"private\",\"likes\":{\"total\":0}}"}) {
            // Posts one app as JSON to the cloud's apps endpoint.
            AppSteps.call(new Request.Builder().url(url + "/api/v1/apps").post(RequestBody.create(app, MediaType.get("application/json"))));
        }
        // the display's shape, as its local API reports it
        AppSteps.call(new Request.Builder().url(url + "/api/v1/layout").put(RequestBody.create(
                "{\"areas\":{},\"hash\":\"h\",\"shape_match\":true,\"rotation_angles\":[0],\"type\":\"frame\"}", MediaType.get("application/json"))));
        // its owner has confirmed its privacy agreements (else the home opens the consent first)
        AppSteps.call(new Request.Builder().url(url + "/api/v1/privacy").put(RequestBody.create("{\"stats_agreement\":{\"confirmed_version\":2,\"current_version\":2,"
                + "\"text_url\":\"/legal\"},\"crash_agreement\":{\"confirmed_version\":2,\"current_version\":2,\"text_url\":\"/legal\"}}", MediaType.get("application/json"))));
        // Clears the display table in the app's own database, so the device list is rebuilt from
        // this test's display alone.
        JalvaZoDatabase.getInstance(ApplicationProvider.getApplicationContext()).getOpenHelper().getWritableDatabase().execSQL(
                "DELETE FROM JalvaZoDeviceTable"); // only this test's display: rows other test classes left behind stay out
        // d1 is the same id that home() puts into its intent.
        AppSteps.myDisplay("d1", "Kitchen");
    }

    /** The screens a test opened: closed after it, so their observers and calls still under way touch no later test's start. */
    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    /**
     * setup() moves the screen through create, start and resume. The controller goes to the front
     * of the list, so close() tears screens down newest first.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(0, c);
        return c.get();
    }

    @After
    public void close() {
        // Screens that have already finished are skipped; the rest go through pause, stop and
        // destroy in that order.
        for (org.robolectric.android.controller.ActivityController<?> c : opened) if (!c.get().isDestroyed()) c.pause().stop().destroy();
        // The list is static, so it is emptied here, or the next test would tear down controllers
        // it did not open.
        opened.clear();
    }

    /** The device home, opened with the device list's intent. */
    private static DeviceWidgetsActivity home() throws Exception {
        // The extras repeat what the device list sends. DEVICE_ID_STRING d1 matches the display
        // the setup registered.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DeviceWidgetsActivity.class).putExtra("DEVICE_ID_STRING", "d1")
                .putExtra("device", new DtoNetworkDevice("127.0.0.1", "user", "", "d1", "sa5")).putExtra("EXTRA_DEVICE_ID", Long.MIN_VALUE);
        DeviceWidgetsActivity home = open(DeviceWidgetsActivity.class, intent);
        // Waits until the App store button is drawn, so callers get a home whose buttons can be
        // found by text.
        shows(home, "App store");
        return home;
    }

    /** Taps the view showing text and opens the screen that the tap started, with the intent it sent. */
    private static <T extends Activity> T tapOpens(Activity from, String text, Class<T> screen) throws Exception {
        // view() waits until the text is shown before the click.
        view(from, text).performClick();
        AppSteps.settle();
        // Robolectric records the started intent but starts nothing, so the intent is read back
        // here and the screen is built from it by open().
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        // Fails if the tap started a different screen. If it started none, next is null and the
        // call throws.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return open(screen, next);
    }

    /**
     * Searches depth-first and returns the first TextView whose characters equal text exactly.
     * Only the match's own visibility is checked, so the children of a gone parent are still
     * searched.
     */
    private static View find(View v, String text) {
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static View view(Activity screen, String text) throws Exception {
        shows(screen, text);
        // shows() has just found this text, so the search normally returns a view and not null.
        return find(screen.getWindow().getDecorView(), text);
    }

    /** Draws frames until the screen shows text. */
    private static void shows(Activity screen, String text) throws InterruptedException {
        try {
            AppSteps.until(() -> {
                // Advances the main looper by 50 ms of clock time each round, so posted and
                // delayed tasks due by then run.
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                View root = screen.getWindow().getDecorView(); // a phone's screen lays the views out
                // Measures and lays out at a fixed 1080 by 1920. Without a layout pass, list views
                // bind no rows and their texts would never be found.
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 1080, 1920);
                return find(root, text) != null;
            });
        } catch (AssertionError e) {
            // On timeout, the message lists the screen's texts, the latest toast, whether the
            // market repository holder is initialised and the current page, to show what was on
            // screen in place of text.
            throw new AssertionError("no " + text + " in:\n" + AppSteps.text(screen.getWindow().getDecorView()) + " toast " + ShadowToast.getTextOfLatestToast()
                + " holder " + app.store.MarketRepositoryHolder.INSTANCE.isInitialized() + " screen " + (screen instanceof FragmentActivity ? AppSteps.screen((FragmentActivity) screen) : null));
        }
    }

    /** The list row (its item view) that shows text. */
    private static View row(Activity screen, String text) throws Exception {
        // The text must sit inside a RecyclerView; the loop below climbs until the parent is the
        // RecyclerView, so the view it returns is the row item itself.
        View v = view(screen, text);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static <T extends View> T child(View v, Class<T> type) {
        // Checks v itself first, then its subtree depth-first, and returns the first view of the
        // type.
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T f = child(((ViewGroup) v).getChildAt(i), type);
            if (f != null) return f;
        }
        return null;
    }

    private static int widgets() {
        try {
            // Counts widgets as the occurrences of "uuid" in the apps listing. For example, a body
            // with two uuid keys splits into 3 parts, which gives 2.
            return AppSteps.call(new Request.Builder().url(AppSteps.url + "/api/v1/apps")).split("\"uuid\"").length - 1;
        } catch (java.io.IOException e) {
            // The I/O failure becomes an assertion error, so widgets() can be used inside the
            // lambdas given to until.
            throw new AssertionError(e);
        }
    }

    @Test
    public void builtInAppsInstallAndSelect() throws Exception {
        Activity builtIn = tapOpens(home(), "Built-in apps", com.jalvazo.platform.sky.ui.device.apps_tab.builtin_apps.BuiltInAppsActivity.class);
        shows(builtIn, "Old");
        String text = AppSteps.text(builtIn.getWindow().getDecorView());
        System.out.println("Built-in apps:\n" + text);
        // Both names are present, so indexOf compares their positions: Clock, the supported app,
        // must come first in the screen's text.
        assertTrue(text, text.indexOf("Clock") < text.indexOf("Old")); // supported first
        // The state button in Clock's row starts the install.
        child(row(builtIn, "Clock"), StyledDeviceAppStateButton.class).performClick();
        // Polls the cloud until exactly one widget exists.
        AppSteps.until(() -> widgets() == 1); // a widget of it on the display
        child(row(builtIn, "Old"), StyledDeviceAppStateButton.class).performClick(); // the harmless mistake: an app the display cannot run
        // The unsupported app is refused with a toast.
        AppSteps.until(() -> "This app is not supported by your device.".equals(ShadowToast.getTextOfLatestToast()));
        // The refused install added no widget, so the count is still one.
        assertEquals(1, widgets());
        // Tapping the row itself, not its button, starts the details screen.
        row(builtIn, "Clock").performClick(); // an installed app: its details
        AppSteps.settle();
        // Builds the details screen from the intent the tap sent and waits until it shows Clock.
        shows(open(com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details.AppDetailsActivity.class, Shadows.shadowOf(builtIn).getNextStartedActivity()), "Clock");
    }

    @Test
    public void storeOpensOnItsHomeFeed() throws Exception {
        FragmentActivity store = tapOpens(home(), "App store", com.jalvazo.platform.sky.ui.device.apps_tab.market.AppStoreActivity.class);
        shows(store, "Pro");
        String text = AppSteps.text(store.getWindow().getDecorView());
        System.out.println("Store home:\n" + text);
        // a header and a row of apps per featured category
        assertTrue(text, text.matches("(?s)Time\nAlarm\n.*Timer\n.*Extras\nPro\n.*"));
    }

    /** The store as the device home's button opens it, on its featured feed. */
    private static FragmentActivity store() throws Exception {
        FragmentActivity store = tapOpens(home(), "App store", com.jalvazo.platform.sky.ui.device.apps_tab.market.AppStoreActivity.class);
        shows(store, "Pro");
        return store;
    }

    /** Taps a view as a finger would: the nearest view that takes clicks. */
    private static void tap(View v) throws InterruptedException {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        // The loop above has no other stop, so some ancestor-or-self of v must have a click
        // listener.
        v.performClick();
        AppSteps.settle();
    }

    @Test
    public void storeCategory() throws Exception {
        FragmentActivity store = store();
        // Taps the Time header through its clickable ancestor.
        tap(view(store, "Time")); // a featured category's header
        shows(store, "Timer");
        // AppSteps.screen gives the store's current page, which is now the category page.
        assertTrue(AppSteps.screen(store) instanceof com.jalvazo.platform.sky.ui.device.apps_tab.market.category.AppsFromStoreCategoryFragment);
        String text = AppSteps.text(store.getWindow().getDecorView());
        System.out.println("Category Time:\n" + text);
        // The category page holds Alarm from Time but not Pro, which is in Extras.
        assertTrue(text, text.contains("Alarm") && !text.contains("Pro"));
        tap(view(store, "Alarm")); // an app of the category: its details
        AppSteps.until(() -> AppSteps.screen(store) instanceof com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details.AppDetailsFragment);
    }

    private static void tab(FragmentActivity store, int id) throws InterruptedException {
        // Selects the item on the first bottom navigation bar in the window, as tapping it would.
        AppSteps.first(store.getWindow().getDecorView(), com.google.android.material.bottomnavigation.BottomNavigationView.class).setSelectedItemId(id);
        AppSteps.settle();
    }

    @Test
    public void storeSearch() throws Exception {
        FragmentActivity store = store();
        // By the cast below, this item leads to the search page.
        tab(store, com.jalvazo.platform.sky.R.id.paidAppsFragment);
        com.jalvazo.platform.sky.ui.device.apps_tab.market.search.AppStoreSearchFragment page =
                (com.jalvazo.platform.sky.ui.device.apps_tab.market.search.AppStoreSearchFragment) AppSteps.screen(store);
        // Waits until the page's last-searches live data holds a value before any query is typed.
        AppSteps.until(() -> page.getSearchViewModel().getLastSearchesLiveData().getValue() != null); // the page's history has loaded
        androidx.appcompat.widget.SearchView search = AppSteps.first(store.getWindow().getDecorView(), androidx.appcompat.widget.SearchView.class);
        // setQuery with false changes the query text without submitting it.
        search.setQuery("zzz", false); // the harmless mistake: nothing matches
        shows(store, "No apps match your search.");
        search.setQuery("ala", false);
        shows(store, "Alarm");
        System.out.println("Search ala:\n" + AppSteps.text(store.getWindow().getDecorView()));
        // The finally block starts the cloud again, so later tests and the class teardown find it
        // running.
        AppSteps.stopCloud(); // the cloud no longer answers: the search's error offers to try again
        try {
            search.setQuery("tim", false);
            // Polls until the latest dialog is an AlertDialog that is showing.
            AppSteps.until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                    && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
            androidx.appcompat.app.AlertDialog error = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
            System.out.println("Search offline:\n" + AppSteps.text(error.getWindow().getDecorView()));
            // The error dialog's positive button offers a retry.
            assertEquals("Try again", error.getButton(android.content.DialogInterface.BUTTON_POSITIVE).getText().toString());
        } finally {
            AppSteps.cloud();
        }
    }

    @Test
    public void storePrivateAppsAndCollections() throws Exception {
        // Seeds a private app from another vendor, shared with the account that signs in next.
        AppSteps.call(new Request.Builder().url(AppSteps.url + "/api/v1/apps").post(RequestBody.create("{\"package\":\"com.f.shared\",\"title\":\"Lent\","
                + "\"visibility\":\"private\",\"vendor_email\":\"friend@acme.test\",\"shared_with\":[\"private@example.com\"],\"likes\":{\"total\":0}}", MediaType.get("application/json"))));
        // Signs in before the store opens.
        AppSteps.signIn("private@example.com", "secret1");
        FragmentActivity store = store();
        tab(store, com.jalvazo.platform.sky.R.id.purchasesAppsFragment); // the bottom bar's private apps: its two lists
        for (String list : new String[] {"Created by me", "Shared with me"}) {
            tap(view(store, list));
            // Created by me lists Mine and Shared with me lists Lent; the assertion below checks
            // that each list leaves out the other's app.
            shows(store, list.startsWith("Created") ? "Mine" : "Lent");
            String text = AppSteps.text(store.getWindow().getDecorView());
            System.out.println(list + ":\n" + text);
            assertTrue(text, !text.contains(list.startsWith("Created") ? "Lent" : "Mine"));
            // Going back returns to the two list titles, so the next round can find its title.
            store.getOnBackPressedDispatcher().onBackPressed(); // back to the two lists
            AppSteps.settle();
        }
        tab(store, com.jalvazo.platform.sky.R.id.favoritesAppsFragment);
        shows(store, "Plus"); // the badge of Extras, which offers plus apps
        tap(view(store, "Picks")); // a collection
        shows(store, "Best");
        System.out.println("Collection Picks:\n" + AppSteps.text(store.getWindow().getDecorView()));
    }

    @Test
    public void storeShapes() throws Exception {
        // Halo is the only seeded app with a display type, ring.
        AppSteps.call(new Request.Builder().url(AppSteps.url + "/api/v1/apps").post(RequestBody.create("{\"package\":\"com.a.halo\",\"title\":\"Halo\","
                + "\"display_type\":\"ring\",\"likes\":{\"total\":0}}", MediaType.get("application/json"))));
        FragmentActivity store = store();
        tab(store, com.jalvazo.platform.sky.R.id.freeAppsFragment); // the apps tab: a modular display's tabs include its shapes
        View shapes = view(store, "Shapes");
        while (!shapes.isClickable()) shapes = (View) shapes.getParent(); // the pager's tab
        // Clicks the clickable ancestor that the loop above found for the Shapes label.
        shapes.performClick();
        System.out.println("Shapes:\n" + AppSteps.text(store.getWindow().getDecorView()));
        // Picks the Ring shape.
        tap(view(store, "Ring"));
        shows(store, "Halo");
        String text = AppSteps.text(store.getWindow().getDecorView());
        System.out.println("Shape Ring:\n" + text);
        // Alarm, which has no display type, is left out of the ring list.
        assertTrue(text, !text.contains("Alarm"));
    }

    private static String onDisplay() throws java.io.IOException {
        // Returns the cloud's install status as raw text; callers look for a package name in it.
        return AppSteps.call(new Request.Builder().url(AppSteps.url + "/api/v1/apps/status"));
    }

    /** A feed app's details, opened by tapping it. */
    private static app.ui.binding.AppDetailsBinding details(FragmentActivity store, String app) throws Exception {
        tap(view(store, app));
        // Waits until the current page is the details page.
        AppSteps.until(() -> AppSteps.screen(store) instanceof com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details.AppDetailsFragment);
        AppSteps.settle();
        System.out.println(app + " details:\n" + AppSteps.text(store.getWindow().getDecorView()));
        // The details page's root must have been inflated through data binding; otherwise
        // getBinding gives null.
        return androidx.databinding.DataBindingUtil.getBinding(AppSteps.screen(store).requireView());
    }

    @Test
    public void detailsInstallAsksForSignInThenInstalls() throws Exception {
        FragmentActivity store = store();
        app.ui.binding.AppDetailsBinding details = details(store, "Alarm");
        // its description, the category of its developer's other apps and its screenshots, a page each
        shows(store, "Wakes you gently");
        shows(store, "More apps from Acme");
        // The details show one pager page for each of the two screenshots seeded for Alarm.
        assertEquals(2, AppSteps.first(details.screenshotFrame, androidx.viewpager.widget.ViewPager.class).getAdapter().getCount());
        details.actionButton.performClick(); // signed out
        AppSteps.settle();
        // Signed out, the install button starts the login screen.
        assertEquals(com.jalvazo.platform.sky.ui.account.LoginActivity.class.getName(), Shadows.shadowOf(store).getNextStartedActivity().getComponent().getClassName());
        // The signed-out tap installed nothing.
        assertTrue(!onDisplay().contains("com.a.alarm"));
        AppSteps.signIn("details@example.com", "secret1");
        // After signing in, the same button installs, and the loop polls the status until
        // com.a.alarm appears.
        details.actionButton.performClick();
        AppSteps.until(() -> {
            try {
                return onDisplay().contains("com.a.alarm");
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Long-taps the feed app showing title and installs it from the sheet that opens; returns the sheet. */
    private static android.app.Dialog sheetInstall(FragmentActivity store, String title) throws Exception {
        // Climbs to the nearest long-clickable view; there must be one, or the loop runs out of
        // views to climb.
        View v = view(store, title);
        while (!v.isLongClickable()) v = (View) v.getParent();
        v.performLongClick();
        AppSteps.settle();
        // The install sheet is expected to be the latest dialog once the long click has settled.
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println(title + " sheet:\n" + AppSteps.text(sheet.getWindow().getDecorView()));
        // Clicks the first app state button in the sheet.
        AppSteps.first(sheet.getWindow().getDecorView(), StyledDeviceAppStateButton.class).performClick();
        AppSteps.settle();
        return sheet;
    }

    @Test
    public void installSheetInstallsAFreeAppNotAnUnpaidPlusOne() throws Exception {
        AppSteps.signIn("sheet@example.com", "secret1");
        FragmentActivity store = store();
        sheetInstall(store, "Timer");
        AppSteps.until(() -> {
            try {
                return onDisplay().contains("com.a.timer");
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
        // Cancels the latest dialog, which is Timer's sheet, before Pro's sheet is opened.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().cancel(); // the sheet closed
        AppSteps.settle();
        android.app.Dialog sheet = sheetInstall(store, "Pro");
        // Waits until a newer dialog has replaced Pro's sheet as the latest.
        AppSteps.until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != sheet); // the error dialog
        System.out.println("Pro install:\n" + AppSteps.text(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        // Pro, seeded with a plus price, is not installed.
        assertTrue(!onDisplay().contains("com.a.pro"));
    }

    @Test
    public void reportFromTheDetailsReachesTheCloud() throws Exception {
        FragmentActivity store = store();
        // Tapping the details footer starts the report screen.
        details(store, "Alarm").footerContainer.performClick();
        AppSteps.settle();
        // Gets the report screen that the footer tap started.
        Activity report = AppSteps.next(store, com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details.report.StoreAppReportActivity.class);
        System.out.println("Report:\n" + AppSteps.text(report.getWindow().getDecorView()));
        view(report, "Other").performClick();
        View submit = AppSteps.first(report.getWindow().getDecorView(), com.google.android.material.button.MaterialButton.class);
        String info = AppSteps.url + "/api/v1/apps/com.a.alarm/info";
        // The blank answer comes first; the check below shows it left no report in the app's info.
        for (String typed : new String[] {"   ", "shows the wrong time"}) { // blank first: the harmless mistake
            submit.performClick();
            AppSteps.settle();
            // Answers, with the typed text, the text dialog that the submit opened.
            AppSteps.answerDialog(typed);
            if (typed.isBlank()) assertTrue(!AppSteps.call(new Request.Builder().url(info)).contains("report"));
        }
        AppSteps.until(() -> "Thank you, your report was sent.".equals(ShadowToast.getTextOfLatestToast()));
        String kept = AppSteps.call(new Request.Builder().url(info));
        // The cloud keeps the report under Alarm's info.
        assertTrue(kept, kept.contains("shows the wrong time"));
    }

    /** Stands for a widget's web settings page: its presenter and bridge, built as WebSettingsFragment builds them. */
    public static class SettingsPage extends androidx.fragment.app.Fragment {
        /**
         * The presenter's delegate reads this field on each call, so it returns the bridge once
         * onCreate has set it.
         */
        app.websettings.mapper.WebSettingsBridge bridge;
        final java.util.List<String> sent = new java.util.ArrayList<>(); // the events the page was sent

        @Override
        public void onCreate(android.os.Bundle state) {
            super.onCreate(state);
            // The presenter is built before the bridge, which needs the presenter.
            app.settings.WidgetSettingsPresenter presenter = new app.settings.WidgetSettingsPresenter(requireActivity(), this,
                    new DtoNetworkDevice("127.0.0.1", "user", "", "d1", "sky"), new app.settings.WidgetSettingsPresenter.SettingsDelegate() {
                        // Both checks answer with the repository's login state.
                        public boolean isLoggedIn() { return AppSteps.repository().isLoggedIn(); }
                        public boolean isAuthorized() { return AppSteps.repository().isLoggedIn(); }
                        public com.jalvazo.platform.model.local.AccountVO getAccount() { return null; }
                        public app.websettings.mapper.SettingsService getSettingsApi() { return bridge; }
                        public void applyFullScreen(boolean fullScreen) { }
                    });
            // The bridge's sender stores only the JavaScript string of each event in sent.
            bridge = new app.websettings.mapper.WebSettingsBridge((data, js) -> sent.add(js), presenter);
        }
    }

    /** Runs the main thread on (timers too) until done holds. */
    private static void ticks(java.util.function.BooleanSupplier done) throws InterruptedException {
        AppSteps.until(() -> {
            // Each round advances the main looper 100 ms of clock time, so delayed tasks come due
            // between polls.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return done.getAsBoolean();
        });
    }

    @Test
    public void clockFacePickedFromWidgetSettingsAndReported() throws Exception {
        // Each row gives a name, a category id and a category name. Three faces share category 3,
        // Weather, so the picker shows three categories and a first grid of three.
        String[][] faces = {{"Sun", "3", "Weather"}, {"Moon", "3", "Weather"}, {"Rain", "3", "Weather"}, {"Ball", "4", "Sport"}, {"Star", "5", "Space"}};
        for (String[] f : faces) {
            // Posts one clock face to the cloud's icons endpoint.
            AppSteps.call(new Request.Builder().url(AppSteps.url + "/api/v1/dev/icons").post(RequestBody.create("{\"name\":\"" + f[0] + "\",\"url\":\""
                    + AppSteps.url + "/" + f[0] + ".png\",\"category\":" + f[1] + ",\"category_name\":\"" + f[2] + "\"}", MediaType.get("application/json"))));
        }
        DeviceWidgetsActivity host = home();
        SettingsPage page = new SettingsPage();
        // commitNow adds the page at once, so its onCreate has run and bridge is set before the
        // next lines use it.
        host.getSupportFragmentManager().beginTransaction().add(page, "settings").commitNow();
        // Category 3 is the Weather category seeded above.
        String ask = "{\"id\":0,\"category\":3,\"settings_id\":\"face\"}"; // what the page's selectIcon sends
        page.bridge.selectIcon(ask); // signed out: the harmless mistake
        AppSteps.settle();
        // Signed out, the request opens an account-required dialog fragment in place of the
        // picker.
        assertTrue(host.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof app.account.dialog.AccountRequiredDialogFragment));
        AppSteps.signIn("faces@example.com", "secret1");
        page.bridge.selectIcon(ask);
        AppSteps.settle();
        // Signed in, the picker opens as the latest dialog.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.GridView grid = dialog.findViewById(com.jalvazo.platform.R.id.icon_grid);
        android.widget.Spinner categories = dialog.findViewById(com.jalvazo.platform.R.id.category_spinner);
        // Polls until the grid shows the three Weather faces.
        ticks(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        assertEquals(3, categories.getCount());
        androidx.appcompat.widget.SearchView search = dialog.findViewById(com.jalvazo.platform.R.id.search_view);
        search.setQuery("zzz", false); // no clock face has it
        // Polls until the grid is empty.
        ticks(() -> grid.getAdapter().getCount() == 0);
        search.setQuery("mo", false);
        // Only Moon in Weather matches "mo", so one face is left.
        ticks(() -> grid.getAdapter().getCount() == 1);
        // Picks position 0, the only face, with a stand-alone view as the clicked item.
        grid.performItemClick(new View(host), 0, 0);
        androidx.appcompat.widget.Toolbar bar = dialog.findViewById(com.jalvazo.platform.R.id.icon_editor_toolbar);
        // Adds the picked face to favourites, which adds a fourth category.
        bar.getMenu().performIdentifierAction(com.jalvazo.platform.R.id.icon_editor_menu_add_favorite, 0);
        assertEquals(4, categories.getCount()); // My Icons
        // The new category at position 3 is marked as favourite.
        assertTrue(((com.jalvazo.platform.sky.model.privivio.ClockFaceCategory) categories.getItemAtPosition(3)).isFavorite());

        // Reports the picked face from the toolbar menu.
        bar.getMenu().performIdentifierAction(com.jalvazo.platform.R.id.icon_editor_menu_report, 0);
        Activity report = AppSteps.next(host, com.jalvazo.platform.sky.ui.device.apps_tab.websettings.privivio.report.ClockFaceReportActivity.class);
        System.out.println("Clock face report:\n" + AppSteps.text(report.getWindow().getDecorView()));
        view(report, "Other").performClick();
        View submit = AppSteps.first(report.getWindow().getDecorView(), com.google.android.material.button.MaterialButton.class);
        for (String typed : new String[] {"", "not a moon"}) { // empty first: nothing is sent
            submit.performClick();
            AppSteps.settle();
            AppSteps.answerDialog(typed);
        }
        AppSteps.until(() -> "Thank you, your report was sent.".equals(ShadowToast.getTextOfLatestToast()));
        String kept = AppSteps.call(new Request.Builder().url(AppSteps.url + "/api/v1/dev/icons?category=3&search=moon"));
        // The report is kept with the Moon face in category 3. Splitting on the text into two
        // parts, such as "a not a moon b", means it occurs once, so the empty answer added no
        // report.
        assertTrue(kept, kept.contains("not a moon") && kept.split("not a moon").length == 2);

        // Select: the picked clock face goes back to the page
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // List.contains needs an element equal to selectIconResult, so the sender must be handed
        // exactly that string.
        ticks(() -> page.sent.contains("selectIconResult"));
    }
}
