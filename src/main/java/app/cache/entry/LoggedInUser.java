/*
 * Mutable holder for a login and a password, either of which may be null. Both have setters, and
 * equals and hashCode read them, so the hash of a stored instance changes when either is set.
 */
package app.cache.entry;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LoggedInUser {
    private String login;
    private String password;

    public LoggedInUser(String login, String password) {
        this.login = login;
        this.password = password;
    }

    public final String getLogin() {
        return this.login;
    }

    public final String getPassword() {
        return this.password;
    }

    /**
     * True when at least one of the two is non-null. A login with a null password still counts;
     * only both null gives false.
     */
    public final boolean hasCredentials() {
        return this.login != null || this.password != null;
    }

    public final void setLogin(String login) {
        this.login = login;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LoggedInUser)) {
            return false;
        } else {
            LoggedInUser that = (LoggedInUser)other;
            if (!Intrinsics.areEqual(this.login, that.login)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.password, that.password);
            }
        }
    }

    @Override
    public int hashCode() {
        // A null field hashes as 0, so a user with both fields null hashes to 0.
        int result = this.login == null ? 0 : this.login.hashCode();
        result = result * 31 + (this.password == null ? 0 : this.password.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "LoggedInUser(login=" + this.login + ", password=" + this.password + ')';
    }

    // Parameters whose bit is set in the mask default to null.
    public LoggedInUser(String login, String password, int mask, DefaultConstructorMarker marker) {
        // Bit 1 nulls login and bit 2 nulls password; mask 3 yields a user with no credentials,
        // whatever was passed.
        this((mask & 1) != 0 ? null : login, (mask & 2) != 0 ? null : password);
    }
}
