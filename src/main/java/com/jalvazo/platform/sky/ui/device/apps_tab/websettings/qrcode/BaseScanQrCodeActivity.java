/*
 * Wires Hilt injection into the scan activity. The constructor registers a context-available
 * listener that injects the activity at most once, guarded by the injected flag. The component
 * manager is created lazily under a lock and backs generatedComponent(). View models get a Hilt
 * factory wrapped around the platform default.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.websettings.qrcode;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.navigation2.NavigationActivity;
import scan.ScanQrCodeActivityInjector;

public abstract class BaseScanQrCodeActivity extends NavigationActivity implements GeneratedComponentManagerHolder {
	/**
	 * Volatile so the unlocked null check in componentManager() sees a manager fully built by
	 * another thread.
	 */
	private volatile ActivityComponentManager componentManager;

	private final Object componentLock = new Object();

	private boolean injected = false;

	BaseScanQrCodeActivity() {
		// Injection waits for the context-available callback because the component manager needs a
		// context that does not exist yet during construction.
		setupInjection();
	}

	private void setupInjection() {
		addOnContextAvailableListener(
				new OnContextAvailableListener() {
					@Override
					public void onContextAvailable(@NonNull Context context) {
						inject();
					}
				});
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	public final ActivityComponentManager componentManager() {
		if (componentManager == null) {
			synchronized (componentLock) {
				// The second check stops two threads that both passed the first check from each
				// creating a manager.
				if (componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	protected ActivityComponentManager createComponentManager() {
		return new ActivityComponentManager(this);
	}

	protected void inject() {
		// The flag makes any repeat of the context-available callback a no-op, so members are
		// injected only once.
		if (!injected) {
			injected = true;
			((ScanQrCodeActivityInjector) generatedComponent()).injectScanQrCodeActivity(UnsafeCasts.<ScanQrCodeActivity>unsafeCast(this));
		}
	}

	@NonNull
	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// The default factory from super is passed in as the fallback for view models that Hilt
		// does not build.
		return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}
}
