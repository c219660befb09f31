/*
 * Returns the fully qualified class name of the manage-account view model.
 */
package app.account.manage;

public abstract class ManageAccountViewModelName {
    public static String getViewModelClassName() {
        return "com.jalvazo.platform.sky.ui.account.profile.manage_account.ManageAccountViewModel";
    }
}
