/*
 * Represents a user name check as one of three singleton outcomes: valid, too short or too long.
 * None overrides equals, so callers compare a result with the shared instances by identity. Each
 * subclass calls the marker constructor with null to reach the private base constructor.
 */
package app.account.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class UserNameValidation {
    private UserNameValidation() {
    }

    public UserNameValidation(DefaultConstructorMarker marker) {
        this();
    }

    public static final class UserNameTooLong extends UserNameValidation {
        public static final UserNameTooLong instance = new UserNameTooLong();

        private UserNameTooLong() {
            super(null);
        }
    }

    public static final class UserNameTooShort extends UserNameValidation {
        public static final UserNameTooShort instance = new UserNameTooShort();

        private UserNameTooShort() {
            super(null);
        }
    }

    public static final class UserNameValid extends UserNameValidation {
        public static final UserNameValid instance = new UserNameValid();

        private UserNameValid() {
            super(null);
        }
    }
}
