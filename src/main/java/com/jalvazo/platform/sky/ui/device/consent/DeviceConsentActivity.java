/*
 * Hosts the device consent screens by supplying their navigation graph and turning on the action
 * bar title once the activity is created.
 */
package com.jalvazo.platform.sky.ui.device.consent;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;

public final class DeviceConsentActivity extends DeviceConsentBaseActivity {

    @Override
    protected NavGraph createNavGraph(NavInflater navInflater) {
        Intrinsics.checkNotNullParameter(navInflater, "navInflater");
        // navigation graph resource of this screen
        return navInflater.inflate(2131820550);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // There may be no support action bar, so the title is enabled only when one exists.
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
        }
    }
}
