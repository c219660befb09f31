/*
 * Protobuf-lite enum of session event kinds, where getNumber returns the number given to each
 * constant.
 */
package sessions;

public enum EventType implements com.google.protobuf.Internal.EnumLite {
    EVENT_TYPE_UNKNOWN(0),
    SESSION_START(1);

    private final int number;

    EventType(int value) {
        this.number = value;
    }

    @Override
    public int getNumber() {
        return number;
    }
}
