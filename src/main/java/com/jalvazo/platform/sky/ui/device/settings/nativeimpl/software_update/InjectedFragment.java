/*
 * Provides the Hilt setup that SoftwareUpToDateFragment extends. On attach it wraps the host
 * context in a component-aware ContextWrapper, lazily builds a FragmentComponentManager, and
 * injects the fragment through the generated SoftwareUpToDateInjector once. getContext and
 * onGetLayoutInflater hand out that wrapper instead of the raw host context. The default
 * view-model factory is wrapped by Hilt's fragment factory. The wrapper and the injected flag live
 * for the fragment instance, so a second attach must target the same activity.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.software_update;

import dagger.hilt.android.flags.FragmentGetContextFix;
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

import app.firmware4.SoftwareUpToDateInjector;

import di.viewmodel.HiltViewModelFactories;

/**
 * Base fragment that sets up the Hilt component and injects SoftwareUpToDateFragment when it is attached.
 */
public abstract class InjectedFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Created once by initContext on the first attach and reused by every later getContext call
     * and by the activity check in onAttach(Activity).
     */
    private ContextWrapper contextWrapper;

    /**
     * True when Hilt's getContext fix is off for this context; lets getContext keep returning the
     * wrapper after super.getContext() becomes null.
     */
    private boolean contextInitialized;
    /**
     * The volatile field and componentLock give double-checked locking in componentManager(), so
     * concurrent first calls still create a single manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Makes inject() a no-op after its first run, so member injection happens at most once per
     * instance even if attach callbacks repeat.
     */
    private boolean injected = false;

    private void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read from the host context at the moment the wrapper is built and is not
            // updated by later attaches.
            this.contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Fast path reads the volatile field without locking; the second null check inside the lock
     * stops two threads that both saw null from each building a manager.
     */
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    @Override
    public Context getContext() {
        // Before attach super.getContext() is null and this returns null; after detach it keeps
        // returning the old wrapper only when the getContext fix was disabled at wrapper creation.
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        } else {
            this.initContext();
            return this.contextWrapper;
        }
    }

    /**
     * Overridable hook used by componentManager() on first access; the manager is bound to this
     * fragment.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * The generated component is cast to SoftwareUpToDateInjector, whose inject fills the
     * subclass's injected fields, such as viewModelAssistedFactory.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((SoftwareUpToDateInjector) this.generatedComponent()).inject((SoftwareUpToDateFragment) UnsafeCasts.<SoftwareUpToDateFragment>unsafeCast(this));
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // A wrapper left from an earlier attach must resolve to this same activity; attaching a
        // kept instance to a different activity fails this state check.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        // The wrapper is set up before injection, and the injected flag keeps injection from
        // running twice when both onAttach overloads are called.
        this.inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initContext();
        this.inject();
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a Hilt wrapper, so views inflated for this fragment see
        // the component-aware context rather than the plain host one.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models requested without an explicit factory go through Hilt's fragment factory,
        // which falls back to the default factory passed in here.
        return HiltViewModelFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Package-private, so only classes in this package can extend it.
     */
    InjectedFragment() {}
}
