/*
 * Carries the login screen's two navigation arguments: a flag for going on to account activation
 * and an optional email. It converts them to and from a Bundle under the keys
 * to_account_activation and email. toBundle always writes both keys. fromBundle delegates to the
 * companion, which falls back to false and null for a missing key, so an empty Bundle yields
 * LoginActivityArgs(false, null).
 */
package app.account.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavArgs;

import android.os.Bundle;

public final class LoginActivityArgs implements NavArgs {
    private final boolean toAccountActivation;

    private final String email;

    public LoginActivityArgs(boolean toAccountActivation, String email) {
        this.toAccountActivation = toAccountActivation;
        this.email = email;
    }

    public final String getEmail() {
        return this.email;
    }

    public final boolean getToAccountActivation() {
        return this.toAccountActivation;
    }

    public final Bundle toBundle() {
        Bundle result = new Bundle();
        result.putBoolean("to_account_activation", this.toAccountActivation);
        result.putString("email", this.email);
        return result;
    }

    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof LoginActivityArgs))
            return false;
        LoginActivityArgs loginActivityArgs = (LoginActivityArgs)other;
        if (this.toAccountActivation != loginActivityArgs.toAccountActivation)
            return false;
        return Intrinsics.areEqual(this.email, loginActivityArgs.email);
    }

    public int hashCode() {
        int r = this.toAccountActivation ? 1 : 0;
        // The flag counts as 1 or 0 and a null email as 0, so (true, null) hashes to 31 and
        // (false, null) hashes to 0.
        return r * 31 + ((this.email == null) ? 0 : this.email.hashCode());
    }

    public String toString() {
        return "LoginActivityArgs(toAccountActivation=" + this.toAccountActivation + ", email=" + this.email + ")";
    }

    // Arguments whose bit is set in the mask take their default value.
    public LoginActivityArgs(boolean toAccountActivation, String email, int mask, DefaultConstructorMarker marker) {
        // Bit 1 forces the flag to false and bit 2 forces email to null, so mask 3 gives (false,
        // null) whatever was passed in.
        this((mask & 1) != 0 ? false : toAccountActivation, (mask & 2) != 0 ? null : email);
    }

    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    public static final LoginActivityArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final LoginActivityArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            bundle.setClassLoader(LoginActivityArgs.class.getClassLoader());
            // containsKey is checked before each read, so an absent key gets the same default that
            // the mask constructor uses rather than whatever the Bundle getter returns.
            boolean toAccountActivation = bundle.containsKey("to_account_activation") ? bundle.getBoolean("to_account_activation") : false;
            String email = bundle.containsKey("email") ? bundle.getString("email") : null;
            return new LoginActivityArgs(toAccountActivation, email);
        }
    }
}
