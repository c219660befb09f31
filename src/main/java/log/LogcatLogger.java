/*
 * Writes tagged messages to Android logcat through one shared instance. Each public method fixes a
 * level and calls printLine or printWithThrowable, which prefix the tag and, when a throwable is
 * given, append its stack trace. The print methods never check the threshold themselves.
 * isLoggable exposes the threshold so callers such as the static Logger can filter first.
 */
package log;

import android.util.Log;

public class LogcatLogger implements LogSink {

    public static final LogcatLogger INSTANCE = new LogcatLogger();

    /**
     * Tags are written as prefix:tag, so "Net" becomes "unknown:Net". A null prefix leaves the tag
     * as it is.
     */
    private String tagPrefix = "unknown";

    /**
     * Threshold for isLoggable. Android levels rise with severity, so WARN admits WARN and ERROR
     * but not DEBUG or VERBOSE.
     */
    private int level = Log.WARN;

    private LogcatLogger() {
    }

    public static LogcatLogger getInstance() {
        return INSTANCE;
    }

    private static String appendStackTrace(String message, Throwable t) {
        // Gives the message, a newline, then the trace. A null throwable gives an empty trace,
        // which leaves a trailing newline.
        return String.format("%s\n%s", message, stackTraceOf(t));
    }

    private static String stackTraceOf(Throwable t) {
        return t == null ? "" : Log.getStackTraceString(t);
    }

    private String prefixTag(String tag) {
        return null == tagPrefix ? tag : String.format("%s:%s", tagPrefix, tag);
    }

    private void printLine(int level, String tag, String message) {
        Log.println(level, prefixTag(tag), message);
    }

    private void printWithThrowable(int level, String tag, String message, Throwable t) {
        Log.println(level, prefixTag(tag), appendStackTrace(message, t));
    }

    @Override
    public void wtfWithThrowable(String tag, String message, Throwable t) {
        // Both wtf methods log at ERROR, not at Log.ASSERT.
        printWithThrowable(Log.ERROR, tag, message, t);
    }

    @Override
    public void warnWithThrowable(String tag, String message, Throwable t) {
        printWithThrowable(Log.WARN, tag, message, t);
    }

    @Override
    public void warnTag(String tag, String message) {
        printLine(Log.WARN, tag, message);
    }

    @Override
    public void errorTag(String tag, String message) {
        printLine(Log.ERROR, tag, message);
    }

    @Override
    public void verboseTag(String tag, String message) {
        printLine(Log.VERBOSE, tag, message);
    }

    @Override
    public void wtfTag(String tag, String message) {
        printLine(Log.ERROR, tag, message);
    }

    @Override
    public void errorTagWithThrowable(String tag, String message, Throwable t) {
        printWithThrowable(Log.ERROR, tag, message, t);
    }

    @Override
    public void debugTag(String tag, String message) {
        printLine(Log.DEBUG, tag, message);
    }

    @Override
    public void debugWithThrowable(String tag, String message, Throwable t) {
        printWithThrowable(Log.DEBUG, tag, message, t);
    }


    @Override
    public boolean isLoggable(int logLevel) {
        // ERROR (6) checked against WARN (5) passes, while DEBUG (3) fails.
        return level <= logLevel;
    }

}
