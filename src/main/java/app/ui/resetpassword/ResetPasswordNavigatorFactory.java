/*
 * Declares a factory that builds a ResetPasswordViewModel from a saved-state string.
 */
package app.ui.resetpassword;

public interface ResetPasswordNavigatorFactory {
    ResetPasswordViewModel createNavigator(String savedState);
}
