package ui.email;

/**
 * Provides the fully qualified class name of the change e-mail view model.
 */
public abstract class ChangeEmailViewModelClass {
    public static String getClassName() {
        // Must stay equal to the view model's fully qualified name if that class is renamed or
        // moved.
        return "com.jalvazo.platform.sky.ui.account.profile.manage_account.email.ChangeEmailViewModel";
    }
}
