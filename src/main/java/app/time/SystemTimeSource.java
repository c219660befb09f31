package app.time;

/**
 * Wall-clock time; values can jump backwards if the system clock is changed.
 */
public class SystemTimeSource implements TimeSource {

    /**
     * Gets the current time from the system in milliseconds since Unix epoch.
     * @return The current system time.
     */
    @Override
    public long now() {
        return System.currentTimeMillis();
    }
}
