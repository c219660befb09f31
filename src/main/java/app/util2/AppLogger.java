/*
 * Forwards log calls to android.util.Log, gated by two static flags that configure sets. The info
 * and warn variants log only while their flag is true and otherwise return 0 without touching Log.
 * error logs unconditionally, and each call that reaches Log shortens the tag first.
 */
package app.util2;

import android.util.Log;

/**
 * A logger utility class that wraps the Android Log class and logs only
 * if the AppLogger has been configured to do so.
 */
public abstract class AppLogger
{
    public static boolean infoEnabled;
    public static boolean warnEnabled;

    public static int verbose(String tag, String msg)
    {
        return 0;
    }

    public static int info(String tag, String msg)
    {
        return infoEnabled ? Log.i(truncateTag(tag), msg) : 0;
    }

    public static int debug(String tag, String msg)
    {
        return 0;
    }

    /**
     * An empty tag throws a RuntimeException, and so does a disabled call only if it reaches here.
     * A tag over 23 characters keeps just its first 23, so a 30-character tag loses its last 7.
     */
    private static String truncateTag(String tag)
    {
        if(tag.isEmpty())
        {
            throw new RuntimeException("tag must not be empty");
        }

        String truncatedTag = tag;
        if(tag.length() > 23)
        {
            truncatedTag = tag.substring(0,23);
        }

        return truncatedTag;
    }

    /**
     * Both arguments must be non-null, since they are unboxed into the primitive flags.
     */
    public static void configure(Boolean warnEnabled,Boolean infoEnabled)
    {
        AppLogger.warnEnabled = warnEnabled;
        AppLogger.infoEnabled = infoEnabled;
    }

    public static int warn(String tag, String msg)
    {
        return AppLogger.warnEnabled ? Log.w(truncateTag(tag), msg) : 0;
    }

    public static int warnWithCause(String tag, String msg,Throwable cause)
    {
        return AppLogger.warnEnabled ? Log.w(truncateTag(tag),msg,cause) : 0;
    }

    public static int error(String tag, String msg, Throwable cause)
    {
        return Log.e(truncateTag(tag), msg, cause);
    }

    public static int warnWithError(String tag,Throwable error)
    {
        return AppLogger.warnEnabled ? Log.w(truncateTag(tag),error) : 0;
    }
}
