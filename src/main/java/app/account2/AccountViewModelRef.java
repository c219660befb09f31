/*
 * Returns a fixed, fully qualified class name as a string.
 */
package app.account2;

public abstract class AccountViewModelRef {
    public static String getViewModelClassName() {
        return "com.jalvazo.platform.sky.ui.account.profile.AccountViewModel";
    }
}
