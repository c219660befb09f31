package com.jalvazo.platform.sky.services.device_discovery;

import Ma.g_2;

import Oa.b_2;
import Oa.d_2;

import discovery.DeviceDiscoveryInjector;

import android.app.Service;

/**
 * Base for the discovery service that builds its component manager lazily and runs inject once.
 */
public abstract class DeviceDiscoveryServiceBase extends Service implements b_2 {
	private volatile g_2 componentManager;
	private final Object lock = new Object();
	private boolean injected = false;

	/**
	 * The volatile field plus the lock means createComponentManager runs at most once per
	 * instance.
	 */
	public final g_2 componentManager() {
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

	protected g_2 createComponentManager() {
		return new g_2(this);
	}

	/**
	 * Guarded by the flag, so later calls do nothing.
	 */
	protected void injectIfNecessary() {
		if (!this.injected) {
			this.injected = true;
			((DeviceDiscoveryInjector)this.f()).inject((DeviceDiscoveryService)d_2.a(this));
		}

	}

	@Override
	public final Object f() {
		return this.componentManager().f();
	}

	DeviceDiscoveryServiceBase() {
	}

	@Override
	public void onCreate() {
		// Injection comes before super.onCreate() so members are set before the service starts.
		this.injectIfNecessary();
		super.onCreate();
	}
}
