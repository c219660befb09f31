/*
 * Opens the built-in apps screen. Callers build the launching Intent with newIntent, which stores
 * the network device and API key as extras. The activity then gives its NavigationActivity base
 * the navigation graph to inflate, and the HiltBuiltInAppsActivity parent handles injection.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.builtin_apps;

import android.content.Context;
import android.content.Intent;

import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;

import com.jalvazo.platform.R;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;

public final class BuiltInAppsActivity extends com.jalvazo.platform.sky.ui.device.apps_tab.builtin_apps.HiltBuiltInAppsActivity {
    public static final Companion Companion = new Companion();

    /** Kotlin callers reach the companion's factory through this static form. */
    public static Intent newIntent(Context context, DtoNetworkDevice networkDevice, String apiKey) {
        return Companion.newIntent(context, networkDevice, apiKey);
    }

    @Override
    protected NavGraph createNavGraph(NavInflater navInflater) {
        // The graph is inflated from the builtin_apps_nav_graph resource whenever the base class
        // asks for it.
        return navInflater.inflate(R.navigation.builtin_apps_nav_graph);
    }

    public static final class Companion {

        public final Intent newIntent(final Context context,
                final DtoNetworkDevice networkDevice, final String apiKey) {
            // The extras are keyed "device" and "API_KEY", and code reading this intent must use
            // exactly these keys.
            return new Intent(context, BuiltInAppsActivity.class)
                    .putExtra("device", networkDevice)
                    .putExtra("API_KEY", apiKey);
        }

        /**
         * The constructor is private, so the static Companion field holds the only instance.
         */
        private Companion() {
        }
    }
}
