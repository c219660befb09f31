/*
 * Alert dialog offering a firmware update, with a message filled from the version and device name,
 * where each choice runs an optional callback. The first callback serves both "not now" and
 * cancelling by back press or outside touch; the second serves "update now".
 */
package app.ui2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.jalvazo.platform.sky.R;

public final class FirmwareInfoDialog extends AlertDialog {
    public FirmwareInfoDialog(Context context, String fwVersion, String deviceName, Function0 function0, Function0 function02) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fwVersion, "fwVersion");
        Intrinsics.checkNotNullParameter(deviceName, "deviceName");
        setTitle(R.string.firmware_update);
        setMessage(context.getString(R.string.firmware_info_message, fwVersion, deviceName));
        // -2 and -1 are DialogInterface.BUTTON_NEGATIVE and BUTTON_POSITIVE.
        setButton(-2, context.getText(R.string.not_now), (dialog, i) -> onNegativeClicked(function0, dialog, i));
        setButton(-1, context.getText(R.string.update_now), (dialog, i) -> onPositiveClicked(function02, dialog, i));
        // Cancelling counts as declining, so it runs the same callback as the negative button.
        setOnCancelListener(dialog -> onCanceled(function0, dialog));
    }

    private static final void onNegativeClicked(Function0 function0, DialogInterface dialog, int i) {
        // Each handler skips a null callback, so the button then only closes the dialog.
        if (function0 != null) {
            function0.invoke();
        }
    }

    private static final void onPositiveClicked(Function0 function0, DialogInterface dialog, int i) {
        if (function0 != null) {
            function0.invoke();
        }
    }

    private static final void onCanceled(Function0 function0, DialogInterface dialog) {
        if (function0 != null) {
            function0.invoke();
        }
    }
}
