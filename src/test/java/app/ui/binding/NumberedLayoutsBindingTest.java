package app.ui.binding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvazo.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Bindings that inflate their layouts by number find the views they look up; the main screen's drawer opens and closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NumberedLayoutsBindingTest {
    @Test
    public void numberedLayoutsInflateWithTheirViews() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);

        SeekBarBinding seek = SeekBarBinding.inflate(inflater, null, false);
        assertSame(seek.slider, seek.getRoot().findViewById(R.id.seek_bar_slider));
        ToolbarFragmentBinding2 toolbar = ToolbarFragmentBinding2.inflate(inflater, null, false);
        assertNotNull(toolbar.fragmentContainer);
        ButtonPanelBinding panel = ButtonPanelBinding.inflate(inflater, null, false);
        assertNotNull(panel.secondaryButton);
        assertNotNull(panel.tertiaryButton);
        assertNotNull(panel.icon);

        MainScreenBinding main = MainScreenBinding.inflate(inflater, null, false);
        assertFalse(main.drawer.isDrawerOpened());
        main.drawer.closeInstant();
        assertFalse(main.drawer.isDrawerOpened());
        main.drawer.openAnimated();
        assertTrue(main.drawer.isDrawerOpened());
    }
}
