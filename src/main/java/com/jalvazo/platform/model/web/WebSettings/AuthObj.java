/*
 * Holds one authorisation entry parsed by Gson: five string fields plus a nested AuthObjParams
 * object read from the "auth_obj" key. AuthObjParams carries client id and secret, grant type,
 * scope, endpoint URLs, a current token and a list of custom header maps. Both classes can be
 * passed between Android components as Parcelables. Each parcel constructor reads fields in
 * exactly the order its writeToParcel writes them, and the outer object writes the nested one last
 * through writeParcelable. Once built, the data is exposed only through getters.
 */
package com.jalvazo.platform.model.web.WebSettings;

import app.json.Content;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AuthObj implements Parcelable, Content {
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
     * Reads mAUthId before the nested params, matching the write order. The nested object is
     * rebuilt through its own CREATOR using the AuthObjParams class loader, and a null value comes
     * back as null.
     */
    protected AuthObj(Parcel in) {
        mType = in.readString();
        mModelId = in.readString();
        mDisplayName = in.readString();
        mState = in.readString();
        mAUthId = in.readString();
        mAuthObjParams = in.readParcelable(AuthObjParams.class.getClassLoader());
    }

    @Override
    public int describeContents() {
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
        // Passes the caller's flags on to the nested object's writeToParcel. writeParcelable also
        // records the class name so that readParcelable can find the CREATOR.
        dest.writeParcelable(mAuthObjParams, flags);
    }

    /**
     * Android reaches this static field by name when reading an AuthObj from a Parcel.
     */
    public static final Creator<AuthObj> CREATOR = new Creator<AuthObj>() {
        @Override
        public AuthObj createFromParcel(Parcel in) {
            return new AuthObj(in);
        }

        @Override
        public AuthObj[] newArray(int size) {
            return new AuthObj[size];
        }
    };

    /**
     * Nested parameter block whose string fields are fixed after construction; the header list is
     * the exception, because its getter hands it out directly.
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
         * Initialised here so the list exists before the parcel constructor appends to it; field
         * initialisers run before the constructor body.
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
            // readList appends the count-prefixed entries written by writeList. Each map passes
            // through Parcel's generic value encoding, so its keys and values must be types that
            // Parcel can write.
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
         * Returns the live list, not a copy, so a caller's changes alter this object's state and
         * what writeToParcel later writes.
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
            // The order here defines the parcel layout read by the constructor above; moving one
            // line shifts every later field.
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
