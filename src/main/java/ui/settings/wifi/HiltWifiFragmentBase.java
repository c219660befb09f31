package ui.settings.wifi;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceFragmentCompat;

import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.wifi.WifiSettingsFragment;

import di.viewmodel.HiltViewModelFactories;

/**
 * Attaches the generated component to the fragment and injects it once, when it is attached.
 */
public abstract class HiltWifiFragmentBase extends PreferenceFragmentCompat implements GeneratedComponentManager<Object> {
  private ContextWrapper componentContext;

  private boolean disableGetContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Ensures {@link #componentContext} is initialized.
   */
  private void ensureContext() {
    // The wrapper and disableGetContext are set together, once. Later calls keep the first
    // wrapper.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Returns the component-wrapped context, or null while the fragment is detached
  @Override
  public Context getContext() {
    // disableGetContext is set only inside ensureContext. So when it is true, the wrapper already
    // exists and is returned even if super.getContext() is null.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A wrapper left from an earlier attachment must belong to this same activity; otherwise the
    // state check fails.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    inject();
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: volatile makes a manager built by another thread fully visible, and
    // the lock keeps it to a single instance.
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
   * Creates the component manager. This method can be overridden to return a different component manager if it is
   * needed.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    // Both Y1 and Z1 call this; the flag limits injection to the first call.
    if (!injected) {
      injected = true;
      ((WifiSettingsComponent) generatedComponent()).inject((WifiSettingsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  // Inflater bound to the component-wrapped context
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // Cloned so that inflated views get the component-aware context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  // Default view model factory, wrapped for injected view models
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return HiltViewModelFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
