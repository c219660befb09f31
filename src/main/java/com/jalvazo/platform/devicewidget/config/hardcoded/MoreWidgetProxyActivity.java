/*
 * Routes an incoming intent in one of two ways, then closes itself. If the intent carries a Uri
 * extra under ".extras.DATA", that Uri opens in a Custom Tab with a coloured toolbar and no title.
 * Otherwise, if the intent has data, its string form is handed to DeviceWidgetsActivity under
 * "test_string".
 */
package com.jalvazo.platform.devicewidget.config.hardcoded;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.jalvazo.platform.sky.ui.device.DeviceWidgetsActivity;

public class MoreWidgetProxyActivity extends AppCompatActivity {

    private static final Integer CODE = 20013;

    @Override
    protected void onApplyThemeResource(Resources.Theme theme, int resId, boolean first) {
        super.onApplyThemeResource(theme, resId, first);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Uri extra is checked first and wins over the intent data; the return below stops the
        // data branch from also running for the same intent.
        if (getIntent() != null && getIntent().getParcelableExtra(".extras.DATA") != null) {
            Uri navigationUri = (Uri) getIntent().getParcelableExtra(".extras.DATA");
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(ContextCompat.getColor(this, 2131099722));
            builder.setShowTitle(false);
            builder.build().launchUrl(this, navigationUri);
            // The activity finishes right after the tab launches, so the proxy does not stay on
            // the back stack behind the tab.
            finish();
            return;
        }


        if (getIntent().getData() != null) {
            final Intent intent = new Intent(this, DeviceWidgetsActivity.class);
            intent.putExtra("test_string", getIntent().getData().toString());
            startActivity(intent);
            finish();
        }
    }
}
