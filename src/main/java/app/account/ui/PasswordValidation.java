/*
 * Represents the result of checking a password as one of three cases: valid, empty, or failing the
 * criteria. The valid and empty cases are singletons compared by identity. The criteria case
 * carries the minimum length to report and is equal to any other instance holding the same length.
 */
package app.account.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PasswordValidation {
    private PasswordValidation() {
    }

    public PasswordValidation(DefaultConstructorMarker marker) {
        this();
    }

    public static final class PasswordInvalidCriteria extends PasswordValidation {
        private final int minPasswordSize;

        /**
         * Holds the minimum size to show the user, and equality and hashing depend only on this
         * value.
         */
        public PasswordInvalidCriteria(int minPasswordSize) {
            super(null);
            this.minPasswordSize = minPasswordSize;
        }

        public boolean equals(Object other) {
            if (this == other)
                return true;
            if (!(other instanceof PasswordInvalidCriteria))
                return false;
            PasswordInvalidCriteria passwordInvalidCriteria = (PasswordInvalidCriteria)other;
            return (this.minPasswordSize == passwordInvalidCriteria.minPasswordSize);
        }

        public int hashCode() {
            // The hash is the size itself, which agrees with equals because equals compares only
            // that field.
            return this.minPasswordSize;
        }

        public String toString() {
            // The text form labels this case InvalidDoesNotMatchCriteria rather than using the
            // class name.
            return "InvalidDoesNotMatchCriteria(minPasswordSize=" + this.minPasswordSize + ")";
        }
    }

    public static final class PasswordEmpty extends PasswordValidation {
        public static final PasswordEmpty instance = new PasswordEmpty();

        private PasswordEmpty() {
            super(null);
        }
    }

    public static final class PasswordValid extends PasswordValidation {
        public static final PasswordValid instance = new PasswordValid();

        private PasswordValid() {
            super(null);
        }
    }
}
