/*
 * Gives ContactSupportFragment its dependency injection hooks. On attach it builds a context
 * wrapper once through injectIfNeeded. It then passes the fragment a single time to
 * ContactSupportComponent.inject, reached through a component manager created lazily under
 * componentLock. getContext and onGetLayoutInflater hand out the wrapped context, and the default
 * view-model factory goes through Hilt with the standard one as fallback.
 */
package com.jalvazo.platform.sky.ui.devices.contact_support;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import support.ContactSupportComponent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class HiltContactSupportBaseFragment extends Fragment implements GeneratedComponentManager {
    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;
    /**
     * When FragmentGetContextFix reports the fix disabled, getContext keeps returning the wrapper
     * even after the fragment's own context is gone.
     */
    private boolean hasBaseContext;

    /**
     * Volatile for the double-checked locking in getComponentManager: a thread that skips the lock
     * still sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Set before inject runs. Both onAttach overloads reach injectFragment, and only the first one
     * injects.
     */
    private boolean injected = false;

    private void injectIfNeeded() {
        if (this.contextWrapper == null) {
            // Only the first call creates the wrapper, from whatever context the fragment had
            // then.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    @Override
    public Context getContext() {
        // Returns null only when there is no base context and the flag is false.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        this.injectIfNeeded();
        return this.contextWrapper;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectFragment() {
        if (!this.injected) {
            this.injected = true;
            ((ContactSupportComponent) this.generatedComponent()).inject((ContactSupportFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // An existing wrapper must point at this same activity; re-attaching to another activity
        // throws IllegalStateException with the message given.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.injectIfNeeded();
        this.injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.injectIfNeeded();
        this.injectFragment();
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater's own context is wrapped, so inflated views resolve through the component
        // context.
        ContextWrapper wrapper = FragmentComponentManager.createContextWrapper(inflater, this);
        return inflater.cloneInContext(wrapper);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Package-private constructor, so subclasses must sit in this package.
     */
    HiltContactSupportBaseFragment() {
    }
}
