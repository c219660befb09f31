package com.jalvazo.platform.client.facebook;

import jsonrequest.JsonDataRequest;

import com.google.api.client.util.Key;

/**
 * The base class of any API request of the {@link FacebookApi}
 */
public abstract class FacebookRequest extends JsonDataRequest {

    @Key("access_token")
    private String mAccessToken;

    /**
     * Package-private, so only request types in this package can extend it. Each fixes its method,
     * sub-path and response class.
     */
    FacebookRequest(FacebookApi api, String method, String subPath, Object payload, Class responseType) {
        super(api, method, subPath, payload, responseType);
    }
}
