/*
 * Inflates the troubleshooting device row, wraps its root in a LabeledTextBinding by hand, and
 * sets two TroubleshootingDevice view models in turn. Pending bindings are run after each one, so
 * the views update synchronously. The first model has an SSID and true as its fifth argument, and
 * the second has a null SSID and false. Each time the test checks the title, the value view's text
 * and visibility, and the second icon's visibility.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.troubleshooting.TroubleshootingDevice;
import com.jalvazo.platform.R;
import com.jalvazo.platform.sky.model.device.Product;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The troubleshooting row's view-model variable reaches its views: name, SSID and the shape marker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LabeledTextBindingTest {
    @Test
    public void deviceVariableReachesTheRow() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The theme is set before the row is inflated from this activity.
        activity.setTheme(R.style.AppTheme);
        View root = LayoutInflater.from(activity).inflate(R.layout.view_troubleshooting_device, null, false);
        LabeledTextBinding binding = new LabeledTextBinding(null, root);

        binding.setViewModel(new TroubleshootingDevice("d1", "Kitchen", "home-wifi", Product.SKY.INSTANCE, true, null));
        // Data binding applies changes lazily, and executePendingBindings forces them before the
        // assertions.
        binding.executePendingBindings();
        assertEquals("Kitchen", binding.titleView.getText().toString());
        assertEquals("home-wifi", binding.valueView.getText().toString());
        assertEquals(View.VISIBLE, binding.valueView.getVisibility());
        assertEquals(View.INVISIBLE, binding.secondIcon.getVisibility());

        binding.setViewModel(new TroubleshootingDevice("d2", "Hall", null, Product.SKY.INSTANCE, false, null));
        binding.executePendingBindings();
        assertEquals("Hall", binding.titleView.getText().toString());
        // A null SSID makes the value view INVISIBLE, keeping its space, and with false the second
        // icon turns visible.
        assertEquals(View.INVISIBLE, binding.valueView.getVisibility());
        assertEquals(View.VISIBLE, binding.secondIcon.getVisibility());
    }
}
