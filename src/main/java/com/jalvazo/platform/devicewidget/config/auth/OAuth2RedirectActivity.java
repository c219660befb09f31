/*
 * Routes an OAuth2 authorization round trip in two passes. Started without a VIEW action, it
 * stores the preference data, params and account from its intent and opens the intent's data URI
 * with ACTION_VIEW; OAuth2WidgetPreferenceActivity passes the provider's authorization URL as that
 * URI. When the redirect arrives as a VIEW intent, readParentClass decodes the state query
 * parameter and picks a target from its type_app entry. It then either returns the redirect URI as
 * its result or starts the matching settings screen with it.
 */
package com.jalvazo.platform.devicewidget.config.auth;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jalvazo.platform.client.oauth2.OAuth2Params;
import com.jalvazo.platform.devicewidget.config.calendar.GCLoginPreferenceActivity;
import com.jalvazo.platform.devicewidget.config.email.SMTPCredentialsPreferenceActivity;
import com.jalvazo.platform.devicewidget.config.preference.ActivityWidgetPreference;
import com.jalvazo.platform.model.local.AccountVO;

import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

import encoding.Base64Codec;
import app.util2.AppLogger;

/**
 * Receives the OAuth2 redirect and forwards it to the screen named by the
 * "type_app" entry of the state parameter, or hands it back as the activity
 * result when no preference data was passed in.
 */
public class OAuth2RedirectActivity extends OAuth2RedirectActivityBase
{
    /**
     * Set only in onCreate from the launching intent; while it is null, isStandalone is true and
     * the redirect goes back as a result instead of being forwarded.
     */
    private ActivityWidgetPreference.ActivityPreferenceData preferenceData2;
    private OAuth2Params oauthParams;
    private AccountVO account2;


    /**
     * Expects state to be Base64Codec-encoded UTF-8 JSON. For example, the state built by
     * OAuth2WidgetPreferenceActivity.buildStateParam has type_app YouTube plus a nonce, which
     * selects OAuth2WidgetPreferenceActivity. Returns null when type_app can't be read, or when
     * the type is unknown outside standalone mode, so the caller leaves the activity open.
     */
    private Intent createRedirectIntent(String state)
    {
        byte[] bytes = Base64Codec.decode(state);
        state = new String(bytes, Charset.forName("UTF-8"));
        String type = parseAppType(state);

        if (type == null)
        {
            return null;
        }

        Intent ret = null;
        // In standalone mode any readable type is accepted, and only the params travel back with
        // the result.
        if (isStandalone())
        {
            ret = new Intent();
            ret.putExtra("EXTRA_OAUTH2_PARAMS", oauthParams);
        }else {
            switch (type) {
                case "Calendar": {
                    ret = new Intent(this, GCLoginPreferenceActivity.class);
                    ret.putExtra("com.smartatoms.jalvazo.ui.preference.ActivityPreference.extras.EXTRA_DATA", preferenceData2);
                    ret.putExtra("EXTRA_OAUTH2_PARAMS", oauthParams);
                }
                break;
                case "YouTube": {
                    ret = new Intent(this, OAuth2WidgetPreferenceActivity.class);
                    ret.putExtra("com.smartatoms.jalvazo.ui.preference.ActivityPreference.extras.EXTRA_DATA", preferenceData2);
                    ret.putExtra("EXTRA_OAUTH2_PARAMS", oauthParams);
                }
                break;
                case "Email": {
                    // The email screen also gets the account and the client id, secret and scope
                    // as separate extras, besides the whole params.
                    ret = new Intent(this, SMTPCredentialsPreferenceActivity.class);
                    ret.putExtra("com.smartatoms.jalvazo.ui.preference.ActivityPreference.extras.EXTRA_DATA", preferenceData2);
                    ret.putExtra("EXTRA_OAUTH2_PARAMS", oauthParams);
                    ret.putExtra("extra_account", account2);
                    ret.putExtra("EXTRA_CLIENT_ID", oauthParams.getClientId());
                    ret.putExtra("EXTRA_CLIENT_SECRET", oauthParams.getClientSecret());
                    ret.putExtra("EXTRA_SCOPE", oauthParams.getScope());
                }
                break;
                default:
                    break;
            }
        }

        AppLogger.info("OAuth2RedirectActivity", "Type app: "+type);
        return ret;
    }

    /**
     * Any JSON error, including a missing type_app key, is printed and becomes null.
     */
    private String parseAppType(String data) {
        String str = null;
        try
        {
            str = new JSONObject(data).getString("type_app");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return str;
    }

    private boolean isStandalone()
    {
        return preferenceData2 == null;
    }

    @Override
    protected void readParentClass(Intent data)
    {
        super.readParentClass(data);

        // Only a VIEW intent whose URI carries a state parameter is handled; anything else returns
        // without finishing.
        if (Intent.ACTION_VIEW.equals(data.getAction()))
        {
            final Uri uri = data.getData();
            if (uri != null)
            {
                if (uri.getQueryParameter("state") != null)
                {
                    Intent ret = createRedirectIntent(uri.getQueryParameter("state"));

                    if (ret != null)
                    {
                        // Attaching the redirect URI lets the receiver read the code and state
                        // from its intent data, as OAuth2WidgetPreferenceActivity.readParentClass
                        // does.
                        ret.setData(uri);
                        if (isStandalone())
                        {
                            setResult(Activity.RESULT_OK, ret);
                        }else {
                            startActivity(ret);
                        }
                        finish();
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle)
    {

        super.onCreate(bundle);

        // A VIEW intent is the redirect itself and is left to readParentClass.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) return;

        Intent data = getIntent();

        // Without data or params nothing is stored and no browser is opened.
        if (data.getData() == null) return;
        if (data.getParcelableExtra("EXTRA_OAUTH2_PARAMS") == null) return;
        preferenceData2 = (ActivityWidgetPreference.ActivityPreferenceData) data.getParcelableExtra("com.smartatoms.jalvazo.ui.preference.ActivityPreference.extras.EXTRA_DATA");
        oauthParams = (OAuth2Params) data.getParcelableExtra("EXTRA_OAUTH2_PARAMS");
        account2 = (AccountVO) data.getParcelableExtra("extra_account");

        // Opens the authorization URL in whatever handles VIEW for it; the provider later
        // redirects back here.
        Intent intent = new Intent(Intent.ACTION_VIEW, getIntent().getData());
        startActivity(intent);

    }
}
