package com.jalvazo.platform.devicewidget.config.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.jalvazo.platform.devicewidget.config.preference.BaseWidgetPreference.PreferenceDialogBuilder;
import com.jalvazo.platform.model.device.DeviceAppWidget;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import googleauth.TokenSaver;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import outside.OutsideStandIn;

/** Job 3: the calendar row lists the linked Google account's calendars; a stale access token is refreshed and saved, the tapped calendar becomes the value. */
@RunWith(RobolectricTestRunner.class)
public class CalendarPreferenceTest {
    @Test
    public void staleTokenRefreshedThenPickedCalendarSaved() throws Exception {
        OutsideStandIn standIn = OutsideStandIn.start("key").registerClient("cid", "secret")
                .signIn(new OutsideStandIn.Account("7", "Ann", "ann@example.com"));
        try {
            String refresh = signInRefreshToken(standIn);
            DeviceAppWidget widget = new Gson().fromJson("{\"package\":\"cal\",\"uuid\":\"w\",\"settings\":{\"cred\":{\"email\":\"ann@example.com\",\"access_token\":\"stale\"}}}", DeviceAppWidget.class);
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
            activity.setTheme(com.jalvazo.platform.R.style.AppTheme);
            List<Object> picked = new ArrayList<>();
            CalendarPreference.buildDialog(activity, new PreferenceDialogBuilder.PreferenceDialogListener() {
                public void onNegative(PreferenceDialogBuilder b, Object v) { }
                public void onPositive(PreferenceDialogBuilder b, Object v) { picked.add(v); }
                public void onCancel2(PreferenceDialogBuilder b, Object v) { }
            }, "Calendar", new ArrayList<>(), "cid", "secret", "stale", refresh,
                    new TokenSaver(activity, null, 1, "cred", widget, "ann@example.com"));
            Dialog dialog = ShadowDialog.getLatestDialog();
            AbsListView list = find(dialog.getWindow().getDecorView());
            for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getCount() == 0); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(2, list.getAdapter().getCount());
            assertNotEquals("stale", ((Map<?, ?>) widget.getSettings().get("cred")).get("access_token"));

            list.performItemClick(null, 1, 1);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Holidays", ((Map<?, ?>) picked.get(0)).get("name"));
        } finally {
            standIn.stop();
        }
    }

    /** The user's consent at the stand-in: an authorize code exchanged for tokens, as the sign-in screen does. */
    private static String signInRefreshToken(OutsideStandIn standIn) throws Exception {
        HttpURLConnection authorize = (HttpURLConnection) new URL(standIn.baseUrl()
                + "/accounts.google.com/o/oauth2/v2/auth?client_id=cid&redirect_uri=http://localhost/cb").openConnection();
        authorize.setInstanceFollowRedirects(false);
        String code = authorize.getHeaderField("Location").replaceAll(".*code=([^&]*).*", "$1");
        HttpURLConnection exchange = (HttpURLConnection) new URL(standIn.baseUrl() + "/www.googleapis.com/oauth2/v4/token").openConnection();
        exchange.setDoOutput(true);
        try (OutputStream out = exchange.getOutputStream()) {
            out.write(("grant_type=authorization_code&client_id=cid&client_secret=secret&code=" + code).getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new Scanner(exchange.getInputStream()).useDelimiter("\\A").next()).getString("refresh_token");
    }

    private static AbsListView find(View view) {
        if (view instanceof AbsListView) return (AbsListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            AbsListView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
