/*
 * Runtime-retained annotation carrying a duration and its TimeUnit, readable via reflection.
 */
package app.timing;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.TimeUnit;

@Retention(RetentionPolicy.RUNTIME)
public @interface Timeout {
    int duration();

    TimeUnit unit();
}
