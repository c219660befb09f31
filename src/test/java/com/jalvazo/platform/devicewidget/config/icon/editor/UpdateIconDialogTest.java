package com.jalvazo.platform.devicewidget.config.icon.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvazo.platform.client.RequestResult2;

import com.jalvazo.platform.model.local.AccountVO;
import com.jalvazo.platform.model.web.IconInfo;
import com.jalvazo.platform.sky.model.CloudUser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.LoopbackServer;

/** Job 8: an icon of the gallery is renamed from the rename dialog; the gallery lists it under the new name. */
@RunWith(RobolectricTestRunner.class)
public class UpdateIconDialogTest {
    public static class Host extends AppCompatActivity {
        @Override protected void onCreate(Bundle b) { setTheme(com.jalvazo.platform.R.style.AppTheme); super.onCreate(b); }
    }

    private final LoopbackServer gallery = new LoopbackServer();
    private RequestResult2 published;

    @After
    public void stop() {
        gallery.stop();
    }

    @Test
    public void renamedIconIsListedUnderNewName() throws Exception {
        gallery.start(0);
        String icons = System.getProperty("jalvazo.icons.url") + "/api/v1/dev/icons";
        HttpURLConnection post = (HttpURLConnection) new URL(icons).openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = post.getOutputStream()) {
            out.write("{\"name\":\"Cat\",\"url\":\"u\",\"category\":\"3\",\"category_name\":\"Animals\"}".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(201, post.getResponseCode());
        long id = com.google.gson.JsonParser.parseString(new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject().get("id").getAsLong();

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        AccountVO account = new AccountVO(new CloudUser("ann@example.com", "Ann", "key", "id", null, null, null, false, null));
        IconInfo cat = new IconInfo(id, null, "Cat", "u", null);
        UpdateIconDialog dialog = new UpdateIconDialog(host, account, new PublishDialog.PublishListener() {
            @Override public void onPublishStarted() { }
            @Override public void onPublished(RequestResult2 result) { published = result; }
            @Override public void onPublishCancelled() { }
        }, cat);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        UpdateIconDialog.getInput(dialog).setText("Tiger");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 100 && published == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(published.exception);
        String listed = new String(new URL(icons + "?category=3").openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(true, listed.contains("\"name\":\"Tiger\""));
    }
}
