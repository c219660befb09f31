/*
 * Holds the mutable settings of an OAuth 2.0 authorization flow: client credentials, endpoint
 * URLs, scope, token placement, extra headers and two nested configs. Callers fill an instance
 * through Builder, whose build() returns a fresh copy, and can check it with validate() before
 * use. copy$default and the default-arguments constructor share one bit-mask scheme, with one bit
 * per field in declaration order. writeToParcel and Creator must handle the same sequence,
 * including the nested configs, which write themselves.
 */
package com.jalvazo.platform.client.oauth2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class OAuth2Params implements Parcelable {

    private String responseType;
    private String clientId;
    private String clientSecret;
    private String authorizationUrl;
    private String redirectUri;
    private String accessTokenUrl;
    private String scope;
    private String currentToken;
    private boolean tokenHeader;
    private boolean tokenBody;
    /**
     * Raw list whose elements are Maps of String to String, as writeToParcel casts them; never
     * null, since each constructor rejects null.
     */
    private List customTokenHeaders;
    /**
     * config and uiConfig are likewise required to be non-null by the constructors.
     */
    private OAuth2Config config;
    private OAuth2UiConfig uiConfig;

    public static final Companion Companion = new Companion(null);
    public static final Parcelable.Creator<OAuth2Params> CREATOR = new Creator();


    /**
     * Each mask bit, from 1 for responseType up to 4096 for uiConfig, replaces that argument with
     * the current field value; mask 8191 sets all 13 bits and so copies every field. The copy
     * shares the same header list and config objects.
     */
    public static final OAuth2Params copy$default(OAuth2Params params, String responseType, String clientId, String clientSecret, String authorizationUrl, String redirectUri,
                                       String accessTokenUrl, String scope, String currentToken, boolean tokenHeader, boolean tokenBody, List customTokenHeaders,
                                       OAuth2Config config, OAuth2UiConfig uiConfig, int interval, Object marker) {
        if ((interval & 1) != 0) {
            responseType = params.responseType;
        }

        if ((interval & 2) != 0) {
            clientId = params.clientId;
        }

        if ((interval & 4) != 0) {
            clientSecret = params.clientSecret;
        }

        if ((interval & 8) != 0) {
            authorizationUrl = params.authorizationUrl;
        }

        if ((interval & 16) != 0) {
            redirectUri = params.redirectUri;
        }

        if ((interval & 32) != 0) {
            accessTokenUrl = params.accessTokenUrl;
        }

        if ((interval & 64) != 0) {
            scope = params.scope;
        }

        if ((interval & 128) != 0) {
            currentToken = params.currentToken;
        }

        if ((interval & 256) != 0) {
            tokenHeader = params.tokenHeader;
        }

        if ((interval & 512) != 0) {
            tokenBody = params.tokenBody;
        }

        if ((interval & 1024) != 0) {
            customTokenHeaders = params.customTokenHeaders;
        }

        if ((interval & 2048) != 0) {
            config = params.config;
        }

        if ((interval & 4096) != 0) {
            uiConfig = params.uiConfig;
        }

        return params.copy(responseType, clientId, clientSecret, authorizationUrl, redirectUri, accessTokenUrl, scope, currentToken, tokenHeader, tokenBody, customTokenHeaders, config, uiConfig);
    }

    /**
     * Checks run in a fixed order and stop at the first failure: the authorization URL, redirect
     * URI and client id must be non-empty, while responseType need only be non-null.
     */
    public final void validate() {
        if (!(!TextUtils.isEmpty(this.authorizationUrl))) {
            throw new IllegalStateException("_authorization_url not set".toString());
        } else if (!(!TextUtils.isEmpty(this.redirectUri))) {
            throw new IllegalStateException("_redirect_uri not set".toString());
        } else if (!(!TextUtils.isEmpty(this.clientId))) {
            throw new IllegalStateException("_client_id not set".toString());
        } else if (this.responseType == null) {
            throw new IllegalStateException("_response_type not set".toString());
        } else {
            // Only a responseType exactly equal to code, case-sensitive, also needs an access
            // token URL; for example, token with no access token URL passes.
            if (Intrinsics.areEqual("code", this.responseType) && !(!TextUtils.isEmpty(this.accessTokenUrl))) {
                throw new IllegalStateException(("_access_token_url not set. Must be set for response_type=\"code\"").toString());
            }
        }
    }

    /**
     * Builds a new instance from exactly the given values; the three non-null checks run before
     * construction, so a null list or config throws here.
     */
    public final OAuth2Params copy(String responseType, String clientId, String clientSecret, String authorizationUrl,
                                   String redirectUri, String accessTokenUrl, String scope, String currentToken,
                                   boolean tokenHeader, boolean tokenBody, List customTokenHeaders, OAuth2Config config, OAuth2UiConfig uiConfig) {

        Intrinsics.checkNotNullParameter(customTokenHeaders, "customTokenHeaders");
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(uiConfig, "uiConfig");
        return new OAuth2Params(responseType, clientId, clientSecret, authorizationUrl, redirectUri, accessTokenUrl, scope, currentToken, tokenHeader, tokenBody, customTokenHeaders, config, uiConfig);
    }

    public final String getAccessTokenUrl() {
        return this.accessTokenUrl;
    }

    public final String getAuthorizationUrl() {
        return this.authorizationUrl;
    }

    public final String getClientId() {
        return clientId;
    }

    public final String getClientSecret() {
        return clientSecret;
    }

    public final OAuth2Config getConfig() {
        return this.config;
    }

    public final String getCurrentToken() {
        return this.currentToken;
    }

    public final List getCustomTokenHeaders() {
        return this.customTokenHeaders;
    }

    public final String getRedirectUri() {
        return this.redirectUri;
    }

    public final String getResponseType() {
        return this.responseType;
    }

    public final String getScope() {
        return this.scope;
    }

    public final boolean isTokenHeader() {
        return this.tokenHeader;
    }

    public final OAuth2UiConfig getUiConfig() {
        return this.uiConfig;
    }

    public final void setAccessTokenUrl(String url) {
        this.accessTokenUrl = url;
    }

    public final void setAuthorizationUrl(String url) {
        this.authorizationUrl = url;
    }

    public final void setClientId(String id) {
        this.clientId = id;
    }

    public final void setClientSecret(String secret) {
        this.clientSecret = secret;
    }

    public final void setRedirectUri(String redirectUri) {
        this.redirectUri = redirectUri;
    }

    public final void setResponseType(String responseType) {
        this.responseType = responseType;
    }

    public final void setScope(String scope) {
        this.scope = scope;
    }

    public final void setTokenBody(boolean tokenBody) {
        this.tokenBody = tokenBody;
    }

    public final void setTokenHeader(boolean tokenHeader) {
        this.tokenHeader = tokenHeader;
    }

    /**
     * Stores every reference as passed; the header list is held by reference and not copied.
     */
    public OAuth2Params(String responseType, String clientId, String clientSecret, String authorizationUrl,
                        String redirectUri, String accessTokenUrl, String scope, String currentToken,
                        boolean tokenHeader, boolean tokenBody, List customTokenHeaders, OAuth2Config config,
                        OAuth2UiConfig uiConfig) {

        Intrinsics.checkNotNullParameter(customTokenHeaders, "customTokenHeaders");
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(uiConfig, "uiConfig");

        this.responseType = responseType;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.authorizationUrl = authorizationUrl;
        this.redirectUri = redirectUri;
        this.accessTokenUrl = accessTokenUrl;
        this.scope = scope;
        this.currentToken = currentToken;
        this.tokenHeader = tokenHeader;
        this.tokenBody = tokenBody;
        this.customTokenHeaders = customTokenHeaders;
        this.config = config;
        this.uiConfig = uiConfig;
    }

    // Default-arguments constructor: a set bit in the mask selects the default value
    public OAuth2Params(String responseType, String clientId, String clientSecret, String authorizationUrl, String redirectUri,
                        String accessTokenUrl, String scope, String currentToken, boolean tokenHeader, boolean tokenBody, List customTokenHeaders,
                        OAuth2Config config, OAuth2UiConfig uiConfig, int interval, DefaultConstructorMarker marker) {

        // Defaults are null strings, false booleans, an empty header list, an OAuth2Config built
        // with mask 15 (false, true, true, false) and an OAuth2UiConfig from its own
        // default-arguments constructor with mask 3. Substituting these before delegating keeps
        // the primary constructor's null checks from failing when a caller passes null for a
        // masked argument.
        this((interval & 1) != 0 ? null : responseType,
                (interval & 2) != 0 ? null : clientId,
                (interval & 4) != 0 ? null : clientSecret,
                (interval & 8) != 0 ? null : authorizationUrl,
                (interval & 16) != 0 ? null : redirectUri,
                (interval & 32) != 0 ? null : accessTokenUrl,
                (interval & 64) != 0 ? null : scope,
                (interval & 128) != 0 ? null : currentToken,
                (interval & 256) != 0 ? false : tokenHeader,
                (interval & 512) != 0 ? false : tokenBody,
                (interval & 1024) != 0 ? CollectionsKt.emptyList() : customTokenHeaders,
                (interval & 2048) != 0 ? new OAuth2Config(false, false, false, false, 15, (DefaultConstructorMarker) null) : config,
                (interval & 4096) != 0 ? new OAuth2UiConfig((String) null, (String) null, 3, (kotlin.jvm.internal.DefaultConstructorMarker) null) : uiConfig);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Compares all 13 fields in declaration order; Intrinsics.areEqual treats two nulls as equal,
     * and the nested configs and header list use their own equals.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof OAuth2Params)) {
            return false;
        } else {
            OAuth2Params params = (OAuth2Params) other;
            if (!Intrinsics.areEqual(this.responseType, params.responseType)) {
                return false;
            } else if (!Intrinsics.areEqual(this.clientId, params.clientId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.clientSecret, params.clientSecret)) {
                return false;
            } else if (!Intrinsics.areEqual(this.authorizationUrl, params.authorizationUrl)) {
                return false;
            } else if (!Intrinsics.areEqual(this.redirectUri, params.redirectUri)) {
                return false;
            } else if (!Intrinsics.areEqual(this.accessTokenUrl, params.accessTokenUrl)) {
                return false;
            } else if (!Intrinsics.areEqual(this.scope, params.scope)) {
                return false;
            } else if (!Intrinsics.areEqual(this.currentToken, params.currentToken)) {
                return false;
            } else if (this.tokenHeader != params.tokenHeader) {
                return false;
            } else if (this.tokenBody != params.tokenBody) {
                return false;
            } else if (!Intrinsics.areEqual(this.customTokenHeaders, params.customTokenHeaders)) {
                return false;
            } else if (!Intrinsics.areEqual(this.config, params.config)) {
                return false;
            } else {
                if (!Intrinsics.areEqual(this.uiConfig, params.uiConfig)) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Nullable strings add 0 when null; the last three fields need no null guard because the
     * constructors rule null out. Each step folds in one field and multiplies by 31, the same
     * scheme as OAuth2Config.
     */
    public int hashCode() {
        int result = (this.responseType != null ? this.responseType.hashCode() : 0) * 31;
        result = (result + (this.clientId != null ? this.clientId.hashCode() : 0)) * 31;
        result = (result + (this.clientSecret != null ? this.clientSecret.hashCode() : 0)) * 31;
        result = (result + (this.authorizationUrl != null ? this.authorizationUrl.hashCode() : 0)) * 31;
        result = (result + (this.redirectUri != null ? this.redirectUri.hashCode() : 0)) * 31;
        result = (result + (this.accessTokenUrl != null ? this.accessTokenUrl.hashCode() : 0)) * 31;
        result = (result + (this.scope != null ? this.scope.hashCode() : 0)) * 31;
        result = (result + (this.currentToken != null ? this.currentToken.hashCode() : 0)) * 31;
        result = (result + (this.tokenHeader ? 1 : 0)) * 31;
        result = (result + (this.tokenBody ? 1 : 0)) * 31;
        result = (result + this.customTokenHeaders.hashCode()) * 31;
        result = (result + this.config.hashCode()) * 31;
        return result + this.uiConfig.hashCode();
    }

    public String toString() {
        return "OAuth2Params(responseType=" + this.responseType + ", clientId=" + this.clientId + ", clientSecret=" + this.clientSecret + ", authorizationUrl=" + this.authorizationUrl + ", redirectUri=" + this.redirectUri + ", accessTokenUrl=" + this.accessTokenUrl + ", scope=" + this.scope + ", currentToken=" + this.currentToken + ", tokenHeader=" + this.tokenHeader + ", tokenBody=" + this.tokenBody + ", customTokenHeaders=" + this.customTokenHeaders + ", config=" + this.config + ", uiConfig=" + this.uiConfig + ')';
    }

    /**
     * Layout: eight strings, the two booleans as 1 or 0, the header count, then each map's size
     * followed by its keys and values, then config and uiConfig. Example: one header map {A=1,
     * B=2} writes 1, 2, A, 1, B, 2.
     */
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.responseType);
        out.writeString(this.clientId);
        out.writeString(this.clientSecret);
        out.writeString(this.authorizationUrl);
        out.writeString(this.redirectUri);
        out.writeString(this.accessTokenUrl);
        out.writeString(this.scope);
        out.writeString(this.currentToken);
        out.writeInt(this.tokenHeader ? 1 : 0);
        out.writeInt(this.tokenBody ? 1 : 0);
        List headers = this.customTokenHeaders;
        out.writeInt(headers.size());
        Iterator headerIterator = headers.iterator();

        while (headerIterator.hasNext()) {
            Map header = (Map) headerIterator.next();
            // Each map's size comes first so Creator knows how many pairs to read; keys and values
            // are cast to String, so a non-String entry throws ClassCastException.
            out.writeInt(header.size());
            Iterator entryIterator = header.entrySet().iterator();

            while (entryIterator.hasNext()) {
                Map.Entry entry = (Map.Entry) entryIterator.next();
                out.writeString((String) entry.getKey());
                out.writeString((String) entry.getValue());
            }
        }

        this.config.writeToParcel(out, flags);
        this.uiConfig.writeToParcel(out, flags);
    }

    public static final class Builder {
        /**
         * Mask 8191 replaces all 13 arguments with defaults, so the nulls passed here never reach
         * the null checks, and the builder starts with null strings, false flags, an empty header
         * list and default configs.
         */
        private final OAuth2Params params = new OAuth2Params(null, null, null, null, null, null, null, null, false, false,
                null, null, null, 8191, null);

        /**
         * Each setter rejects a null argument, changes the held instance in place and returns the
         * builder for chaining.
         */
        public final Builder accessTokenUrl(String url) {
            Intrinsics.checkNotNullParameter(url, "url");
            this.params.setAccessTokenUrl(url);
            return this;
        }

        public final Builder authorizationUrl(String url) {
            Intrinsics.checkNotNullParameter(url, "url");
            this.params.setAuthorizationUrl(url);
            return this;
        }

        /**
         * Copies the held instance with mask 8191, so later builder calls do not change an object
         * already returned, though the header list and configs are still shared. build does not
         * call validate.
         */
        public final OAuth2Params build() {
            return OAuth2Params.copy$default(this.params, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, false, false, (List) null, (OAuth2Config) null, (OAuth2UiConfig) null, 8191, (Object) null);
        }

        public final Builder clientId(String clientId) {
            Intrinsics.checkNotNullParameter(clientId, "clientId");
            this.params.setClientId(clientId);
            return this;
        }

        public final Builder clientSecret(String clientSecret) {
            Intrinsics.checkNotNullParameter(clientSecret, "clientSecret");
            this.params.setClientSecret(clientSecret);
            return this;
        }

        public final Builder redirectUri(String url) {
            Intrinsics.checkNotNullParameter(url, "url");
            this.params.setRedirectUri(url);
            return this;
        }

        public final Builder responseType(String type) {
            Intrinsics.checkNotNullParameter(type, "type");
            this.params.setResponseType(type);
            return this;
        }

        public final Builder scope(String scope) {
            Intrinsics.checkNotNullParameter(scope, "scope");
            this.params.setScope(scope);
            return this;
        }

        /**
         * tokenBody and tokenHeader take primitives, so they need no null check.
         */
        public final Builder tokenBody(boolean tokenInBody) {
            this.params.setTokenBody(tokenInBody);
            return this;
        }

        public final Builder tokenHeader(boolean tokenInHeader) {
            this.params.setTokenHeader(tokenInHeader);
            return this;
        }
    }

    /**
     * Static holder reached as OAuth2Params.Companion; builder() returns a new Builder on each
     * call.
     */
    public static final class Companion {

        private Companion() {

        }

        public final OAuth2Params.Builder builder() {
            return new OAuth2Params.Builder();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class Creator implements Parcelable.Creator<OAuth2Params> {
        /**
         * Reads fields in the order writeToParcel writes them; reading any field out of place
         * would shift every later value.
         */
        public final OAuth2Params createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String responseType = parcel.readString();
            String clientId = parcel.readString();
            String clientSecret = parcel.readString();
            String authorizationUrl = parcel.readString();
            String redirectUri = parcel.readString();
            String accessTokenUrl = parcel.readString();
            String scope = parcel.readString();
            String currentToken = parcel.readString();
            boolean tokenHeader = parcel.readInt() != 0;
            boolean tokenBody = parcel.readInt() != 0;
            int headerCount = parcel.readInt();
            ArrayList customTokenHeaders = new ArrayList<>(headerCount);
            // Each header map is rebuilt as a LinkedHashMap, so its entries keep the order in
            // which they were written; the list is presized to the count read.
            for (int i = 0; i != headerCount; i++) {
                int entryCount = parcel.readInt();
                AbstractMap header = new LinkedHashMap<>(entryCount);
                for (int j = 0; j != entryCount; j++) {
                    header.put(parcel.readString(), parcel.readString());
                }
                customTokenHeaders.add(header);
            }
            // The nested configs come last because writeToParcel writes them after the header
            // list.
            OAuth2Config config = OAuth2Config.CREATOR.createFromParcel(parcel);
            OAuth2UiConfig uiConfig = OAuth2UiConfig.CREATOR.createFromParcel(parcel);
            return new OAuth2Params(responseType, clientId, clientSecret, authorizationUrl, redirectUri, accessTokenUrl, scope, currentToken, tokenHeader, tokenBody, customTokenHeaders, config, uiConfig);
        }

        public final OAuth2Params[] newArray(int size) {
            return new OAuth2Params[size];
        }
    }
}
