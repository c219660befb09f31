/*
 * Supplies the fully qualified class name of the PriveNix view model as a fixed string.
 */
package privenix;

public abstract class PriveNixViewModelNames {
   public static String viewModelClassName() {
      return "com.jalvazo.platform.sky.ui.account.profile.email_subscriptions.PriveNixViewModel";
   }
}
