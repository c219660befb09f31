/*
 * Builds the sign-up view model from an email first, then a password.
 */
package app.account.signup;

public interface SignUpViewModelFactory {
    SignUpViewModel create(String email, String password);
}
