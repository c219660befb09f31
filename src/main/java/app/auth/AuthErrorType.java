/*
 * Enumeration with a single constant, AUTH_REQUIRED, so any switch over it has exactly one case.
 */
package app.auth;

public enum AuthErrorType {

    AUTH_REQUIRED;

}
