/*
 * Tests PublishDialog and UpdateIconDialog directly on a bare FragmentActivity, with a listener
 * that records which callbacks fire. The first test shows each dialog and presses back at once,
 * expecting two cancelled calls and nothing else. The second test seeds an own icon named A
 * through the dev icons endpoint and opens PublishDialog for it. It types a new name into the
 * dialog's input and confirms, then waits for onPublished and checks the gallery listing for the
 * new name.
 */
package com.jalvazo.platform.devicewidget.config.icon.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonParser;
import com.jalvazo.platform.AppSteps;
import com.jalvazo.platform.client.RequestResult2;
import com.jalvazo.platform.devicewidget.config.icon.Base64IconInfo;
import com.jalvazo.platform.model.local.AccountVO;
import com.jalvazo.platform.model.web.IconInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PublishDialogTest {
    @BeforeClass
    public static void cloud() throws Exception {
        AppSteps.cloud();
    }

    @AfterClass
    public static void stop() {
        AppSteps.stopCloud();
    }

    /** Back on the publish and the rename dialog, before either sends anything, tells their listener of the cancel. */
    @Test
    public void backBeforePublishingTellsTheListener() throws Exception {
        // No settings row is involved; a plain FragmentActivity hosts both dialogs.
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // Callbacks are recorded in call order, so the assertion checks both their number and
        // order.
        List<String> told = new ArrayList<>();
        PublishDialog.PublishListener listener = new PublishDialog.PublishListener() {
            public void onPublishStarted() {
                told.add("started");
            }

            public void onPublished(RequestResult2 result) {
                told.add("published");
            }

            public void onPublishCancelled() {
                told.add("cancelled");
            }
        };
        // Empty IconContents and null icon info; back is pressed before anything is sent.
        PublishDialog publish = new PublishDialog(activity, new AccountVO("key"), listener, new IconContents(), null, true, activity);
        publish.show();
        publish.onBackPressed();
        // The rename dialog shares the listener, so its cancel lands in the same list.
        UpdateIconDialog rename = new UpdateIconDialog(activity, new AccountVO("key"), listener, new IconInfo(1, null, "Robot", "", null));
        rename.show();
        rename.onBackPressed();
        AppSteps.settle();
        // Exactly two entries; a started or published entry would mean a send began.
        assertEquals(Arrays.asList("cancelled", "cancelled"), told);
    }

    /** Saving an own icon whose stored name is too short to send: the name is asked for, and the icon is updated under it. */
    @Test
    public void shortStoredNameIsAskedFor() throws Exception {
        String icons = AppSteps.url + "/api/v1/dev/icons";
        // The POST reply is JSON whose id is the seeded icon's id, which points the dialog at that
        // icon below.
        long id = JsonParser.parseString(AppSteps.call(new Request.Builder().url(icons).post(RequestBody.create("{\"name\":\"A\",\"url\":\"\",\"category\":\"9\","
                + "\"category_name\":\"My icons\"}", MediaType.get("application/json"))))).getAsJsonObject().get("id").getAsLong();
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        List<String> told = new ArrayList<>();
        PublishDialog publish = new PublishDialog(activity, new AccountVO("key"), new PublishDialog.PublishListener() {
            public void onPublishStarted() {
            }

            public void onPublished(RequestResult2 result) {
                told.add("published");
            }

            public void onPublishCancelled() {
            }
        }, new IconContents(), new Base64IconInfo(id, null, "A", "", null, null), false, activity);
        publish.show();
        AppSteps.settle();
        // getInput is a static accessor for the dialog's name field; Robot replaces A before the
        // positive button is clicked.
        PublishDialog.getInput(publish).setText("Robot");
        publish.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Only onPublished adds to this list, so the wait lasts until the server has answered.
        AppSteps.until(() -> told.contains("published"));
        assertTrue(AppSteps.call(new Request.Builder().url(icons + "?category=9")).contains("\"name\":\"Robot\""));
    }
}
