/*
 * Activity for the account area. Its navigation graph is the account_navigation resource, inflated
 * when the NavigationActivity base asks for it, and its injection comes from its base class.
 */
package com.jalvazo.platform.sky.ui.account;

import androidx.navigation.NavGraph;
import androidx.navigation.NavInflater;

import com.jalvazo.platform.sky.R;

import kotlin.jvm.internal.Intrinsics;

public final class AccountActivity extends InjectedAccountBaseActivity {
    @Override // app.navigation2.NavigationActivity
    protected NavGraph createNavGraph(NavInflater navInflater) {
        Intrinsics.checkNotNullParameter(navInflater, "navInflater");
        return navInflater.inflate(R.navigation.account_navigation);
    }
}
