package com.jalvazo.platform.devicewidget.config.email;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.widget.config.WidgetConfigurationAdapter;

import com.google.gson.Gson;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.jalvazo.platform.devicewidget.config.ScreenTestApp;
import com.jalvazo.platform.model.device.DeviceApp;
import com.jalvazo.platform.model.device.DeviceAppWidget;
import com.jalvazo.platform.model.local.AccountVO;
import com.jalvazo.platform.services.WidgetManagerService;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import com.jalvazo.platform.sky.ui.device._common.model.DeviceAppAndWidgetContainer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job 4: the e-mail row opens the credentials screen; the manual IMAP form is checked live against GreenMail and the account is saved for the device. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenTestApp.class)
public class SMTPCredentialsPreferenceActivityTest {
    public static class Host extends AppCompatActivity {
        @Override protected void onCreate(Bundle b) { setTheme(com.jalvazo.platform.R.style.AppTheme); super.onCreate(b); }
    }

    private static final String APP = "{\"package\":\"mail\",\"settings_schema\":{\"type\":\"object\",\"properties\":{"
            + "\"account\":{\"id\":\"account\",\"type\":\"object\",\"class\":\"email_credentials\",\"google_client_id\":\"cid\",\"google_client_secret\":\"cs\","
            + "\"properties\":{\"service\":{\"id\":\"service\",\"type\":\"string\",\"enum\":[\"imap\"]}}}}},"
            + "\"settings_descriptor\":[{\"id\":\"account\",\"title\":\"Account\"}]}";

    @Test
    public void manualImapCheckedLiveAndSaved() throws Exception {
        GreenMail imap = new GreenMail(new ServerSetup(0, "127.0.0.1", "imap").dynamicPort());
        imap.setUser("ann@example.com", "ann@example.com", "s3cret");
        imap.start();
        try {
            Host host = Robolectric.buildActivity(Host.class).setup().get();
            DeviceApp app = new Gson().fromJson(APP, DeviceApp.class);
            app.setDeviceId("d1");
            DeviceAppWidget widget = new Gson().fromJson("{\"package\":\"mail\",\"uuid\":\"w1\"}", DeviceAppWidget.class);
            List<DeviceAppWidget> widgets = new ArrayList<>();
            widgets.add(widget);
            app.setWidgets(widgets);
            WidgetConfigurationAdapter settings = new WidgetConfigurationAdapter(host);
            ListView rows = new ListView(host);
            settings.setListView(rows);
            settings.setContainer(new DeviceAppAndWidgetContainer(app, widget));
            settings.setAccount(AccountVO.getByDtoDevice(new DtoNetworkDevice("127.0.0.1", "admin", "secret", "d1", "SA5")));
            settings.setDeviceId(7);
            shadowOf(Looper.getMainLooper()).idle();
            rows.performItemClick(null, 0, 0);
            Intent open = shadowOf(host).getNextStartedActivity();

            SMTPCredentialsPreferenceActivity screen = Robolectric.buildActivity(SMTPCredentialsPreferenceActivity.class, open).setup().get();
            screen.findViewById(2131362132).performClick(); // "IMAP"
            shadowOf(Looper.getMainLooper()).idle();
            AbsListView form = screen.getFragmentManager().findFragmentById(2131362388).getView().findViewById(android.R.id.list);
            String[] values = {"ann@example.com", "s3cret", "127.0.0.1", Integer.toString(imap.getImap().getPort())};
            for (int i = 0; i < values.length; i++) {
                form.performItemClick(null, i, i);
                Dialog editor = ShadowDialog.getLatestDialog();
                find(editor.getWindow().getDecorView(), EditText.class).setText(values[i]);
                editor.findViewById(android.R.id.button1).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            shadowOf(screen).clickMenuItem(2131362429); // save
            Intent save = null;
            for (int i = 0; i < 100 && save == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                save = shadowOf(screen).getNextStartedService();
            }
            DeviceAppWidget saved = save.getParcelableExtra(WidgetManagerService.EXTRA_WIDGET);
            Map<?, ?> account = (Map<?, ?>) saved.getSettings().get("account");
            assertEquals("ann@example.com", account.get("email"));
            assertEquals("127.0.0.1", account.get("hostname"));
        } finally {
            imap.stop();
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
