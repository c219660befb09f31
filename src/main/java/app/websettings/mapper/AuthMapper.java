/*
 * Maps OAuth settings between JSON objects and models: the type string, the request parameters
 * with their nested config and UI config, and the token response. toAuthSetting and toAuthJsObject
 * hand the nested request and response to the four helper methods. A nested object that is null
 * stays null in both directions.
 */
package app.websettings.mapper;

import kotlin.jvm.internal.Intrinsics;
import com.jalvazo.platform.sky.data.websettings.AuthJsObjResponse;
import com.jalvazo.platform.sky.data.websettings.AuthJsObject;
import com.jalvazo.platform.sky.data.websettings.AuthJsObjectParams;
import com.jalvazo.platform.sky.model.websettings.AuthRequest;
import com.jalvazo.platform.sky.model.websettings.AuthRequestConfig;
import com.jalvazo.platform.sky.model.websettings.AuthRequestUiConfig;
import com.jalvazo.platform.sky.model.websettings.AuthResponse;
import com.jalvazo.platform.sky.model.websettings.AuthSetting;
import com.jalvazo.platform.sky.model.websettings.AuthSettingType;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class AuthMapper {

    public static final AuthSetting toAuthSetting(AuthJsObject object) {
        AuthSettingType type;
        String typeName = object.getType();
        // The match ignores case, so "OAuth2_EXT" also counts. Locale.ROOT keeps the lower-casing
        // independent of the device locale, for example the dotted and dotless i rules in Turkish.
        String lowerCase = typeName != null ? typeName.toLowerCase(Locale.ROOT) : null;
        if (Intrinsics.areEqual(lowerCase, "oauth2")) {
            type = AuthSettingType.OAuth2;
        } else {
            if (Intrinsics.areEqual(lowerCase, "oauth2_ext")) {
                type = AuthSettingType.OAuth2Ext;
            } else {
                // A null type or any other string maps to Unknown.
                type = AuthSettingType.Unknown;
            }
        }
        String modalId = object.getModalId();
        String displayName = object.getDisplayName();
        String state = object.getState();
        String authId = object.getAuthId();
        AuthJsObjectParams params = object.getAuthObjParams();
        AuthRequest authRequest = params != null ? toAuthRequest(params) : null;
        AuthJsObjResponse responseObj = object.getAuthResponseObj();
        return new AuthSetting(type, modalId, displayName, state, authId, authRequest, responseObj != null ? toAuthResponse(responseObj) : null);
    }

    public static final AuthJsObject toAuthJsObject(AuthSetting setting) {
        AuthRequest authRequest = setting.getAuthRequest();
        AuthResponse authResponse = setting.getAuthResponse();
        // Only OAuth2Ext is written as "oauth2_ext". Every other type, Unknown included, is
        // written as "oauth2", so an Unknown setting reads back as OAuth2.
        return new AuthJsObject(setting.getType() == AuthSettingType.OAuth2Ext ? "oauth2_ext" : "oauth2", setting.getModalId(), setting.getDisplayName(), setting.getState(), setting.getAuthId(), authRequest != null ? toAuthJsObjectParams(authRequest) : null, authResponse != null ? toAuthJsObjResponse(authResponse) : null);
    }

    public static final AuthRequest toAuthRequest(AuthJsObjectParams params) {
        String clientId = params.getClientId();
        // The client id and, below, the grant type are required: checkNotNull throws if either is
        // null. All other parameters may be null.
        Intrinsics.checkNotNull(clientId);
        String clientSecret = params.getClientSecret();
        String grantType = params.getGrantType();
        Intrinsics.checkNotNull(grantType);
        String scope = params.getScope();
        String requestTokenUrl = params.getRequestTokenUrl();
        String authorizationUrl = params.getAuthorizationUrl();
        String redirectUri = params.getRedirectUri();
        String currentToken = params.getCurrentToken();
        List<Map<String, String>> customTokenHeaders = params.getCustomTokenHeaders();
        boolean sendAccessTokenReqAuthInHeader = false;
        // With no config object, the flags take these defaults: client key false, redirect URI on
        // token retrieval true, auth in body true, auth in header false.
        boolean useClientKeyInsteadOfClientId = params.getConfig() != null ? params.getConfig().isUseClientKeyInsteadOfClientId() : false;
        boolean useRedirectUriOnTokenRetrieval = params.getConfig() != null ? params.getConfig().isUseRedirectUriOnTokenRetrieval() : true;
        boolean sendAccessTokenReqAuthInBody = params.getConfig() != null ? params.getConfig().isSendAccessTokenReqAuthInBody() : true;
        if (params.getConfig() != null) {
            sendAccessTokenReqAuthInHeader = params.getConfig().isSendAccessTokenReqAuthInHeader();
        }
        AuthRequestConfig config = new AuthRequestConfig(useClientKeyInsteadOfClientId, useRedirectUriOnTokenRetrieval, sendAccessTokenReqAuthInBody, sendAccessTokenReqAuthInHeader);
        // A UI config object is always built, even when both of its fields end up null.
        String authTitle = params.getUiConfig() != null ? params.getUiConfig().getAuthTitle() : null;
        String buttonImage = params.getUiConfig() != null ? params.getUiConfig().getButtonImage() : null;
        return new AuthRequest(clientId, clientSecret, grantType, scope, requestTokenUrl, authorizationUrl, redirectUri, currentToken, customTokenHeaders, config, new AuthRequestUiConfig(authTitle, buttonImage));
    }

    public static final AuthResponse toAuthResponse(AuthJsObjResponse response) {
        // The expiry value passes through unchanged, with no unit or epoch conversion.
        return new AuthResponse(response.getAccessToken(), response.getRefreshToken(), response.getExpiresInAsUnixEpoch(), response.getType());
    }

    /**
     * Because config is dropped here, a request sent through this method and back through
     * toAuthRequest gets the default flags (false, true, true, false), whatever it held before.
     */
    public static final AuthJsObjectParams toAuthJsObjectParams(AuthRequest request) {
        // config and uiConfig take their defaults (null)
        return new AuthJsObjectParams(request.getClientId(), request.getClientSecret(), request.getGrantType(), request.getScope(), request.getRequestTokenUrl(), request.getAuthorizationUrl(), request.getRedirectUri(), request.getCurrentToken(), request.getCustomTokenHeaders(), null, null);
    }

    public static final AuthJsObjResponse toAuthJsObjResponse(AuthResponse response) {
        return new AuthJsObjResponse(response.getAccessToken(), response.getRefreshToken(), response.getExpiresInAsUnixEpoch(), response.getType());
    }

}
