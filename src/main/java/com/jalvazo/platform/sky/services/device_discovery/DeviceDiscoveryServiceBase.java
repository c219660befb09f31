/*
 * Base for an Android discovery service that builds its Hilt service component on first use and
 * injects the running service through DeviceDiscoveryInjector. onCreate injects before calling
 * super.onCreate, and the component manager is shared behind a lock and a volatile field.
 */
package com.jalvazo.platform.sky.services.device_discovery;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import discovery.DeviceDiscoveryInjector;

import android.app.Service;

public abstract class DeviceDiscoveryServiceBase extends Service implements GeneratedComponentManager {
	private volatile ServiceComponentManager componentManager;
	private final Object lock = new Object();
	private boolean injected = false;

	public final ServiceComponentManager componentManager() {
		// The first check avoids locking once the manager is set, and the check inside the lock
		// keeps concurrent callers from creating a second manager.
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
			// The flag is marked first, so injection happens at most once per instance even if
			// inject calls back here.
			this.injected = true;
			((DeviceDiscoveryInjector)this.generatedComponent()).inject((DeviceDiscoveryService)UnsafeCasts.unsafeCast(this));
		}

	}

	@Override
	public final Object generatedComponent() {
		return this.componentManager().generatedComponent();
	}

	DeviceDiscoveryServiceBase() {
	}

	@Override
	public void onCreate() {
		this.injectIfNecessary();
		super.onCreate();
	}
}
