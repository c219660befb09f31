/*
 * An immutable pair of an email and a password, with value equality, hashing and a text form over
 * both fields. Either field may be null.
 */
package login.navigation;

import kotlin.jvm.internal.Intrinsics;

public final class SignUpEventData {
    private final String email;
    private final String password;

    public SignUpEventData(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getPassword() {
        return this.password;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SignUpEventData)) {
            return false;
        } else {
            SignUpEventData that = (SignUpEventData)other;
            if (!Intrinsics.areEqual(this.email, that.email)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.password, that.password);
            }
        }
    }

    @Override
    public int hashCode() {
        String email = this.email;
        int passwordHash = 0;
        // A null field contributes 0 to the hash instead of throwing.
        int emailHash = email != null ? email.hashCode() : 0;
        String password = this.password;
        if (password != null) {
            passwordHash = password.hashCode();
        }

        // Example: a null email and a password of "a" give 0*31 + 97 = 97.
        return emailHash * 31 + passwordHash;
    }

    @Override
    public String toString() {
        return "SignUpEventData(email=" + this.email + ", password=" + this.password + ")";
    }

}
