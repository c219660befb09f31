/*
 * An activity that supplies its navigation graph to the base class by inflating a fixed graph
 * resource with the given NavInflater.
 */
package com.jalvazo.platform.sky.ui.setup.wall_mount;

import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;

import kotlin.jvm.internal.Intrinsics;

public final class MountToTheWallActivity extends MountToTheWallActivityBase {
    @Override // com.jalvazo.platform.sky.ui.setup.wall_mount.MountToTheWallActivityBase
    protected NavGraph createNavGraph(NavInflater navInflater) {
        Intrinsics.checkNotNullParameter(navInflater, "navInflater");
        return navInflater.inflate(2131820563);
    }
}
