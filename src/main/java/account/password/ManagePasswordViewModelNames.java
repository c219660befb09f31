/*
 * Supplies the view model's fully qualified class name as a constant string.
 */
package account.password;

public abstract class ManagePasswordViewModelNames {
   public static String viewModelClassName() {
      return "com.jalvazo.platform.sky.ui.account.profile.manage_account.password.ManagePasswordViewModel";
   }
}
