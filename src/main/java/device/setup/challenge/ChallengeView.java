/*
 * View contract for the challenge screen that its controller drives. It covers going back, showing
 * the challenge with its parameters, two error paths that take the same type, error and parameters
 * (one of them as a dialog), showing the device, a loading indicator and completion.
 */
package device.setup.challenge;

import app.ui.list.ListenerView;

import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import com.jalvazo.platform.sky.ui.setup.model.ChallengeError;
import com.jalvazo.platform.sky.ui.setup.model.ChallengeErrorParams;
import com.jalvazo.platform.sky.ui.setup.model.ChallengeParameters;
import com.jalvazo.platform.sky.ui.setup.model.ChallengeType;

public interface ChallengeView extends ListenerView {

    void onBack();

    void showChallenge(ChallengeType type, ChallengeParameters parameters);

    void showError(ChallengeType type, ChallengeError error, ChallengeErrorParams errorParams);

    void showErrorDialog(ChallengeType type, ChallengeError error, ChallengeErrorParams errorParams);

    void showDevice(DtoNetworkDevice device);

    void showLoading();

    void hideLoading();

    void onChallengeDone();
}
