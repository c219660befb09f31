/*
 * Holds the optional password and email passed to a sign-up screen and rebuilds them from a
 * navigation Bundle. The static fromBundle forwards to the companion, which reads "password" and
 * "email" only when each key is present and leaves absent ones null. equals, hashCode and toString
 * treat both fields together as the value.
 */
package app.account.signup;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

public final class SignUpFragmentArgs implements NavArgs {
    public static final Companion companion = new Companion(null);
    private final String email;

    private final String password;

    /**
     * The first parameter is stored as password and the second as email, the reverse of the field
     * declaration order, so callers must pass the password first.
     */
    public SignUpFragmentArgs(String str, String str2) {
        this.password = str;
        this.email = str2;
    }

    public static final SignUpFragmentArgs fromBundle(Bundle bundle) {
        return companion.fromBundle(bundle);
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getPassword() {
        return this.password;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SignUpFragmentArgs)) {
            return false;
        }
        SignUpFragmentArgs signUpFragmentArgs = (SignUpFragmentArgs) other;
        if (!Intrinsics.areEqual(this.password, signUpFragmentArgs.password)) {
            return false;
        }
        return Intrinsics.areEqual(this.email, signUpFragmentArgs.email);
    }

    public int hashCode() {
        String str = this.password;
        // Password is hashed first and multiplied by 31; a null field counts as 0.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.email;
        return hashCode + (str2 != null ? str2.hashCode() : 0);
    }

    public String toString() {
        // The printed form includes the password text as is.
        return "SignUpFragmentArgs(password=" + this.password + ", email=" + this.email + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final SignUpFragmentArgs fromBundle(Bundle bundle) {
            String str;
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // The class loader is set before reading so stored values resolve with this app's
            // classes.
            bundle.setClassLoader(SignUpFragmentArgs.class.getClassLoader());
            String str2 = null;
            if (bundle.containsKey("password")) {
                str = bundle.getString("password");
            } else {
                str = null;
            }
            if (bundle.containsKey("email")) {
                str2 = bundle.getString("email");
            }
            return new SignUpFragmentArgs(str, str2);
        }
    }
}
