/*
 * Base for AddNewDeviceFragment that connects it to Hilt. On attach it builds a context wrapper
 * tied to the fragment component and injects members once. getContext and the layout inflater both
 * use that wrapper, so lookups and inflated views see the component. The component manager is
 * created lazily under a lock, and the default view model factory is wrapped by Hilt.
 */
package com.jalvazo.platform.sky.ui.setup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.setup.AddNewDeviceFragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectableFragment extends Fragment implements GeneratedComponentManager {

    /**
     * Built once per instance, on the first attach or the first qualifying getContext, and never
     * reset. For that reason onAttach rejects a second attach to a different activity.
     */
    private ContextWrapper contextWrapper;
    /**
     * Holds the Hilt flag value. When it is true, getContext builds and returns the wrapper even
     * while the base context is null.
     */
    private boolean contextInjected;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void initializeContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    InjectableFragment() {
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            Object obj = this.componentLock;
            synchronized (obj) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public Context getContext() {
        // Before attach the base context is null, and unless the flag is set this returns null, as
        // a plain Fragment would.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initializeContextWrapper();
        return this.contextWrapper;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // The flag limits injection to the first attach.
        if (!this.injected) {
            this.injected = true;
            ((AddNewDeviceFragmentInjector) generatedComponent()).injectAddNewDeviceFragment((AddNewDeviceFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Checked before the existing wrapper is reused: an attach to a different activity fails
        // here, because the wrapper from the first attach still points at the old one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fragment.onAttach(Context) also calls the Activity overload, so the wrapper and
        // injection may already be done here; both calls are guarded and do nothing the second
        // time.
        initializeContextWrapper();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater into a wrapper context ties inflated views to the fragment
        // component.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
