/*
 * Destination for tagged log messages at verbose, debug, warn, error and wtf levels, some carrying
 * a throwable.
 */
package log;

public interface LogSink {

    void debugTag(String tag, String message);

    void debugWithThrowable(String tag, String message, Throwable throwable);

    void errorTag(String tag, String message);

    void warnTag(String tag, String message);

    void errorTagWithThrowable(String tag, String message, Throwable t);

    void warnWithThrowable(String tag, String message, Throwable t);

    void verboseTag(String tag, String message);

    void wtfTag(String tag, String message);

    void wtfWithThrowable(String tag, String message, Throwable t);

    /**
     * Level check the static Logger runs before it forwards any message.
     */
    boolean isLoggable(int logLevel);
}
