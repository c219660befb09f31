package com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details;

import Ia.a_2;

import Ma.f_2;

import Oa.b_2;
import Oa.c_2;
import Oa.d_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base for fragments whose members are injected on attach. The context wrapper is built once and
 * reused, and injection runs at most once per instance.
 */
public abstract class AppDetailsBaseFragment extends Fragment implements b_2 {
  private ContextWrapper componentContext;
  private volatile f_2 componentManager;
  private final Object componentLock = new Object();
  private boolean isActivityContext;
  private boolean injected = false;

  private void initContextWrapper() {
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      isActivityContext = a_2.a(super.getContext());
    }
  }

  public final f_2 getComponentManager() {
    // Double-checked locking. The volatile field lets the unlocked read see a fully built manager,
    // so the manager is created at most once, even across threads.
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
    // Before the first attach there is no base context and no wrapper. After an attach with an
    // activity context, the wrapper keeps being returned.
    if (super.getContext() == null && !isActivityContext) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  /**
   * Creates the component manager used by this class.
   */
  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((AppDetailsFragmentComponent) f())
          .injectFragment((AppDetailsFragment) d_2.a(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // A repeat attach must come from the same activity the wrapper was built around. A retained
    // fragment would otherwise keep a stale context.
    c_2.c(
        contextWrapper == null || f_2.d(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public final Object f() {
    return getComponentManager().f();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get the wrapped context, not the plain base one.
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return La.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  AppDetailsBaseFragment() {}
}
