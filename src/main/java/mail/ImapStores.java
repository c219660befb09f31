/*
 * Opens a connected IMAP store for a mail setting. A non-Google provider signs in with the
 * setting's host, port, SSL flag, e-mail and password. A Google account connects to Gmail's IMAP
 * host on port 993 over SSL with XOAUTH2, sending the access token as the password. When that is
 * rejected and both a refresh token and client id are known, open gets one new token from Google's
 * OAuth endpoint, hands it to the FolderAuthenticator to be stored, and retries once. The new
 * token stays in the field for later open calls.
 */
package mail;

import com.jalvazo.platform.client.OutsideHosts;
import com.jalvazo.platform.devicewidget.config.email.SMTPCredentialSetting;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import javax.mail.AuthenticationFailedException;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Store;

import mailauth.FolderAuthenticator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the IMAP store of a mail setting: user name and password for a plain IMAP account,
 * XOAUTH2 with the access token for a Google account, refreshing the token once when Google
 * rejects it.
 */
public final class ImapStores {
    private static final String GMAIL_HOST = "imap.gmail.com";
    private final SMTPCredentialSetting setting;
    private final String clientId;
    private final String clientSecret;
    private final String refreshToken;
    private final FolderAuthenticator authenticator;
    /**
     * Not final because open swaps in the refreshed token.
     */
    private String accessToken;

    public ImapStores(SMTPCredentialSetting setting, String clientId, String clientSecret, String accessToken,
                      String refreshToken, FolderAuthenticator authenticator) {
        this.setting = setting;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        // A token passed in wins; a null one falls back to the token stored in the setting.
        this.accessToken = accessToken != null ? accessToken : setting.getAccessToken();
        this.refreshToken = refreshToken != null ? refreshToken : setting.getRefreshToken();
        this.authenticator = authenticator;
    }

    public Store open() throws MessagingException {
        if (setting.getProviderType() != SMTPCredentialSetting.ProviderType.GOOGLE_MAIL) {
            return connect(setting.getHostname(), setting.getPort(), setting.isUseSsl(), setting.getPassword(), false);
        }
        try {
            return connect(GMAIL_HOST, 993, true, accessToken, true);
        } catch (AuthenticationFailedException e) {
            // With no way to refresh, the first rejection is rethrown. A rejection on the retry is
            // not caught here and reaches the caller.
            if (refreshToken == null || clientId == null) {
                throw e;
            }
            accessToken = refreshAccessToken();
            if (authenticator != null) {
                authenticator.onTokenRefreshed(accessToken);
            }
            return connect(GMAIL_HOST, 993, true, accessToken, true);
        }
    }

    /**
     * Makes a new session on each call; secret is the password, or the access token when oauth is
     * set. Property names follow the protocol, so ssl=true sets mail.imaps.timeout; both timeouts
     * are 15000 ms.
     */
    private Store connect(String host, int port, boolean ssl, String secret, boolean oauth) throws MessagingException {
        String protocol = ssl ? "imaps" : "imap";
        Properties props = new Properties();
        props.put("mail." + protocol + ".connectiontimeout", "15000");
        props.put("mail." + protocol + ".timeout", "15000");
        if (oauth) {
            props.put("mail." + protocol + ".auth.mechanisms", "XOAUTH2");
        }
        Store store = Session.getInstance(props).getStore(protocol);
        store.connect(host, port, setting.getEmail(), secret);
        return store;
    }

    /**
     * Posts a form-encoded refresh_token grant and returns the access_token of the JSON answer. A
     * non-200 status throws AuthenticationFailedException. I/O and JSON errors are wrapped in
     * MessagingException, so callers of open see only mail exceptions. A null client secret is
     * sent as an empty value.
     */
    private String refreshAccessToken() throws MessagingException {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(OutsideHosts.url("https://www.googleapis.com/oauth2/v4/token")).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            String body = "grant_type=refresh_token&client_id=" + URLEncoder.encode(clientId, "UTF-8")
                    + "&client_secret=" + URLEncoder.encode(clientSecret != null ? clientSecret : "", "UTF-8")
                    + "&refresh_token=" + URLEncoder.encode(refreshToken, "UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new AuthenticationFailedException("token refresh answered " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                byte[] bytes = new byte[8192];
                StringBuilder text = new StringBuilder();
                // Reads the whole body in chunks of up to 8192 bytes.
                for (int n; (n = in.read(bytes)) != -1; ) {
                    text.append(new String(bytes, 0, n, StandardCharsets.UTF_8));
                }
                return new JSONObject(text.toString()).getString("access_token");
            }
        } catch (IOException | JSONException e) {
            throw new MessagingException("token refresh failed", e);
        }
    }
}
