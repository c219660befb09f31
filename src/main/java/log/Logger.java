/*
 * Every public method asks the sink's isLoggable before anything else, so no formatting or tag
 * lookup happens when the level is off. Variants that take a class use the class's simple name as
 * the tag, and String-tag variants pass the tag unchanged. Variants with arguments build the
 * message with String.format and no locale. Several methods delegate to others here, such as
 * debugFormatted to debugTag, so the same level check can run twice and give the same answer. The
 * wtf methods are gated at ERROR.
 */
package log;

import android.util.Log;

/**
 * Static logging front end that forwards messages to a {@link LogSink}
 * when their level is enabled.
 */
public abstract class Logger {
    /**
     * Sink that every call forwards to. It starts as the logcat singleton, whose threshold starts
     * at WARN, so debug and verbose calls here return right after the level check.
     */
    private static LogSink logger = LogcatLogger.getInstance();

    /**
     * Takes a single Object, so an array passed as a is formatted as one argument rather than
     * spread across the placeholders.
     */
    public static void debugFormatted(Class clazz, String format, Object a) {
        if (isLoggable(Log.DEBUG)) {
            String message = format(format, a);
            debugTag(tagOf(clazz), message);
        }
    }

    public static void debugTag(String tag, String message) {
        if (logger.isLoggable(Log.DEBUG)) {
            logger.debugTag(tag, message);
        }
    }

    public static void debugWithThrowable(String tag, String message, Throwable t) {
        if (logger.isLoggable(Log.DEBUG)) {
            logger.debugWithThrowable(tag, message, t);
        }

    }

    /**
     * The tag comes from the class's simple name, so a class named NetworkScanner logs under the
     * tag "NetworkScanner".
     */
    public static void errorClass(Class tag, String message) {
        if (isLoggable(Log.ERROR)) {
            errorTag(tagOf(tag), message);
        }
    }

    public static void errorWithThrowable(Class clazz, String message, Throwable t) {
        if (isLoggable(android.util.Log.ERROR)) {
            errorTagWithThrowable(tagOf(clazz), message, t);
        }
    }

    public static void errorFormatted(Class clazz, String format, Object... args) {
        if (isLoggable(android.util.Log.ERROR)) {
            String message = format(format, args);
            errorTag(tagOf(clazz), message);
        }
    }

    /**
     * The throwable comes before the format so the varargs can sit last. The logcat sink appends
     * the stack trace after the formatted message.
     */
    public static void errorWithThrowableFormatted(Class clazz, Throwable t, String format, Object... args) {
        if (isLoggable(android.util.Log.ERROR)) {
            String message = format(format, args);
            errorTagWithThrowable(tagOf(clazz), message, t);
        }

    }

    public static void errorTag(String tag, String message) {
        if (isLoggable(android.util.Log.ERROR)) {
            logger.errorTag(tag, message);
        }
    }

    public static void errorTagWithThrowable(String tag, String message, Throwable t) {
        if (isLoggable(android.util.Log.ERROR)) {
            logger.errorTagWithThrowable(tag, message, t);
        }

    }

    public static void errorTagFormatted(String tag, String format, Object... args) {
        if (isLoggable(android.util.Log.ERROR)) {
            String message = format(format, args);
            errorTag(tag, message);
        }
    }

    /**
     * A null locale means no localization is applied. A format that does not match its arguments
     * throws IllegalFormatException to the caller, and this can only happen when the level is
     * enabled.
     */
    private static String format(String format, Object... args) {
        return String.format(null, format, args);
    }

    private static String tagOf(Class tag) {
        // Uses the simple name only, so classes with the same name in different packages share a
        // tag. A null class throws NullPointerException.
        return tag.getSimpleName();
    }

    /**
     * The threshold lives in the sink, so this answer changes only if the sink does.
     */
    public static boolean isLoggable(int logLevel) {
        return logger.isLoggable(logLevel);
    }

    public static void verboseClass(Class tag, String message) {
        if (isLoggable(android.util.Log.VERBOSE)) {
            logger.verboseTag(tagOf(tag), message);
        }
    }

    public static void verboseFormatted(Class clazz, String format, Object a) {
        if (isLoggable(android.util.Log.VERBOSE)) {
            String message = format(format, a);
            logger.verboseTag(tagOf(clazz), message);
        }
    }

    public static void verboseTwoArgs(Class clazz, String format, Object a, Object b) {
        if (isLoggable(android.util.Log.VERBOSE)) {
            String message = format(format, a, b);
            logger.verboseTag(tagOf(clazz), message);
        }
    }

    public static void verboseThreeArgs(Class clazz, String format, Object a, Object b, Object c) {
        if (isLoggable(android.util.Log.VERBOSE)) {
            String message = format(format, a, b, c);
            // Unlike the other fixed-arity variants, this one goes through verboseClass, which
            // checks VERBOSE again before reaching the sink.
            verboseClass(clazz, message);
        }
    }

    public static void verboseFourArgs(Class clazz, String format, Object a, Object b, Object c, Object d) {
        if (isLoggable(Log.VERBOSE)) {
            String message = format(format, a, b, c, d);
            logger.verboseTag(tagOf(clazz), message);
        }
    }

    public static void verboseVarArgs(Class clazz, String format, Object... args) {
        if (isLoggable(android.util.Log.VERBOSE)) {
            String message = format(format, args);
            logger.verboseTag(tagOf(clazz), message);
        }
    }

    public static void warnClass(Class tag, String message) {
        if (isLoggable(android.util.Log.WARN)) {
            logger.warnTag(tagOf(tag), message);
        }
    }

    public static void warnWithThrowable(Class clazz, String message, Throwable t) {
        if (isLoggable(android.util.Log.WARN)) {
            logger.warnWithThrowable(tagOf(clazz), message, t);
        }
    }

    public static void warnFormatted(Class clazz, String format, Object... args) {
        if (isLoggable(android.util.Log.WARN)) {
            String message = format(format, args);
            logger.warnTag(tagOf(clazz), message);
        }
    }

    /**
     * Routes through warnWithThrowable, which repeats the WARN check.
     */
    public static void warnWithThrowableFormatted(Class clazz, Throwable t, String format, Object... args) {
        if (isLoggable(android.util.Log.WARN)) {
            String message = format(format, args);
            warnWithThrowable(clazz, message, t);
        }

    }

    public static void warnTagFormatted(String tag, String format, Object... args) {
        if (isLoggable(android.util.Log.WARN)) {
            String message = format(format, args);
            logger.warnTag(tag, message);
        }
    }

    public static void wtfWithThrowable(Class tag, String message, Throwable t) {
        // Gated at ERROR, the same level at which the logcat sink writes wtf messages.
        if (isLoggable(android.util.Log.ERROR)) {
            logger.wtfWithThrowable(tagOf(tag), message, t);
        }
    }

    public static void wtfTagFormatted(String tag, String format, Object... args) {
        if (isLoggable(android.util.Log.ERROR)) {
            String message = format(format, args);
            logger.wtfTag(tag, message);
        }
    }

}
