/*
 * Opens the shape catalogue the way the device list does. The test marks the active network as
 * online and validated and starts ShapeConfigurationActivity with a device. It clicks the intro's
 * primary button and waits for SyviMexFragment. Then it checks the URL the WebView loaded and how
 * its WebViewClient handles two taps: an ordinary catalogue link returns false and starts nothing.
 * An installation-guide PDF link returns true and starts a chooser wrapping a view intent of type
 * application/pdf. The tap helper fakes the request object the client receives.
 */
package com.jalvazo.platform.sky.ui.shape_catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import androidx.databinding.DataBindingUtil;
import app.ui.binding.ManualRecognitionBinding;
import com.jalvazo.platform.AppSteps;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import com.jalvazo.platform.sky.ui.setup.recognition.ShapeConfigurationActivity;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The shape catalogue as the device list opens it: ShapeConfigurationActivity with the device,
 * its intro's configure button, then the catalogue page from the catalogue address (the loopback
 * stand-in); a link loads in the page, and a guide link opens the PDF in a viewer instead.
 */
@RunWith(RobolectricTestRunner.class)
public class SyviMexFragmentTest {
    @BeforeClass
    public static void cloud() throws Exception {
        AppSteps.cloud(); // the display's local API and the catalogue address
    }

    @AfterClass
    public static void stop() {
        AppSteps.stopCloud();
    }

    /**
     * Fakes a WebResourceRequest whose getUrl returns the given link and whose other methods
     * return null, enough for a client that decides by the URL.
     */
    private static android.webkit.WebResourceRequest tap(Uri link) {
        return (android.webkit.WebResourceRequest) java.lang.reflect.Proxy.newProxyInstance(SyviMexFragmentTest.class.getClassLoader(),
                new Class<?>[] {android.webkit.WebResourceRequest.class}, (p, m, a) -> m.getName().equals("getUrl") ? link : null);
    }

    @Test
    public void catalogueOpensFromShapeSetup() throws Exception {
        // The active network gets INTERNET and VALIDATED capabilities, so connectivity checks
        // through ConnectivityManager see it as online and validated.
        android.net.ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities online = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), online);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShapeConfigurationActivity.class)
                .putExtra("device", new DtoNetworkDevice("127.0.0.1", "guest", "", "shape1", "sa5"));
        ShapeConfigurationActivity activity = Robolectric.buildActivity(ShapeConfigurationActivity.class, intent).setup().get();
        AppSteps.settle();
        ManualRecognitionBinding intro = DataBindingUtil.getBinding(AppSteps.screen(activity).requireView());
        intro.primaryButton.performClick();
        AppSteps.until(() -> AppSteps.screen(activity) instanceof SyviMexFragment);

        SyviMexFragment catalogue = (SyviMexFragment) AppSteps.screen(activity);
        AppSteps.settle();
        WebView web = AppSteps.first(catalogue.requireView(), WebView.class);
        // The shadow records the URL of the last loadUrl call, which is the catalogue page the
        // fragment chose.
        String page = shadowOf(web).getLastLoadedUrl();
        System.out.println("Catalogue page: " + page);
        // The page must be the base address followed by a query starting with header=0 and amount;
        // the URL is the failure message.
        assertTrue(page, page.startsWith(AppSteps.url + "?header=0&amount="));

        // Clearing here means the started-activity checks below see only intents caused by the two
        // taps.
        shadowOf(activity).clearNextStartedActivities();
        // A false return tells the WebView to load the link itself, and nothing is started for it.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, tap(Uri.parse(AppSteps.url + "/shapes/hexagon"))));
        assertNull(shadowOf(activity).getNextStartedActivity()); // a link that is no guide loads in the page
        Uri guide = Uri.parse(AppSteps.url + "/installation-guide/hexagon.pdf");
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, tap(guide))); // the WebView does not load the PDF too
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser wraps the real view intent, so the PDF's data and type are checked on its
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(guide, view.getData());
        assertEquals("application/pdf", view.getType());
    }
}
