/*
 * Wires Hilt field injection into an SMTP credentials preference activity. The constructor
 * registers a listener, so inject runs once the activity has a context. inject asks the lazily
 * built component manager for the component and passes this activity to it. ViewModels created
 * through the default factory also go through Hilt's activity factory.
 */
package com.jalvazo.platform.devicewidget.config.email;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.jalvazo.platform.devicewidget.config.preference.WidgetPreferenceActivity;

import email.widget.SmtpCredentialsCallback;

abstract class SMTPCredentialsBaseActivity extends WidgetPreferenceActivity implements GeneratedComponentManager {
    // Generated component manager, created lazily
    private volatile ActivityComponentManager componentManager;

    /**
     * Dedicated monitor for the double-checked creation in componentManager.
     */
    private final Object componentLock = new Object();

    /**
     * Guards inject so that repeated context callbacks inject only once.
     */
    private boolean injected = false;

    /**
     * Creates a new instance of {@link SMTPCredentialsBaseActivity}.
     */
    SMTPCredentialsBaseActivity() {
        super();
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile field lets the unsynchronised read see a fully
        // built manager, and the second check stops two threads from each creating a manager.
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
     * Creates the component manager
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        // The plain cast to SMTPCredentialsPreferenceActivity throws ClassCastException unless
        // this object is an instance of that class.
        if (!injected) {
            injected = true;
            ((SmtpCredentialsCallback) generatedComponent()).doInject((SMTPCredentialsPreferenceActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
