/*
 * Gives DeviceListFragment its dependency injection hooks. Attaching runs injectIfNeeded, which
 * wraps the host context once. It then runs injectFragment, which hands the fragment to the
 * generated component's onFragmentReady a single time. The component manager is built lazily under
 * a lock. getContext and onGetLayoutInflater expose the wrapped context, and the default
 * view-model factory is routed through Hilt.
 */
package com.jalvazo.platform.sky.ui.devices;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.devices.adapter.DeviceListFragmentCallback;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class HiltBaseFragment extends Fragment
        implements GeneratedComponentManager {

    private ContextWrapper contextWrapper;
    /**
     * Flag from FragmentGetContextFix; when true, getContext keeps returning the wrapper after the
     * fragment has lost its base context.
     */
    private boolean hasBaseContext;
    private final Object componentLock = new Object();
    /**
     * Volatile, so the unlocked first check in getComponentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Both onAttach overloads call injectFragment, so this flag stops a second injection.
     */
    private boolean injected = false;

    private void injectIfNeeded() {
        // Built only on the first call; later calls keep the same wrapper.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Rechecked under the lock, so two threads that both saw null create just one
                // manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public Context getContext() {
        // Null only when there is no base context and the fix flag is off; otherwise the wrapper
        // is built on demand and returned.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        injectIfNeeded();
        return contextWrapper;
    }

    /**
     * Creates the component manager. This can be overridden to return a different FragmentComponentManager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Injects the fragment if it has not already been injected; called from onAttach.
     */
    protected void injectFragment() {
        if (!injected) {
            injected = true;
            ((DeviceListFragmentCallback) generatedComponent()).onFragmentReady(
                    (DeviceListFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A wrapper left from an earlier attach must belong to this same activity; attaching to a
        // different activity fails this check with an exception.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        injectIfNeeded();
        injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
        injectFragment();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a wrapper makes views inflated for this fragment see the
        // injecting context.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is tried first for view models, with the standard fragment factory as its
        // fallback.
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    /**
     * Package-private, so only classes in this package can extend it.
     */
    HiltBaseFragment() {
    }
}
