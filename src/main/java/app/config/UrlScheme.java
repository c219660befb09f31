/*
 * Annotation kept at runtime that carries a URL scheme, "https" unless one is given.
 */
package app.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface UrlScheme {
    String scheme() default "https";
}
