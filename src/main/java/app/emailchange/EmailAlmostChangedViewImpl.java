/*
 * Declares one callback that receives an EmailAlmostChangedFragment to show.
 */
package app.emailchange;

import com.jalvazo.platform.sky.ui.account.profile.manage_account.email.confirmation.EmailAlmostChangedFragment;

public interface EmailAlmostChangedViewImpl {
    void showEmailAlmostChanged(EmailAlmostChangedFragment emailAlmostChangedFragment);
}
