/*
 * Spinning, non-cancelable progress dialog with a fixed loading message. The title given is only
 * stored for getTitle and is not shown by the dialog.
 */
package app.ui2;

import kotlin.jvm.internal.Intrinsics;

import android.app.ProgressDialog;
import android.content.Context;

import com.jalvazo.platform.sky.R;

public final class LoadingProgressDialog extends ProgressDialog {
    private final String title;
    public LoadingProgressDialog(Context context, String title) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(title, "appTitle");
        this.title = title;
        setIndeterminate(true);
        // Back presses and outside touches don't close it, so the caller must dismiss it.
        setCancelable(false);
        setMessage(context.getString(R.string.loading));
    }

    public final String getTitle() {
        return this.title;
    }
}
