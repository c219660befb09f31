package app.util2;

import android.app.Dialog;
import android.view.Window;

public abstract class DialogUtils {

    /**
     * Checks window state before calling {@link Dialog#dismiss()}.
     *
     * @see Dialog#dismiss()
     *
     * @param dialog Dialog to dismiss.
     */
    public static void dismissSafely(Dialog dialog) {
        // Does nothing unless the dialog is showing and its window still has a window manager.
        if (dialog != null && dialog.isShowing()) {
            final Window window = dialog.getWindow();
            if (window != null && window.getWindowManager() != null) {
                dialog.dismiss();
            }
        }
    }

}
