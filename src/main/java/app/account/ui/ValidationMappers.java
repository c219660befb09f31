/*
 * Translates the model layer's password and user-name validation results into the UI validation
 * types, with one switch statement for each enum.
 */
package app.account.ui;

import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.model.cloud.account.Password;
import com.jalvazo.platform.sky.model.cloud.account.UserName;

import kotlin.NoWhenBranchMatchedException;

public abstract class ValidationMappers {
    public static final PasswordValidation toPasswordValidation(Password.ValidationResult $this$toPasswordValidation) {
        Intrinsics.checkNotNullParameter($this$toPasswordValidation, "<this>");
        // Every failed criterion is reported as the same case carrying this fixed minimum of 8,
        // whether the password is too short or lacks a number, letter or uppercase character. The
        // UI therefore cannot tell which check failed.
        int minPasswordSize = 8;
        PasswordValidation validation;
        switch ($this$toPasswordValidation) {
            case VALID:
                validation = PasswordValidation.PasswordValid.instance;
                break;
            case INVALID_TOO_SHORT:
            case INVALID_MISSING_NUMBER:
            case INVALID_MISSING_LETTER:
            case INVALID_MISSING_UPPERCASE:
                // A new object is built on each failing call, but all of them compare equal
                // because each holds the same size.
                validation = new PasswordValidation.PasswordInvalidCriteria(minPasswordSize);
                break;
            case INVALID_IS_EMPTY:
                validation = PasswordValidation.PasswordEmpty.instance;
                break;
            // Any constant not listed above throws NoWhenBranchMatchedException rather than
            // returning a fallback.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return validation;
    }

    /**
     * Maps each user name result one to one onto its singleton: VALID, too short and too long.
     */
    public static final UserNameValidation toUserNameValidation(UserName.ValidationResult $this$toUserNameValidation) {
        Intrinsics.checkNotNullParameter($this$toUserNameValidation, "<this>");
        UserNameValidation validation;
        switch ($this$toUserNameValidation) {
            case VALID:
                validation = UserNameValidation.UserNameValid.instance;
                break;
            case INVALID_TOO_SHORT:
                validation = UserNameValidation.UserNameTooShort.instance;
                break;
            case INVALID_TOO_LONG:
                validation = UserNameValidation.UserNameTooLong.instance;
                break;
            // An unlisted constant throws here, just as in the password mapping.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return validation;
    }
}
