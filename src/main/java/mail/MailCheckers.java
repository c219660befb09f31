package mail;

import android.content.Context;

import com.jalvazo.platform.devicewidget.config.email.SMTPCredentialSetting;

import mailauth.FolderAuthenticator;

public final class MailCheckers {
    private MailCheckers() {
    }

    /** A checker that signs in to the account's IMAP store and closes it again. */
    public static MailChecker create(Context context, SMTPCredentialSetting setting, String clientId, String clientSecret,
                                     String accessToken, String refreshToken, FolderAuthenticator authenticator) {
        ImapStores stores = new ImapStores(setting, clientId, clientSecret, accessToken, refreshToken, authenticator);
        return () -> stores.open().close();
    }
}
