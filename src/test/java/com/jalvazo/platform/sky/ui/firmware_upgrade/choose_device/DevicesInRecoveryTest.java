/*
 * Feeds device-found and device-updated events to ChooseDeviceViewModel and reads back the devices
 * in recovery. It then inflates the main navigation graph with hand-registered navigators. It
 * opens the device-connection destination directly through the ActivityNavigator. The started
 * intent must target FirmwareUpgradeActivity and carry the listed device.
 */
package com.jalvazo.platform.sky.ui.firmware_upgrade.choose_device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.ActivityNavigator;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavInflater;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.FragmentNavigator;
import com.jalvazo.platform.R;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import com.jalvazo.platform.sky.model.DtoNetworkDeviceKt;
import com.jalvazo.platform.sky.model.JalvaZoDevice;
import com.jalvazo.platform.sky.model.device.DeviceAccessMode;
import com.jalvazo.platform.sky.model.device.Product;
import com.jalvazo.platform.sky.model.device.WifiAccessMode;
import com.jalvazo.platform.sky.ui.firmware_upgrade.FirmwareUpgradeActivity;
import firmwareupgrade.ChooseDeviceViewModel;
import java.util.List;
import kotlin.TuplesKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Devices in recovery: only displays found booted in recovery are listed (one that leaves recovery leaves the list), and a tap opens the firmware upgrade for it through the main graph. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DevicesInRecoveryTest {
    /**
     * Every field is fixed except the id, the display name derived from it and the boot mode
     * string, which decides recovery.
     */
    private static JalvaZoDevice display(String id, String mode) {
        return new JalvaZoDevice(id, null, "Display " + id, true, true, false, false, DeviceAccessMode.Unknown, Product.SKY.INSTANCE,
                true, null, null, null, false, "127.0.0.1", null, null, null, WifiAccessMode.STA, null, null, mode, null, null, null, false, false);
    }

    @Test
    public void recoveredDisplayOpensTheFirmwareUpgrade() {
        ChooseDeviceViewModel vm = new ChooseDeviceViewModel();
        vm.onDeviceFound(display("a", "Recovery"));
        vm.onDeviceFound(display("b", "Normal"));
        vm.onDeviceFound(display("c", "Recovery"));
        // The update for c reports Normal after it was found in Recovery, so c must drop out of
        // the list.
        vm.onDeviceUpdated(display("c", "Normal"));
        // Copies the current value, so later changes to the LiveData cannot alter what is
        // asserted. Of a, b and c, only a remains.
        List<JalvaZoDevice> listed = List.copyOf(vm.getDevicesInRecovery().getValue());
        assertEquals(1, listed.size());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // NavInflater looks up a navigator for each destination type in the graph, so every type
        // the main graph uses must be registered first.
        NavigatorProvider navigators = new NavigatorProvider();
        navigators.addNavigator(new NavGraphNavigator(navigators));
        ActivityNavigator activities = new ActivityNavigator(activity);
        navigators.addNavigator(activities);
        // Fragments would be placed in the activity's content view; none are shown here, since
        // only the activity destination is navigated.
        navigators.addNavigator(new FragmentNavigator(activity, activity.getSupportFragmentManager(), android.R.id.content));
        navigators.addNavigator(new androidx.navigation.fragment.DialogFragmentNavigator(activity, activity.getSupportFragmentManager()));
        NavGraph graph = new NavInflater(activity, navigators).inflate(R.xml.main_graph);
        DtoNetworkDevice dto = DtoNetworkDeviceKt.toDtoNetworkDevice(listed.get(0));
        // Navigating through the ActivityNavigator itself, with no NavController, only builds and
        // starts the destination's intent from the given arguments.
        activities.navigate((ActivityNavigator.Destination) graph.findNode(R.id.deviceConnectionFragment),
                BundleKt.bundleOf(TuplesKt.to("device", dto), TuplesKt.to("ARGUMENT_IS_DEVICE_CONNECTED_WIFI", true)), null, null);
        // Robolectric records started activities instead of launching them, so the intent can be
        // inspected.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FirmwareUpgradeActivity.class.getName(), started.getComponent().getClassName());
        // The id a proves the device passed through toDtoNetworkDevice and the navigation
        // arguments intact.
        assertEquals("a", ((DtoNetworkDevice) started.getParcelableExtra("device")).getId());
    }
}
