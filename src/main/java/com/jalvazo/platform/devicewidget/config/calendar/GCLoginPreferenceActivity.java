/*
 * Runs the Google Calendar sign-in as an authorization-code flow and hands the resulting token to
 * a CalendarLoginFragment. On first launch readParentClass takes the client id, secret and scope
 * from the intent, and once preference data is ready the login fragment is shown. A browser login
 * request builds the authorization URL, stores a random state in preferences and opens
 * OAuth2RedirectActivity. An intent that comes back with a code is checked against that state, and
 * GetTokensTask then exchanges the code on a pool thread. The token reaches the fragment through
 * deliverToken, which holds it in pendingToken if the fragment is not shown yet.
 */
package com.jalvazo.platform.devicewidget.config.calendar;

import com.jalvazo.platform.client.OutsideHosts;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;
import androidx.fragment.app.Fragment;

import app.json.Content;
import app.json.GsonUtils;

import com.google.api.client.http.HttpRequestFactory;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jalvazo.platform.R;
import com.jalvazo.platform.client.NoContentException;
import com.jalvazo.platform.client.RequestResult;
import com.jalvazo.platform.client.oauth.OAuthException;
import com.jalvazo.platform.client.oauth2.OAuth2Params;
import com.jalvazo.platform.client.oauth2.OAuth2Token;
import com.jalvazo.platform.devicewidget.config.auth.AbstractOAuthLoginFragment;
import com.jalvazo.platform.devicewidget.config.auth.OAuth2RedirectActivity;
import com.jalvazo.platform.devicewidget.config.general.google.AbstractGoogleCredentialsFragment;
import com.jalvazo.platform.devicewidget.config.preference.ActivityWidgetPreference;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.util.Map;

import encoding.Base64Codec;
import oauth.GoogleOAuthUrls;
import app.jalvazo.net.HttpRequestFactories;
import app.jalvazo.net.RequestRunner;

import org.json.JSONObject;

import app.util2.AppLogger;
import app.util2.FragmentNavigator;

public final class GCLoginPreferenceActivity extends BaseCalendarActivity
        implements AbstractGoogleCredentialsFragment.LoginCallback {

    //-----------------------------------------------------------------------------------
    // Constants
    //-----------------------------------------------------------------------------------

    private static final String EXTRA_OAUTH2_PARAMS = "EXTRA_OAUTH2_PARAMS";
    /**
     * Keys shared with CalendarCredentialsPreference, which sets these extras when it starts this
     * screen.
     */
    private static final String EXTRA_CLIENT_ID = "client_id";
    private static final String EXTRA_CLIENT_SECRET = "client_secret";
    private static final String EXTRA_SCOPE = "scope";

    //-----------------------------------------------------------------------------------
    // Definitions
    //-----------------------------------------------------------------------------------

    public static final class CalendarLoginFragment extends AbstractGoogleCredentialsFragment {

        @Override
        protected CharSequence getHeaderText() {
            return getText(2132017789);
        }

        @Override
        protected CharSequence getStatusText() {
            return getText(2132017399);
        }

        /**
         * Builds the credential saved for the widget: the service fixed to Google, the user's name
         * used as the email, and every token field copied across.
         */
        @Override
        protected Content createSettings(AbstractOAuthLoginFragment.User user, OAuth2Token token) {
            CalendarCredentialSetting content = new CalendarCredentialSetting();
            content.setService(CalendarCredentialSetting.CalendarService.GOOGLE);
            content.setEmail(user.getName());
            content.setAccessToken(token.getAccessToken());
            content.setRefreshToken(token.getRefreshToken());
            content.setTokenType(token.getTokenType());
            content.setExpiresIn(token.getExpiresIn());
            return content;
        }

        /**
         * Drops the "calendar" entry in addition to whatever the parent removes.
         */
        @Override
        protected void removeSettings(Map result) {
            super.removeSettings(result);
            result.remove("calendar");
        }

        /**
         * Entry point for tokens the activity obtains; it passes the token to the parent's email
         * fetch.
         */
        public void onTokenReceived(OAuth2Token token) {
            super.startFetchEmail(token);
        }
    }

    /**
     * Exchanges an authorization code for a token off the main thread and reports the outcome on
     * it. It reads oauthParams from the enclosing activity, so those must be set before execution,
     * as readParentClass does before starting it.
     */
    private final class GetTokensTask extends AsyncTask<Void, Void, RequestResult> {

        //--------------------------------------------------------------------------------
        // Constants
        //--------------------------------------------------------------------------------

        private final String TAG = "GetTokensTask";

        //--------------------------------------------------------------------------------
        // Members
        //--------------------------------------------------------------------------------

        private final Context context;
        private final String code;

        //--------------------------------------------------------------------------------
        // Class Implementation
        //--------------------------------------------------------------------------------

        public GetTokensTask(Context context, String code) {
            super();
            this.context = context;
            this.code = code;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * A CertificateException from the request setup becomes an error result instead of
         * escaping the background thread.
         */
        @Override
        protected RequestResult doInBackground(Void... params) {
            try {
                return this.requestToken(params);
            } catch (CertificateException cause) {
                return new RequestResult<String>(cause);
            }
        }

        protected RequestResult requestToken(Void[] paramArray) throws CertificateException {
            HttpRequestFactory httpRequestFactory = HttpRequestFactories.getInstance(context).getPrimaryFactory();
            // Holds at most five form fields; client_secret is left out when empty.
            Map<String, String> paramMap = new ArrayMap<>(5);
            paramMap.put("redirect_uri", "https://developer.example/redirect");
            paramMap.put("client_id", oauthParams.getClientId());
            if (!TextUtils.isEmpty(oauthParams.getClientSecret())) {
                paramMap.put("client_secret", oauthParams.getClientSecret());
            }
            paramMap.put("grant_type", "authorization_code");
            paramMap.put("code", this.code);
            // POSTs a form-encoded body to the token URL from the params and reads the response as
            // a string.
            RequestResult<String> res = RequestRunner.builder().setRequestFactory2(httpRequestFactory).setMethod2("POST").setUrl(oauthParams.getAccessTokenUrl()).setResultType(String.class).setFormBody(paramMap).build().execute();

            // Outcomes in order: no response becomes an IOException, a request error is passed
            // through, an empty body becomes a NoContentException, and otherwise the body is
            // parsed.
            if (res != null) {
                if (res.exception != null) {
                    return new RequestResult<OAuth2Token>(res.exception);

                } else if (TextUtils.isEmpty(res.result)) {
                    return new RequestResult<OAuth2Token>(new NoContentException());

                } else {
                    // Three formats are tried in turn, JSON, then a form-encoded body, then a full
                    // URI; the first one that yields a token is used.
                    OAuth2Token oAuth2Token = this.parseJsonToken(res.result);
                    if (oAuth2Token == null) {
                        oAuth2Token = this.parseFragmentToken(res.result);
                    }
                    if (oAuth2Token == null) {
                        oAuth2Token = this.parseUriToken(res.result);
                    }
                    // A parsed token without an access token counts as a failure, the same as no
                    // token.
                    if ((oAuth2Token != null) && !TextUtils.isEmpty(oAuth2Token.getAccessToken())) {
                        // success
                        Long expiresIn = oAuth2Token.getExpiresIn();
                        // Example: with the clock at 1000 s and an expires_in of 3600, the stored
                        // value becomes 4600.
                        if (expiresIn != null) {
                            // convert the relative expires_in value to an absolute time in seconds
                            expiresIn = ((System.currentTimeMillis() / 1000L) + expiresIn);
                            oAuth2Token.setExpiresIn(expiresIn);
                        }
                        return new RequestResult<OAuth2Token>(oAuth2Token);

                    } else {
                        // The failure carries an OAuthException whose message comes from a string
                        // resource.
                        return new RequestResult<OAuth2Token>(new OAuthException((GCLoginPreferenceActivity.this != null) ? GCLoginPreferenceActivity.this.getString(2132017154) : "Access token not received"));

                    }
                }
            } else {
                return new RequestResult<OAuth2Token>(new IOException());

            }
        }

        /**
         * Runs on the main thread: an error is logged and shown as a long toast, using the generic
         * failure string when the exception has no message, and a success goes to deliverToken.
         */
        @Override
        protected void onPostExecute(RequestResult result) {
            super.onPostExecute(result);

            if (GCLoginPreferenceActivity.this != null) {
                if (result.exception != null) {
                    AppLogger.warnWithCause(TAG, "onPostExecute()", result.exception);
                    String message = result.exception.getLocalizedMessage();
                    if (TextUtils.isEmpty(message)) {
                        message = GCLoginPreferenceActivity.this.getString(2132017154);
                    }
                    Toast.makeText(GCLoginPreferenceActivity.this, message, Toast.LENGTH_LONG).show();

                } else {
                    OAuth2Token token = (OAuth2Token)result.result;
                    // Only a non-empty access token is delivered; requestToken already ensures
                    // this for successful results.
                    if (!TextUtils.isEmpty(token.getAccessToken())) {
                        deliverToken(token);
                    }
                }
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        /**
         * Returns null instead of throwing on malformed or empty JSON, so the next parser can try.
         */
        private OAuth2Token parseJsonToken(String accessData) {
            try {
                return (OAuth2Token) GsonUtils.parseString(accessData, OAuth2Token.class);
            } catch (JsonSyntaxException cause) {
                return null;

            } catch (NoContentException cause) {
                return null;

            }
        }

        // handles a response body in URL-encoded query form
        private OAuth2Token parseFragmentToken(String responseData) {
            if ((responseData.indexOf('=') != 0) && responseData.matches("(?:(?:[a-zA-Z0-9\u00a0-\ud7ff\uf900-\ufdcf\ufdf0-\uffef\\;\\/\\?\\:\\@\\&\\=\\#\\~\\-\\.\\+\\!\\*\\'\\(\\)\\,\\_])|(?:\\%[a-fA-F0-9]{2}))*")) {
                return this.parseUriToken("s://h?" + responseData);
            }
            return null;
        }

        /**
         * Succeeds only for a hierarchical URI with at least one query parameter; the token is
         * built from the whole URI string.
         */
        private OAuth2Token parseUriToken(String paramUrl) {
            Uri paramUri = parseCachedUri(paramUrl);
            if (paramUri.isHierarchical() && !paramUri.getQueryParameterNames().isEmpty()) {
                return new OAuth2Token(paramUri.toString());
            }
            return null;
        }
    }

    //-----------------------------------------------------------------------------------
    // Members
    //-----------------------------------------------------------------------------------

    private final SimpleArrayMap<String, Uri> uriCache = new SimpleArrayMap<>();
    /**
     * Set on a browser login request and, when the redirect comes back, from the returned intent;
     * GetTokensTask reads it.
     */
    private OAuth2Params oauthParams;
    private String clientId;
    private String clientSecret;
    private String scope;
    /**
     * True once preference data is ready; together with getAccount it gates showing the login
     * fragment.
     */
    private boolean dataLoaded;
    /**
     * A token that arrived before the login fragment existed; startLoginFragment delivers it once
     * the fragment is shown.
     */
    private OAuth2Token pendingToken;

    //-----------------------------------------------------------------------------------
    // Class Implementation
    //-----------------------------------------------------------------------------------

    private void deliverToken(OAuth2Token token) {
        // If the login fragment is showing, it gets the token now and any pending token is
        // dropped; otherwise the token waits in pendingToken.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof CalendarLoginFragment) {
            pendingToken = null;
            ((CalendarLoginFragment) fragment).onTokenReceived(token);
        } else {
            pendingToken = token;
        }
    }

    /**
     * Does nothing until preference data is loaded and an account exists; onPreferenceDataReady
     * calls it again once the data arrives.
     */
    private void startLoginFragment() {
        if (dataLoaded && getAccount() != null) {
            showNavigation(new FragmentNavigator.FragmentRequest.FragmentRequestBuilder()
                    .setTag("TAG_FRAGMENT_LOGIN")
                    .setContainerId(R.id.fragment_container)
                    .setFragmentClass(CalendarLoginFragment.class)
                    .setArguments(AbstractGoogleCredentialsFragment.newArguments(
                            getPreferenceData(), getAccount(),
                            clientId, clientSecret, scope))
                    .build());
            if (pendingToken != null) {
                // Runs the queued transaction so that findFragmentById in deliverToken sees the
                // new fragment, instead of parking the token again.
                getSupportFragmentManager().executePendingTransactions();
                deliverToken(pendingToken);
            }
        }
    }

    /**
     * Memoises Uri.parse per string, so repeated parses of the same response reuse one Uri.
     */
    private Uri parseCachedUri(String paramUrl) {
        Uri uri = uriCache.get(paramUrl);
        if (uri == null) {
            uri = Uri.parse(paramUrl);
            uriCache.put(paramUrl, uri);
        }
        return uri;
    }

    /**
     * Ensures the userinfo.email scope is requested. Null or empty input gives that scope alone;
     * "a b" without it becomes "a b" plus a space and the email scope; input that already contains
     * it is returned unchanged.
     */
    private String withEmailScope(String scope) {
        String newScope = null;
        boolean hasScope = false;
        if (!TextUtils.isEmpty(scope)) {
            newScope = scope;
            hasScope = scope.contains("https://www.googleapis.com/auth/userinfo.email");
        }
        if (newScope == null) {
            hasScope = true;
            newScope = "https://www.googleapis.com/auth/userinfo.email";
        }
        return (!hasScope) ? (newScope + " https://www.googleapis.com/auth/userinfo.email") : newScope;
    }

    // value of the OAuth "state" parameter: the screen to return to and a random nonce
    private String buildState() {
        // 130 random bits written in base 32 give a nonce of at most 26 digits; the JSON text is
        // UTF-8 encoded and then Base64 encoded.
        String code = null;
        try {
            Charset charset = Charset.forName("UTF-8");
            JSONObject json = new JSONObject();
            json.put("type_app", "Calendar");
            json.put("nonce", new BigInteger(130, new SecureRandom()).toString(32));
            String placeFormat = json.toString();
            code = Base64Codec.encode(placeFormat.getBytes(charset), false);
        } catch (Exception e) {
            // If building the JSON or encoding it fails, the current time in milliseconds serves
            // as the state instead.
            code = Long.toString(System.currentTimeMillis());
        }

        return code;
    }

    @Override
    public void onBrowserLoginRequested() {
        // Rebuilt on each request from the client values read in readParentClass, with the email
        // scope added.
        oauthParams = OAuth2Params.Companion.builder()
                .responseType("code")
                .authorizationUrl(GoogleOAuthUrls.authV2Url.toString())
                .accessTokenUrl(OutsideHosts.url("https://www.googleapis.com/oauth2/v4/token"))
                .redirectUri("https://developer.example/redirect")
                .clientId(clientId)
                .clientSecret(clientSecret)
                .scope(withEmailScope(scope))
                .build();
        Uri authUri = Uri.parse(oauthParams.getAuthorizationUrl());
        Uri.Builder uriBuilder = authUri.buildUpon();
        uriBuilder.appendQueryParameter("response_type", oauthParams.getResponseType());
        // Offline access together with a forced consent prompt asks Google to issue a refresh
        // token along with the access token.
        uriBuilder.appendQueryParameter("access_type", "offline");
        uriBuilder.appendQueryParameter("prompt", "consent");
        uriBuilder.appendQueryParameter("redirect_uri", "https://developer.example/redirect");
        uriBuilder.appendQueryParameter("client_id", oauthParams.getClientId());
        uriBuilder.appendQueryParameter("scope", oauthParams.getScope());
        String state = buildState();
        // kept until the redirect comes back, to any instance of this screen
        getPreferences(MODE_PRIVATE).edit().putString("state", state).apply();
        uriBuilder.appendQueryParameter("state", state);
        authUri = uriBuilder.build();

        // The params and the preference data are sent with the redirect intent under the same keys
        // that readParentClass and the preference data lookup use.
        Intent redirectIntent = new Intent(this, OAuth2RedirectActivity.class);
        Parcelable extras = getIntent().getParcelableExtra("com.smartatoms.jalvazo.ui.preference.ActivityPreference.extras.EXTRA_DATA");
        redirectIntent.putExtra("com.smartatoms.jalvazo.ui.preference.ActivityPreference.extras.EXTRA_DATA", extras);
        redirectIntent.putExtra(EXTRA_OAUTH2_PARAMS, oauthParams);
        redirectIntent.setData(authUri);
        startActivity(redirectIntent);
    }

    /**
     * Handles two launch modes: a return from the redirect carrying a code in its data URI, or a
     * first launch carrying client values as extras. In the first, the params come from the intent
     * and the code is exchanged only if the state matches; in the second, an empty client id or
     * secret throws IllegalArgumentException, while the scope may be missing.
     */
    @Override
    protected void readParentClass(Intent intent) {
        super.readParentClass(intent);

        Uri data = getIntent().getData();
        if (getIntent().getData() != null && data.getQueryParameter("code") != null) {
            AppLogger.info("GCLoginPreferenceActivity", "Code received");
            this.oauthParams = intent.getParcelableExtra(EXTRA_OAUTH2_PARAMS);
            // only the code of the request this screen sent, known by its state, is exchanged
            if (data.getQueryParameter("state") != null && data.getQueryParameter("state").equals(getPreferences(MODE_PRIVATE).getString("state", null))) {
                new GetTokensTask(this, data.getQueryParameter("code")).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
            // The client values are restored from the returned params even when the state check
            // fails, so a later login request can reuse them.
            clientId = oauthParams.getClientId();
            clientSecret = oauthParams.getClientSecret();
            scope = oauthParams.getScope();
        } else {
            // reading data from intent
            clientId = intent.getStringExtra(EXTRA_CLIENT_ID);
            if (TextUtils.isEmpty(clientId)) {
                throw new IllegalArgumentException("EXTRA_CLIENT_ID must not be null or empty");
            }
            clientSecret = intent.getStringExtra(EXTRA_CLIENT_SECRET);
            if (TextUtils.isEmpty(clientSecret)) {
                throw new IllegalArgumentException("EXTRA_CLIENT_SECRET must not be null or empty");
            }

            scope = intent.getStringExtra(EXTRA_SCOPE);
        }
    }

    /**
     * Marks the data as ready before calling startLoginFragment, which checks that flag.
     */
    @Override
    protected void onPreferenceDataReady(ActivityWidgetPreference.ActivityPreferenceData dataHolder) {
        super.onPreferenceDataReady(dataHolder);
        dataLoaded = true;
        startLoginFragment();
    }

    /**
     * Lets the login fragment cancel a running login first; back closes the screen only when
     * abortLogin returns false.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_LOGIN");
        if (fragment instanceof AbstractOAuthLoginFragment) {
            if (((AbstractOAuthLoginFragment) fragment).abortLogin()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558440);
    }
}
