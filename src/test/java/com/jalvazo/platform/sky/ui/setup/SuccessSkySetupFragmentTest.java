/*
 * Parcels the fragment's arguments and reads them back so the fragment sees freshly unparcelled
 * panels, then attaches it to a bare AppCompat host. After the main looper is idled it checks the
 * second panel, clicks the button and checks which activity was started.
 */
package com.jalvazo.platform.sky.ui.setup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import androidx.appcompat.app.AppCompatActivity;
import app.devicepanel.DeviceShapeType;
import app.devicepanel.DeviceShapeWidgetPanel;
import com.jalvazo.platform.R;
import com.jalvazo.platform.sky.ui.device.apps_tab.market.AppStoreActivity;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Setup success: the recognised panels (arguments restored from a parcel, as after the screen is recreated) are drawn, and next opens the app store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SuccessSkySetupFragmentTest {
    /**
     * A bare host for the fragment; the theme is set before super.onCreate so it applies when the
     * AppCompat window is built.
     */
    public static class Host extends AppCompatActivity {
        @Override protected void onCreate(Bundle b) { setTheme(R.style.AppTheme); super.onCreate(b); }
    }

    @Test
    public void showsThePanelsAndNextOpensTheStore() {
        Bundle args = new Bundle();
        args.putParcelableArray("JALVAZO_RECOGNIZED_SHAPES_ARGUMENT", new DeviceShapeWidgetPanel[]{
                new DeviceShapeWidgetPanel(0f, Map.of(), DeviceShapeType.TRIANGLE_64ZONES, "p1"),
                new DeviceShapeWidgetPanel(60f, Map.of(), DeviceShapeType.TRIANGLE_64ZONES, "p2")});
        // Writes the bundle and reads it back as a new bundle, as happens when the screen is
        // recreated.
        Parcel parcel = Parcel.obtain();
        args.writeToParcel(parcel, 0);
        // Rewinds to the start of the parcel; without this, reading would begin after the written
        // data.
        parcel.setDataPosition(0);
        Bundle restored = Bundle.CREATOR.createFromParcel(parcel);
        // The restored bundle needs this loader to rebuild the DeviceShapeWidgetPanel array when
        // the fragment first reads it.
        restored.setClassLoader(DeviceShapeWidgetPanel.class.getClassLoader());

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        SuccessSkySetupFragment fragment = new SuccessSkySetupFragment();
        fragment.setArguments(restored);
        // commitNow adds the fragment at once, and the idle runs any work it posted.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // Index 1 holding "p2" shows both panels came through in order.
        assertEquals("p2", fragment.panels[1].getUuid());

        fragment.binding.button.performClick();
        assertEquals(AppStoreActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
