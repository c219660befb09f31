/*
 * Shows the contact-support message with a close button; dismissing it still reaches the
 * callback's onDismissed.
 */
package app.ui.error;

import android.content.Context;

import app.ui.dialog.DialogCallback;
import com.jalvazo.platform.R;

public final class ContactSupportDialog extends ErrorDialog {

    public ContactSupportDialog(Context context, DialogCallback callback) {
        super(context, R.string.error_contact_support, R.string.error_close, callback);
    }
}
