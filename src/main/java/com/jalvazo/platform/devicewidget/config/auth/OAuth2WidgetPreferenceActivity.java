/*
 * Hosts OAuth2WidgetPreferenceFragment and runs the authorization-code flow for it. When the
 * fragment asks to sign in, launchAuthorizationPage builds the provider URL with a fresh state,
 * saves that state in this activity's preferences and hands the URL to OAuth2RedirectActivity,
 * which opens it. The redirect comes back either as this activity's intent data, read in
 * readParentClass, or as a request-9001 result. In both cases, a code with the saved state starts
 * GetTokensTask, which posts the code to the token URL off the main thread. A token with an access
 * token is then passed to the fragment in the container.
 */
package com.jalvazo.platform.devicewidget.config.auth;

import com.jalvazo.platform.R;
import com.jalvazo.platform.devicewidget.config.preference.ActivityWidgetPreference;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jalvazo.platform.client.NoContentException;
import com.jalvazo.platform.client.RequestResult;
import com.jalvazo.platform.client.oauth.OAuthException;
import com.jalvazo.platform.client.oauth2.OAuth2Params;
import com.jalvazo.platform.client.oauth2.OAuth2Token;
import com.jalvazo.platform.model.web.GetTokenTaskAuth;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.util.EnumSet;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import collection.ConnectionHelper;
import collection.ParamMap;
import encoding.Base64Codec;
import app.json.GsonUtils;
import app.jalvazo.net.HttpRequestFactories;
import app.jalvazo.net.RequestRunner;
import app.util2.AppLogger;
import app.util2.Base64Utils;

public final class OAuth2WidgetPreferenceActivity extends OAuth2WidgetPreferenceActivityBase
    implements OAuth2WidgetPreferenceFragment.OAuthActionListener
{
    /**
     * Used through get and put as a cache from a string to its parsed Uri, so the same string is
     * parsed only once.
     */
    private final ConnectionHelper uriCache = new ConnectionHelper();
    private OAuth2Params oauthParams;

    private String logTag = "OAuth2WidgetPreferenceActivity";


    /**
     * The token is silently dropped when the container holds no OAuth2WidgetPreferenceFragment,
     * for example before onPreferenceDataReady has added it.
     */
    private void deliverTokenToFragment(OAuth2Token e) {
        Fragment f = this.getSupportFragmentManager().findFragmentById(R.id.fragment_container2);
        if(f instanceof OAuth2WidgetPreferenceFragment) {
            ((OAuth2WidgetPreferenceFragment)f).onTokenReceived(e);
        }
    }

    private Uri parseCachedUri(String str)
    {
        Uri uri = (Uri)this.uriCache.get(str);
        if(uri == null) {
            uri = Uri.parse(str);
            this.uriCache.put(str, uri);
        }
        return uri;
    }

    /**
     * These static helpers are how GetTokensTask reaches the activity's params, token delivery and
     * Uri cache.
     */
    static OAuth2Params getOAuthParams(OAuth2WidgetPreferenceActivity activity)
    {
        return activity.oauthParams;
    }

    static void deliverToken(OAuth2WidgetPreferenceActivity activity, OAuth2Token e)
    {
        activity.deliverTokenToFragment(e);
    }

    static Uri parseUriFor(OAuth2WidgetPreferenceActivity activity, String str)
    {
        return activity.parseCachedUri(str);
    }


    private void launchAuthorizationPage()
    {
        // Parameters are appended after any query the configured authorization URL already has.
        Uri.Builder builder = Uri.parse(oauthParams.getAuthorizationUrl()).buildUpon();
        builder.appendQueryParameter("client_id", oauthParams.getClientId());
        builder.appendQueryParameter("redirect_uri", oauthParams.getRedirectUri());
        builder.appendQueryParameter("response_type", oauthParams.getResponseType());
        builder.appendQueryParameter("scope", oauthParams.getScope());
        String state = buildStateParam();
        // kept until the redirect comes back, to any instance of this screen
        this.getPreferences(MODE_PRIVATE).edit().putString("state", state).apply();
        builder.appendQueryParameter("state", state);
        // This intent has no VIEW action, so OAuth2RedirectActivity.onCreate stores the preference
        // data and params and opens the built URL. The preference data is copied from this
        // screen's own intent so that the redirect is routed back here rather than returned as a
        // result.
        Intent intent = new Intent(this, OAuth2RedirectActivity.class);
        intent.putExtra("com.smartatoms.jalvazo.ui.preference.ActivityPreference.extras.EXTRA_DATA", (Parcelable) this.getIntent().getParcelableExtra("com.smartatoms.jalvazo.ui.preference.ActivityPreference.extras.EXTRA_DATA"));
        intent.putExtra("EXTRA_OAUTH2_PARAMS", this.oauthParams);
        intent.setData(builder.build());
        this.startActivity(intent);
    }

    /**
     * The type_app value YouTube is what OAuth2RedirectActivity switches on to start this class
     * again. The nonce is 130 random bits written in base 32, at most 26 digits, so separate
     * requests are very unlikely to share a state. The JSON is turned into UTF-8 bytes and encoded
     * with Base64Codec.
     */
    private String buildStateParam()
    {
        try
        {
            Charset charset = Charset.forName("UTF-8");
            JSONObject object = new JSONObject();
            object.put("type_app", "YouTube");
            object.put("nonce", new BigInteger(130, new SecureRandom()).toString(32));
            return Base64Codec.encode(object.toString().getBytes(charset), false);
        }
        catch (UnsupportedCharsetException | JSONException e)
        {
            // The fallback is a timestamp with no type_app entry; it is still saved and compared
            // in hasOwnState like any other state.
            return Long.toString(System.currentTimeMillis());
        }
    }

    // only the code of the request this screen sent, known by its state, is exchanged
    private boolean hasOwnState(Uri uri)
    {
        String state = uri.getQueryParameter("state");
        // A URI without state, or no saved value, gives false; only an exact string match passes.
        return state != null && state.equals(this.getPreferences(MODE_PRIVATE).getString("state", null));
    }

    /**
     * Raw AsyncTask: doInBackground runs requestToken on a pool thread, and onPostExecute hands
     * its RequestResult to deliverResult on the main thread.
     */
    private final class GetTokensTask extends AsyncTask
    {
        private final String tag = "GetTokensTask";

        private final Context context;
        private final String code;
        private final EnumSet authTypes;

        // Reads a form-encoded response body as the query of a dummy URI.
        private OAuth2Token parseQueryToken(String str) {
            if(str.indexOf(61) != 0 && str.matches("(?:(?:[a-zA-Z0-9\u00a0-\ud7ff\uf900-\ufdcf\ufdf0-\uffef\\;\\/\\?\\:\\@\\&\\=\\#\\~\\-\\.\\+\\!\\*\\\'\\(\\)\\,\\_])|(?:\\%[a-fA-F0-9]{2}))*")) {
                Uri str2 = OAuth2WidgetPreferenceActivity.parseUriFor(OAuth2WidgetPreferenceActivity.this, "s://h?" + str);
                if(!str2.getQueryParameterNames().isEmpty()) {
                    return new OAuth2Token(str2.toString());
                }
            }
            return null;
        }

        private OAuth2Token parseJsonToken(String str) {
            try {
                // Malformed JSON or empty content yields null, so requestToken can try the next
                // format.
                return (OAuth2Token) GsonUtils.parseString(str, OAuth2Token.class);
            } catch (JsonSyntaxException | NoContentException ignored) {}
            return null;
        }

        private OAuth2Token parseUriToken(String str) {
            Uri str2 = OAuth2WidgetPreferenceActivity.parseUriFor(OAuth2WidgetPreferenceActivity.this, str);
            // Covers a body that is itself a URI with query parameters; an opaque URI, or one
            // without a query, gives null.
            if(str2.isHierarchical() && !str2.getQueryParameterNames().isEmpty()) {
                return new OAuth2Token(str2.toString());
            }
            return null;
        }

        protected RequestResult requestToken(Void... args) {
            try {
                com.google.api.client.http.HttpRequestFactory requestFactory = HttpRequestFactories.getInstance(this.context).getPrimaryFactory();
                // Form body for the authorization-code grant, repeating the redirect_uri and
                // client_id that launchAuthorizationPage sent.
                Map params = new ParamMap(5);
                params.put("redirect_uri", OAuth2WidgetPreferenceActivity.getOAuthParams(OAuth2WidgetPreferenceActivity.this).getRedirectUri());
                params.put("client_id", OAuth2WidgetPreferenceActivity.getOAuthParams(OAuth2WidgetPreferenceActivity.this).getClientId());
                // The secret goes in the body only when it is non-empty and the body method was
                // chosen; readParentClass and onActivityResult each add exactly one of the two
                // auth methods.
                if(!TextUtils.isEmpty(OAuth2WidgetPreferenceActivity.getOAuthParams(OAuth2WidgetPreferenceActivity.this).getClientSecret()) && this.authTypes.contains(GetTokenTaskAuth.GET_TOKEN_AUTH_IN_BODY)) {
                    params.put("client_secret", OAuth2WidgetPreferenceActivity.getOAuthParams(OAuth2WidgetPreferenceActivity.this).getClientSecret());
                }

                params.put("grant_type", "authorization_code");
                params.put("code", this.code);
                RequestRunner.Builder runnerBuilder = RequestRunner.builder().setRequestFactory2(requestFactory).setMethod2("POST").setUrl(OAuth2WidgetPreferenceActivity.getOAuthParams(OAuth2WidgetPreferenceActivity.this).getAccessTokenUrl()).setResultType(String.class).setFormBody(params).applyDefaults();
                if(this.authTypes.contains(GetTokenTaskAuth.GET_TOKEN_AUTH_IN_HEADERS)) {
                    // Header method: HTTP Basic credentials made of the client id and secret
                    // joined by a colon and Base64 encoded.
                    runnerBuilder.setAuthorization("Basic " + Base64Utils.encodeBase64(OAuth2WidgetPreferenceActivity.getOAuthParams(OAuth2WidgetPreferenceActivity.this).getClientId() + ":" + OAuth2WidgetPreferenceActivity.getOAuthParams(OAuth2WidgetPreferenceActivity.this).getClientSecret()));
                }

                RequestResult runner = runnerBuilder.build().execute();
                OAuth2Token result = null;
                // A null runner result becomes an IOException, a request error is passed through,
                // and an empty body becomes NoContentException.
                if(runner != null) {
                    if(runner.exception != null) {
                        return new RequestResult(runner.exception);
                    } else if(TextUtils.isEmpty((String)runner.result)) {
                        return new RequestResult(new NoContentException());
                    } else {
                        // Formats are tried in the order JSON, form query, URI. The first non-null
                        // parse wins even if it lacks an access token, which then ends in
                        // OAuthException.
                        result = this.parseJsonToken((String)runner.result);
                        if(result == null) {
                            result = this.parseQueryToken((String)runner.result);
                        }

                        if(result == null) {
                            result = this.parseUriToken((String)runner.result);
                        }

                        if(result != null && !TextUtils.isEmpty(result.getAccessToken())) {
                            Long expiresIn = result.getExpiresIn();
                            if(expiresIn != null) {
                                // expires_in is turned from a lifetime into an absolute time in
                                // epoch seconds: at 1000 seconds past the epoch, an expires_in of
                                // 3600 is stored as 4600.
                                result.setExpiresIn(Long.valueOf(System.currentTimeMillis() / 1000L + expiresIn.longValue()));
                            }

                            return new RequestResult(result);
                        } else {
                            Context activity = OAuth2WidgetPreferenceActivity.this;
                            // A response without an access token is reported as an OAuthException
                            // with a localized message.
                            return new RequestResult(new OAuthException(activity != null?activity.getString(R.string.md_wifi_device_connect_error_not_supported):"Access token not received"));
                        }
                    }
                } else {
                    return new RequestResult(new IOException());
                }
            } catch (CertificateException ex) {
                // A CertificateException from getting the request factory is returned as the
                // result's exception rather than thrown.
                return new RequestResult(ex);
            }
        }



        protected void deliverResult(RequestResult runner) {
            super.onPostExecute(runner);
            if(OAuth2WidgetPreferenceActivity.this != null) {
                // Errors are only logged; the fragment is not told, so it simply receives no
                // token.
                if(runner.exception != null) {
                    AppLogger.warnWithCause("GetTokensTask", "onPostExecute()", runner.exception);
                } else {
                    OAuth2Token result = (OAuth2Token)runner.result;
                    if(!TextUtils.isEmpty(result.getAccessToken())) {
                        OAuth2WidgetPreferenceActivity.deliverToken(OAuth2WidgetPreferenceActivity.this, result);
                    }
                }
            }
        }

        public GetTokensTask(Context context, String uri, EnumSet str) {
            this.context = context;
            this.code = uri;
            this.authTypes = str;
        }

        @Override protected Object doInBackground(Object[] params) {
            return this.requestToken((Void[])params);
        }

        @Override protected void onCancelled() {
            super.onCancelled();
        }

        @Override protected void onPostExecute(Object result) {
            this.deliverResult((RequestResult)result);
        }

        @Override protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    @Override
    protected void readParentClass(Intent data) {
        super.readParentClass(data);
        this.oauthParams = data.getParcelableExtra("EXTRA_OAUTH2_PARAMS");
        if(this.oauthParams == null) {
            throw new IllegalArgumentException("EXTRA_OAUTH2_PARAMS must not be null");
        } else {
            Uri uri = this.getIntent().getData();
            // Runs when OAuth2RedirectActivity started this screen with the redirect URI as data;
            // the code is exchanged only if its state matches the one saved by
            // launchAuthorizationPage.
            if(this.getIntent().getData() != null && uri.getQueryParameter("code") != null && this.hasOwnState(uri)) {
                AppLogger.info(logTag, "Code received");
                EnumSet types = EnumSet.noneOf(GetTokenTaskAuth.class);
                // isTokenHeader picks header or body client authentication, never both.
                types.add(this.oauthParams.isTokenHeader()?GetTokenTaskAuth.GET_TOKEN_AUTH_IN_HEADERS:GetTokenTaskAuth.GET_TOKEN_AUTH_IN_BODY);
                (new OAuth2WidgetPreferenceActivity.GetTokensTask(this, uri.getQueryParameter("code"), types)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The same exchange for a redirect returned as a result under request code 9001; other
        // request codes and non-OK results are ignored.
        if(resultCode == Activity.RESULT_OK && requestCode == 9001) {
            Uri uri = data != null ? data.getData() : null;
            if(uri != null && uri.getQueryParameter("code") != null && this.hasOwnState(uri)) {
                AppLogger.info(logTag, "Code received");
                EnumSet types = EnumSet.noneOf(GetTokenTaskAuth.class);
                types.add(this.oauthParams.isTokenHeader()?GetTokenTaskAuth.GET_TOKEN_AUTH_IN_HEADERS:GetTokenTaskAuth.GET_TOKEN_AUTH_IN_BODY);
                (new OAuth2WidgetPreferenceActivity.GetTokensTask(this, uri.getQueryParameter("code"), types)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back is consumed only when an AbstractOAuthLoginFragment under the tag aborts its login;
        // otherwise the default handling runs.
        Fragment fragment = this.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_OAUTH");
        if(!(fragment instanceof AbstractOAuthLoginFragment) || !((AbstractOAuthLoginFragment)fragment).abortLogin()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout supplies fragment_container2, where the fragment is added and where token
        // delivery looks it up.
        this.setContentView(R.layout.simple_fragment_container);
    }

    @Override
    protected void onPreferenceDataReady(ActivityWidgetPreference.ActivityPreferenceData preferenceData) {
        super.onPreferenceDataReady(preferenceData);
        // The sign-in fragment, which the token delivery and back press find by container and tag.
        if (getAccount() != null && getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_OAUTH") == null) {
            // No fragment is added while getAccount is null, and the tag check avoids a second one
            // when preference data arrives again.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container2, OAuth2WidgetPreferenceFragment.class,
                    OAuth2WidgetPreferenceFragment.createArguments(preferenceData, getAccount(), oauthParams), "TAG_FRAGMENT_OAUTH").commit();
        }
    }

    @Override
    public void onSignInRequested() {
        // Called from the fragment's sign-in action; the code arrives later through
        // readParentClass or onActivityResult.
        this.launchAuthorizationPage();
    }
}
