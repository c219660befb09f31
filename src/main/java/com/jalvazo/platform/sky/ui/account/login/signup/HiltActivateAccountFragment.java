/*
 * Connects the ActivateAccountFragment subclass to Hilt dependency injection. Both onAttach
 * overloads wrap the host context once, then call inject(). inject() takes the fragment component
 * from the lazily built component manager, casts it to ActivateAccountFragmentInjector and injects
 * this instance at most once. getContext() and onGetLayoutInflater() hand out component-aware
 * wrappers instead of the plain host context. The default view-model factory is routed through
 * Hilt's fragment factory.
 */
package com.jalvazo.platform.sky.ui.account.login.signup;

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

import app.account.signup.ActivateAccountFragmentInjector;

public abstract class HiltActivateAccountFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Built on first use in componentManager(). It is volatile so the unlocked first null check
     * sees a fully published manager created on another thread.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * A private monitor for the double-checked creation, so outside code that synchronizes on the
     * fragment cannot block it.
     */
    private final Object componentManagerLock = new Object();
    /**
     * Wrapper around the host context that getContext() returns. It is null until
     * initializeContext() first runs and is not rebuilt afterwards.
     */
    private ContextWrapper componentContext;
    /**
     * Read from the host context at the same moment the wrapper is built. It decides what
     * getContext() does once the host context is gone.
     */
    private boolean disableGetContext;
    /**
     * Keeps inject() to a single injection, even though both onAttach overloads and any later
     * attach call it.
     */
    private boolean injected = false;


    /**
     * Only the first call does work. A later attach to a different host keeps the first wrapper
     * and flag, which is why onAttach(Activity) checks the activity.
     */
    private void initializeContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The unlocked read skips locking once the manager exists. The second read inside the lock
     * stops two threads that both saw null from creating two managers.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) { // Single check
            synchronized (componentManagerLock) {
                if (componentManager == null) { // Double check
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Returns the ComponentManager. Override to return a custom ComponentManager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        // Triggers manager creation on first use. The returned component is what inject() casts to
        // ActivateAccountFragmentInjector.
        return componentManager().generatedComponent();
    }


    @Override
    public Context getContext() {
        // While detached this returns null, unless the stored flag is set. In that case the
        // previously built wrapper is still returned.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initializeContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto a fragment-aware wrapper, so views inflated for this
        // fragment can reach the fragment's component, not only the activity's.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // The stored wrapper is never rebuilt, so on a second attach it must belong to this same
        // activity. Otherwise checkState throws with the message below.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained."
        );
        initializeContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This overload has no same-host check. The injected flag keeps injection single if both
        // overloads run for one attach.
        initializeContext();
        inject();
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before the injector call, so a nested or repeated inject() returns
            // early.
            injected = true;
            ((ActivateAccountFragmentInjector) generatedComponent()).inject((ActivateAccountFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The fragment's normal default factory is passed in as the delegate that Hilt's fragment
        // factory wraps.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Package-private, so only classes in this package can extend it.
     */
    HiltActivateAccountFragment() {
    }
}
