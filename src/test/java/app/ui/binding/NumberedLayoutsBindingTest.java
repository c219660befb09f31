/*
 * Robolectric tests that inflate view bindings through an activity's LayoutInflater and drive the
 * main screen's drawer. The first test compares binding fields with the inflated tree, then steps
 * the drawer through an instant close and an animated open. The second attaches the main screen to
 * the activity's window and advances the main looper's clock after each animated move, so each
 * animation has finished before the state or visibility is read.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import java.time.Duration;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvazo.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Bindings that inflate their layouts by number find the views they look up; the main screen's drawer
 * opens and closes, and one hidden when closed stays open until closed, then slides out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NumberedLayoutsBindingTest {
    @Test
    public void numberedLayoutsInflateWithTheirViews() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The theme is set before the inflater is taken from the activity, so theme attributes the
        // layouts reference resolve against AppTheme.
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);

        // A null parent with attach false returns a detached root; assertSame then checks that the
        // field holds the very view that findViewById finds in that root.
        SeekBarBinding seek = SeekBarBinding.inflate(inflater, null, false);
        assertSame(seek.slider, seek.getRoot().findViewById(R.id.seek_bar_slider));
        ToolbarFragmentBinding2 toolbar = ToolbarFragmentBinding2.inflate(inflater, null, false);
        assertNotNull(toolbar.fragmentContainer);
        ButtonPanelBinding panel = ButtonPanelBinding.inflate(inflater, null, false);
        assertNotNull(panel.secondaryButton);
        assertNotNull(panel.tertiaryButton);
        assertNotNull(panel.icon);

        MainScreenBinding main = MainScreenBinding.inflate(inflater, null, false);
        // A freshly inflated drawer reports closed, closing an already closed drawer keeps it
        // closed, and openAnimated reports opened at once, with no looper idling in between.
        assertFalse(main.drawer.isDrawerOpened());
        main.drawer.closeInstant();
        assertFalse(main.drawer.isDrawerOpened());
        main.drawer.openAnimated();
        assertTrue(main.drawer.isDrawerOpened());
    }

    @Test
    public void drawerHiddenWhenClosedStaysOpenAndHidesOnClose() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        MainScreenBinding main = MainScreenBinding.inflate(LayoutInflater.from(activity), null, false);
        // Attaching the root to the activity's window gives the drawer a window, so its animations
        // can run when the looper is idled.
        activity.setContentView(main.getRoot());
        main.drawer.setHideWhenClosed(true);
        main.drawer.setOpened(false); // shown again, closed
        main.drawer.openAnimated();
        // idleFor advances the paused main looper by two seconds, enough for the open animation to
        // finish; with hide-when-closed set, the drawer must still report opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(main.drawer.isDrawerOpened());
        main.drawer.closeAnimated();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After the close animation has run, the drawer's visibility is GONE.
        assertEquals(View.GONE, main.drawer.getVisibility());
    }
}
