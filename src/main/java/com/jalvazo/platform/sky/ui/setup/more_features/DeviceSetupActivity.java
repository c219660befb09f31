/*
 * Concrete setup activity that supplies its navigation graph by inflating the device_setup
 * resource; Hilt injection and the component come from DeviceSetupBaseActivity.
 */
package com.jalvazo.platform.sky.ui.setup.more_features;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;

import com.jalvazo.platform.sky.R;

public final class DeviceSetupActivity extends DeviceSetupBaseActivity {

    @Override
    protected NavGraph createNavGraph(NavInflater navInflater) {
        Intrinsics.checkNotNullParameter(navInflater, "navInflater");
        return navInflater.inflate(R.navigation.device_setup);
    }
}
