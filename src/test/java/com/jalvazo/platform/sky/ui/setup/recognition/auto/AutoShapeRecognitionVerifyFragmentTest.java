/*
 * Checks that the verify fragment of automatic recognition can be rebuilt from arguments that went
 * through a Parcel, as after recreation. One TRIANGLE_64ZONES panel with uuid p1 is stored as a
 * parcelable array and marshalled, then the Bundle is read back. The restored Bundle is attached
 * to a fresh fragment in a host activity borrowed from SuccessSkySetupFragmentTest, and its panels
 * field must hold that panel.
 */
package com.jalvazo.platform.sky.ui.setup.recognition.auto;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;
import android.os.Parcel;
import app.devicepanel.DeviceShapeType;
import app.devicepanel.DeviceShapeWidgetPanel;
import com.jalvazo.platform.sky.ui.setup.SuccessSkySetupFragmentTest;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Verify screen of automatic recognition: it opens from arguments restored from a parcel (as after the screen is recreated) and shows the panels. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AutoShapeRecognitionVerifyFragmentTest {
    @Test
    public void opensFromRestoredArguments() {
        Bundle args = new Bundle();
        args.putParcelableArray("JALVAZO_RECOGNIZED_SHAPES_ARGUMENT", new DeviceShapeWidgetPanel[]{
                new DeviceShapeWidgetPanel(0f, Map.of(), DeviceShapeType.TRIANGLE_64ZONES, "p1")});
        Parcel parcel = Parcel.obtain();
        // Rewinding the data position is required, otherwise createFromParcel would start reading
        // at the end of the written data.
        args.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle restored = Bundle.CREATOR.createFromParcel(parcel);
        // Setting the class loader lets the Bundle unmarshal the DeviceShapeWidgetPanel array when
        // the fragment first reads it.
        restored.setClassLoader(DeviceShapeWidgetPanel.class.getClassLoader());

        SuccessSkySetupFragmentTest.Host host = Robolectric.buildActivity(SuccessSkySetupFragmentTest.Host.class).setup().get();
        AutoShapeRecognitionVerifyFragment fragment = new AutoShapeRecognitionVerifyFragment();
        fragment.setArguments(restored);
        // commitNow runs the transaction synchronously, so the fragment has read its arguments
        // before the assertion.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals("p1", fragment.panels[0].getUuid());
    }
}
