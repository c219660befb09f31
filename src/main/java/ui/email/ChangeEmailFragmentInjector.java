/*
 * Hook that InjectedPreferenceFragment calls once to fill a ChangeEmailFragment's dependencies.
 */
package ui.email;

import com.jalvazo.platform.sky.ui.account.profile.manage_account.email.ChangeEmailFragment;

public abstract interface ChangeEmailFragmentInjector
{
  public abstract void inject(ChangeEmailFragment paramChangeEmailFragment);
}
