/*
 * Base fragment that connects its RegionSettingsFragment subclass to Hilt. On attach it wraps the
 * host context once, builds the component manager on first use, and injects the subclass a single
 * time. getContext, the cloned layout inflater and the wrapped ViewModel factory all carry that
 * component, so views and ViewModels created here get their dependencies from it.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.language_and_region;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import pelrotro.RegionSettingsInjector;

public abstract class RegionSettingsFragmentBase extends Fragment implements GeneratedComponentManager {
  private ContextWrapper componentContext;

  /**
   * Becomes true only in ensureContext, together with componentContext, so while it is true
   * getContext keeps returning the cached wrapper after the host is gone.
   */
  private boolean disableGetContext;

  /**
   * Volatile so that the unlocked null check in getComponentManager sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Both onAttach overrides reach injectIfNeeded, and the superclass's onAttach(Context) can call
   * onAttach(Activity), so this flag keeps injection to one run.
   */
  private boolean injected = false;

  /**
   * The first host context wins; later calls keep that wrapper, which onAttach(Activity) compares
   * new activities against.
   */
  private void ensureContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Double-checked locking makes createComponentManager run at most once per instance, even when
   * threads race here.
   */
  public final FragmentComponentManager getComponentManager() {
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
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // The flag is set before injection starts, and the cast requires this object to be a
      // RegionSettingsFragment.
      injected = true;
      ((RegionSettingsInjector) generatedComponent()).inject((RegionSettingsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // checkState throws if a repeat attach names a different activity than the one behind the
    // cached wrapper.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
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
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  RegionSettingsFragmentBase() {}
}
