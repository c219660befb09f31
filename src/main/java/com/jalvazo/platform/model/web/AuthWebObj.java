/*
 * Bundles an authentication result for Gson under the JSON keys "type", "modal_id", "auth_id" and
 * "auth_responce", with the token held as an OAuth2Token.
 */
package com.jalvazo.platform.model.web;

import app.json.Content;

import com.google.gson.annotations.SerializedName;

import com.jalvazo.platform.client.oauth2.OAuth2Token;

public class AuthWebObj implements Content {

    private static final String TYPE = "type";
    private static final String MODAL_ID = "modal_id";
    private static final String AUTH_ID = "auth_id";
    private static final String AUTH_RESPONCE = "auth_responce";

    @SerializedName(TYPE)
    private String mType;

    /**
     * Stored under the JSON key "modal_id"; getModelId and setModelId read and write this same
     * field.
     */
    @SerializedName(MODAL_ID)
    private String mModelId;

    @SerializedName(AUTH_RESPONCE)
    private OAuth2Token mAuthResponce;

    @SerializedName(AUTH_ID)
    private String mAuthId;

    /**
     * Stores every argument as given, with no null checks; each setter later replaces one field on
     * its own.
     */
    public AuthWebObj(String type, String modelId,
            OAuth2Token oAuth2Token, String authId) {
        super();
        mType = type;
        mModelId = modelId;
        mAuthResponce = oAuth2Token;
        mAuthId = authId;
    }

    public String getAuthId() {
        return mAuthId;
    }

    public OAuth2Token getAuthResponce() {
        return mAuthResponce;
    }

    public String getModelId() {
        return mModelId;
    }

    public String getType() {
        return mType;
    }

    public void setAuthId(String authId) {
        mAuthId = authId;
    }

    public void setAuthResponce(OAuth2Token authResponce) {
        mAuthResponce = authResponce;
    }

    public void setModelId(String modelId) {
        mModelId = modelId;
    }

    public void setType(String type) {
        mType = type;
    }
}
