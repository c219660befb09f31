/*
 * Activity for the add-device flow that inflates its navigation graph from a resource id and gets
 * dependency injection from InjectableActivity.
 */
package com.jalvazo.platform.sky.ui.setup;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;

public final class AddDeviceActivity extends InjectableActivity {

    @Override
    protected NavGraph createNavGraph(NavInflater navInflater) {
        Intrinsics.checkNotNullParameter(navInflater, "navInflater");
        return navInflater.inflate(2131820562);
    }
}
