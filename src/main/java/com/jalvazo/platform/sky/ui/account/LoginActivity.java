/*
 * Login screen host that shows a toolbar layout and drives a Navigation component graph inside its
 * nav_fragment host. onCreate inflates the binding, sets it as content, installs the toolbar as
 * the action bar and then wires navigation, so the action bar exists before NavigationUI attaches
 * to it. Launch arguments are parsed lazily from the intent extras. When they ask for account
 * activation, the screen jumps straight to the activation fragment with the given email, and later
 * intents are handed to the NavController as deep links.
 */
package com.jalvazo.platform.sky.ui.account;

import kotlin.collections.SetsKt;

import androidx.navigation.NavArgsLazy;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.account.signup.ActivateAccountFragmentArgs;
import app.account.ui.BooleanLambdaCondition;
import app.account.ui.LoginActivityArgs;
import app.ui.binding.ToolbarScreenBinding;

import android.content.Intent;
import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.jalvazo.platform.sky.R;

import java.util.Set;

public final class LoginActivity extends InjectedLoginBaseActivity {
    public static final Companion Companion = new Companion(null);
    private ToolbarScreenBinding binding;
    private NavController navController;
    /**
     * Holds the LoginActivityArgs, parsed on first getValue from the intent extras through
     * IntentExtrasProvider. That provider throws if the intent or its extras are null.
     */
    private final NavArgsLazy viewModel = new NavArgsLazy(Reflection.getOrCreateKotlinClass(LoginActivityArgs.class), new IntentExtrasProvider(this));

    private final LoginActivityArgs getViewModel() {
        return (LoginActivityArgs) this.viewModel.getValue();
    }

    private final void setupToolbar() {
        ToolbarScreenBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        setSupportActionBar(binding.toolbar);
    }

    private final void setupNavigation() {
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_fragment);
        // Without the host fragment, navController is never assigned, and onSupportNavigateUp and
        // onNewIntent then throw UninitializedPropertyAccessException.
        if (navHostFragment == null) {
            return;
        }
        // The intent extras become the arguments of the login_navigation start destination.
        navHostFragment.getNavController().setGraph(R.navigation.login_navigation, getIntent().getExtras());
        NavController navController = navHostFragment.getNavController();
        this.navController = navController;
        if (navController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            navController = null;
        }
        // An empty top-level set means no destination is treated as top level, so the action bar
        // shows Up on each one.
        Set topLevelDestinations = SetsKt.emptySet();
        NavigationUI.setupActionBarWithNavController(this, navController, new AppBarConfiguration.Builder(topLevelDestinations).setOpenableLayout(null).setFallbackOnNavigateUpListener(new BooleanLambdaCondition(AlwaysFalseProvider.INSTANCE)).build());
        // The activation jump happens after the graph is set, so the start destination stays below
        // it on the back stack.
        if (getViewModel().getToAccountActivation()) {
            NavController navController2 = this.navController;
            if (navController2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navController");
                navController2 = null;
            }
            // The 2 asks for the default of the args class's second parameter, so only the email
            // is passed explicitly.
            navController2.navigate(R.id.activateAccountFragment, new ActivateAccountFragmentArgs(getViewModel().getEmail(), null, 2, null).toBundle());
        }
    }

    @Override // androidx.appcompat.app.AppCompatActivity
    public boolean onSupportNavigateUp() {
        NavController navController = this.navController;
        if (navController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            navController = null;
        }
        // Falls back to the superclass only when the controller has nowhere to go up to.
        return navController.navigateUp() || super.onSupportNavigateUp();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        NavController navController = this.navController;
        if (navController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            navController = null;
        }
        navController.handleDeepLink(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarScreenBinding inflate = ToolbarScreenBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        setContentView(inflate.getRoot());
        setupToolbar();
        setupNavigation();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
