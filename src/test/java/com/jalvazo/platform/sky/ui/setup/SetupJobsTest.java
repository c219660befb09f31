package com.jalvazo.platform.sky.ui.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ui.binding.ButtonPanelBinding;
import app.ui.binding.CardsScrollBinding;
import com.google.android.material.navigation.NavigationView;
import com.jalvazo.platform.AppSteps;
import com.jalvazo.platform.sky.R;
import com.jalvazo.platform.sky.data.db.JalvaZoDatabase;
import com.jalvazo.platform.sky.model.device.Product;
import com.jalvazo.platform.sky.ui.MainActivity;
import com.jalvazo.platform.sky.ui.setup.more_features.DeviceSetupActivity;
import com.jalvazo.platform.sky.ui.setup.more_features.GetMoreFeaturesActivity;
import navargs.GetMoreFeaturesFragmentArgs;
import com.jalvazo.platform.sky.ui.setup.more_features.connect_to_device.ConnectToDeviceFragment;
import com.jalvazo.platform.sky.ui.setup.wall_mount.MountToTheWallActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Adding a device from the app's start: the drawer's entry opens the product picker, the picked
 * product its feature page, and with no such device on the home network its setup starts at
 * connecting to the device's access point. Each activity is started with the intent its caller sent.
 */
@RunWith(RobolectricTestRunner.class)
public class SetupJobsTest {
    @BeforeClass
    public static void cloud() throws Exception {
        AppSteps.cloud();
    }

    @AfterClass
    public static void stop() {
        AppSteps.stopCloud();
    }

    /** The activity the caller's last step started, itself started with that intent. */
    private static <T extends FragmentActivity> T next(FragmentActivity caller, Class<T> type) throws Exception {
        AppSteps.settle();
        Intent sent = shadowOf(caller).getNextStartedActivity();
        assertEquals(type.getName(), sent.getComponent().getClassName());
        T started = Robolectric.buildActivity(type, sent).setup().get();
        AppSteps.settle();
        return started;
    }

    @Test
    public void pickedProductLeadsToConnectingToItsAccessPoint() throws Exception {
        JalvaZoDatabase.getInstance(RuntimeEnvironment.getApplication()).getOpenHelper().getWritableDatabase().execSQL("DELETE FROM JalvaZoDeviceTable");
        MainActivity main = AppSteps.main();
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_quality_control, 0);

        AddDeviceActivity picker = next(main, AddDeviceActivity.class);
        System.out.println("Product picker:\n" + AppSteps.text(picker.getWindow().getDecorView()));
        CardsScrollBinding.bind(AppSteps.screen(picker).requireView()).secondCard.performClick();

        GetMoreFeaturesActivity features = next(picker, GetMoreFeaturesActivity.class);
        assertEquals(Product.TIME.INSTANCE, GetMoreFeaturesFragmentArgs.fromBundle(features.getIntent().getExtras()).getProduct());
        System.out.println("Features:\n" + AppSteps.text(features.getWindow().getDecorView()));
        ButtonPanelBinding.bind(AppSteps.screen(features).requireView()).tertiaryButton.performClick();

        DeviceSetupActivity setup = next(features, DeviceSetupActivity.class);
        Fragment connect = AppSteps.screen(setup);
        assertTrue(connect instanceof ConnectToDeviceFragment);
        System.out.println("Connect to the device:\n" + AppSteps.text(connect.requireView()));
    }

    @Test
    public void skyOpensMountingToTheWall() throws Exception {
        MainActivity main = AppSteps.main();
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_quality_control, 0);
        AddDeviceActivity picker = next(main, AddDeviceActivity.class);
        CardsScrollBinding.bind(AppSteps.screen(picker).requireView()).firstCard.performClick();
        MountToTheWallActivity mount = next(picker, MountToTheWallActivity.class);
        System.out.println("Mount to the wall:\n" + AppSteps.text(mount.getWindow().getDecorView()));
        assertTrue(AppSteps.screen(mount) != null);
    }
}
