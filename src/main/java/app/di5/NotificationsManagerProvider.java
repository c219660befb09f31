package app.di5;

import android.content.Context;

import Pa.b_2;
import com.jalvazo.platform.sky.ui.notifications.NotificationsManager;

import javax.inject.Provider;

public abstract class NotificationsManagerProvider implements Provider {

    /**
     * Returns whatever module.provideNotificationsManager(context) builds, cast to
     * NotificationsManager.
     */
    public static NotificationsManager provideNotificationsManager(AppModule module, Context context) {
        return (NotificationsManager) b_2.c(
                module.provideNotificationsManager(context));
    }
}
