/*
 * Gives the store-app report activity its dependency-injection setup. The component manager is
 * created lazily. Injection runs once, when the activity's context becomes available during
 * onCreate, so injected fields are set before subclass code reads them. inject casts to
 * ReportActivityInjector and StoreAppReportActivity, so that activity is the only subclass
 * supported. The default view-model factory is wrapped so Hilt can build view models.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details.report;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.feedback.ui.ReportActivityInjector;

public abstract class StoreAppReportBaseActivity extends AppCompatActivity implements GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;
  private final Object componentLock = new Object();
  /**
   * Stops the context-available listener from injecting more than once if it fires again.
   */
  private boolean injected = false;

  StoreAppReportBaseActivity() {
    super();
    // Registered in the constructor so the listener is already in place when super.onCreate
    // dispatches context availability.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        StoreAppReportBaseActivity.this.inject();
      }
    });
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      // Double-checked locking over the volatile field makes sure only one manager is created.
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
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((ReportActivityInjector) generatedComponent())
          .injectActivity((StoreAppReportActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so the view models this activity requests can be built by Hilt.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
