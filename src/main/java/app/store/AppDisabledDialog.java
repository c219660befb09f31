package app.store;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.jalvazo.platform.R;

/** Tells the user that a store or built-in app can't be installed because the device doesn't support it. */
public final class AppDisabledDialog {
    private final AlertDialog dialog;

    public AppDisabledDialog(Context context) {
        dialog = new AlertDialog.Builder(context)
                .setMessage(R.string.app_not_supported)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    public void show() {
        dialog.show();
    }
}
