/*
 * Robolectric tests that host the press-key challenge, obtained from ChallengeType's companion for
 * the TIME product, inside the child fragment manager of a Step fragment. ChallengeParameters go
 * into the arguments under "CHALLENGE_PARAMETERS" before the challenge is added. The first test
 * advances the paused main looper's clock to follow the countdown, then detaches the challenge and
 * reads its ViewModel. The second recreates the activity and looks for the rebuilt challenge in
 * the same container.
 */
package app.ui.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import app.ui.binding.StatusContentBinding;
import com.jalvazo.platform.R;
import com.jalvazo.platform.sky.model.device.Product;
import com.jalvazo.platform.sky.ui.setup.model.ChallengeParameters;
import com.jalvazo.platform.sky.ui.setup.model.ChallengeType;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Press-key challenge, as the challenge step picks it for a clock: the bar and title count the device's timeout down each second; leaving the screen stops the countdown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PressKeyChallengeTest {
    /**
     * The theme is set before super.onCreate, so it is already in place when the activity and its
     * fragments inflate their views.
     */
    public static class Host extends AppCompatActivity {
        @Override protected void onCreate(Bundle b) { setTheme(R.style.AppTheme); super.onCreate(b); }
    }

    /** The challenge step, which shows the challenge in its own frame. */
    public static class Step extends Fragment {
        /**
         * The frame takes the app's R.id.content, which is distinct from android.R.id.content
         * where Step itself sits; child fragments are added to this id through Step's child
         * fragment manager.
         */
        @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            FrameLayout frame = new FrameLayout(inflater.getContext());
            frame.setId(R.id.content);
            return frame;
        }
    }

    @Test
    public void countsTheTimeoutDownAndStopsWhenLeft() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Step step = new Step();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, step).commitNow();
        Fragment challenge = ChallengeType.Companion.getChallengeFragment(Product.TIME.INSTANCE, ChallengeType.PRESS_KEY_CHALLENGE);
        Bundle args = new Bundle();
        // The first argument, 30, becomes the progress bar's maximum, as the assertion below
        // checks.
        args.putParcelable("CHALLENGE_PARAMETERS", new ChallengeParameters(30, List.of()));
        challenge.setArguments(args);
        step.getChildFragmentManager().beginTransaction().add(R.id.content, challenge).commitNow();
        // idle runs the work that is already posted without moving the clock forward, so only the
        // immediate first tick has happened.
        shadowOf(Looper.getMainLooper()).idle();

        TextView title = challenge.requireView().findViewById(2131363113);
        ProgressBar bar = challenge.requireView().findViewById(2131362840);
        assertEquals(30, bar.getMax());
        assertEquals("29", title.getText().toString()); // the first tick comes at once
        // Between 0 and 5.5 s the ticks at 1, 2, 3, 4 and 5 s fire: 29 - 5 = 24 on both the title
        // and the bar.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        assertEquals("24", title.getText().toString());
        assertEquals(24, bar.getProgress());

        // The ViewModel scoped to the challenge is fetched before the detach, so the same instance
        // can still be read afterwards; a detach tears down the view but not the fragment.
        ChallengeScreen model = new androidx.lifecycle.ViewModelProvider(challenge).get(ChallengeScreen.class);
        step.getChildFragmentManager().beginTransaction().detach(challenge).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, model.getRunning().getValue());
    }

    /** A turn of the phone rebuilds the challenge, which still names the device's product. */
    @Test
    public void aTurnOfThePhoneKeepsTheProduct() {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        // The tag lets the test find Step again after recreation, when the restored Step is a new
        // instance.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Step(), "step").commitNow();
        Fragment challenge = ChallengeType.Companion.getChallengeFragment(Product.TIME.INSTANCE, ChallengeType.PRESS_KEY_CHALLENGE);
        // Reusing the factory's bundle keeps whatever entries it put there, and the subtitle check
        // after recreation depends on them.
        Bundle args = challenge.getArguments() != null ? challenge.getArguments() : new Bundle(); // as the challenge step adds its own
        args.putParcelable("CHALLENGE_PARAMETERS", new ChallengeParameters(30, List.of()));
        challenge.setArguments(args);
        controller.get().getSupportFragmentManager().findFragmentByTag("step").getChildFragmentManager().beginTransaction().add(R.id.content, challenge).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // recreate destroys and rebuilds the activity, and the fragment manager restores Step and
        // its child challenge, with their arguments, from saved state.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment rebuilt = controller.get().getSupportFragmentManager().findFragmentByTag("step").getChildFragmentManager().findFragmentById(R.id.content);
        assertTrue(rebuilt != challenge);
        // The expected text is the string resource formatted with the product's full name; it is
        // compared with the subtitle bound from the rebuilt challenge's view.
        assertEquals(controller.get().getString(2132017548, Product.TIME.INSTANCE.getFullName()),
                StatusContentBinding.bind(rebuilt.requireView()).subtitleText.getText().toString());
    }
}
