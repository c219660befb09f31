// Stands for timber.log.Timber under its shrunk name (Timber is not on the class path): the shared
// tree `a` logs a message with its arguments to the Android log.
package Tc;

import android.util.Log;

import java.util.Arrays;

public final class a_2 {
    public static final a_2 a = new a_2();

    public void d(String message, Object... args) {
        Log.d("Timber", args.length == 0 ? message : message + " " + Arrays.toString(args));
    }
}
