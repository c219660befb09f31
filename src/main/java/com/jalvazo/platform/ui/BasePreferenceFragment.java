/*
 * Platform preference fragment whose onStateRestored does nothing unless a subclass overrides it.
 */
package com.jalvazo.platform.ui;

import android.os.Bundle;
import android.preference.PreferenceFragment;

public abstract class BasePreferenceFragment extends PreferenceFragment implements StateRestorable {

    @Override
    public void onStateRestored(Bundle args) {

    }
}
