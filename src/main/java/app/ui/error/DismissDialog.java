/*
 * Default error message with an OK button that only dismisses; a listener callback adds retry.
 */
package app.ui.error;

import android.content.Context;

import app.ui.dialog.DialogCallback;
import com.jalvazo.platform.R;

public final class DismissDialog extends ErrorDialog {

    public DismissDialog(Context context, DialogCallback callback) {
        super(context, R.string.d_sky_error_default, R.string.ok, callback);
    }
}
