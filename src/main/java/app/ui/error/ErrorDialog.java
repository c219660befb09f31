package app.ui.error;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import app.ui.dialog.DialogCallback;
import app.ui.dialog.ErrorActionListener;
import com.jalvazo.platform.R;

/**
 * An error dialog with one closing button; with an ErrorActionListener it also offers to try again,
 * which calls onErrorAction. Dismissal always reaches the callback's onDismissed.
 */
public abstract class ErrorDialog extends AlertDialog {

    protected ErrorDialog(Context context, int message, int closeText, DialogCallback callback) {
        super(context);
        setMessage(context.getString(message));
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(closeText), (d, w) -> { });
        if (callback instanceof ErrorActionListener) {
            setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.error_retry),
                    (d, w) -> ((ErrorActionListener) callback).onErrorAction());
        }
        setOnDismissListener(d -> callback.onDismissed());
    }
}
