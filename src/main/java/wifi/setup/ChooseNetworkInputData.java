/*
 * Immutable value holding the details entered for one Wi-Fi network: SSID, optional security type,
 * username, password and a hidden-SSID flag. Every field takes part in equals, hashCode and
 * toString. Two instances therefore match only when all five fields agree.
 */
package wifi.setup;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ChooseNetworkInputData {

    @NotNull
    private final String ssid;

    /**
     * The only nullable field. Two null values count as equal, and null adds 0 to the hash.
     */
    @Nullable
    private final String security;

    @NotNull
    private final String username;

    @NotNull
    private final String password;

    private final boolean isSsidHidden;

    /**
     * A null ssid, username or password throws at construction. Empty strings are accepted.
     */
    public ChooseNetworkInputData(@NotNull String ssid, @Nullable String security, @NotNull String username, @NotNull String password, boolean isSsidHidden) {
        Intrinsics.checkNotNullParameter(ssid, "ssid");
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        this.ssid = ssid;
        this.security = security;
        this.username = username;
        this.password = password;
        this.isSsidHidden = isSsidHidden;
    }

    @NotNull
    public final String getPassword() {
        return this.password;
    }

    @Nullable
    public final String getSecurity() {
        return this.security;
    }

    @NotNull
    public final String getSsid() {
        return this.ssid;
    }

    @NotNull
    public final String getUsername() {
        return this.username;
    }

    public final boolean isSsidHidden() {
        return this.isSsidHidden;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChooseNetworkInputData)) {
            return false;
        }
        ChooseNetworkInputData that = (ChooseNetworkInputData) other;
        // Fields are compared in declaration order, and the comparison stops at the first
        // difference.
        if (!Intrinsics.areEqual(this.ssid, that.ssid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.security, that.security)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.username, that.username)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.password, that.password)) {
            return false;
        }
        if (this.isSsidHidden != that.isSsidHidden) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = this.ssid.hashCode();
        String str = this.security;
        // Folds the fields in order with multiplier 31. Two instances that differ only in the flag
        // have hashes exactly one apart, because the flag adds 1 or 0 last.
        return (((((((result * 31) + (str == null ? 0 : str.hashCode())) * 31) + this.username.hashCode()) * 31) + this.password.hashCode()) * 31) + (this.isSsidHidden ? 1 : 0);
    }

    @NotNull
    public String toString() {
        return "ChooseNetworkInputData(ssid=" + this.ssid + ", security=" + this.security + ", username=" + this.username + ", password=" + this.password + ", isSsidHidden=" + this.isSsidHidden + ")";
    }
}
