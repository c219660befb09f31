/*
 * Serves as the base of WebSettingsFragment, supplying a lazily built component manager, a context
 * wrapper and a one-time injection step. Either onAttach overload first builds the wrapper from
 * the host context and then calls inject, which casts the component to WebSettingsFragmentInjector
 * and passes the fragment in. getContext and onGetLayoutInflater hand out wrappers tied to this
 * fragment rather than the raw host context.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.websettings;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class HiltWebSettingsFragment extends Fragment implements GeneratedComponentManager {
  /**
   * Built once from the host context and then reused; getContext returns it instead of the host
   * context.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContext;

  // Should not be accessed directly, use getComponentManager instead.
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Double-checked locking on the volatile field lets all threads share one manager, taking the
   * lock only while it is still null.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // While detached, report no context unless the context fix is disabled.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    // The inflater is cloned around a wrapper, so layouts inflated for this fragment resolve
    // against the component context.
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  protected void inject() {
    // Both onAttach overloads call this, so the flag keeps a second attach from injecting the
    // fields again.
    if (!injected) {
      injected = true;
      ((WebSettingsFragmentInjector) generatedComponent()).injectFragment(((WebSettingsFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A retained fragment reattached to another activity would keep a wrapper around the old one,
    // so that case fails here.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  private boolean injected = false;

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  HiltWebSettingsFragment() {}
}
