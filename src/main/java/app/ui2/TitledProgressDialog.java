/*
 * Spinning progress dialog that tells the user the device is restarting; the title given is kept
 * only for getAppTitle and is not shown.
 */
package app.ui2;

import kotlin.jvm.internal.Intrinsics;

import android.app.ProgressDialog;
import android.content.Context;

import com.jalvazo.platform.sky.R;

public final class TitledProgressDialog extends ProgressDialog {
    private final String appTitle;
    public TitledProgressDialog(Context context, String title) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(title, "appTitle");
        this.appTitle = title;
        setIndeterminate(true);
        // Back presses and outside touches don't close it, so its owner must dismiss it.
        setCancelable(false);
        setMessage(context.getString(R.string.your_device_is_restarting));
    }

    public final String getAppTitle() {
        return this.appTitle;
    }
}
