/*
 * Declares how the manage-account fragment receives its injected dependencies.
 */
package app.account.manage;

import com.jalvazo.platform.sky.ui.account.profile.manage_account.ManageAccountFragment;

public interface ManageAccountInjector {
    void inject(ManageAccountFragment manageAccountFragment);
}
