/*
 * Base for the Android firmware upgrade service. It creates a Hilt service component on demand
 * and, in onCreate, attaches the service to the component's FirmwareUpgradeServiceListener before
 * super.onCreate runs. One lock and a volatile field guard creation of the component manager.
 */
package com.jalvazo.platform.sky.services.firmware_upgrade;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import app.firmware3.FirmwareUpgradeServiceListener;

import android.app.Service;

public abstract class FirmwareUpgradeServiceBase extends Service implements GeneratedComponentManager {
	private volatile ServiceComponentManager componentManager;
	private final Object lock = new Object();
	private boolean injected = false;

	public final ServiceComponentManager componentManager() {
		// The unlocked read is the fast path, and repeating the test under the lock ensures only
		// one manager is ever assigned.
		if (this.componentManager == null) {
			Object lock = this.lock;
			synchronized(lock) {
				if (this.componentManager == null) {
					this.componentManager = this.createComponentManager();
				}
			}
		}

		return this.componentManager;
	}

	protected ServiceComponentManager createComponentManager() {
		return new ServiceComponentManager(this);
	}

	protected void injectIfNecessary() {
		if (!this.injected) {
			// The flag is set before the listener runs, so a re-entrant call does not attach the
			// service twice. The cast requires a FirmwareUpgradeService instance.
			this.injected = true;
			((FirmwareUpgradeServiceListener)this.generatedComponent()).onServiceAttached((FirmwareUpgradeService)UnsafeCasts.unsafeCast(this));
		}

	}

	@Override
	public final Object generatedComponent() {
		return this.componentManager().generatedComponent();
	}

	@Override
	public void onCreate() {
		this.injectIfNecessary();
		super.onCreate();
	}

	FirmwareUpgradeServiceBase() {
	}
}
