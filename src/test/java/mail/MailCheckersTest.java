/*
 * Starts an IMAP server from GreenMail on a loopback port with one account, then drives the mail
 * checker and the folder loader against it through a single credential setting. The setting is
 * filled once, and only its password changes between the failing and the passing check, so the two
 * runs differ in nothing else. The server is stopped in the finally block, so a failed assertion
 * does not leave it listening.
 */
package mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.jalvazo.platform.devicewidget.config.email.SMTPCredentialSetting;

import java.util.List;

import javax.mail.AuthenticationFailedException;

import mailfolder.FolderItem;
import mailfolder.RemoteFolderProviderFactory;
import org.junit.Test;

/** Job 4: the e-mail screen's live check signs in to the IMAP server (GreenMail on loopback), a wrong password fails it, and the folder row lists the account's folders. */
public class MailCheckersTest {
    @Test
    public void liveCheckAndFolders() throws Exception {
        GreenMail imap = new GreenMail(new ServerSetup(0, "127.0.0.1", "imap").dynamicPort());
        imap.setUser("ann@example.com", "ann@example.com", "s3cret");
        imap.start();
        try {
            SMTPCredentialSetting setting = new SMTPCredentialSetting();
            setting.setProviderType(SMTPCredentialSetting.ProviderType.IMAP);
            setting.setHostname("127.0.0.1");
            setting.setPort(imap.getImap().getPort());
            setting.setEmail("ann@example.com");
            setting.setUseSsl(false);

            setting.setPassword("wrong");
            try {
                // The wrong password must surface as AuthenticationFailedException; any other
                // exception escapes and fails the test, and a normal return reaches fail.
                MailCheckers.create(null, setting, null, null, null, null, null).check();
                fail("a wrong password passed the check");
            } catch (AuthenticationFailedException expected) {
            }
            setting.setPassword("s3cret");
            MailCheckers.create(null, setting, null, null, null, null, null).check();

            List<FolderItem> folders = RemoteFolderProviderFactory.create(null, setting, null, null, null, null, null).load();
            // A fresh GreenMail account holds only its inbox, so exactly one folder is expected;
            // the id is compared ignoring case because IMAP treats the INBOX name without regard
            // to case.
            assertEquals(1, folders.size());
            assertTrue(folders.get(0).getId().equalsIgnoreCase("INBOX"));
        } finally {
            imap.stop();
        }
    }
}
