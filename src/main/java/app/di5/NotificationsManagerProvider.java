/*
 * Supplies the NotificationsManager that the module's provideNotificationsManager builds for a
 * context. checkNotNullFromProvides throws NullPointerException, so a null manager never reaches
 * the code that uses it.
 */
package app.di5;

import android.content.Context;

import dagger.internal.Preconditions;
import com.jalvazo.platform.sky.ui.notifications.NotificationsManager;

import javax.inject.Provider;

public abstract class NotificationsManagerProvider implements Provider {

    public static NotificationsManager provideNotificationsManager(AppModule module, Context context) {
        return (NotificationsManager) Preconditions.checkNotNullFromProvides(
                module.provideNotificationsManager(context));
    }
}
