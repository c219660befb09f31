// Stand-in for Firebase In-App Messaging display's internal logger (shrunk name l_2), which the
// Firebase artifact (Google's repository only) would supply: d logs a labelled pair of numbers at debug level.
package com.google.firebase.inappmessaging.display.internal;

import android.util.Log;

public final class l_2 {
    private l_2() {
    }

    public static void d(String label, float first, float second) {
        Log.d("FIAM.Display", label + ": (" + first + ", " + second + ")");
    }
}
