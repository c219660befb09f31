/*
 * Carries the login screen's single navigation argument, which says whether to show a logout
 * message. The static factory reads it from a Bundle and defaults to false when the key is absent.
 */
package login.navigation;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

public final class LoginFragmentArgs implements NavArgs {
    private final boolean showLogoutMessage;
    /**
     * A shared factory with no state, to which the static fromBundle delegates.
     */
    public static final LoginFragmentArgs.LoginFragmentArgsFactory factory = new LoginFragmentArgs.LoginFragmentArgsFactory((DefaultConstructorMarker)null);

    public LoginFragmentArgs(boolean showLogoutMessage) {
        this.showLogoutMessage = showLogoutMessage;
    }

    public final boolean getShowLogoutMessage() {
        return this.showLogoutMessage;
    }

    public static final LoginFragmentArgs fromBundle(Bundle bundle) {
        return factory.fromBundle(bundle);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LoginFragmentArgs)) {
            return false;
        } else {
            LoginFragmentArgs that = (LoginFragmentArgs)other;
            return this.showLogoutMessage == that.showLogoutMessage;
        }
    }

    @Override
    public int hashCode() {
        boolean value = this.showLogoutMessage;
        if (value) {
            value = true;
        }

        // Follows the data-class style for a boolean field: true hashes to 1 and false to 0.
        return value ? 1 : 0;
    }

    @Override
    public String toString() {
        return "LoginFragmentArgs(showLogoutMessage=" + this.showLogoutMessage + ")";
    }

    public static final class LoginFragmentArgsFactory {
        private LoginFragmentArgsFactory() {
        }

        public final LoginFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // The class loader is set before any read, as Bundle reading requires for values it
            // must restore as objects.
            bundle.setClassLoader(LoginFragmentArgs.class.getClassLoader());
            boolean showLogoutMessage = false;
            // A missing key keeps the default of false. A present key is read with getBoolean.
            if (bundle.containsKey("show_logout_message")) {
                showLogoutMessage = bundle.getBoolean("show_logout_message");
            }

            return new LoginFragmentArgs(showLogoutMessage);
        }

        public LoginFragmentArgsFactory(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

}
