/*
 * Navigation activity that inflates firmware_upgrade_graph and injects itself through its Hilt
 * activity component once a context is available. The component manager is created lazily the
 * first time generatedComponent is called.
 */
package com.jalvazo.platform.sky.ui.firmware_upgrade;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;

import app.firmware.FirmwareUpgradeActivityInjector;
import app.navigation2.NavigationActivity;

import com.jalvazo.platform.sky.R;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hosts FirmwareUpgradeFragment. The navigation extras (networkDevice, isRecovery, product,
 * firmwareUrl, firmwareVersionOnCloud) become the fragment's arguments.
 */
public final class FirmwareUpgradeActivity extends NavigationActivity implements GeneratedComponentManager<Object> {
    private ActivityComponentManager componentManager;
    /**
     * This flag keeps injection to one run per instance, even if the context listener fires again.
     */
    private boolean injected;

    public FirmwareUpgradeActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                if (!injected) {
                    injected = true;
                    ((FirmwareUpgradeActivityInjector) generatedComponent()).inject(FirmwareUpgradeActivity.this);
                }
            }
        });
    }

    @Override
    public synchronized Object generatedComponent() {
        if (componentManager == null) {
            componentManager = new ActivityComponentManager(this);
        }
        return componentManager.generatedComponent();
    }

    @Override
    protected NavGraph createNavGraph(NavInflater navInflater) {
        return navInflater.inflate(R.navigation.firmware_upgrade_graph);
    }
}
