/*
 * Base class that performs Hilt field injection into ElraViaFragment on attach. It keeps a context
 * wrapper for the fragment's lifetime and hands it out through getContext and the layout inflater.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.builtin_apps.device;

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

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.elravia.ElraViaInjector;

/**
 * Same attach and injection pattern as HiltBuiltInAppsFragment, injecting ElraViaFragment
 * through ElraViaInjector.
 */
public abstract class HiltElraViaFragment extends Fragment implements GeneratedComponentManager {
  /**
   * The host context is wrapped on first use, and every later call to initializeContext keeps this
   * instance.
   */
  private ContextWrapper contextWrapper;

  private boolean contextDisabled;

  /**
   * The volatile field and the lock below make the first caller of getComponentManager the only
   * one that creates the manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private void initializeContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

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

  @Override
  public Context getContext() {
    // Returns null while the fragment is detached, unless the context fix flag read at
    // initialization is set.
    if (super.getContext() == null && !contextDisabled) {
      return null;
    }

    initializeContext();
    return contextWrapper;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    // The flag makes the component's inject run only once, although both onAttach overloads reach
    // this method.
    if (!injected) {
      injected = true;
      ((ElraViaInjector) generatedComponent()).inject((ElraViaFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The check passes on a first attach, when no wrapper exists yet, or when the stored wrapper
    // leads back to this same activity. A different activity means the fragment was retained, and
    // checkState throws.
    boolean hasContextWrapper = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
    Preconditions.checkState(
        hasContextWrapper,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater gives inflated views a context that wraps the fragment's own inflater
    // context.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory receives the base factory as its fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  HiltElraViaFragment() {
  }
}
