/*
 * Builds a navigation action that carries an email and a message. Callers use Companion.create(),
 * or create$default() with a bitmask to drop arguments, and both routes produce an ActionImpl. The
 * navigation controller reads its fixed action id and its argument Bundle. equals and hashCode
 * compare only the two strings.
 */
package com.jalvazo.platform.sky.ui.account.login.signup;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

public abstract class SignUpToActivateAccountDirections {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {
        }

        /**
         * Each set bit replaces one argument with null: bit 1 clears email and bit 2 clears
         * message. For example, mask 3 yields create(null, null) whatever strings were passed. The
         * marker argument is ignored.
         */
        public static NavDirections create$default(Companion companion, String email, String message, int mask, Object marker) {
            if ((mask & 1) != 0) {
                email = null;
            }

            if ((mask & 2) != 0) {
                message = null;
            }

            return companion.create(email, message);
        }

        public final NavDirections create(String email, String message) {
            return new SignUpToActivateAccountDirections.ActionImpl(email, message);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private static final class ActionImpl implements NavDirections {
        private final String email;
        private final String message;
        private final int actionId;

        @Override
        public Bundle getArguments() {
            // Both keys are always written, so a missing value arrives as a null string under its
            // key rather than as an absent key.
            Bundle arguments = new Bundle();
            arguments.putString("email", this.email);
            arguments.putString("message", this.message);
            return arguments;
        }

        @Override
        public int getActionId() {
            return this.actionId;
        }

        /**
         * actionId is the same constant for every instance and is what getActionId() returns.
         */
        public ActionImpl(String email, String message) {
            this.email = email;
            this.message = message;
            this.actionId = 2131361960;
        }

        @Override
        public boolean equals(Object other) {
            // actionId is left out because every instance shares it. Two actions are equal when
            // both email and message are equal, with null matching null.
            if (this == other) {
                return true;
            } else if (!(other instanceof SignUpToActivateAccountDirections.ActionImpl)) {
                return false;
            } else {
                SignUpToActivateAccountDirections.ActionImpl action = (SignUpToActivateAccountDirections.ActionImpl) other;
                if (!Intrinsics.areEqual(this.email, action.email)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.message, action.message);
                }
            }
        }

        @Override
        public int hashCode() {
            String email = this.email;
            int messageHash = 0;
            int result;
            if (email == null) {
                result = 0;
            } else {
                result = email.hashCode();
            }

            // The result is 31 * hash(email) + hash(message), with null hashing to 0. For example,
            // null email and null message give 0, which agrees with equals.
            result *= 31;
            String message = this.message;
            if (message != null) {
                messageHash = message.hashCode();
            }

            return result + messageHash;
        }

        @Override
        public String toString() {
            return "ActionSignUpFragmentToActivateAccountFragment(email=" + this.email + ", message=" + this.message + ')';
        }
    }
}
