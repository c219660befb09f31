/*
 * Holds the optional navigation argument email and rebuilds it from a Bundle through
 * Companion.fromBundle. A missing "email" key yields an instance with a null email instead of an
 * exception. Equality, hash and text form depend only on email.
 */
package app.ui.resetpassword;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

public final class ResetPasswordFragmentArgs implements NavArgs {

    public static final Companion INSTANCE = new Companion(null);
    private final String email;

    public ResetPasswordFragmentArgs(String email) {
        this.email = email;
    }

    public static final ResetPasswordFragmentArgs fromBundle(Bundle bundle) {
        return INSTANCE.fromBundle(bundle);
    }

    public final String getEmail() {
        return this.email;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ResetPasswordFragmentArgs)) {
            return false;
        }
        ResetPasswordFragmentArgs fragmentArgs = (ResetPasswordFragmentArgs) other;

        if (!Intrinsics.areEqual(this.email, fragmentArgs.email)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        String str = this.email;
        // A null email hashes to 0, consistent with equals treating two null emails as equal.
        if (str == null) {
            return 0;
        }
        return str.hashCode();
    }

    public String toString() {
        // A null email prints as "email=null".
        return "ResetPasswordFragmentArgs(email=" + ((Object) this.email) + ')';
    }

    public static final class Companion {
        private Companion() {
        }

        public final ResetPasswordFragmentArgs fromBundle(Bundle bundle) {
            String string;
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            bundle.setClassLoader(ResetPasswordFragmentArgs.class.getClassLoader());
            // Without the key the email is null; with it, getString can still return null, and
            // both cases are accepted.
            if (bundle.containsKey("email")) {
                string = bundle.getString("email");
            } else {
                string = null;
            }
            return new ResetPasswordFragmentArgs(string);
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
