/*
 * Holds a single session id, and bases its equality, hash code and string form on that id alone.
 */
package sessions;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds Firebase session data.
 */
public final class FirebaseSessionsData {

    private final String sessionId;

    public FirebaseSessionsData(String sessionId) {
        this.sessionId = sessionId;
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FirebaseSessionsData)) {
            return false;
        }
        FirebaseSessionsData firebaseSessionsData = (FirebaseSessionsData) other;
        // Intrinsics.areEqual handles null, so two instances whose ids are both null are equal.
        return Intrinsics.areEqual(this.sessionId, firebaseSessionsData.sessionId);
    }

    @Override
    public int hashCode() {
        String str = this.sessionId;
        // A null id hashes to 0, which matches the null-aware equals above.
        return str == null ? 0 : str.hashCode();
    }

    @Override
    public String toString() {
        return "FirebaseSessionsData(sessionId=" + this.sessionId + ")";
    }
}
