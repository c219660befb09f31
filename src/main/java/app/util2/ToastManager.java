package app.util2;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.lang.ref.WeakReference;

/**
 * Process-wide singleton. It reuses the last toast while the message text is unchanged, so
 * repeated identical messages do not stack.
 */
public final class ToastManager
{
    private static ToastManager instance;

    private WeakReference<Toast> lastToast;
    private CharSequence lastMessage;

    private ToastManager() {
    }

    public static synchronized ToastManager getInstance() {
        if (instance == null) {
            instance = new ToastManager();
        }
        return instance;
    }

    public Toast showResource(Context context, int resId, int duration) {
        CharSequence message = context.getText(resId);
        return show(context, message, duration);
    }

    public Toast show(Context context, CharSequence message, int duration) {
        Toast toast = lastToast != null ? lastToast.get() : null;
        // A new toast is made when the previous one has been collected or the text differs;
        // duration takes effect only for a new toast.
        if (toast == null || !TextUtils.equals(message, lastMessage)) {
            toast = Toast.makeText(context, message, duration);
            lastToast = new WeakReference<>(toast);
            lastMessage = message;
        }
        // A null window token means the toast is not on screen; a toast already showing is not
        // shown again. A text toast has no view from Android 11 on.
        if (toast.getView() == null || toast.getView().getWindowToken() == null) {
            toast.show();
        }
        return toast;
    }
}
