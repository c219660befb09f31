/*
 * Runtime-retained annotation holding a single int, readable through reflection.
 */
package app.json;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Order {
    int value();
}
