/*
 * Sets up Hilt support for the choose-network fragment: it wraps the context and injects once when
 * the fragment attaches. Each onAttach overload first calls ensureContext, which wraps the base
 * context a single time, and then injectIfNeeded. injectIfNeeded takes the component from a lazily
 * built FragmentComponentManager and passes the fragment to attachFragment. getContext,
 * onGetLayoutInflater and getDefaultViewModelProviderFactory all route through that same
 * component, so views and view models see the bindings that injection used.
 */
package com.jalvazo.platform.sky.ui.setup.more_features.wifi_setup;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import wifi.setup.WifiSetupChooseNetworkListener;

/**
 * Wraps the fragment's context and runs a one-time attach step that passes this fragment to
 * attachFragment on the component from generatedComponent().
 */
public abstract class WifiSetupChooseNetworkFragmentBase extends Fragment implements GeneratedComponentManager {
    /**
     * Set once by ensureContext and kept afterwards. onAttach(Activity) checks that its activity
     * matches any later attach.
     */
    private ContextWrapper componentContext;
    /**
     * volatile lets getComponentManager read it without the lock and still see a fully constructed
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;
    /**
     * Controls whether getContext returns the stale wrapper or null once the base context is gone.
     */
    private boolean isHiltContext;

    private void ensureContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked creation: threads skip the lock once a manager exists, and the inner null
     * check stops a second manager from being built by a thread that waited on the lock.
     */
    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public Context getContext() {
        // Without the flag, a detached fragment reports a null context instead of the cached
        // wrapper.
        if (super.getContext() == null && !this.isHiltContext) {
            return null;
        }
        ensureContext();
        return this.componentContext;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * The flag guards against a second run from Y1 followed by Z1. generatedComponent() must return a
     * WifiSetupChooseNetworkListener, or the cast throws.
     */
    protected void injectIfNeeded() {
        if (!this.injected) {
            this.injected = true;
            ((WifiSetupChooseNetworkListener) generatedComponent()).attachFragment((WifiSetupChooseNetworkFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity = true;
        // The cached wrapper must belong to the activity being attached now. A fragment
        // re-attached to another activity makes the checkState below throw.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated with the returned inflater get a context that wraps this fragment's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the fallback that Hilt's fragment factory wraps.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Package-private, so only this package can extend it.
     */
    WifiSetupChooseNetworkFragmentBase() {
    }

}
