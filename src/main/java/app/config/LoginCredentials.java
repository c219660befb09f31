/*
 * Annotation kept at runtime, so reflection can read the username and password it carries.
 */
package app.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface LoginCredentials {
    String username() default "guest";
    String password() default "";
}
