/*
 * Protobuf-lite enum of logging environments, where getNumber returns the fixed number declared
 * with each constant.
 */
package sessions;

public enum LogEnvironment implements com.google.protobuf.Internal.EnumLite {
    LOG_ENVIRONMENT_UNKNOWN(0),
    LOG_ENVIRONMENT_AUTOPUSH(1),
    LOG_ENVIRONMENT_STAGING(2),
    LOG_ENVIRONMENT_PROD(3);

    private final int number;

    LogEnvironment(int value) {
        this.number = value;
    }

    @Override
    public int getNumber() {
        return number;
    }
}
