package app.time;

/** The current time in milliseconds since the epoch; SystemTimeSource reads the system clock. */
public interface TimeSource {
    long now();
}
