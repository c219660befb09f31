/*
 * Serves as the Hilt base for the manage-account preference screen. On attach it wraps the host
 * context in a component context, checks that any re-attach is to the same activity, and injects
 * the fragment exactly once through ManageAccountInjector. The component manager is built lazily
 * on first use and shared by generatedComponent. The layout inflater and the default view-model
 * factory are also routed through Hilt, so views and view models can receive injected
 * dependencies.
 */
package app.account.manage;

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

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceFragmentCompat;

import com.jalvazo.platform.sky.ui.account.profile.manage_account.ManageAccountFragment;

public abstract class ManageAccountFragmentBase extends PreferenceFragmentCompat implements GeneratedComponentManager {
    /**
     * Created on first need from the framework context and reused afterwards.
     */
    private ContextWrapper componentContext;
    private final Object componentLock = new Object();
    /**
     * Marked volatile so the double-checked lazy creation below publishes a fully built manager to
     * other threads.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * When true, getContext returns the wrapper even if the fragment has no framework context.
     */
    private boolean hasGeneratedContext;
    private boolean injected = false;

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read once, together with creating the wrapper, and is not re-read later.
            this.hasGeneratedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach the framework context is null, so this returns null unless the flag allows
        // the wrapper to be used anyway.
        if (super.getContext() == null && !this.hasGeneratedContext) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // Throws IllegalStateException if an existing wrapper belongs to a different activity than
        // the one now attaching.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        injectIfNeeded();
    }

    // Created lazily with double-checked locking.
    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    // Subclasses may override the factory method to supply a different manager.
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    // Injects the fragment only once, on the first attach.
    protected void injectIfNeeded() {
        if (!this.injected) {
            // The flag is set before injecting, so a later attach does not inject a second time.
            this.injected = true;
            ((ManageAccountInjector) generatedComponent()).inject((ManageAccountFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a Hilt-aware context so views inflated by this fragment can
        // be injected.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt can create the injected view models for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
