/*
 * Android countdown that reports to a UserChallengeViewModel. It ticks once per second, publishing
 * the whole seconds remaining, and when it finishes it publishes true to the view model's running
 * LiveData.
 */
package device.setup.challenge;

import android.os.CountDownTimer;

public final class ChallengeCountdownTimer extends CountDownTimer {

    // region Members

    final UserChallengeViewModel viewModel;

    // endregion

    // region Constructors

    ChallengeCountdownTimer(UserChallengeViewModel viewModel, long millisInFuture) {
        super(millisInFuture, 1000L);

        this.viewModel = viewModel;
    }

    // endregion

    // region Override CountDownTimer

    @Override
    public void onFinish() {
        UserChallengeViewModel.getRunningLiveData(this.viewModel).postValue(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 2999 ms left posts 2.
        UserChallengeViewModel.getRemainingSecondsLiveData(this.viewModel).postValue((int) (millisUntilFinished / 1000));
    }

    // endregion
}
