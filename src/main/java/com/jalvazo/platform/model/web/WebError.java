/*
 * Wraps an optional nested error object parsed from a JSON "error" key and turns its code string
 * into an integer through getErrorId. The nested Error accepts only five known code strings. It
 * collapses null, empty or unrecognised codes to an unknown marker, logging only the unrecognised
 * ones. The integer comes from a static table holding three of those codes, and one fixed fallback
 * is used whenever the nested object is null or its code has no entry in the table. Both classes
 * are Parcelable, and each reads its fields in the same order it writes them.
 */
package com.jalvazo.platform.model.web;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.json.Content;
import app.util2.AppLogger;
import com.google.gson.annotations.SerializedName;

public final class WebError implements Parcelable, Content
{
    private static final String KEY_ERROR = "error";

    @SerializedName(KEY_ERROR)
    private Error mError;

    /**
     * Private no-argument constructor that leaves mError null until a deserializer fills it.
     */
    private WebError()
    {
    }

    private WebError(Parcel in)
    {
        mError = in.readParcelable(Error.class.getClassLoader());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public boolean equals(Object object)
    {
        if (this == object)
        {
            return true;
        }
        if (object == null)
        {
            return false;
        }

        Class<?> clazz = object.getClass();
        if (WebError.class != clazz)
        {
            return false;
        }

        WebError that = (WebError) object;

        if (mError == null)
        {
            return that.mError == null;
        }

        return mError.equals(that.mError);
    }

    public Integer getErrorId()
    {
        // A missing nested error gives the same fallback integer that Error.getErrorId returns for
        // codes with no entry in its table.
        return mError == null ? 2132017650 : mError.getErrorId();
    }

    @Override
    public int hashCode()
    {
        int result = 1;
        // Starts from 1, so a null nested error hashes to 31 rather than 0.
        result = 31 * result + (mError != null ? mError.hashCode() : 0);
        return result;
    }

    @Override
    public String toString()
    {
        return KEY_ERROR + ": [" + mError + ']';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // A null nested error is written as null and read back as null by the Parcel constructor.
        dest.writeParcelable(mError, 0);
    }

    public static final Creator<WebError> CREATOR = new Creator<WebError>()
    {
        public WebError createFromParcel(Parcel in)
        {
            return new WebError(in);
        }

        public WebError[] newArray(int size)
        {
            return new WebError[size];
        }
    };

    private static final class Error implements Parcelable, Content
    {
        private static final String TAG = "WebError.Error";

        /**
         * Marker annotation with no members, applied to getCode's return type to tag values drawn
         * from the code constants.
         */
        public @interface Code {}

        private static final String VALIDATION_ERROR = "ValidationError";
        private static final String INVALID_EMAIL_OR_PASSWORD = "InvalidEmailOrPassword";
        private static final String NAME_ALREADY_USED = "NameAlreadyUsed";
        private static final String INVALID_CURRENT_PASSWORD = "InvalidCurrentPassword";
        private static final String EMAIL_ALREADY_USED = "EmailAlreadyUsed";
        private static final String UNKNOWN = "UnknownError";

        private static final String KEY_MESSAGE = "message";
        private static final String KEY_TRACE = "trace";
        private static final String KEY_CODE = "code";

        // Maps server error codes to string resource ids.
        private static Map<String, Integer> mErrorCodes = new TreeMap<String, Integer>()
        {
            {
                // Only three codes have entries; ValidationError, NameAlreadyUsed and the unknown
                // marker have none, so they fall through to the fallback in getErrorId.
                put(INVALID_CURRENT_PASSWORD, 2132017412);
                put(INVALID_EMAIL_OR_PASSWORD, 2132017413);
                put(EMAIL_ALREADY_USED, 2132017309);
            }
        };

        @SerializedName(KEY_MESSAGE)
        private String mMessage;
        @SerializedName(KEY_TRACE)
        private List<String> mTrace;
        @SerializedName(KEY_CODE)
        private String mCode;

        /**
         * This is the only constructor; it reads in the order writeToParcel writes, with the trace
         * read back as a string list.
         */
        protected Error(Parcel in)
        {
            mMessage = in.readString();
            mTrace = in.createStringArrayList();
            mCode = in.readString();
        }

        private @Code String getCode()
        {
            // Null and empty codes become UNKNOWN without a warning.
            if (mCode == null || TextUtils.isEmpty(mCode))
            {
                return UNKNOWN;
            }

            switch (mCode)
            {
                case VALIDATION_ERROR:
                case INVALID_EMAIL_OR_PASSWORD:
                case NAME_ALREADY_USED:
                case INVALID_CURRENT_PASSWORD:
                case EMAIL_ALREADY_USED:
                    return mCode;

                default:
                    // Any other code is logged and replaced by UNKNOWN, so getCode only ever
                    // returns one of six constants.
                    AppLogger.warn(TAG, "getCode() unknown code: " + mCode);

                    return UNKNOWN;
            }

        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public boolean equals(Object object)
        {
            if (this == object)
            {
                return true;
            }
            if (object == null)
            {
                return false;
            }

            Class<?> clazz = object.getClass();
            if (Error.class != clazz)
            {
                return false;
            }

            Error that = (Error) object;

            if (mMessage != null ? !mMessage.equals(that.mMessage) : that.mMessage != null)
            {
                return false;
            }
            if (mTrace != null ? !mTrace.equals(that.mTrace) : that.mTrace != null)
            {
                return false;
            }
            return mCode != null ? mCode.equals(that.mCode) : that.mCode == null;
        }

        public Integer getErrorId()
        {
            // Calls getCode twice, so an unrecognised code logs two warnings per call. For
            // example, "EmailAlreadyUsed" maps to 2132017309, while "ValidationError" passes
            // getCode but has no table entry and gets 2132017650.
            return mErrorCodes.containsKey(getCode()) ? mErrorCodes.get(getCode()) : 2132017650;
        }

        @Override
        public int hashCode()
        {
            // Combines the same three fields that equals compares, counting null as 0.
            int result = mMessage != null ? mMessage.hashCode() : 0;
            result = 31 * result + (mTrace != null ? mTrace.hashCode() : 0);
            result = 31 * result + (mCode != null ? mCode.hashCode() : 0);
            return result;
        }

        @Override
        public String toString()
        {
            return "Error{" +
                "mMessage='" + mMessage + '\'' +
                ", mTrace=" + mTrace +
                ", mCode='" + mCode + '\'' +
                '}';
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeString(mMessage);
            dest.writeStringList(mTrace);
            dest.writeString(mCode);
        }

        public static final Creator<Error> CREATOR = new Creator<Error>()
        {
            public Error createFromParcel(Parcel in)
            {
                return new Error(in);
            }

            public Error[] newArray(int size)
            {
                return new Error[size];
            }
        };
    }
}
