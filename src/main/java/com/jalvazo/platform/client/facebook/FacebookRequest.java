package com.jalvazo.platform.client.facebook;

import jsonrequest.JsonDataRequest;

import jsonkey.JsonKey;

/**
 * The base class of any API request of the {@link FacebookApi}
 */
public abstract class FacebookRequest extends JsonDataRequest {

    @JsonKey("access_token")
    private String mAccessToken;

    /**
     * Package-private, so only request types in this package can extend it. Each fixes its method,
     * sub-path and response class.
     */
    FacebookRequest(FacebookApi api, String method, String subPath, Object payload, Class responseType) {
        super(api, method, subPath, payload, responseType);
    }
}
