/*
 * Declares one callback that receives a Bundle of restored state.
 */
package com.jalvazo.platform.ui;

import android.os.Bundle;

public interface StateRestorable {
    void onStateRestored(Bundle bundle);
}
