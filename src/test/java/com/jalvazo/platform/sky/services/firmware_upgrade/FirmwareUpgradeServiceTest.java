package com.jalvazo.platform.sky.services.firmware_upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import app.firmware3.FirmwareUpgradeCallback;
import app.util.FirmwareAssets;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import com.jalvazo.platform.sky.model.firmware.FirmwareLocation;
import com.jalvazo.platform.sky.model.firmware.FirmwareUpgradeError;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import server.LoopbackServer;

/** A local upgrade: the service uploads the bundled firmware to the display and follows its status to finished. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpgradeServiceTest {
    private final List<UpgradeAction> actions = new CopyOnWriteArrayList<>();

    @Test
    public void uploadsTheBundledFirmwareAndFinishes() throws Exception {
        LoopbackServer server = new LoopbackServer();
        server.start(0);
        try {
            Intent intent = new Intent().putExtra("EXTRA_NETWORK_DEVICE_DTO", new DtoNetworkDevice("127.0.0.1", "", "", "d1", "sa5"));
            FirmwareUpgradeService service = Robolectric.buildService(FirmwareUpgradeService.class, intent).create().get();
            service.onBind(intent);
            service.setCallback(new FirmwareUpgradeCallback() {
                public void onUpgradeError(FirmwareUpgradeError error) { }
                public void onStateChanged(UpgradeAction action) { actions.add(action); }
            });
            awaitAction(UpgradeAction.Ready.INSTANCE);
            FirmwareLocation location = FirmwareAssets.INSTANCE.createFirmware(RuntimeEnvironment.getApplication(), "sa5").getBinaryLocation();
            service.startLocalUpgrade(((FirmwareLocation.AssetsFolder) location).getAssetName());
            awaitAction(UpgradeAction.Idle.INSTANCE);
            assertTrue(service.isFinished());
            assertTrue(actions.stream().anyMatch(a -> a instanceof UpgradeAction.UploadProgress && ((UpgradeAction.UploadProgress) a).progress() == 100));
        } finally {
            server.stop();
        }
    }

    private void awaitAction(UpgradeAction wanted) throws InterruptedException {
        for (int i = 0; i < 200 && !actions.contains(wanted); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertEquals(wanted, actions.get(actions.size() - 1));
    }
}
