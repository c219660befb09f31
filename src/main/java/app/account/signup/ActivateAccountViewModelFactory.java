/*
 * Builds the activation view model from an email and message text.
 */
package app.account.signup;

import com.jalvazo.platform.sky.model.cloud.account.Email;

public interface ActivateAccountViewModelFactory {
    ActivateAccountViewModel create(Email email, String message);
}
