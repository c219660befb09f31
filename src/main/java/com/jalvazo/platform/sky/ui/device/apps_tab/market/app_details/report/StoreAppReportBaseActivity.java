package com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details.report;

import Ma.a_2;

import Oa.b_2;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.feedback.ui.ReportActivityInjector;

/**
 * Base activity that injects members once, when a context becomes available.
 */
public abstract class StoreAppReportBaseActivity extends AppCompatActivity implements b_2 {
  private volatile a_2 componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  StoreAppReportBaseActivity() {
    super();
    registerContextListener();
  }

  /**
   * Registered in the constructor so the listener is in place before any context arrives.
   */
  private void registerContextListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        StoreAppReportBaseActivity.this.inject();
      }
    });
  }

  public final a_2 getComponentManager() {
    // Double-checked locking on a volatile field. The manager is created once.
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
   * Creates the component manager used by this class.
   */
  protected a_2 createComponentManager() {
    return new a_2(this);
  }

  protected void inject() {
    // Repeated context callbacks inject only the first time.
    if (!injected) {
      injected = true;
      ((ReportActivityInjector) f())
          .injectActivity((StoreAppReportActivity) Oa.d_2.a(this));
    }
  }

  @Override
  public final Object f() {
    return getComponentManager().f();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return La.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }
}
