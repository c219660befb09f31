/*
 * Contract for filling in a UserChallengeFragment's dependencies through its single inject method.
 */
package device.setup.challenge;

import com.jalvazo.platform.sky.ui.setup.more_features.challenge.UserChallengeFragment;

public interface UserChallengeFragmentInjector {

    void inject(UserChallengeFragment instance);
}
