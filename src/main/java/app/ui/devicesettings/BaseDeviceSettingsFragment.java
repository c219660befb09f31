/*
 * Gives a preference-screen fragment Hilt injection: on attach it wraps the host context, builds a
 * component manager once and injects the concrete DeviceSettingsFragment through
 * DeviceSettingsInjector. The context wrapper, the component manager and the injected flag live as
 * long as the fragment instance, so getContext returns a value only after an attach, and injection
 * runs at most once. Layout inflation and the default ViewModel factory go through the same
 * component, so inflated views and ViewModels see its bindings.
 */
package app.ui.devicesettings;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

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

import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.DeviceSettingsFragment;

public abstract class BaseDeviceSettingsFragment extends PreferenceFragmentCompat implements GeneratedComponentManager<Object> {
    /**
     * Created on the first attach and kept afterwards, which lets onAttach(Activity) spot a later
     * attach to a different activity.
     */
    private ContextWrapper contextWrapper;
    /**
     * Set only when the wrapper is created; when true, getContext keeps returning the old wrapper
     * even after the fragment's own context is gone.
     */
    private boolean contextChecked;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With no attached context the result is null, unless the fix flag was set on an earlier
        // attach, in which case the earlier wrapper is returned.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper already bound to another activity means this instance was attached twice, so
        // the check fails rather than keep the component built for the earlier activity.
        Preconditions.checkState(
                (contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity),
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        initContext();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        // Fragment's onAttach(Context) can also call the onAttach(Activity) overload, and the
        // injected flag keeps that second path from injecting again.
        injectOnce();
    }
    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the lock stops two threads from creating two managers.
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
     * Override point for supplying another manager; getComponentManager calls it at most once per
     * instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }


    protected void injectOnce() {
        if (!injected) {
            // The flag is set before injecting, so a re-entrant call does nothing; the casts
            // require the runtime class to be a DeviceSettingsFragment and the component to
            // implement DeviceSettingsInjector, otherwise a ClassCastException is thrown.
            injected = true;
            ((DeviceSettingsInjector) generatedComponent())
                    .inject(((DeviceSettingsFragment) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the component's context wrapper, so views inflated for this
        // fragment can reach its bindings.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the platform default factory to Hilt's fragment factory, which decides which
        // ViewModels come from the component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
