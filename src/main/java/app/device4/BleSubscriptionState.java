/*
 * Immutable value holding three Bluetooth LE flags: subscribed, connected, and whether the user
 * disconnected. Equality, hashing and toString are based on all three values.
 */
package app.device4;

public final class BleSubscriptionState {
    private final boolean connected;
    private final boolean ifUserDisconnect;
    private final boolean subscribeState;

    /**
     * Argument order differs from field order: z is subscribeState, z2 is connected and z3 is
     * ifUserDisconnect, so callers must pass them in that order.
     */
    public BleSubscriptionState(boolean z, boolean z2, boolean z3) {
        this.subscribeState = z;
        this.connected = z2;
        this.ifUserDisconnect = z3;
    }

    public final boolean getConnected() {
        return this.connected;
    }

    public final boolean getIfUserDisconnect() {
        return this.ifUserDisconnect;
    }

    public final boolean getSubscribeState() {
        return this.subscribeState;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BleSubscriptionState)) {
            return false;
        }
        BleSubscriptionState bleSubscriptionState = (BleSubscriptionState) obj;
        if (this.subscribeState != bleSubscriptionState.subscribeState) {
            return false;
        }
        if (this.connected != bleSubscriptionState.connected) {
            return false;
        }
        if (this.ifUserDisconnect != bleSubscriptionState.ifUserDisconnect) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Each flag counts as 0 or 1 in a base-31 polynomial. For example, subscribed true,
        // connected false and user-disconnect true gives (1*31+0)*31+1 = 962.
        int i3 = (this.subscribeState ? 1 : 0) * 31;
        int i4 = (i3 + (this.connected ? 1 : 0)) * 31;
        return i4 + (this.ifUserDisconnect ? 1 : 0);
    }

    public String toString() {
        return "BleSubscriptionState(subscribeState=" + this.subscribeState + ", connected=" + this.connected + ", ifUserDisconnect=" + this.ifUserDisconnect + ")";
    }
}
