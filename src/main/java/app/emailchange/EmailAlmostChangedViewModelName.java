/*
 * Supplies, from a static method, a constant fully qualified class name for the email confirmation
 * view model.
 */
package app.emailchange;

public abstract class EmailAlmostChangedViewModelName {
    public static String getViewModelClassName() {
        return "com.jalvazo.platform.sky.ui.account.profile.manage_account.email.confirmation.EmailAlmostChangedViewModel";
    }
}
