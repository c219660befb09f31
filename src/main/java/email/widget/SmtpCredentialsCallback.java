/*
 * Single-method callback that is handed an SMTPCredentialsPreferenceActivity through doInject.
 */
package email.widget;

import com.jalvazo.platform.devicewidget.config.email.SMTPCredentialsPreferenceActivity;

public interface SmtpCredentialsCallback {

    void doInject(SMTPCredentialsPreferenceActivity activity);

}
