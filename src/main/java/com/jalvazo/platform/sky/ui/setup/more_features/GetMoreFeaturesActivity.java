/*
 * Concrete activity for the more-features flow that supplies its navigation graph by inflating
 * setup_more_nav_graph; injection and the Hilt component come from GetMoreFeaturesBaseActivity.
 */
package com.jalvazo.platform.sky.ui.setup.more_features;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;

import com.jalvazo.platform.sky.R;

public final class GetMoreFeaturesActivity extends GetMoreFeaturesBaseActivity {

    @Override
    protected NavGraph createGraph(NavInflater navInflater) {
        Intrinsics.checkNotNullParameter(navInflater, "navInflater");
        return navInflater.inflate(R.navigation.setup_more_nav_graph);
    }
}
