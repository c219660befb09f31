package account.password;

import com.jalvazo.platform.sky.ui.account.profile.manage_account.password.ManagePasswordFragment;

/**
 * inject() casts the result of generatedComponent() to this type, so that component must implement it.
 */
public interface ManagePasswordFragmentInjector {
   void injectManagePasswordFragment(ManagePasswordFragment fragment);
}
