/*
 * Runs the app's CloudMessagingService under Robolectric with a hand-built Firebase messaging
 * intent and checks what it posts to the NotificationManager. push() delivers one message and
 * returns the manager, and the two tests differ only in whether the message carries a url extra.
 */
package com.jalvazo.platform.sky.services.cloud_messaging;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A push message reaching the real App's messaging service: with a url it becomes a system notification whose tap opens the address; without one it is only logged. */
@RunWith(RobolectricTestRunner.class)
public class CloudMessagingServiceTest {
    private NotificationManager push(String url) {
        Context app = ApplicationProvider.getApplicationContext();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // gcm.n.title and gcm.n.body are the keys Firebase uses for a notification message's title
        // and body, so the service reads this intent as a received push.
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("gcm.n.title", "New shapes").putExtra("gcm.n.body", "Have a look");
        if (url != null) intent.putExtra("url", url);
        // create() followed by startCommand delivers the intent once. Robolectric's shadow
        // NotificationManager records whatever the service posts, and the tests read those records
        // back.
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
        // The content intent is a PendingIntent, and its shadow returns the Intent it wraps, so
        // the tap target is checked without firing it.
        Intent opened = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://127.0.0.1/news", opened.getDataString());
    }

    @Test
    public void messageWithoutUrlIsOnlyLogged() {
        assertTrue(shadowOf(push(null)).getAllNotifications().isEmpty());
    }
}
