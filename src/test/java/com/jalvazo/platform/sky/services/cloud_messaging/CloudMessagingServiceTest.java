package com.jalvazo.platform.sky.services.cloud_messaging;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import androidx.test.core.app.ApplicationProvider;
import com.jalvazo.platform.sky.ui.notifications.NotificationsManager;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import messaging.callbacks.CloudMessagingCallback;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = CloudMessagingServiceTest.HiltApp.class)
public class CloudMessagingServiceTest {

    /** The application's service component as the app's DI gives it: nothing to inject. */
    public static class HiltApp extends Application implements GeneratedComponentManager<Object> {
        interface Component extends ServiceComponentManager.ServiceComponentBuilderEntryPoint, ServiceComponent, CloudMessagingCallback, dagger.hilt.internal.GeneratedComponent {}

        @Override public Object generatedComponent() {
            return (Component) java.lang.reflect.Proxy.newProxyInstance(getClassLoader(), new Class<?>[]{Component.class}, (proxy, m, args) ->
                    m.getName().equals("serviceComponentBuilder") ? new ServiceComponentBuilder() {
                        public ServiceComponentBuilder service(Service s) { return this; }
                        public ServiceComponent build() { return (ServiceComponent) proxy; }
                    } : null);
        }
    }

    private NotificationManager push(String url) {
        Context app = ApplicationProvider.getApplicationContext();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        new NotificationsManager(nm).initNotificationCategories(app);
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("gcm.n.title", "New shapes").putExtra("gcm.n.body", "Have a look");
        if (url != null) intent.putExtra("url", url);
        Robolectric.buildService(CloudMessagingService.class, intent).create().startCommand(0, 1);
        return nm;
    }

    @Test
    public void messageWithUrlShowsNotificationOpeningIt() {
        NotificationManager nm = push("http://127.0.0.1/news");
        assertNotNull(nm.getNotificationChannel("product_news"));
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("product_news", n.getChannelId());
        assertEquals("New shapes", shadowOf(n).getContentTitle().toString());
        Intent opened = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://127.0.0.1/news", opened.getDataString());
    }

    @Test
    public void messageWithoutUrlIsOnlyLogged() {
        assertTrue(shadowOf(push(null)).getAllNotifications().isEmpty());
    }
}
