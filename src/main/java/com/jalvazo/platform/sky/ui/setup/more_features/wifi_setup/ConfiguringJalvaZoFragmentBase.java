/*
 * Gives this fragment a context wrapped around its component and runs a one-time injection when it
 * attaches. Both onAttach overloads call ensureContext, which builds the wrapper once and caches
 * it, and then injectIfNeeded. injectIfNeeded asks a lazily created FragmentComponentManager for
 * its component and passes the fragment to attachConfiguringView. getContext and
 * onGetLayoutInflater hand out wrapped contexts, so inflated views and later lookups reach the
 * same component. View models are built through DefaultViewModelFactories, with the superclass
 * factory as the fallback.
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

import wifi.setup.ConfiguringJalvaZoListener;

/**
 * Wraps the fragment's context and runs a one-time attach step that hands this fragment to
 * attachConfiguringView on the component from generatedComponent().
 */
public abstract class ConfiguringJalvaZoFragmentBase extends Fragment implements GeneratedComponentManager {
    /**
     * Built once by ensureContext and then reused. onAttach(Activity) compares its activity with
     * the activity of any later attach.
     */
    private ContextWrapper componentContext;
    /**
     * volatile so that the unlocked first check in getComponentManager sees a manager fully
     * published by another thread.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;
    /**
     * Filled in together with the wrapper. When true, getContext returns the cached wrapper even
     * after the base context has gone null.
     */
    private boolean isHiltContext;

    private void ensureContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked locking: once the manager is set, the unlocked read skips the lock. The
     * second check under componentLock stops two threads that both saw null from each creating a
     * manager.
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
        // With the flag false, a detached fragment whose base context is null reports null, as a
        // plain Fragment does.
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
     * The flag is set before the call, so the step runs once although both Y1 and Z1 reach it. generatedComponent()
     * must return a ConfiguringJalvaZoListener or the cast throws.
     */
    protected void injectIfNeeded() {
        if (!this.injected) {
            this.injected = true;
            ((ConfiguringJalvaZoListener) generatedComponent()).attachConfiguringView((ConfiguringJalvaZoFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity = true;
        // A wrapper left from an earlier attach must point at this same activity. If the fragment
        // is re-attached to a different activity, the checkState below throws.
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
        // The clone keeps the inflater's settings, but its context is a wrapper tied to this
        // fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Package-private, so only classes in this package can subclass it.
     */
    ConfiguringJalvaZoFragmentBase() {
    }

}
