package com.jalvazo.platform.sky.ui.setup.recognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;

import androidx.test.core.app.ApplicationProvider;

import app.device4.DeviceWidgetsFragment;
import com.jalvazo.platform.AppSteps;
import com.jalvazo.platform.sky.data.db.JalvaZoDatabase;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import com.jalvazo.platform.sky.ui.device.DeviceWidgetsActivity;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 11: a SKY whose shape is not recognised yet opens shape configuration from the list and its home's preview; manual mapping and automatic recognition. */
@RunWith(RobolectricTestRunner.class)
public class ShapeConfigurationJobsTest {
    @BeforeClass
    public static void cloud() throws Exception {
        AppSteps.cloud();
    }

    @AfterClass
    public static void stop() {
        AppSteps.stopCloud();
    }

    private static String put(String method, String path, String json) throws Exception {
        return AppSteps.call(new Request.Builder().url(AppSteps.url + path).method(method, RequestBody.create(json, MediaType.get("application/json"))));
    }

    /** The display's stored panel count (its layout row's), once its status says its shape is not recognised. */
    private static String panels() {
        try (Cursor c = JalvaZoDatabase.getInstance(ApplicationProvider.getApplicationContext()).getOpenHelper().getWritableDatabase()
                .query("SELECT l.panels_count FROM JalvaZoSkyLayoutTable l JOIN JalvaZoDeviceTable d ON d.deviceId = l.deviceId"
                        + " WHERE d.deviceId = 'shape1' AND d.is_shape_recognized = 0")) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** The panel the display lights for mapping (its custom highlight's blue one). */
    private static String lit() {
        try {
            for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : com.google.gson.JsonParser.parseString(AppSteps.call(
                new Request.Builder().url(AppSteps.url + "/api/v1/layout/setup/customhiglight"))).getAsJsonObject().entrySet()) {
                if (e.getValue().getAsString().equals("0x0000FF")) return e.getKey();
            }
        } catch (java.io.IOException | RuntimeException e) {
            System.out.println("No highlight yet: " + e);
        }
        return null;
    }

    /**
     * Manual mapping: configure opens the catalogue, its chosen shape (a pair of triangles g1-g2 the catalogue publishes)
     * comes back to the intro, which opens the guide; the display lights p1, then p2, each tapped in its place on the drawn
     * shape (a second tap on a mapped place is ignored), and the verify screen's confirm closes shape configuration with the
     * mapped layout on the display.
     */
    private static void mapManually(ShapeConfigurationActivity config) throws Exception {
        put("PUT", "/api/shapes/pair", "{\"id\":\"pair\",\"shape_category_id\":1,\"name\":\"Pair\",\"panel_count\":2,\"width\":2,\"height\":1,"
                + "\"area\":2,\"size\":2,\"is_published\":1,\"images\":{},\"json_graph\":[{"
                + "\"g1\":{\"angle\":0,\"neibours\":{\"0\":[{\"mounting_idx\":1,\"uuid\":\"g2\"}]},\"type\":\"t64\",\"uuid\":\"g1\"},"
                + "\"g2\":{\"angle\":180,\"neibours\":{\"1\":[{\"mounting_idx\":0,\"uuid\":\"g1\"}]},\"type\":\"t64\",\"uuid\":\"g2\"}}]}");
        app.ui.binding.ManualRecognitionBinding intro = androidx.databinding.DataBindingUtil.getBinding(AppSteps.screen(config).requireView());
        assertTrue(AppSteps.text(intro.getRoot()).contains("Start configuration\nConfigure shape\nMap each panel"));
        intro.primaryButton.performClick();
        AppSteps.until(() -> AppSteps.screen(config) instanceof com.jalvazo.platform.sky.ui.shape_catalog.SyviMexFragment);
        app.ui.binding.SyviMexBinding catalogue = androidx.databinding.DataBindingUtil.getBinding(AppSteps.screen(config).requireView());
        catalogue.webView.loadUrl(AppSteps.url + "/shapes/pair/get-more?angle=0"); // the catalogue page of the shape
        shadowOf(catalogue.webView).getWebViewClient().onLoadResource(catalogue.webView, catalogue.webView.getUrl());
        assertTrue(AppSteps.text(catalogue.getRoot()).startsWith("Next\nBack\n"));
        catalogue.primaryButton.performClick(); // next: this shape
        AppSteps.until(() -> AppSteps.screen(config) instanceof com.jalvazo.platform.sky.ui.setup.recognition.manual.ManualShapeConfigurationGuideFragment);
        AppSteps.settle();
        System.out.println("Guide:\n" + AppSteps.shown(AppSteps.screen(config).requireView()));
        app.ui.binding.ManualRecognitionBinding guide = androidx.databinding.DataBindingUtil.getBinding(AppSteps.screen(config).requireView());
        assertEquals("Skip", guide.primaryButton.getText().toString());
        guide.secondaryButton.performClick(); // start
        AppSteps.until(() -> AppSteps.screen(config) instanceof com.jalvazo.platform.sky.ui.setup.recognition.manual.ManualShapeConfigurationFragment);
        AppSteps.until(() -> "p1".equals(lit()));
        android.view.View mapping = AppSteps.screen(config).requireView();
        AppSteps.settle();
        System.out.println("Mapping, the display lights " + lit() + ":\n" + AppSteps.shown(mapping));
        com.jalvazo.platform.sky.widgets.device_shape.DeviceShapeWidget shape = AppSteps.first(mapping, com.jalvazo.platform.sky.widgets.device_shape.DeviceShapeWidget.class);
        shape.findViewWithTag("g2").performClick(); // p1's place
        AppSteps.until(() -> "p2".equals(lit()));
        shape.findViewWithTag("g2").performClick(); // mapped already: ignored, p2 stays lit
        AppSteps.settle();
        assertEquals("p2", lit());
        shape.findViewWithTag("g1").performClick();
        AppSteps.until(() -> AppSteps.screen(config) instanceof com.jalvazo.platform.sky.ui.setup.recognition.manual.ManualShapeConfigurationVerifyFragment);
        String layout = AppSteps.call(new Request.Builder().url(AppSteps.url + "/api/v1/layout"));
        System.out.println("Verify:\n" + AppSteps.shown(AppSteps.screen(config).requireView()) + "\nThe display's layout: " + layout);
        assertTrue(layout, layout.contains("p1") && layout.contains("p2") && !layout.contains("g1"));
        assertTrue(AppSteps.text(AppSteps.screen(config).requireView()).contains("Does your device show the shape?"));
        app.ui.binding.ManualRecognitionBinding2 verify = androidx.databinding.DataBindingUtil.getBinding(AppSteps.screen(config).requireView());
        verify.confirmButton.performClick(); // it looks right
        AppSteps.until(config::isFinishing);
    }

    /**
     * An unrecognised SKY of the user's with two panels: the device list loads its layout and panel count from the display,
     * and a tap on its row opens shape configuration; its home's preview tap does too, also after a whole-row write of the device.
     */
    @Test
    public void unrecognisedSkyOpensShapeConfigurationFromTheListAndItsHome() throws Exception {
        AppSteps.cloud();
        AppSteps.signIn("shape@example.com", "Secret123");
        for (String uuid : new String[] {"p1", "p2"}) {
            put("POST", "/api/v1/layout/panels", "{\"address\":\"" + uuid + "\",\"type\":\"t64\",\"uuid\":\"" + uuid + "\"}");
        }
        put("PUT", "/api/v1/info", "{\"mode\":\"manual\",\"device_name\":\"Shape hall\"}");
        put("PUT", "/api/v1/privacy", "{\"stats_agreement\":{\"confirmed_version\":2,\"current_version\":2,\"text_url\":\"/legal\"},"
                + "\"crash_agreement\":{\"confirmed_version\":2,\"current_version\":2,\"text_url\":\"/legal\"}}");
        put("POST", "/api/v1/user", "{\"name\":\"Ann\"}");
        put("PUT", "/api/v1/setup/wifi", "{\"essid\":\"Home\"}");
        AppSteps.myDisplay("shape1", "Shape hall");
        com.jalvazo.platform.sky.ui.MainActivity main = AppSteps.main();
        AppSteps.until(() -> "2".equals(panels()));
        AppSteps.settle();
        androidx.recyclerview.widget.RecyclerView list = AppSteps.first(main.getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class);
        android.view.View row = null;
        for (int i = 0; i < list.getChildCount(); i++) if (AppSteps.text(list.getChildAt(i)).contains("Shape hall")) row = list.getChildAt(i);
        System.out.println("Row: " + AppSteps.text(row));
        row.performClick();
        AppSteps.settle();
        ShapeConfigurationActivity config = AppSteps.next(main, ShapeConfigurationActivity.class);
        AppSteps.settle();
        System.out.println("Shape configuration " + AppSteps.screen(config) + ":\n" + AppSteps.text(config.getWindow().getDecorView()));
        assertTrue(AppSteps.screen(config) instanceof com.jalvazo.platform.sky.ui.setup.recognition.manual.ManualShapeConfigurationIntroFragment);

        // a whole-row write of the device (as the challenge's new master key does) keeps its layout row
        app.device.dao.DeviceDao dao = JalvaZoDatabase.getInstance(ApplicationProvider.getApplicationContext()).getAppsDao();
        java.util.List<app.device.dao.JalvaZoDeviceEntity> stored = kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (s, c) -> dao.getAllDeviceRows(c));
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (s, c) -> dao.replaceDevice(stored.stream().filter(d -> d.getDeviceId().equals("shape1")).findFirst().get(), c));
        assertEquals("2", panels());

        // the device home (the intent of the list's tap on a set-up device): its preview tap
        DtoNetworkDevice device = new DtoNetworkDevice("127.0.0.1", "user", "", "shape1", "sa5");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DeviceWidgetsActivity.class)
                .putExtra("DEVICE_ID_STRING", "shape1").putExtra("device", device).putExtra("EXTRA_DEVICE_ID", Long.MIN_VALUE);
        DeviceWidgetsActivity home = Robolectric.buildActivity(DeviceWidgetsActivity.class, intent).setup().get();
        AppSteps.settle();
        ((DeviceWidgetsFragment) home.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_DEVICE_WIDGETS")).onAppPreviewClicked();
        AppSteps.settle();
        Intent sent = shadowOf(home).getNextStartedActivity();
        System.out.println("Preview tap sent " + sent);
        assertEquals(ShapeConfigurationActivity.class.getName(), sent.getComponent().getClassName());
        mapManually(config);
    }

    /** The intro's start button opens the guide before any shape is chosen: its panel rotation runs with no panel to light. */
    @Test
    public void guideWithoutAShapeKeepsRunning() throws Exception {
        AppSteps.cloud();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ShapeConfigurationActivity.class)
                .putExtra("device", new DtoNetworkDevice("127.0.0.1", "guest", "", "shape1", "sa5"));
        ShapeConfigurationActivity config = Robolectric.buildActivity(ShapeConfigurationActivity.class, intent).setup().get();
        AppSteps.settle();
        app.ui.binding.ManualRecognitionBinding intro = androidx.databinding.DataBindingUtil.getBinding(AppSteps.screen(config).requireView());
        intro.secondaryButton.performClick(); // start configuration
        AppSteps.settle();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3)); // the guide lights the next panel each second
        assertTrue(AppSteps.screen(config) instanceof com.jalvazo.platform.sky.ui.setup.recognition.manual.ManualShapeConfigurationGuideFragment);
    }

    /**
     * Automatic recognition (no screen of the app leads to it yet: entered at its first destination in the shape graph):
     * the camera button asks for the camera; refused, the screen explains and offers the app's settings; granted, the hints
     * lead to the camera screen, which loads the display's panels and is ready to recognise them.
     */
    @Test
    public void automaticRecognitionAsksForTheCameraAndLoadsTheDisplaysPanels() throws Exception {
        AppSteps.cloud();
        put("POST", "/api/v1/layout/panels", "{\"address\":\"p1\",\"type\":\"t64\",\"uuid\":\"p1\"}");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ShapeConfigurationActivity.class)
                .putExtra("device", new DtoNetworkDevice("127.0.0.1", "guest", "", "shape1", "sa5"));
        ShapeConfigurationActivity config = Robolectric.buildActivity(ShapeConfigurationActivity.class, intent).setup().get();
        AppSteps.settle();
        androidx.navigation.fragment.NavHostFragment.findNavController(AppSteps.screen(config)).navigate(com.jalvazo.platform.sky.R.id.scanShapeProposalFragment);
        AppSteps.settle();
        androidx.fragment.app.Fragment proposal = AppSteps.screen(config);
        System.out.println("Proposal:\n" + AppSteps.text(proposal.requireView()));
        proposal.requireView().findViewById(com.jalvazo.platform.sky.R.id.camera_button).performClick();
        assertEquals(android.Manifest.permission.CAMERA, shadowOf(config).getLastRequestedPermission().requestedPermissions[0]);
        proposal.onRequestPermissionsResult(345, new String[] {android.Manifest.permission.CAMERA}, new int[] {-1}); // refused
        AppSteps.settle();
        android.app.Dialog refused = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("Refused: " + AppSteps.text(refused.getWindow().getDecorView()));
        assertTrue(AppSteps.text(refused.getWindow().getDecorView()).contains("Open app settings"));
        refused.dismiss();

        shadowOf(config.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        proposal.requireView().findViewById(com.jalvazo.platform.sky.R.id.camera_button).performClick();
        AppSteps.settle();
        androidx.fragment.app.Fragment hints = AppSteps.screen(config);
        System.out.println("Hints " + hints + ":\n" + AppSteps.text(hints.requireView()));
        hints.requireView().findViewById(com.jalvazo.platform.sky.R.id.next_button).performClick();
        AppSteps.settle();
        assertTrue(AppSteps.screen(config) instanceof com.jalvazo.platform.sky.ui.setup.recognition.auto.AutoShapeRecognitionFragment);
        app.ui.binding.AutoRecognitionBinding camera = app.ui.binding.AutoRecognitionBinding.bind(AppSteps.screen(config).requireView());
        AppSteps.until(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return !camera.statusText.getText().toString().isEmpty() && !"PREPARING".equals(camera.statusText.getText().toString());
        });
        System.out.println("Camera screen: " + AppSteps.text(camera.getRoot()));
        assertEquals("READY_TO_RECOGNITION", camera.statusText.getText().toString());
    }
}
