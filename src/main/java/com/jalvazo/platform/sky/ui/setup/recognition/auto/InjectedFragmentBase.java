package com.jalvazo.platform.sky.ui.setup.recognition.auto;

import Ma.f_2;

import Oa.d_2;

import app.altevan.AlteVanComponent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class InjectedFragmentBase extends Fragment implements Oa.b_2 {
  private ContextWrapper contextWrapper;

  private boolean contextReady;

  private volatile f_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  InjectedFragmentBase() {
  }

  /**
   * The volatile field and the lock ensure createComponentManager runs at most once, even under
   * concurrent first access.
   */
  public final f_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private void ensureContextWrapper() {
    // Built once from the context present at the first call; later attachments keep the same
    // wrapper.
    if (contextWrapper == null) {
      contextWrapper = f_2.b(super.getContext(), this);
      contextReady = Ia.a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null only while the base context is null and contextReady is false; in every other
    // case it returns the cached wrapper, creating it if needed.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  protected void injectOnce() {
    // Both onAttach overloads call this, so the flag keeps injection to once per instance.
    if (!injected) {
      injected = true;
      ((AlteVanComponent)
              f())
              .injectAutoShapeRecognitionFragment((AutoShapeRecognitionFragment) d_2.a(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A later attach must come from the same activity the existing wrapper was built on.
    Oa.c_2.c(
            wrapper == null || f_2.d(wrapper) == activity,
            "onAttach called multiple times with different Context! "
                    + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectOnce();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectOnce();
  }

  @Override
  public final Object f() {
    return getComponentManager().f();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return La.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }
}
