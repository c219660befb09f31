/*
 * Builds HTTP Basic authorization values from an account. A non-empty API key is used first, then
 * the device's user name and password, and otherwise a guest user with an empty password.
 */
package app.jalvazo.net;

import com.google.api.client.http.HttpRequest;
import com.jalvazo.platform.model.local.AccountVO;

import okhttp3.Credentials;

public abstract class AccountAuth {

    /**
     * The reverse flag and any API key are ignored here, and a null account throws
     * NullPointerException.
     */
    public static String credentialFor(AccountVO account, boolean reverse) {
        if (account.device != null) {
            return Credentials.basic(account.device.getUsername(), account.device.getPassword());
        } else {
            return Credentials.basic("guest", "");
        }
    }

    public static void applyAuth(HttpRequest request, AccountVO account) {
        if (account == null) {
            return;
        }
        String authHeader;
        // The key is sent as the password, with an empty user name.
        if (account.apiKey != null && !account.apiKey.equals("")) {
            authHeader = Credentials.basic("", account.apiKey);
        } else if (account.device != null) {
            authHeader = Credentials.basic(account.device.getUsername(), account.device.getPassword());
        } else {
            authHeader = Credentials.basic("guest", "");
        }
        request.getHeaders().setAuthorization(authHeader);
    }
}
