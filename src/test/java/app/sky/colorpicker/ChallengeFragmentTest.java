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

import com.jalvazo.platform.sky.model.device.Product;
import com.jalvazo.platform.sky.ui.setup.model.ChallengeParameters;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
        args.putParcelable("CHALLENGE_PARAMETERS", new ChallengeParameters(30, List.of("#ff0000", "#00ff00", "#0000ff")));
        fragment.setArguments(args);
        List<String> picked = new ArrayList<>();
        fragment.setSelectionListener(picked::add);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView grid = findGrid(fragment.requireView());
        grid.measure(0, 0);
        grid.layout(0, 0, 600, 600);
        assertEquals(3, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("#00ff00"), picked);
        grid.layout(0, 0, 600, 600);
        assertTrue(grid.findViewHolderForAdapterPosition(0).itemView.getAlpha() < 1f);
    }

    private static RecyclerView findGrid(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = findGrid(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
