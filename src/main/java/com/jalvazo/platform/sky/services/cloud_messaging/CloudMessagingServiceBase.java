package com.jalvazo.platform.sky.services.cloud_messaging;

import Ma.g_2;

import Oa.b_2;
import Oa.d_2;

import messaging.callbacks.CloudMessagingCallback;

import com.google.firebase.messaging.FirebaseMessagingService;

/**
 * Base for the messaging service that builds its component manager lazily and runs the handle
 * callback once.
 */
public abstract class CloudMessagingServiceBase extends FirebaseMessagingService implements b_2 {
	private volatile g_2 componentManager;
	private final Object lock = new Object();
	private boolean injected = false;

	@Override
	public final Object f() {
		return this.componentManager().f();
	}

	/**
	 * Double-checked locking: the volatile field and the lock make sure only one manager is
	 * created per instance.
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
	 * The flag keeps the callback to a single run even if this is called again.
	 */
	protected void injectIfNecessary() {
		if (!this.injected) {
			this.injected = true;
			((CloudMessagingCallback)this.f()).handle((CloudMessagingService)d_2.a(this));
		}

	}

	CloudMessagingServiceBase() {
	}

	@Override
	public void onCreate() {
		// Runs before super.onCreate() so the handler is in place before the base service starts.
		this.injectIfNecessary();
		super.onCreate();
	}
}
