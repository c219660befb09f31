/*
 * Takes an ErrorActionListener, so a non-null callback always adds a positive retry button calling
 * onErrorAction beside close.
 */
package app.ui.error;

import android.content.Context;

import app.ui.dialog.ErrorActionListener;
import com.jalvazo.platform.R;

public final class RetryWithListenerDialog extends ErrorDialog {

    public RetryWithListenerDialog(Context context, ErrorActionListener callback) {
        super(context, R.string.d_sky_error_default, R.string.error_close, callback);
    }
}
