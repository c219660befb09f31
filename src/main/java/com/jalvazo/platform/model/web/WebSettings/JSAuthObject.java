/*
 * Describes an authorisation entry that Gson fills from JSON: type, "modal_id", display name,
 * state and auth id strings, plus an AuthObjParams block under "auth_obj". The nested
 * AuthObjParams holds client id and secret, grant type, scope, request-token and authorization
 * URLs, redirect URI, current token and a list of header maps. Both the outer and nested classes
 * are Parcelable. Each pairs a protected parcel constructor with a writeToParcel that emits fields
 * in the same sequence, and the outer class always writes the nested block last. The data is
 * exposed only through getters.
 */
package com.jalvazo.platform.model.web.WebSettings;

import app.json.Content;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JSAuthObject implements Parcelable, Content {
    private static final String TYPE = "type";
    private static final String MODAL_ID = "modal_id";
    private static final String DISPLAY_NAME = "display_name";
    private static final String STATE = "state";
    private static final String AUTHOBJPARAMS = "auth_obj";
    private static final String AUTH_ID = "auth_id";

    @SerializedName(TYPE)
    private String mType;
    @SerializedName(MODAL_ID)
    private String mModelId;
    @SerializedName(DISPLAY_NAME)
    private String mDisplayName;
    @SerializedName(STATE)
    private String mState;
    @SerializedName(AUTHOBJPARAMS)
    private AuthObjParams mAuthObjParams;
    @SerializedName(AUTH_ID)
    private String mAUthId;

    /**
     * Field order matches writeToParcel exactly, with the auth id before the nested block.
     * readParcelable uses the AuthObjParams class loader to locate its CREATOR and returns null if
     * null was written.
     */
    protected JSAuthObject(Parcel in) {
        mType = in.readString();
        mModelId = in.readString();
        mDisplayName = in.readString();
        mState = in.readString();
        mAUthId = in.readString();
        mAuthObjParams = in.readParcelable(AuthObjParams.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    public String getAuthId() {
        return mAUthId;
    }

    public AuthObjParams getAuthObjParams() {
        return mAuthObjParams;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getModelId() {
        return mModelId;
    }

    public String getState() {
        return mState;
    }

    public String getType() {
        return mType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mType);
        dest.writeString(mModelId);
        dest.writeString(mDisplayName);
        dest.writeString(mState);
        dest.writeString(mAUthId);
        // The caller's flags are passed on to the nested writeToParcel.
        dest.writeParcelable(mAuthObjParams, flags);
    }

    /**
     * Android looks up this field by name when a JSAuthObject is read from a Parcel.
     */
    public static final Creator<JSAuthObject> CREATOR = new Creator<JSAuthObject>() {
        @Override
        public JSAuthObject createFromParcel(Parcel in) {
            return new JSAuthObject(in);
        }

        @Override
        public JSAuthObject[] newArray(int size) {
            return new JSAuthObject[size];
        }
    };

    /**
     * Static nested class, so it holds no reference to an enclosing JSAuthObject and its CREATOR
     * can build it on its own.
     */
    public static final class AuthObjParams implements Parcelable, Content {
        private static final String CURRENT_TOKEN = "current_token";
        private static final String REDIRECT_URI = "redirect_uri";
        private static final String AUTHORIZATION_URL = "authorization_url";
        private static final String REQUEST_TOKEN_URL = "request_token_url";
        private static final String SCOPE = "scope";
        private static final String GRAND_TYPE = "grant_type";
        private static final String CLIENT_SECRET = "client_secret";
        private static final String CLIENT_ID = "client_id";
        private static final String CUSTOM_TOKEN_HEADERS = "custom_token_headers";

        @SerializedName(CLIENT_ID)
        private String mClientId;
        @SerializedName(CLIENT_SECRET)
        private String mClientSecret;
        @SerializedName(GRAND_TYPE)
        private String mGrandType;
        @SerializedName(SCOPE)
        private String mScope;
        @SerializedName(REQUEST_TOKEN_URL)
        private String mRequestTokenUrl;
        @SerializedName(AUTHORIZATION_URL)
        private String mAuthorizationUrl;
        @SerializedName(REDIRECT_URI)
        private String mRedirectUri;
        @SerializedName(CURRENT_TOKEN)
        private String mCurrentToken;
        /**
         * Created eagerly because readList in the parcel constructor fills an existing list
         * instead of returning a new one.
         */
        @SerializedName(CUSTOM_TOKEN_HEADERS)
        private List<HashMap> mCustomTokenHeaders = new ArrayList<>();

        protected AuthObjParams(Parcel in) {
            mClientId = in.readString();
            mClientSecret = in.readString();
            mGrandType = in.readString();
            mScope = in.readString();
            mRequestTokenUrl = in.readString();
            mAuthorizationUrl = in.readString();
            mRedirectUri = in.readString();
            mCurrentToken = in.readString();
            // Entries arrive as writeList wrote them: a size, then each map in Parcel's generic
            // value format, which supports only types that Parcel knows how to write.
            in.readList(mCustomTokenHeaders, HashMap.class.getClassLoader());
        }

        public static final Creator<AuthObjParams> CREATOR = new Creator<AuthObjParams>() {
            @Override
            public AuthObjParams createFromParcel(Parcel in) {
                return new AuthObjParams(in);
            }

            @Override
            public AuthObjParams[] newArray(int size) {
                return new AuthObjParams[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        public String getAuthorizationUrl() {
            return mAuthorizationUrl;
        }

        public String getClientId() {
            return mClientId;
        }

        public String getClientSecret() {
            return mClientSecret;
        }

        public String getCurrentToken() {
            return mCurrentToken;
        }

        /**
         * Hands back the internal list itself, so edits through it change what this object later
         * writes to a Parcel.
         */
        public List<HashMap> getCustomTokenHeaders() {
            return mCustomTokenHeaders;
        }

        public String getGrandType() {
            return mGrandType;
        }

        public String getRedirectUri() {
            return mRedirectUri;
        }

        public String getRequestTokenUrl() {
            return mRequestTokenUrl;
        }

        public String getScope() {
            return mScope;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // These nine writes define the layout that the parcel constructor reads back; changing
            // one side without the other assigns values to the wrong fields.
            dest.writeString(mClientId);
            dest.writeString(mClientSecret);
            dest.writeString(mGrandType);
            dest.writeString(mScope);
            dest.writeString(mRequestTokenUrl);
            dest.writeString(mAuthorizationUrl);
            dest.writeString(mRedirectUri);
            dest.writeString(mCurrentToken);
            dest.writeList(mCustomTokenHeaders);
        }
    }
}
