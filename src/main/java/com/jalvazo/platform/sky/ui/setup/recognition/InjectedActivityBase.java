package com.jalvazo.platform.sky.ui.setup.recognition;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.navigation2.NavigationActivity;
import app.shapeconfig.ShapeConfigurationActivityInjector;

public abstract class InjectedActivityBase extends NavigationActivity implements Oa.b_2 {
  private volatile Ma.a_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  InjectedActivityBase() {
    // The callback calls inject() and is added in the constructor, so it is already in place
    // before any later setup on this instance.
    registerInjectionCallback();
  }

  private void registerInjectionCallback() {
    addOnContextAvailableListener(
        new androidx.activity.contextaware.OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  @Override
  public final Object f() {
    return getComponentManager().f();
  }

  /**
   * The volatile field and the lock ensure createComponentManager runs at most once, even if
   * callers race on first access.
   */
  public final Ma.a_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected Ma.a_2 createComponentManager() {
    return new Ma.a_2(this);
  }

  protected void inject() {
    // The flag makes repeat calls no-ops, so injection happens at most once per instance.
    if (!injected) {
      injected = true;
      ((ShapeConfigurationActivityInjector) f())
              .injectShapeConfigurationActivity((ShapeConfigurationActivity) Oa.d_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return La.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }
}
