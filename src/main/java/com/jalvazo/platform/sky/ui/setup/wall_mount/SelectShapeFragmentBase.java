/*
 * Connects the shape-selection fragment to Hilt. It creates a FragmentComponentManager on first
 * use, wraps the context and layout inflater with this fragment, and injects the concrete
 * SelectShapeFragment once when it attaches. The attach callbacks call initContext to cache the
 * wrapper, then inject, which gets the component from generatedComponent through
 * getComponentManager and casts it to the injector. The wrapper, the manager and the injected flag
 * are per-instance and never reset here.
 */
package com.jalvazo.platform.sky.ui.setup.wall_mount;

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
import setup.mount.SelectShapeFragmentInjector;

public abstract class SelectShapeFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Made once from the host context on the first attach or getContext call; it is not cleared,
     * so it survives a detach.
     */
    private ContextWrapper injectedContext;
    /**
     * Hilt's FragmentGetContextFix flag for the host context; when true, getContext keeps
     * returning the cached wrapper once super.getContext() is null.
     */
    private boolean hasHostContext;

    /**
     * Serializes manager creation; the volatile field below lets the unlocked first check see a
     * manager set by another thread.
     */
    private final Object componentLock = new Object();

    // Lazily created; accessed only via {@link #getComponentManager}.
    private volatile FragmentComponentManager componentManager;

    /**
     * Set before the injector call, so later attach callbacks skip injection.
     */
    private boolean injected = false;

    /**
     * Package-private, limiting subclasses to this package; inject casts this to
     * SelectShapeFragment, so the instance must be one.
     */
    SelectShapeFragmentBase() {
    }

    /**
     * Creates the injected context on first call.
     */
    private void initContext() {
        if (injectedContext == null) {
            injectedContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Calls super.getContext(), not the override, which would re-enter initContext.
            hasHostContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns the component manager, creating it on first use.
     */
    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: once set, the lock is skipped, and the check inside the lock
        // stops two threads that both saw null from each building a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public Context getContext() {
        // A detached fragment reports no context unless hasHostContext is set.
        if (super.getContext() == null && !hasHostContext) {
            // For example, before attach super.getContext() is null and the flag is false, so this
            // returns null rather than wrapping a null context.
            return null;
        }
        initContext();
        return injectedContext;
    }

    /**
     * Creates the component manager. This can be overridden to return a different implementation.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // Requires the component to implement SelectShapeFragmentInjector and this to be a
            // SelectShapeFragment, or the cast throws ClassCastException.
            injected = true;
            ((SelectShapeFragmentInjector) generatedComponent()).inject(((SelectShapeFragment) UnsafeCasts.<SelectShapeFragment>unsafeCast(this)));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = injectedContext;
        // A wrapper from an earlier attach must map back to this activity: attaching to A and
        // later to B makes findActivity return A, and checkState throws IllegalStateException.
        Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments" + " should not be retained.");
        initContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        // androidx Fragment's onAttach(Context) calls onAttach(Activity) for an activity host, so
        // the guards make these repeat calls no-ops.
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a context that wraps it with this fragment, giving inflated
        // views a fragment-aware context.
        Context contextWrapper = FragmentComponentManager.createContextWrapper(layoutInflater, this);
        return layoutInflater.cloneInContext(contextWrapper);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the framework's default one.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
