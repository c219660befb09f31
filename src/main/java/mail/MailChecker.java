package mail;

import javax.mail.MessagingException;

/** Checks that a mail account can be signed in to. */
public interface MailChecker {
    void check() throws MessagingException;
}
