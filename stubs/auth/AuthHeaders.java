// Stands for the HTTP library's authorization-header helper: hands on to OkHttp's Credentials.
package auth;

public final class AuthHeaders {
    public static String basic(String user, String password) {
        return okhttp3.Credentials.basic(user, password);
    }
}
