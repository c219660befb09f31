package com.jalvazo.platform.sky.ui.device.apps_tab.builtin_apps.device;

import Ma.f_2;

import Oa.d_2;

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
public abstract class HiltElraViaFragment extends Fragment implements Oa.b_2 {
  private ContextWrapper contextWrapper;

  private boolean contextDisabled;

  private volatile f_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Computed once from the first attached context and kept for later attaches.
   */
  private void initializeContext() {
    if (contextWrapper == null) {
      contextWrapper = f_2.b(super.getContext(), this);
      contextDisabled = Ia.a_2.a(super.getContext());
    }
  }

  /**
   * Double-checked locking on a volatile field, so only one manager is ever created.
   */
  public final f_2 getComponentManager() {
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
    // Returns null while detached unless the flag from the first initialization is set; then the
    // cached wrapper is returned.
    if (super.getContext() == null && !contextDisabled) {
      return null;
    }

    initializeContext();
    return contextWrapper;
  }

  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  protected void inject() {
    // The flag is set before injecting, so a second attach never injects twice.
    if (!injected) {
      injected = true;
      ((ElraViaInjector) f()).inject((ElraViaFragment) d_2.a(this));
    }
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // True on first attach, or when the activity matches the one the wrapper was built from; a
    // mismatch fails the check below.
    boolean hasContextWrapper = contextWrapper == null || f_2.d(contextWrapper) == activity;
    Oa.c_2.c(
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
  public final Object f() {
    return getComponentManager().f();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    return localInflater.cloneInContext(f_2.c(localInflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return La.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Package-private, so only classes in this package can subclass it.
   */
  HiltElraViaFragment() {
  }
}
