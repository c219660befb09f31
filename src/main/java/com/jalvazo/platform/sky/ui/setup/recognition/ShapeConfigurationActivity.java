/*
 * Hosts the shape configuration navigation graph and decides what the Up action does.
 * createNavGraph supplies the graph from a navigation resource. onSupportNavigateUp looks up the
 * catalog node in the controller's graph and navigates up through CallUtils when the user is not
 * on the catalog. Otherwise it runs the back-press handling and reports the event handled.
 */
package com.jalvazo.platform.sky.ui.setup.recognition;

import kotlin.jvm.internal.Intrinsics;

import app.lifecycle2.CallUtils;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

import com.jalvazo.platform.sky.R;
import com.jalvazo.platform.sky.ui.shape_catalog.SyviMexFragment;

public final class ShapeConfigurationActivity extends InjectedActivityBase {

    @Override
    public boolean onSupportNavigateUp() {
        final Fragment fragment = getNavHostFragment().getChildFragmentManager().getPrimaryNavigationFragment();
        final NavDestination currentDestination = getNavController().getCurrentDestination();
        final NavGraph graph = getNavController().getGraph();
        final NavDestination catalogFragmentDestination = graph.findNode(R.id.syviMexFragment);
        // Throws instead of comparing against null when the graph has no catalog node.
        if (catalogFragmentDestination == null) {
            throw new IllegalArgumentException(
                    "No destination for 2131362957 was found in " + graph);
        }

        // Either a matching destination or a SyviMexFragment on top is enough to count as
        // being on the catalog.
        if (!Intrinsics.areEqual(currentDestination, catalogFragmentDestination)
                && !(fragment instanceof SyviMexFragment)) {
            return CallUtils.navigateUp(getNavController(), this);
        }

        // On the shape catalog the regular back handling applies
        super.onBackPressed();
        // Returning true tells the caller that Up was handled by the back press above.
        return true;
    }

    @Override
    protected NavGraph createNavGraph(androidx.navigation.NavInflater navInflater) {
        Intrinsics.checkNotNullParameter(navInflater, "navInflater");
        return navInflater.inflate(R.navigation.shape_config_navigation_graph);
    }
}
