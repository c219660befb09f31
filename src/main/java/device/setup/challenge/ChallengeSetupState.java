/*
 * Listener-controller contract for one challenge setup: it exposes its ChallengeType, accepts a
 * PIN, reports validity and submits.
 */
package device.setup.challenge;

import app.ui.list.ListenerController;

import com.jalvazo.platform.sky.ui.setup.model.ChallengeType;

public interface ChallengeSetupState extends ListenerController {

    ChallengeType getChallengeType();

    void setPin(String pin);

    boolean isValid();

    void submit();
}
