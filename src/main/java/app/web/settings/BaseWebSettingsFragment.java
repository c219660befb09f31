/*
 * Gives a fragment a dependency-injection context. The host context is wrapped once through
 * FragmentComponentManager, and that wrapper is returned from getContext and used for layout
 * inflation. On attach, the generated component injects the fragment exactly once. The component
 * manager is built lazily under a lock, and view models get Hilt's default factory wrapped around
 * the parent's.
 */
package app.web.settings;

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

import com.jalvazo.platform.sky.ui.device._common.fragments.DeviceWebContentFragment;
import com.jalvazo.platform.sky.ui.device.settings.web.DeviceWebSettingsFragment;

public abstract class BaseWebSettingsFragment extends DeviceWebContentFragment implements GeneratedComponentManager {

    /**
     * Set from FragmentGetContextFix: when true, getContext keeps returning the wrapper after the
     * fragment has lost its host context.
     */
    private boolean parentContextAvailable;

    private ContextWrapper componentContext;

    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    /**
     * Runs only while componentContext is null, so the wrapper stays bound to the first host
     * context and later attaches reuse it.
     */
    private void ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            parentContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // After detach the parent context is null, so by default null is returned instead of the
        // stale wrapper.
        if (super.getContext() == null && !parentContextAvailable) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking on the volatile field builds the manager once, even if several
        // threads ask at the same time.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Subclasses may override this to supply another manager; getComponentManager calls it at most
     * once.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Injects this fragment through the generated component, only once.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set before inject, so a repeat call from the other onAttach overload, or
            // from inside inject, does nothing.
            injected = true;
            ((WebSettingsInjector) generatedComponent()).inject((DeviceWebSettingsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on first attach; afterwards it fails unless FragmentComponentManager.findActivity of the existing context is this
        // activity.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        // Both onAttach overloads call ensureContext and injectIfNeeded, so injection happens on
        // whichever one the framework delivers first.
        super.onAttach(context);
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a wrapper so that views inflated by this fragment see the
        // component context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
