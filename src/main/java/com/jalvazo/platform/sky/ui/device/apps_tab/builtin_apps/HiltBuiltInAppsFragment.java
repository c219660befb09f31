/*
 * Base class that injects BuiltInAppsFragment through Hilt when it attaches. Both onAttach
 * overloads set up a wrapped context and call inject, which pulls a fragment component from a
 * lazily created FragmentComponentManager. getContext and onGetLayoutInflater hand out that
 * wrapped context, so anything built from them sees the wrapper instead of the raw host context.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.builtin_apps;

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

import app.ui.builtinapps.BuiltInAppsFragmentComponent;

public abstract class HiltBuiltInAppsFragment extends Fragment implements GeneratedComponentManager {
    /**
     * The wrapper is created on the first attach and reused after that, so every later attach must
     * resolve to the same activity.
     */
    private ContextWrapper contextWrapper;
    /**
     * This flag is read from the host context when the wrapper is created. When it is true,
     * getContext skips its early null return.
     */
    private boolean contextDisabled;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    private void initializeContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    // The second null check runs under the lock, so two threads racing here create
                    // only one manager.
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    @Override
    public Context getContext() {
        // Before attach the base context is null, and null is returned unless the fix flag was
        // read as disabled.
        if (super.getContext() == null && !this.contextDisabled) {
            return null;
        }
        this.initializeContext();
        return this.contextWrapper;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((BuiltInAppsFragmentComponent) this.generatedComponent()).inject((BuiltInAppsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // A first attach has no wrapper and passes. A later attach passes only if the wrapper
        // still resolves to this activity; otherwise checkState throws.
        boolean sameContext = wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity;

        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeContext();
        // Both overloads call inject, and the injected flag leaves the second call without effect.
        this.inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeContext();
        this.inject();
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment get a context that wraps the inflater's own context and
        // is tied to this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    HiltBuiltInAppsFragment() {
    }
}
