/*
 * Connects the NewsAndUpdatesFragment subclass to Hilt injection through a component manager that
 * is created on demand. On attach, either onAttach overload builds a context wrapper once and then
 * calls inject(). inject() fetches the fragment component, casts it to
 * NewsAndUpdatesFragmentInjector and injects this instance only the first time. getContext() and
 * onGetLayoutInflater() return component-aware wrappers. The default view-model factory goes
 * through Hilt's fragment factory.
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

import app.account.signup.NewsAndUpdatesFragmentInjector;

public abstract class HiltNewsAndUpdatesFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Created lazily by componentManager(). Volatile makes the lock-free null check safe to read
     * across threads.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Dedicated lock object, so locking on the fragment elsewhere cannot interfere with manager
     * creation.
     */
    private final Object componentManagerLock = new Object();
    /**
     * Host-context wrapper handed out by getContext(). It is set once by initializeContext() and
     * kept for the fragment's lifetime.
     */
    private ContextWrapper componentContext;
    /**
     * Captured from the host context when the wrapper is first built. It controls whether
     * getContext() still answers after detach.
     */
    private boolean disableGetContext;
    /**
     * Ensures dependencies are injected once, however many attach callbacks call inject().
     */
    private boolean injected = false;


    /**
     * Work happens only while the wrapper is null. Later hosts do not replace the first wrapper or
     * flag.
     */
    private void initializeContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked creation: the outer check avoids the lock after the first call, and the inner
     * check prevents a second manager when two threads race past the outer one.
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
        // The first call creates the manager. inject() casts the result to
        // NewsAndUpdatesFragmentInjector.
        return componentManager().generatedComponent();
    }


    @Override
    public Context getContext() {
        // Detached fragments get null here unless the stored flag is true. If it is true, the
        // wrapper built earlier is returned instead.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initializeContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone uses a wrapper that knows this fragment, so views it inflates can be injected
        // from the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Because the wrapper is built only once, a repeated attach must come from the activity
        // already wrapped, or checkState throws.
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
        initializeContext();
        // No host-equality check here. The injected flag covers the case where both overloads run
        // for the same attach.
        inject();
    }

    protected void inject() {
        if (!injected) {
            // Set first, so any repeat call, including one made during injection, skips the
            // injector.
            injected = true;
            ((NewsAndUpdatesFragmentInjector) generatedComponent()).inject((NewsAndUpdatesFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the fragment's standard default factory, which is passed
        // as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Package-private constructor, so only same-package subclasses are possible.
     */
    HiltNewsAndUpdatesFragment() {
    }
}
