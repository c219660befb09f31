package com.jalvazo.platform.sky.services.firmware_upgrade;

import Ma.g_2;

import Oa.b_2;
import Oa.d_2;

import app.firmware3.FirmwareUpgradeServiceListener;

import android.app.Service;

/**
 * Base for the upgrade service; builds its component manager lazily and attaches the listener
 * once.
 */
public abstract class FirmwareUpgradeServiceBase extends Service implements b_2 {
	private volatile g_2 componentManager;
	private final Object lock = new Object();
	private boolean injected = false;

	/**
	 * Double-checked locking on a volatile field gives exactly one manager per instance.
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
	 * The flag ensures onServiceAttached fires once for each service instance.
	 */
	protected void injectIfNecessary() {
		if (!this.injected) {
			this.injected = true;
			((FirmwareUpgradeServiceListener)this.f()).onServiceAttached((FirmwareUpgradeService)d_2.a(this));
		}

	}

	@Override
	public final Object f() {
		return this.componentManager().f();
	}

	@Override
	public void onCreate() {
		// Attaches before super.onCreate() so the listener sees the service before it starts.
		this.injectIfNecessary();
		super.onCreate();
	}

	FirmwareUpgradeServiceBase() {
	}
}
