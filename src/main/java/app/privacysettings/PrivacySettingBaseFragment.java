/*
 * Base preference fragment that wires Hilt injection into the privacy settings screen. On attach
 * it wraps the host context in a component context and injects the fragment once, using a lazily
 * built FragmentComponentManager. getContext, the layout inflater and the default ViewModel
 * factory all go through Hilt. The concrete instance must be a PrivacySettingFragment, and the
 * generated component must implement PrivacySettingFragmentInjector.
 */
package app.privacysettings;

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

import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.privacy.PrivacySettingFragment;

public abstract class PrivacySettingBaseFragment extends PreferenceFragmentCompat implements GeneratedComponentManager {

    private ContextWrapper componentContext;
    private boolean contextInjectionFlag;

    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Builds the wrapper only once and reads the FragmentGetContextFix flag at the same moment, so
     * the flag can be true only after the wrapper exists.
     */
    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjectionFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // While detached, this returns null unless that flag is true; in that case it returns the
        // wrapper already built.
        if (super.getContext() == null && !contextInjectionFlag) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        final ContextWrapper componentContext = this.componentContext;
        // A wrapper left from an earlier attach must belong to this same activity; otherwise
        // checkState throws IllegalStateException.
        boolean valid = componentContext == null
                || FragmentComponentManager.findActivity(componentContext) == activity;
        Preconditions.checkState(valid, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // In AndroidX, super.onAttach(context) also calls onAttach(Activity) when the host has an
        // activity, so injection may already have run, and this call then does nothing.
        ensureComponentContext();
        injectFragment();
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the volatile read lets later calls skip the lock, and the second
        // check stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager. This method can be overridden to create a custom component
     * manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected void injectFragment() {
        if (!injected) {
            // The flag is never reset, so each instance is injected at most once, even across
            // repeated attaches.
            injected = true;
            PrivacySettingFragmentInjector injector = ((PrivacySettingFragmentInjector) generatedComponent());
            injector.inject((PrivacySettingFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
