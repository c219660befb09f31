/*
 * Connects the SignUpFragment subclass to Hilt injection. On attach, either onAttach overload
 * wraps the host context once and then calls inject(). inject() asks the lazily created component
 * manager for the fragment component, casts it to SignUpFragmentInjector and injects this instance
 * a single time. getContext() and onGetLayoutInflater() expose component-aware wrappers rather
 * than the raw host context. View models obtained with the default factory are routed through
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

import app.account.signup.SignUpFragmentInjector;

public abstract class HiltSignUpFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Lazily created by componentManager(). Volatile lets the unlocked null check see a fully
     * built manager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * A private lock object, so synchronizing on the fragment from outside cannot stall manager
     * creation.
     */
    private final Object componentManagerLock = new Object();
    /**
     * Wrapper returned by getContext(). It stays null until initializeContext() first runs and is
     * never replaced after that.
     */
    private ContextWrapper componentContext;
    /**
     * Taken from the host context together with the wrapper. It decides whether getContext()
     * returns the wrapper after detach.
     */
    private boolean disableGetContext;
    /**
     * Makes inject() run the injector once, even across several attach callbacks.
     */
    private boolean injected = false;


    /**
     * Only the first call builds anything. Later calls keep the original wrapper and flag.
     */
    private void initializeContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The lock is taken only while the manager is still null. Rechecking inside it stops a second
     * manager when two threads arrive together.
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
        // Builds the manager on first use. inject() casts the returned component to
        // SignUpFragmentInjector.
        return componentManager().generatedComponent();
    }


    @Override
    public Context getContext() {
        // Returns null after detach unless the stored flag is set. With the flag set, the earlier
        // wrapper is handed back.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initializeContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is re-based on a wrapper tied to this fragment, so inflated views can reach
        // the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // The single stored wrapper must match the activity being attached. A different activity
        // makes checkState throw.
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
        // Same set-up as the Activity overload but without the host check. The injected flag
        // absorbs a double call.
        inject();
    }

    protected void inject() {
        if (!injected) {
            // Set before injecting, so repeated calls return without injecting again.
            injected = true;
            ((SignUpFragmentInjector) generatedComponent()).inject((SignUpFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the fragment's default factory as Hilt's fallback delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Package-private, so only same-package classes can subclass it.
     */
    HiltSignUpFragment() {
    }
}
