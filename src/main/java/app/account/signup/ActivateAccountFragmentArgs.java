/*
 * Carries the two optional text arguments, email and message, for an account-activation screen,
 * moving them between a navigation Bundle and a value object. The static fromBundle forwards to
 * the shared companion, which reads each key only when present and leaves it null otherwise.
 * toBundle writes both keys back, so a round trip keeps the values, nulls included. equals,
 * hashCode and toString all treat the two fields together as the value, so instances compare by
 * content.
 */
package app.account.signup;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

public final class ActivateAccountFragmentArgs implements NavArgs {

    /**
     * Single shared instance; the static fromBundle forwards to it.
     */
    public static final Companion companion = new Companion(null);
    private final String email;
    private final String message;

    /**
     * Either value may be null; nothing here checks them.
     */
    public ActivateAccountFragmentArgs(String str, String str2) {
        this.email = str;
        this.message = str2;
    }

    public static final ActivateAccountFragmentArgs fromBundle(Bundle bundle) {
        return companion.fromBundle(bundle);
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Both keys are always written, even when a value is null, so fromBundle later finds the
        // key and reads back null.
        bundle.putString("email", this.email);
        bundle.putString("message", this.message);
        return bundle;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActivateAccountFragmentArgs)) {
            return false;
        }
        ActivateAccountFragmentArgs activateAccountFragmentArgs = (ActivateAccountFragmentArgs) other;
        if (!Intrinsics.areEqual(this.email, activateAccountFragmentArgs.email)) {
            return false;
        }
        return Intrinsics.areEqual(this.message, activateAccountFragmentArgs.message);
    }

    public int hashCode() {
        String str = this.email;
        // Null fields hash as 0; with both null the result is 0*31+0 = 0, and only email is
        // multiplied by 31, so swapped values usually hash differently.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.message;
        return hashCode + (str2 != null ? str2.hashCode() : 0);
    }

    public String toString() {
        return "ActivateAccountFragmentArgs(email=" + this.email + ", message=" + this.message + ")";
    }

    // Bits of the mask select which arguments fall back to null.
    public ActivateAccountFragmentArgs(String str, String str2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : str2);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final ActivateAccountFragmentArgs fromBundle(Bundle bundle) {
            String str;
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Sets the class loader before any read so the bundle unpacks its contents with this
            // app's classes.
            bundle.setClassLoader(ActivateAccountFragmentArgs.class.getClassLoader());
            String str2 = null;
            // A missing key and a key stored with a null value both end up as null.
            if (bundle.containsKey("email")) {
                str = bundle.getString("email");
            } else {
                str = null;
            }
            if (bundle.containsKey("message")) {
                str2 = bundle.getString("message");
            }
            return new ActivateAccountFragmentArgs(str, str2);
        }
    }
}
