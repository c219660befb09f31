package com.jalvazo.platform.sky.ui.support.diagnostics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import app.diagnostics2.DiagnosticDevice;
import com.jalvazo.platform.AppSteps;
import com.jalvazo.platform.sky.R;
import com.jalvazo.platform.sky.data.db.JalvaZoDatabase;
import com.jalvazo.platform.sky.ui.MainActivity;
import diagnostic.dialogs.ChooseDeviceDialogFragment;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Submit diagnostics from MainActivity's drawer: the list shows my device, an unknown device sends
 * nothing, and the app's own report goes out as an e-mail to support with its file through the
 * app's FileProvider.
 */
@RunWith(RobolectricTestRunner.class)
public class SubmitDiagnosticsFragmentTest {
    @BeforeClass
    public static void cloud() throws Exception {
        AppSteps.cloud();
    }

    /** FileProvider keeps each authority's roots in a static cache, and every Robolectric test has its own cache folder. */
    @Before
    public void freshFileRoots() throws Exception {
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    @AfterClass
    public static void stop() {
        AppSteps.stopCloud();
    }

    /** Opens submit diagnostics from the drawer with one device of mine stored, and gives the device list's window. */
    private static View open(MainActivity main) throws Exception {
        androidx.sqlite.db.SupportSQLiteDatabase db = JalvaZoDatabase.getInstance(main).getOpenHelper().getWritableDatabase();
        AppSteps.myDisplay("diag1", "Desk");
        shadowOf(main).clearNextStartedActivities(); // the notification permission asked at start
        page = AppSteps.drawer(main, R.id.submit_diagnostics_fragment, SubmitDiagnosticsFragment.class);

        ChooseDeviceDialogFragment choose = (ChooseDeviceDialogFragment) page.getParentFragmentManager().findFragmentByTag("DIALOG_DIAGNOSTIC_CHOOSE_DEVICE");
        View list = choose.requireDialog().getWindow().getDecorView();
        // entries that come before the list is open are dropped: the device's next state update fills the open list
        db.execSQL("UPDATE JalvaZoDeviceTable SET online_status = 1 WHERE deviceId = ?", new Object[] {"diag1"});
        AppSteps.until(() -> AppSteps.first(list, androidx.recyclerview.widget.RecyclerView.class).getAdapter().getItemCount() > 0);
        return list;
    }

    private static SubmitDiagnosticsFragment page;

    @Test
    public void deviceReportIsMailedWithConsent() throws Exception {
        MainActivity main = AppSteps.main();
        View list = open(main);
        AppSteps.shown(list);
        AppSteps.first(AppSteps.first(list, androidx.recyclerview.widget.RecyclerView.class).getChildAt(0), android.widget.TextView.class).performClick();
        AppSteps.settle();
        android.app.Dialog consent = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("Consent: " + AppSteps.text(consent.getWindow().getDecorView()));
        consent.findViewById(android.R.id.button1).performClick();
        AppSteps.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals("Send e-mail", String.valueOf(chooser.getCharSequenceExtra(Intent.EXTRA_TITLE)));
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        List<Uri> files = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        System.out.println("Attached: " + files);
        assertTrue(files.toString(), files.toString().contains("/logs/device.txt"));
    }

    @Test
    public void appReportIsMailedToSupport() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = AppSteps.main();
        View list = open(main);
        String shown = AppSteps.shown(list);
        System.out.println("Device list: " + shown);
        assertTrue(shown, shown.contains("Display")); // the name the device itself reports

        SubmitDiagnosticsFragment.viewModelOf(page).onSubmitDevice(new DiagnosticDevice("unknown", "Hall", false));
        AppSteps.settle();
        assertNull(shadowOf(main).getNextStartedActivity());

        // The list's heading is its "not about a device" choice: the app's own diagnostics alone.
        View heading = list.findViewById(com.jalvazo.platform.R.id.header_title);
        assertEquals(app.getString(R.string.diagnostics_not_about_a_device), ((android.widget.TextView) heading).getText().toString());
        heading.performClick();
        AppSteps.until(() -> shadowOf(main).peekNextStartedActivity() != null);

        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[] {"support@vendor.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        List<Uri> files = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        System.out.println("Attached: " + files);
        assertEquals("content://com.jalvazo.platform.fileprovider/logs/app.txt", files.get(0).toString());
        String report = new String(Files.readAllBytes(new File(app.getExternalCacheDir(), "logs/app.txt").toPath()), StandardCharsets.UTF_8);
        assertTrue(report, report.startsWith("Client Version: "));
    }

    @Test
    public void deviceListOutlivesATurnOfThePhone() throws Exception {
        MainActivity main = AppSteps.main();
        open(main);
        main.recreate(); // the phone turned: the system rebuilds the open list, and the page lists the devices again
        AppSteps.settle();
        List<android.app.Dialog> lists = new java.util.ArrayList<>();
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(com.jalvazo.platform.R.id.header_title) != null) lists.add(d);
        }
        assertEquals(1, lists.size());
        AppSteps.until(() -> AppSteps.first(lists.get(0).getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class).getAdapter().getItemCount() > 0);
    }
}
