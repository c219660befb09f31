/*
 * Adds Hilt dependency injection to the preference activity. The constructor registers a
 * context-available listener that calls inject(). inject() runs once: it asks the lazily created
 * ActivityComponentManager for the generated component and hands this activity to that component's
 * doInject method. The default ViewModel factory is wrapped by Hilt so that injected view models
 * can be created.
 */
package com.jalvazo.platform.devicewidget.config.preference;

import dagger.hilt.internal.GeneratedComponentManager;
import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class InjectablePreferenceActivity
        extends WidgetPreferenceActivity
        implements GeneratedComponentManager
{
    /**
     * Created on first use by getComponentManager; volatile together with the lock gives
     * double-checked creation, so concurrent callers get the same manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Guards inject() so that a second context-available event does not inject a second time.
     */
    private boolean injected = false;

    InjectablePreferenceActivity()
    {
        registerInjector();
    }

    private void registerInjector()
    {
        addOnContextAvailableListener(new OnContextAvailableListener()
        {
            @Override
            public void onContextAvailable(Context context)
            {
                inject();
            }
        });
    }

    @Override
    public final Object generatedComponent()
    {
        return getComponentManager().generatedComponent();
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        // Hilt wraps the activity's normal factory rather than replacing it.
        return DefaultViewModelFactories.getActivityFactory(this,
                                                            super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager getComponentManager()
    {
        if (componentManager == null)
        {
            synchronized (componentLock)
            {
                if (componentManager == null)
                {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable hook; the default builds a manager bound to this activity.
     */
    protected ActivityComponentManager createComponentManager()
    {
        return new ActivityComponentManager(this);
    }

    protected void inject()
    {
        if (!injected)
        {
            injected = true;
            ((ArrayPreferenceListener) generatedComponent()).doInject(UnsafeCasts.unsafeCast(this));
        }
    }
}
