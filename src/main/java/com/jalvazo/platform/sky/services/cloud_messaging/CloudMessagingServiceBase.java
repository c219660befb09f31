/*
 * Base for a Firebase messaging service that builds its Hilt service component lazily and passes
 * the service to the component's CloudMessagingCallback. It does this in onCreate, before the
 * Firebase superclass runs its own onCreate. The component manager is created once under a lock
 * and then read through a volatile field.
 */
package com.jalvazo.platform.sky.services.cloud_messaging;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import messaging.callbacks.CloudMessagingCallback;

import com.google.firebase.messaging.FirebaseMessagingService;

public abstract class CloudMessagingServiceBase extends FirebaseMessagingService implements GeneratedComponentManager {
	private volatile ServiceComponentManager componentManager;
	private final Object lock = new Object();
	private boolean injected = false;

	@Override
	public final Object generatedComponent() {
		return this.componentManager().generatedComponent();
	}

	public final ServiceComponentManager componentManager() {
		// Double-checked locking: the unlocked read skips the lock once the manager exists, and
		// the second check inside stops two threads from each creating one.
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
			// The flag is set before the callback runs, so a re-entrant call returns early. The
			// explicit cast fails unless the runtime instance is a CloudMessagingService.
			this.injected = true;
			((CloudMessagingCallback)this.generatedComponent()).handle((CloudMessagingService)UnsafeCasts.unsafeCast(this));
		}

	}

	CloudMessagingServiceBase() {
	}

	@Override
	public void onCreate() {
		this.injectIfNecessary();
		super.onCreate();
	}
}
