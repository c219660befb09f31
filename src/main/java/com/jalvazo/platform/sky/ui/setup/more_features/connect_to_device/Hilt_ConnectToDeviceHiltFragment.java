/*
 * Base fragment that links a subclass to a Hilt fragment component and performs member injection
 * once on attach. A lazily created component manager serves generatedComponent, inject and the
 * default ViewModel factory. Both onAttach overloads build a context wrapper from the host, then
 * call inject. inject casts the generated component to ConnectToDeviceFragmentInjector and passes
 * this fragment, cast to ConnectToDeviceFragment, to its inject method. getContext and
 * onGetLayoutInflater return wrapped contexts so lookups made through them reach the same
 * component.
 */
package com.jalvazo.platform.sky.ui.setup.more_features.connect_to_device;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import connectdevice.ConnectToDeviceFragmentInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_ConnectToDeviceHiltFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Volatile so that the unlocked read in componentManager never sees a partly constructed
     * manager.
     */
    private volatile FragmentComponentManager componentManager;

    /**
     * Lock used only while the component manager is first created.
     */
    private final Object componentLock = new Object();

    /**
     * Created on first need and never replaced. A non-null value also signals to
     * onAttach(Activity) that an earlier host exists and must match.
     */
    private ContextWrapper contextWrapper;

    private boolean parentContextChecked;

    /**
     * Prevents a second injection when both attach overloads run, or when the fragment is attached
     * again later.
     */
    private boolean injected = false;

    private void initializeContext() {
        // Later calls are no-ops, so the wrapper always reflects the first host context.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            parentContextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            // The inner null check under the lock keeps a waiting thread from creating a second
            // manager after another thread has finished.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    // Returns null while detached unless the get-context fix is disabled.
    @Override
    public Context getContext() {
        if (super.getContext() == null && !parentContextChecked) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // Marked before the component call, so a failed injection is not attempted again on a
            // later attach.
            injected = true;
            ConnectToDeviceFragmentInjector injector =
                    (ConnectToDeviceFragmentInjector) generatedComponent();
            injector.inject(
                    UnsafeCasts.<ConnectToDeviceFragment>unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects reattachment to a different activity than the one the existing wrapper was built
        // from. This keeps a retained fragment from carrying a stale component.
        Preconditions.checkState(
                contextWrapper == null ||
                    FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );
        initializeContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around a wrapper so inflated views can resolve this fragment's
        // component.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass default factory to Hilt's fragment factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Package-private, so only same-package classes can subclass it.
     */
    Hilt_ConnectToDeviceHiltFragment() {}
}
