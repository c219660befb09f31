package com.jalvazo.platform.sky.ui.setup.recognition.manual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;
import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;
import app.analytics.AnalyticsTracker;
import app.catalog.CloudSyviMexRepository;
import app.device.repository.DeviceListRepository;
import app.di5.AppModule;
import app.layout.preview.IconRepository;
import app.preferences.AppPreferencesImpl;
import app.storage.CloudStorageRepository;
import com.jalvazo.platform.sky.data.db.JalvaZoDatabase;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import com.jalvazo.platform.sky.model.cloud.shape_catalog.CloudShape;
import com.jalvazo.platform.sky.model.cloud.shape_catalog.CloudShapeImages;
import com.jalvazo.platform.sky.model.layout.ScreenPanel;
import com.jalvazo.platform.sky.model.layout.ShapeEdge;
import com.jalvazo.platform.sky.model.layout.ShapeVertex;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import com.jalvazo.platform.AppSteps;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import server.LoopbackServer;

/** Manual mapping: the display lights its panels one by one, a tap on the drawn shape maps each; a second tap on a mapped panel is ignored; the mapped layout reaches the display. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ManualShapeConfigurationViewModelTest {
    private static Object proxy(Class<?> type) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> null);
    }


    @Test
    public void tappedPanelsReachTheDisplayAsItsLayout() throws Exception {
        LoopbackServer server = new LoopbackServer();
        String url = server.start(0);
        Context context = ApplicationProvider.getApplicationContext();
        OkHttpClient http = new OkHttpClient();
        for (String uuid : new String[]{"p1", "p2"}) { // the display's two panels
            http.newCall(new Request.Builder().url(url + "/api/v1/layout/panels").post(RequestBody.create(
                    "{\"address\":\"" + uuid + "\",\"type\":\"t64\",\"uuid\":\"" + uuid + "\"}", MediaType.get("application/json"))).build()).execute().close();
        }
        // The catalogue's triangle pair: graph panels g1 and g2, joined on one edge.
        List<ShapeVertex> graph = Arrays.asList(
                new ShapeVertex(0f, Collections.singletonMap("0", Collections.singletonList(new ShapeEdge(1, "g2"))), ScreenPanel.Type.T64.INSTANCE, "g1"),
                new ShapeVertex(180f, Collections.singletonMap("1", Collections.singletonList(new ShapeEdge(0, "g1"))), ScreenPanel.Type.T64.INSTANCE, "g2"));
        CloudShape shape = new CloudShape("pair", 1, "Pair", 2, 2, 1, 2, 2, 1, null, new CloudShapeImages(null, null, null, null, null, null), graph);
        CloudSyviMexRepository catalogue = (id, angle, c) -> shape;
        JalvaZoDatabase db = Room.inMemoryDatabaseBuilder(context, JalvaZoDatabase.class).allowMainThreadQueries().build();
        AppModule module = new AppModule();
        DtoNetworkDevice device = new DtoNetworkDevice("127.0.0.1", "", "", "d1", "time");
        try {
            ManualShapeConfigurationViewModel vm = new ManualShapeConfigurationViewModel(module.provideDeviceScreenFactory(context),
                    module.provideScreenLayoutsRepositoryFactory(context, db, (IconRepository) proxy(IconRepository.class)), device, catalogue,
                    new AppPreferencesImpl(context), (DeviceListRepository) proxy(DeviceListRepository.class),
                    (CloudStorageRepository) proxy(CloudStorageRepository.class), (AnalyticsTracker) proxy(AnalyticsTracker.class));
            List<ManualShapeConfigurationTarget> targets = new ArrayList<>();
            vm.getNavigation().observeForever(e -> targets.add(e.getContent()));
            vm.getPanelPairs().observeForever(p -> { });
            vm.getVertexCount().observeForever(n -> { });

            vm.setShape("pair", 2);
            AppSteps.until(() -> targets.size() == 1);
            vm.startCalibration();
            AppSteps.until(() -> targets.size() == 2);
            assertEquals(new ManualShapeConfigurationTarget.ShapeConfigurationGuide("d1"), targets.get(1));

            vm.loadPanel("g2"); // p1 is lit: it is g2
            AppSteps.until(() -> vm.getPanelCount().getValue() == 1 && !vm.isLoading().getValue());
            vm.loadPanel("g2"); // mapped already: ignored
            assertEquals(1, (int) vm.getPanelCount().getValue());
            vm.loadPanel("g1"); // p2 is lit: it is g1, the last one
            AppSteps.until(() -> targets.size() == 3);
            assertEquals(new ManualShapeConfigurationTarget.ShapeVerification("d1"), targets.get(2));

            try (Response layout = http.newCall(new Request.Builder().url(url + "/api/v1/layout").build()).execute()) {
                String body = layout.body().string();
                assertTrue(body, body.contains("p1") && body.contains("p2") && !body.contains("g1"));
            }
        } finally {
            db.close();
            server.stop();
        }
    }
}
