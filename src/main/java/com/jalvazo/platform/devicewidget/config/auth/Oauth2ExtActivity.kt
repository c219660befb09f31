/*
 * Runs an OAuth2 authorization-code login and returns the resulting token to the caller through
 * the activity result. The caller's intent supplies the OAuth2 parameters and an account, which
 * are handed to a hosted fragment; its login callback builds the authorization URL with a random
 * state and opens a redirect activity. When that activity returns, the state is checked and the
 * code is traded for a token on a background task. The task tries several response formats in turn
 * before finishing the activity with the token. The expected state is kept across instance-state
 * saves so that it can be checked after the activity is recreated.
 */
package com.jalvazo.platform.devicewidget.config.auth

import com.jalvazo.platform.R
import collection.ConnectionHelper
import collection.ParamMap
import com.google.gson.annotations.SerializedName
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import app.json.Content
import app.json.GsonUtils
import app.jalvazo.net.HttpRequestFactories
import app.jalvazo.net.RequestRunner
import app.ui.binding.LinearIncludeBinding
import app.util2.AppLogger
import app.util2.Base64Utils
import app.util2.FragmentNavigator
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jalvazo.platform.client.NoContentException
import com.jalvazo.platform.client.RequestResult
import com.jalvazo.platform.client.oauth.OAuthException
import com.jalvazo.platform.client.oauth2.OAuth2Params
import com.jalvazo.platform.client.oauth2.OAuth2Token
import com.jalvazo.platform.model.local.AccountVO
import com.jalvazo.platform.model.web.GetTokenTaskAuth
import app.network.errors.Base64Encoder
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.nio.charset.UnsupportedCharsetException
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.util.EnumSet
import org.json.JSONException
import org.json.JSONObject

/**
 * The fragment's callbacks drive the flow: onOAuthLogin starts authorization and onOAuthCancel
 * finishes with a null token.
 */
class Oauth2ExtActivity : Oauth2ExtActivityBase(), OAuth2ExtFragment.OAuth2ExtFragmentCallback {

    /**
     * Set in readParentClass, which throws when it is missing, so later code dereferences it with
     * !!.
     */
    private var oauth2Params: OAuth2Params? = null
    private var binding: LinearIncludeBinding? = null
    /**
     * Memo used by parseUriCached; entries are keyed by the exact input string and are never
     * removed.
     */
    private val uriCache: MutableMap<String, Uri> = ConnectionHelper()
    private val keyClientSecret = "client_secret"
    private val keyRedirectUri = "redirect_uri"
    private val keyResponseType = "response_type"
    private val keyGrantType = "grant_type"
    private val keyScope = "scope"
    private val keyState = "state"
    private val keyCode = "code"
    private val keySavedState = "oauth2_ext_state"
    /**
     * State sent with the current authorization request; null when no request is pending or once a
     * matching redirect has used it.
     */
    private var expectedState: String? = null

    @Keep
    data class OAuth2TikTokResponse(@SerializedName("data") val data: OAuth2Token) : Content

    /**
     * 16 random bytes, each formatted as two lowercase hex digits, giving a 32-character string.
     */
    private fun newNonce(): String {
        val bytes = ByteArray(16)
        SecureRandom().nextBytes(bytes)
        return bytes.joinToString("") { "%02x".format(it) }
    }

    // OAuth state value; falls back to the bare nonce if it cannot be built
    private fun buildStateParam(): String {
        // The nonce is created before the try so the fallback branches return the same random
        // value that would have been encoded.
        val nonce = newNonce()
        return try {
            val type = JSONObject()
            type.put("type_app", "oauth2_ext")
            type.put("nonce", nonce)
            Base64Encoder.INSTANCE.encode(
                type.toString().toByteArray(StandardCharsets.UTF_8))
        } catch (e: UnsupportedCharsetException) {
            nonce
        } catch (e: JSONException) {
            nonce
        }
    }

    private fun getBinding(): LinearIncludeBinding {
        return binding!!
    }

    /**
     * A null redirect shows no dialog at all, so the user gets no feedback in that case.
     */
    private fun showLoginError(uri: Uri?) {
        if (uri != null) {
            val errorString = uri.getQueryParameter("error_description")
            val errorReason = uri.getQueryParameter("error_reason")
            val errorCode = uri.getQueryParameter("error_code")
            // Example: with error_reason=denied and error_code=4 but no description, the message
            // is "Unable to login due to error ( denied : 4 )"; a missing code becomes an empty
            // string.
            val errorMessageStringResId =
                if (errorString == null && errorReason == null && errorCode == null) {
                    "Unable to login due to an unknown error"
                } else {
                    if (errorString == null) {
                        "Unable to login due to error ( $errorReason : ${errorCode ?: ""} )"
                    } else "Unable to login ( $errorString : $errorReason : ${errorCode ?: ""} )"
                }
            AlertDialog.Builder(this)
                .setTitle(2132017318)
                .setMessage("$errorMessageStringResId")
                .setPositiveButton(2132017513, null)
                .create()
                .show()
        }
    }
    private fun setupToolbar() {
        setSupportActionBar(getBinding().includedBinding.baseToolbar)
        val actionBar = supportActionBar
        actionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Every parameter comes from oauth2Params, and the client id key changes with getClientIdKey
     * so that it matches the token request.
     */
    private fun startAuthorization() {
        val uri = Uri.parse(oauth2Params!!.authorizationUrl).buildUpon()
        uri.appendQueryParameter(getClientIdKey(), oauth2Params!!.clientId)
        uri.appendQueryParameter(keyRedirectUri, oauth2Params!!.redirectUri)
        uri.appendQueryParameter(keyResponseType, oauth2Params!!.responseType)
        uri.appendQueryParameter(keyScope, oauth2Params!!.scope)
        val state = buildStateParam()
        // Stored before launching, so handleAuthRedirect can reject redirects whose state differs
        // from the one sent.
        expectedState = state
        uri.appendQueryParameter(keyState, state)
        val loginIntent = Intent(this, OAuth2RedirectActivity::class.java)
        loginIntent.putExtra("EXTRA_OAUTH2_PARAMS", oauth2Params)
        loginIntent.data = uri.build()
        // The request code 231 is the only one onActivityResult routes to handleAuthRedirect.
        startActivityForResult(loginIntent, 231)
    }

    /**
     * Accepts the redirect only if it carries a code and its state equals the stored one; a
     * missing stored state, for example when nothing was started, counts as a mismatch.
     */
    private fun handleAuthRedirect(intent: Intent) {
        val data = intent.data
        val sentState = expectedState
        if (data != null && data.getQueryParameter("code") != null
            && sentState != null && sentState == data.getQueryParameter(keyState)) {
            // Clearing the state means a second delivery of the same redirect fails the check
            // instead of starting another exchange.
            expectedState = null
            AppLogger.info("TAG_FRAGMENT_OAUTH_2_EXT", "Code received")
            val authTypes: EnumSet<GetTokenTaskAuth> = EnumSet.noneOf(GetTokenTaskAuth::class.java)
            // Only one placement is chosen here, but TokenFetchTask can also add the other from
            // config flags.
            authTypes.add(if (oauth2Params!!.isTokenHeader) GetTokenTaskAuth.GET_TOKEN_AUTH_IN_HEADERS else GetTokenTaskAuth.GET_TOKEN_AUTH_IN_BODY)
            TokenFetchTask(this, data.getQueryParameter("code") as String, authTypes).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        } else {
            showLoginError(data)
        }
    }

    /**
     * A null token still reports RESULT_OK, so callers tell cancellation apart by the missing
     * token extra.
     */
    fun finishWithToken(token: OAuth2Token?) {
        val result = Intent()
        result.putExtra("token", token)
        setResult(Activity.RESULT_OK, result)
        finish()
    }
    /**
     * Defaults to "client_id" when there are no params or no config; only the config flag switches
     * to "client_key".
     */
    fun getClientIdKey(): String {
        val params = oauth2Params
        return if (params == null || params.config == null || !params.config.isUseClientKeyInsteadOfClientId) {
            "client_id"
        } else "client_key"
    }
    /**
     * Repeated parses of the same string return the same Uri instance from uriCache.
     */
    fun parseUriCached(uriString: String): Uri {
        var uri = uriCache[uriString]
        if (uri == null) {
            uri = Uri.parse(uriString)
            uriCache[uriString] = uri
        }
        return uri!!
    }
    /**
     * On API 33 and above the typed getParcelableExtra is used; older versions fall back to a cast
     * that yields null on a type mismatch.
     */
    override fun readParentClass(intent: Intent) {
        oauth2Params =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent
                .getParcelableExtra("EXTRA_OAUTH2_PARAMS", OAuth2Params::class.java) else intent
                .getParcelableExtra<Parcelable>("EXTRA_OAUTH2_PARAMS") as? OAuth2Params
        if (oauth2Params == null) throw IllegalArgumentException("EXTRA_OAUTH2_PARAMS must not be null")
        val accountVO: AccountVO? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent
                .getParcelableExtra("ACCOUNT_VO", AccountVO::class.java) else intent
                .getParcelableExtra<Parcelable>("ACCOUNT_VO") as? AccountVO
        // ACCOUNT_VO is required; a missing or mistyped extra throws here.
        val frag = OAuth2ExtFragment.Companion.newInstance(accountVO!!, oauth2Params!!)
        val fragmentRequest = FragmentNavigator.FragmentRequest.FragmentRequestBuilder()
            .setContainerId(R.id.fragment_container)
            .setTag("TAG_FRAGMENT_OAUTH_2_EXT")
            .setFragmentClass(OAuth2ExtFragment::class.java)
            .setArguments(frag)
            .build()
        showNavigation(fragmentRequest)
    }

    override fun onOAuthCancel() {
        finishWithToken(null)
    }

    override fun onOAuthLogin() {
        startAuthorization()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 231) {
            handleAuthRedirect(data!!) // FIXME Possible Null Pointer Exception
        }
    }

    /**
     * The hosted fragment gets the first chance to handle back; only if it is not a login
     * fragment, or abortLogin returns false, does the default back behaviour run.
     */
    override fun onBackPressed() {
        val childFragment: Fragment? = supportFragmentManager.findFragmentByTag("TAG_FRAGMENT_OAUTH_2_EXT")
        if (childFragment !is AbstractOAuthLoginFragment<*> || !(childFragment as AbstractOAuthLoginFragment<*>).abortLogin()) {
            super.onBackPressed()
        }
    }

    /**
     * Saving the pending state lets a redirect that arrives after recreation still pass the state
     * check.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(keySavedState, expectedState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before any redirect result can be delivered, because onActivityResult runs
        // after onCreate.
        if (savedInstanceState != null) {
            expectedState = savedInstanceState.getString(keySavedState)
        }
        binding = LinearIncludeBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        setupToolbar()
    }

    /**
     * Releasing the binding means getBinding throws if it is called after destruction.
     */
    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    private inner class TokenFetchTask(
        private val context: Context,
        private val code: String,
        private val authType: EnumSet<GetTokenTaskAuth>
    ) : AsyncTask<Void?, Void?, RequestResult<*>>() {
        private val tag: String = TokenFetchTask::class.simpleName!!
        /**
         * Builds a form-encoded POST to accessTokenUrl, runs it, then parses the body with up to
         * four parsers in turn; only CertificateException is caught, and it is returned as a
         * failed result.
         */
        override fun doInBackground(vararg params: Void?): RequestResult<OAuth2Token> {
            try {
                val factory = HttpRequestFactories.getInstance(context).primaryFactory
                val paramList: MutableMap<String, String> = ParamMap(5)
                if (oauth2Params != null && oauth2Params!!.config != null && oauth2Params!!.config.isUseRedirectUriOnTokenRetrieval) {
                    paramList[keyRedirectUri] = oauth2Params!!.redirectUri
                }
                paramList[getClientIdKey()] = oauth2Params!!.clientId
                // The secret is never added when it is empty, whatever the placement flags say.
                if (!TextUtils.isEmpty(oauth2Params!!.clientSecret)) {
                    if (authType.contains(GetTokenTaskAuth.GET_TOKEN_AUTH_IN_BODY) || oauth2Params != null && oauth2Params!!.config != null && oauth2Params!!.config.isSendAccessTokenReqAuthInBody) {
                        paramList[keyClientSecret] = oauth2Params!!.clientSecret
                    }
                }
                paramList[keyGrantType] = "authorization_code"
                paramList[keyCode] = code
                val req = RequestRunner.builder()
                    .setRequestFactory2(factory)
                    .setMethod2("POST")
                    .setUrl(oauth2Params!!.accessTokenUrl!!)
                    .setResultType(String::class.java)
                    .setFormBody(paramList)
                // The Basic header encodes "clientId:clientSecret"; the header and the body secret
                // can both be sent when the flags ask for both.
                if (authType.contains(GetTokenTaskAuth.GET_TOKEN_AUTH_IN_HEADERS)
                    || oauth2Params != null && oauth2Params!!.config != null && oauth2Params!!.config.isSendAccessTokenReqAuthInHeader
                ) {
                    val credentials = "${oauth2Params!!.clientId}:${oauth2Params!!.clientSecret}"
                    req.setAuthorization("Basic " + Base64Utils.encodeBase64(credentials))
                }
                // Each non-empty map from customTokenHeaders is applied in list order.
                if(oauth2Params?.customTokenHeaders != null) for (headers in oauth2Params!!.customTokenHeaders) {
                    if ((headers as Map<*, *>).isNotEmpty()) req.setHeaders(headers)
                }
                // A null result, a transport exception and an empty body each become a distinct
                // failed result before any parsing is tried.
                val response: RequestResult<String> = req.build().execute() as RequestResult<String>? ?: return RequestResult(IOException())
                if (response.exception != null) return RequestResult(response.exception)
                if (TextUtils.isEmpty(response.result)) return RequestResult(NoContentException())
                var token: OAuth2Token? = parseTokenJson(response.result)
                // The wrapper format, where the token sits under "data", is only tried when the
                // authorization URL contains the host checked here.
                if (token == null && oauth2Params != null && oauth2Params!!.authorizationUrl != null && oauth2Params!!.authorizationUrl.contains("tiktok.com")) {
                    token = parseTikTokToken(response.result)
                }
                // The fallbacks are, in order: a form-encoded body, then the raw body parsed as a
                // URI with a query.
                if (token == null) token = parseUrlToken(response.result)
                if (token == null) token = parseRedirectUriToken(response.result)
                return if (token == null || TextUtils.isEmpty(token.accessToken)) {
                    RequestResult(OAuthException(getString(2132017154)))
                } else {
                    val expiresIn = token.expiresIn
                    if (expiresIn != null) {
                        // Turns a relative lifetime into absolute epoch seconds, e.g. expires_in
                        // 3600 at 1000000 seconds becomes 1003600.
                        token.expiresIn = System.currentTimeMillis() / 1000L + expiresIn
                    }
                    RequestResult(token)
                }
            } catch (e: CertificateException) {
                return RequestResult(e)
            }
        }

        /**
         * Runs on the main thread; a failure is only logged and the activity stays open, while
         * success finishes it with the token.
         */
        override fun onPostExecute(result: RequestResult<*>) {
            super.onPostExecute(result)
            if (result.exception != null) {
                AppLogger.warnWithCause(tag, "onPostExecute()", result.exception)
                return
            }
            val token = result.result as OAuth2Token
            if (TextUtils.isEmpty(token.accessToken)) {
                return
            }
            finishWithToken(token)
        }

        /**
         * Returns null, so the next parser can run, when the JSON is malformed, the content is
         * empty or there is no access token.
         */
        private fun parseTokenJson(tokenRequestContent: String?): OAuth2Token? {
            var token: OAuth2Token?
            return try {
                token = GsonUtils.parseString(tokenRequestContent, OAuth2Token::class.java) as OAuth2Token
                if (token.hasAccessToken()) {
                    return token
                }
                null
            } catch (ignored: JsonSyntaxException) {
                null
            } catch (ignored: NoContentException) {
                null
            }
        }

        private fun parseUrlToken(tokenRequestContent: String): OAuth2Token? {
            val dataRegex = Regex("(?:(?:[a-zA-Z0-9\u00a0-\ud7ff\uf900-\ufdcf\ufdf0-\uffef\\;\\/\\?\\:\\@\\&\\=\\#\\~\\-\\.\\+\\!\\*\\'\\(\\)\\,\\_])|(?:\\%[a-fA-F0-9]{2}))*")
            // A body starting with '=' would give a query parameter with an empty name, so it is
            // rejected.
            return if (tokenRequestContent.indexOf('=') == 0 || !tokenRequestContent.matches(dataRegex)) {
                null
            } else parseRedirectUriToken("s://h?$tokenRequestContent")
        }

        private fun parseTikTokToken(tokenRequestContent: String?): OAuth2Token? {
            var token: OAuth2Token?
            return try {
                token = (GsonUtils.parseString(
                    tokenRequestContent,
                    OAuth2TikTokResponse::class.java) as OAuth2TikTokResponse).data
                if (token.hasAccessToken()) {
                    return token
                }
                null
            } catch (ignored: JsonSyntaxException) {
                null
            } catch (ignored: NoContentException) {
                null
            }
        }

        /**
         * Accepts only hierarchical URIs that have at least one query parameter, and passes the
         * whole URI string to the token constructor.
         */
        private fun parseRedirectUriToken(redirectUri: String): OAuth2Token? {
            val uri = parseUriCached(redirectUri)
            return if (uri.isHierarchical && !uri.queryParameterNames.isEmpty()) OAuth2Token(uri.toString()) else null
        }
    }

    companion object
}
