/*
 * Final subclass of UserChallengeViewModel that adds no members; it is the ViewModel type
 * ChallengeFragment requests.
 */
package app.ui.challenge;

import device.setup.challenge.UserChallengeViewModel;

public final class ChallengeScreen extends UserChallengeViewModel {
}
