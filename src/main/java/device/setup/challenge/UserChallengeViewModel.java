package device.setup.challenge;

import android.os.CountDownTimer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * ViewModel to hold values over configuration changes for the {@link UserChallengeFragment}
 *
 */
public class UserChallengeViewModel extends ViewModel {
    private MutableLiveData<Integer> remainingSeconds = new MutableLiveData<>();
    /**
     * No value is set until the first startTimer or stopTimer call.
     */
    private MutableLiveData<Boolean> isRunning = new MutableLiveData<>();
    private CountdownTimerFactory timerFactory = new CountdownTimerFactory();
    /**
     * Declared after timerFactory because field initializers run in order. This zero-second timer
     * gives startTimer and stopTimer something to cancel before any countdown exists.
     */
    private CountDownTimer timer = timerFactory.create(0);

    { remainingSeconds.postValue(0); }

    public static final MutableLiveData<Integer> getRemainingSecondsLiveData(UserChallengeViewModel viewModel) {
        return viewModel.remainingSeconds;
    }

    public static final MutableLiveData<Boolean> getRunningLiveData(UserChallengeViewModel viewModel) {
        return viewModel.isRunning;
    }

    /**
     * Get the remaining time of the countdown in seconds
     * @return LiveData value representing the currently remaining seconds of the countdown
     */
    public final LiveData<Integer> getRemainingSeconds() {
        return remainingSeconds;
    }

    /**
     * Get whether the countdown has finished or was stopped
     * @return LiveData boolean that is false while the countdown runs and true once it finished or was stopped
     */
    public final LiveData<Boolean> getRunning() { return isRunning; }

    /**
     * Start the countdown timer, overriding any prior instances of the timer
     * @param seconds The total seconds to countdown
     */
    public final void startTimer(int seconds) {
        // cancel any pre-existing countdown before starting a new one
        timer.cancel();
        timer = timerFactory.create(seconds);
        isRunning.postValue(false);
        // The full value is posted before start, so observers see it before the first tick
        // arrives.
        remainingSeconds.postValue(seconds);
        timer.start();
    }

    /**
     * Stop the current countdown and mark it as finished
     */
    public final void stopTimer() {
        timer.cancel();
        isRunning.postValue(true);
    }

    @Override
    protected void onCleared() {
        timer.cancel();
        super.onCleared();
    }

    public final class CountdownTimerFactory {
        /**
         * Create a timer with the given countdown time
         * @param seconds The number of seconds to countdown
         * @return The created countdown timer
         */
        public final CountDownTimer create(int seconds) {
            // Multiplies in int: 30 seconds gives 30000 ms, but above 2147483 seconds the product
            // overflows before it is widened to long.
            return new ChallengeCountdownTimer(UserChallengeViewModel.this, 1000 * seconds);
        }
    }
}
