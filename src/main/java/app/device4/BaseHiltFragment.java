/*
 * Gives a fragment Hilt dependency injection. The fragment hands out a context wrapped by
 * FragmentComponentManager, builds its component manager lazily under a lock, and injects its
 * fields the first time it is attached. Both onAttach overloads create the wrapped context before
 * calling inject, so getContext, layout inflation and the default ViewModel factory all see the
 * Hilt-aware context. Injection goes through generatedComponent, cast to ComponentInjector, with
 * this fragment cast to DeviceWidgetsFragment.
 */
package app.device4;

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

import com.jalvazo.platform.ui.BaseFragment;

/**
 * Base fragment that wraps its context for Hilt and injects itself when attached.
 */
public abstract class BaseHiltFragment extends BaseFragment implements GeneratedComponentManager {
    /**
     * Built once from the framework context and reused, so repeated getContext calls return the
     * same wrapper object.
     */
    private ContextWrapper componentContext;
    /**
     * Read from the Hilt flag when the wrapper is built; when true, getContext keeps returning the
     * wrapper even after the framework context has gone to null.
     */
    private boolean contextInjected;

    private void ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With no base context and the flag off, there is nothing to wrap, so null is returned
        // instead of building a wrapper around null.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    /**
     * Volatile so that the unlocked null check in getComponentManager sees a fully published
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Guards inject so it runs at most once, even though both onAttach overloads call it.
     */
    private boolean injected = false;

    /** Returns the component manager for this fragment, creating it once. */
    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /** Creates the component manager for this fragment. */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /** Injects this fragment once. */
    protected void inject() {
        if (!injected) {
            // The flag is set before the injector runs, so any later attach skips injection.
            injected = true;
            ((ComponentInjector) this.generatedComponent())
                    .inject((DeviceWidgetsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // An existing wrapper must belong to the same activity. If a fragment is reattached to a
        // different activity, it would keep a wrapper for the old one, so this check throws
        // instead.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // The wrapper is ensured before inject, matching the order in the Context overload below.
        ensureContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a component-aware wrapper, so views inflated for this
        // fragment get the fragment's Hilt context rather than the plain one.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt can supply ViewModels it knows how to build, with the
        // superclass factory passed in as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
