/*
 * Builds folder loaders for a mail account on top of ImapStores. Each load call opens the store,
 * refreshing a Google token when needed. It lists every folder below the default folder at any
 * depth, since the pattern is "*". Try-with-resources closes the store afterwards, even when
 * listing fails.
 */
package mailfolder;

import android.content.Context;

import com.jalvazo.platform.devicewidget.config.email.SMTPCredentialSetting;

import java.util.ArrayList;
import java.util.List;

import javax.mail.Folder;
import javax.mail.Store;

import mail.ImapStores;
import mailauth.FolderAuthenticator;

public final class RemoteFolderProviderFactory {
    private RemoteFolderProviderFactory() {
    }

    /** Lists every folder of the account's IMAP store that can hold messages. */
    public static RemoteFolderProvider create(Context context, SMTPCredentialSetting setting, String clientId, String clientSecret,
                                              String accessToken, String refreshToken, FolderAuthenticator authenticator) {
        ImapStores stores = new ImapStores(setting, clientId, clientSecret, accessToken, refreshToken, authenticator);
        return () -> {
            try (Store store = stores.open()) {
                List<FolderItem> items = new ArrayList<>();
                for (Folder folder : store.getDefaultFolder().list("*")) {
                    // Folders that can only hold subfolders are skipped. The full name becomes the
                    // item's id and the short name its title.
                    if ((folder.getType() & Folder.HOLDS_MESSAGES) != 0) {
                        items.add(new FolderItem(folder.getFullName(), folder.getName()));
                    }
                }
                return items;
            }
        };
    }
}
