/*
 * Adds a ChallengeFragment for a product, with its parameters in the argument bundle, to a plain
 * FragmentActivity and inspects the result. The first test finds the RecyclerView by walking the
 * view tree and lays it out by hand so that view holders exist. It then taps two cells and expects
 * only the first tap to reach the selection listener and an untapped cell to be dimmed. The second
 * test recreates the activity and reads the subtitle through the list-loading binding of the
 * rebuilt fragment's view.
 */
package app.sky.colorpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ListLoadingBinding;
import com.jalvazo.platform.sky.R;

import com.jalvazo.platform.sky.model.device.Product;
import com.jalvazo.platform.sky.ui.setup.model.ChallengeParameters;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Colour challenge: the grid shows the device's colours; the first tap picks one and dims the rest, later taps are ignored. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChallengeFragmentTest {
    @Test
    public void firstTappedColourIsPicked() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChallengeFragment fragment = new ChallengeFragment(Product.SKY.INSTANCE);
        Bundle args = new Bundle();
        // Three colour strings, so the grid's adapter should report three items.
        args.putParcelable("CHALLENGE_PARAMETERS", new ChallengeParameters(30, List.of("#ff0000", "#00ff00", "#0000ff")));
        fragment.setArguments(args);
        List<String> picked = new ArrayList<>();
        // Every colour passed to the listener is appended, so the list records each call, not just
        // the last one.
        fragment.setSelectionListener(picked::add);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView grid = findGrid(fragment.requireView());
        // An explicit measure and a layout over 600 by 600 pixels make the grid bind its view
        // holders; without them the position lookups below can return null.
        grid.measure(0, 0);
        grid.layout(0, 0, 600, 600);
        assertEquals(3, grid.getAdapter().getItemCount());
        // Taps position 1, #00ff00, and then position 2; only the first tap should count.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("#00ff00"), picked);
        // Laid out again, so the holders show the state after the pick.
        grid.layout(0, 0, 600, 600);
        // Position 0 was not picked, so its alpha is below full.
        assertTrue(grid.findViewHolderForAdapterPosition(0).itemView.getAlpha() < 1f);
    }

    /** A turn of the phone rebuilds the challenge with its product's subtitle. */
    @Test
    public void aTurnOfThePhoneKeepsTheProduct() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        ChallengeFragment fragment = new ChallengeFragment(Product.SKY.INSTANCE);
        // Keeps any bundle the constructor already set; replacing it with a new one would drop
        // whatever the constructor stored.
        Bundle args = fragment.getArguments() != null ? fragment.getArguments() : new Bundle(); // as the challenge step adds its own
        args.putParcelable("CHALLENGE_PARAMETERS", new ChallengeParameters(30, List.of("#ff0000")));
        fragment.setArguments(args);
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // On recreation the fragment is rebuilt from its saved arguments, not through the
        // constructor call above.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        ChallengeFragment rebuilt = (ChallengeFragment) controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The expected text is the SKY colour-challenge subtitle, so a rebuilt fragment that lost
        // its product would fail this comparison.
        assertEquals(controller.get().getString(R.string.device_setup_challenge_skycolour_subtitle),
                ListLoadingBinding.bind(rebuilt.requireView()).subtitleText.getText().toString());
    }

    /**
     * Depth-first search that returns the first RecyclerView it meets, or null if the tree has
     * none.
     */
    private static RecyclerView findGrid(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = findGrid(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
