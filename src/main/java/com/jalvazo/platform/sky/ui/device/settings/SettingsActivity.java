/*
 * Hosts the device settings navigation and picks, on each creation, between a web flow and a
 * native flow. onCreate reads the launch arguments parsed lazily from the intent extras and
 * chooses a SettingsStrategy. After super.onCreate it lets that strategy set the first
 * destination. The strategy then supplies the graph through createNavGraph and handles up
 * navigation through onSupportNavigateUp.
 */
package com.jalvazo.platform.sky.ui.device.settings;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;
import androidx.navigation.fragment.NavHostFragment;

import app.lifecycle2.CallUtils;

import com.jalvazo.platform.sky.R;
import com.jalvazo.platform.sky.model.Version;
import com.jalvazo.platform.sky.model.device.Product;
import com.jalvazo.platform.sky.ui.firmware_upgrade.FirmwareUpgradeFragment;

import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import settings.navigation.SettingsActivityArgs;

/**
 * This activity serves as the container for the settings {@link androidx.navigation.NavGraph} and
 * hosts a {@link androidx.navigation.fragment.NavHostFragment} for containing each destination.
 */
public final class SettingsActivity extends InjectableActivity {
    /**
     * Null until onCreate assigns it. createNavGraph and onSupportNavigateUp dereference it
     * without a check.
     */
    private SettingsStrategy strategy;

    /**
     * Parses SettingsActivityArgs from the intent extras on first access. A missing intent or
     * missing extras surfaces as IllegalStateException from IntentExtrasSupplier.
     */
    private final NavArgsLazy viewModelDelegate = new NavArgsLazy(
            Reflection.getOrCreateKotlinClass(SettingsActivityArgs.class),
            new IntentExtrasSupplier(this)
    );

    /**
     * Returns the navigation arguments this activity was started with.
     *
     * @return the activity arguments
     */
    public final SettingsActivityArgs getSettingsViewModel() {
        return (SettingsActivityArgs) viewModelDelegate.getValue();
    }

    /**
     * Web settings are chosen when the product supports device web settings and reports version
     * 3.1.0 or later, or when the arguments force them. For example, a supporting product
     * reporting exactly 3.1.0 gets the web flow, while with a null version only the force flag can
     * select web.
     */
    private boolean shouldUseWebSettings() {
        final Version softwareVersion = getSettingsViewModel().
                getSoftwareVersion() != null ? new Version(getSettingsViewModel().
                        getSoftwareVersion()) : null;
        final Product product = Product.Companion.fromProductCode(getSettingsViewModel().getDevice().
                getProductCode());

        return (product.getHasDeviceWebSettings() && softwareVersion != null
                        && (softwareVersion.compareTo(new Version("3.1.0")) >= 0))
                || getSettingsViewModel().getForceWebSettings();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so a graph request made by the base class during
        // creation already finds a strategy.
        strategy = shouldUseWebSettings() ? new WebSettingsStrategy() : new NativeSettingsStrategy();
        super.onCreate(savedInstanceState);
        // Receives the saved state so the strategy can tell a fresh start from a recreation.
        strategy.initializeDestination(savedInstanceState);
    }

    @Override
    public boolean onSupportNavigateUp() {
        return strategy.handleNavigateUp();
    }

    @Override
    protected NavGraph createNavGraph(NavInflater navInflater) {
        return strategy.createGraph(navInflater);
    }

    public final class NativeSettingsStrategy implements SettingsStrategy {
        @Override
        public NavGraph createGraph(NavInflater navInflater) {
            return navInflater.inflate(2131820561);
        }

        @Override
        public void initializeDestination(Bundle savedInstanceState) {
            // Only on a fresh start: after recreation the controller restores its back stack, and
            // navigating again would stack a second upgrade screen.
            if (savedInstanceState == null && getSettingsViewModel().getToSoftwareUpgrade()) {
                // The upgrade screen receives the device from the arguments and the literal text
                // ?.?.? as software_version, not the version carried in the arguments.
                navControllerOf(SettingsActivity.this).navigate(
                        R.id.action_deviceSettingsFragment_to_firmwareUpgrade,
                        BundleKt.bundleOf(
                                TuplesKt.to("device", getSettingsViewModel().getDevice()),
                                TuplesKt.to("software_version", "?.?.?")
                        )
                );
            }
        }

        @Override
        public boolean handleNavigateUp() {
            final NavDestination currentDestination = navControllerOf(SettingsActivity.this).
                    getCurrentDestination();
            final NavGraph startDestinationGraph = navControllerOf(SettingsActivity.this).
                    getGraph();
            // If the settings start node is missing from the current graph, this throws
            // IllegalArgumentException.
            final NavDestination startDestination = startDestinationGraph.findNode(
                    R.id.deviceSettingsFragment
            );

            if (startDestination == null) {
                throw new IllegalArgumentException(
                        "No destination for " + R.id.deviceSettingsFragment +
                                " was found in " + startDestinationGraph
                );
            }

            // At the settings start screen, up is consumed and never leaves the activity. The only
            // action is calling goBack when the host's first child fragment is a
            // FirmwareUpgradeFragment, and get(0) throws if the host has no children.
            if (Intrinsics.areEqual(currentDestination, startDestination)) {
                final Fragment fragment = navHostFragmentOf(SettingsActivity.this)
                        .getChildFragmentManager()
                        .getFragments()
                        .get(0);

                if (fragment instanceof FirmwareUpgradeFragment) {
                    ((FirmwareUpgradeFragment) fragment).goBack();
                }

                return true;
            }

            return CallUtils.navigateUp(
                    navControllerOf(SettingsActivity.this),
                    SettingsActivity.this
            );
        }
    }

    public final class WebSettingsStrategy implements SettingsStrategy {
        @Override
        public NavGraph createGraph(NavInflater navInflater) {
            return navInflater.inflate(2131820566);
        }

        /**
         * Leaves the graph's own start destination in place, so toSoftwareUpgrade has no effect in
         * the web flow.
         */
        @Override
        public void initializeDestination(Bundle savedInstanceState) {
            // do nothing
        }

        @Override
        public boolean handleNavigateUp() {
            return CallUtils.navigateUp(
                    navControllerOf(SettingsActivity.this),
                    SettingsActivity.this
            );
        }
    }

    public interface SettingsStrategy {
        /**
         * Constructs the navigation graph which will be used for navigation.
         *
         * @param navInflater instance which provides a graph
         * @return the navigation graph which will be used for navigation
         */
        NavGraph createGraph(NavInflater navInflater);

        /**
         * Initializes the starting destination based on specified navigation extras, if present.
         *
         * @param savedInstanceState previously saved instance state
         */
        void initializeDestination(Bundle savedInstanceState);

        /**
         * Handles the navigate up action.
         *
         * @return true if this action was handled, otherwise false
         */
        boolean handleNavigateUp();
    }

    /**
     * Static accessors the inner strategy classes use to reach the activity's controller and host
     * fragment.
     */
    public static final NavController navControllerOf(SettingsActivity activity) {
        return activity.getNavController();
    }

    public static final NavHostFragment navHostFragmentOf(SettingsActivity activity) {
        return activity.getNavHostFragment();
    }
}
