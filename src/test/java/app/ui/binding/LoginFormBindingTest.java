/*
 * Inflates LoginFormBinding with the app theme. It checks that the generated fields are the very
 * views findViewById returns for the matching R ids, and that the layout's root is a ScrollView.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvazo.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The build's resources reach the app: a binding inflates its layout from src/main/res through R. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginFormBindingTest {
    @Test
    public void inflatesLoginFormThroughR() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        LoginFormBinding binding = LoginFormBinding.inflate(LayoutInflater.from(activity), null, false);

        // assertSame, not equality, so each binding field must be the same view object that is
        // found in its root.
        assertSame(binding.errorText, binding.getRoot().findViewById(R.id.error_text));
        assertSame(binding.emailLayout, binding.getRoot().findViewById(R.id.email_layout));
        // Compares the exact class, so a root that is a subclass of ScrollView would fail.
        assertEquals(android.widget.ScrollView.class, binding.getRoot().getClass());
    }
}
