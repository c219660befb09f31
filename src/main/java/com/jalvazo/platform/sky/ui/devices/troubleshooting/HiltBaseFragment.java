/*
 * Gives TroubleshootingFragment Hilt injection. On attach it wraps the host context and lazily
 * builds a fragment component manager, then injects the fragment's members once through
 * TroubleshootingInjector. getContext, the layout inflater and the default view-model factory all
 * go through that component, so views and view models created from the fragment can reach the
 * injected graph. The wrapper and the injected flag are set once and never reset. An attach to a
 * different activity therefore fails a state check.
 */
package com.jalvazo.platform.sky.ui.devices.troubleshooting;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.troubleshooting.TroubleshootingInjector;

public abstract class HiltBaseFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Host context wrapped by FragmentComponentManager. It is built on first need and kept after
     * that, so it stays tied to the first activity.
     */
    private ContextWrapper componentContext;
    /**
     * Set together with componentContext. While it is false, a null host context makes getContext
     * return null instead of the stored wrapper.
     */
    private boolean hasHiltContext;
    // Lazily created component manager. Volatile for double-checked locking.
    private volatile FragmentComponentManager componentManager;
    // Lock shared by componentManager lazy initialization.
    private final Object componentManagerLock = new Object();
    /**
     * Never reset, so a fragment that is attached again keeps the members from its first
     * injection.
     */
    private boolean injected = false;

    // Wraps the host context once so that it can hand out the fragment component.
    private void ensureComponentContext() {
        // Only the first call wraps. Later calls keep the first wrapper even if the host context
        // has changed.
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(
                            super.getContext(),
                            /* fragment= */ this);
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /** Returns the generated state manager component. */
    public final FragmentComponentManager getComponentManager() {
        // The unlocked first check skips the lock once the manager exists. The second check,
        // inside the lock, keeps two threads from each building a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public Context getContext() {
        // After detach the host context is null. The stored wrapper is still returned when
        // hasHiltContext is true; otherwise the result is null, as with a plain Fragment.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    /** Override to return a different state manager. */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Injects the fragment's members on the first attach only.
    protected void injectOnce() {
        if (injected) {
            return;
        }
        // The flag is set before injecting, so a call made again during injection returns early.
        injected = true;
        ((TroubleshootingInjector) generatedComponent()).inject(UnsafeCasts.<TroubleshootingFragment>unsafeCast(this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // An existing wrapper must belong to this same activity. A fragment attached to a new
        // activity would otherwise keep a context from the old one.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        // Runs after super.onAttach so that the host context exists to wrap.
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater into a wrapped context lets views inflated for this fragment find
        // the fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the standard factory so Hilt view models are injected, while other view models
        // still use the default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Package-private, so only classes in this package can extend it.
     */
    HiltBaseFragment() {
    }
}
