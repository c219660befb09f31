package app.jalvazo.net;

import com.google.api.client.http.HttpRequest;
import com.jalvazo.platform.model.local.AccountVO;

import auth.AuthHeaders;

public abstract class AccountAuth {

    public static String credentialFor(AccountVO account, boolean reverse) {
        if (account.device != null) {
            return AuthHeaders.basic(account.device.getUsername(), account.device.getPassword());
        } else {
            return AuthHeaders.basic("guest", "");
        }
    }

    public static void applyAuth(HttpRequest request, AccountVO account) {
        if (account == null) {
            return;
        }
        String authHeader;
        if (account.apiKey != null && !account.apiKey.equals("")) {
            authHeader = AuthHeaders.basic("", account.apiKey);
        } else if (account.device != null) {
            authHeader = AuthHeaders.basic(account.device.getUsername(), account.device.getPassword());
        } else {
            authHeader = AuthHeaders.basic("guest", "");
        }
        request.getHeaders().setAuthorization(authHeader);
    }
}
