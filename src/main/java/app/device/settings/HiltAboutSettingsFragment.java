/*
 * Base class for a preference-screen fragment wired into Hilt injection. The first attach wraps
 * the host context via FragmentComponentManager and then injects the fragment once through
 * AboutSettingsFragmentInjector, taken from a component whose manager getComponentManager builds
 * lazily under a lock. getContext and onGetLayoutInflater expose the wrapped context, and
 * getDefaultViewModelProviderFactory sends view model creation through Hilt's fragment factory
 * over the default one. initializeContext runs before inject in each onAttach overload so the
 * wrapper is ready.
 */
package app.device.settings;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceFragmentCompat;

import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.about.AboutSettingsFragment;

// Base for the fragment: wraps its context and injects it once on attach.
public abstract class HiltAboutSettingsFragment extends PreferenceFragmentCompat implements GeneratedComponentManager {
    /**
     * Built on first attach and reused afterwards.
     */
    private ContextWrapper contextWrapper;
    /**
     * Taken from FragmentGetContextFix alongside the wrapper; controls whether getContext keeps
     * returning the wrapper when the framework context is null.
     */
    private boolean disableGetContext;
    /**
     * Volatile so the double-checked lazy creation below hands other threads a complete manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Keeps injection to a single run even when attach happens more than once.
     */
    private boolean injected = false;

    private void initializeContext() {
        // Later calls leave the first wrapper in place.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Mirrors the framework's null context before attach, or after detach unless the flag is
        // set; otherwise returns the stored wrapper.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initializeContext();
        return this.contextWrapper;
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Throws if the fragment was attached before to a different activity, such as one
        // recreated while the fragment was kept.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        // The injected flag turns a repeat call from the other onAttach overload into a no-op.
        inject();
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Second check inside the lock prevents two racing threads from each building a
                // manager.
                if (this.componentManager == null) {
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

    protected void inject() {
        if (!this.injected) {
            // Set before the inject call, so re-entry during injection does not run it again.
            this.injected = true;
            ((AboutSettingsFragmentInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater so views inflate with a context from FragmentComponentManager.createContextWrapper.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Supplies the framework's default factory as the fallback behind Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
