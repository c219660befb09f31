/*
 * Injects this error fragment once on attach and serves a component-backed context. ensureContext
 * creates and caches a wrapper around the base context. injectIfNeeded then gets the component
 * from a lazily built FragmentComponentManager and calls attachErrorView with this fragment. Both
 * onAttach overloads run these two steps in that order. The overridden getContext, the layout
 * inflater and the default view model factory all resolve against that same component.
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

import wifi.setup.SetupWifiErrorListener;

/**
 * Wraps the fragment's context and runs a one-time attach step that passes this fragment to
 * attachErrorView on the component from generatedComponent().
 */
public abstract class SetupWifiErrorFragmentBase extends Fragment implements GeneratedComponentManager {
    /**
     * Created on the first ensureContext and never replaced. onAttach(Activity) uses it to detect
     * an attach to a different activity.
     */
    private ContextWrapper componentContext;
    /**
     * volatile so that the lock-free read in getComponentManager never sees a half-built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;
    /**
     * When true, getContext keeps returning the cached wrapper even after the base context has
     * become null.
     */
    private boolean isHiltContext;

    private void ensureContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The lock is taken only while the manager is still null. The re-check inside it ensures that
     * createComponentManager runs once even when two threads race here.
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
        // With the flag false, a fragment that is no longer attached returns null, as an unwrapped
        // fragment does.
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
     * The flag is set first, so reaching this from both Y1 and Z1 attaches only once. generatedComponent() must
     * implement SetupWifiErrorListener or the cast throws.
     */
    protected void injectIfNeeded() {
        if (!this.injected) {
            this.injected = true;
            ((SetupWifiErrorListener) generatedComponent()).attachErrorView((SetupWifiErrorFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity = true;
        // An existing wrapper must resolve to the activity now passed in. Attaching the same
        // instance to a new activity fails the checkState below.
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
        // Inflation done with this clone uses a context that carries this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the superclass factory and uses it as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Package-private, so subclasses must live in this package.
     */
    SetupWifiErrorFragmentBase() {
    }

}
