/*
 * Holds the metadata of one app or effect entry. Gson fills it from JSON through the
 * SerializedName keys, and it moves between components as a Parcelable. The Parcel constructor and
 * writeToParcel must keep one identical field order. getAppType and getVisibility reduce free-form
 * strings to a few known values, falling back to "unknown". equals and hashCode cover every field
 * except id, slug and plus, while packageNameEquals compares only the package.
 */
package com.jalvazo.platform.model.store;

import app.json.Content;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.jalvazo.platform.sky.model.cloud.market.MarketPlus;

import java.util.Objects;

public final class StoreApp implements Parcelable, Content {

    /**
     * Only "shared" and "private" are returned unchanged by getVisibility; any other value maps to
     * VISIBILITY_UNKNOWN.
     */
    public static final String VISIBILITY_UNKNOWN = "unknown";
    public static final String VISIBILITY_PRIVATE = "private";
    public static final String VISIBILITY_SHARED = "shared";

    /**
     * getAppType returns mType only when it equals "app" or "effect" exactly; a value in another
     * case, or any other value, gives "unknown".
     */
    public static final String APP_TYPE_APP = "app";
    public static final String APP_TYPE_EFFECT = "effect";
    public static final String APP_TYPE_UNKNOWN = "unknown";

    public static final Creator<StoreApp> CREATOR = new Creator<StoreApp>() {
        @Override
        public StoreApp createFromParcel(Parcel in) {
            return new StoreApp(in);
        }

        @Override
        public StoreApp[] newArray(int size) {
            return new StoreApp[size];
        }
    };

    /**
     * These keys decide which JSON name Gson maps onto each field below, so changing a key changes
     * what gets read into that field.
     */
    private static final String JSON_KEY_PACKAGE = "package";
    private static final String JSON_KEY_VERSION_CODE = "version_code";
    private static final String JSON_KEY_VERSION_NAME = "version";
    private static final String JSON_KEY_TYPE = "type";
    private static final String JSON_KEY_VENDOR_EMAIL = "vendor_email";
    private static final String JSON_KEY_VENDOR = "vendor";
    private static final String JSON_KEY_DESCRIPTION = "description";
    private static final String JSON_KEY_TITLE = "title";
    private static final String JSON_KEY_ID = "id";
    private static final String JSON_KEY_DOWNLOADS = "downloads";
    private static final String JSON_KEY_LIKES = "likes";
    private static final String JSON_KEY_URL = "url";
    private static final String JSON_KEY_VENDOR_ID = "vendor_id";
    private static final String JSON_KEY_ICON = "icons";
    private static final String JSON_KEY_SCREENSHOTS = "screenshots";
    private static final String JSON_KEY_PRIVACY_POLICY_URL = "privacy_policy_url";
    private static final String JSON_KEY_SHARED_USERS_COUNT = "shared_users_count";
    private static final String JSON_KEY_VISIBILITY = "visibility";
    private static final String JSON_KEY_SLUG = "slug";
    private static final String JSON_KEY_IS_SUPPORTED = "is_supported";

    private static final String JSON_KEY_PLUS = "plus";

    /**
     * The id is left out of equals, hashCode and toString, and it can be replaced through setId.
     */
    @SerializedName(JSON_KEY_ID)
    private String mId;

    @SerializedName(JSON_KEY_PACKAGE)
    private String mPackage;

    @SerializedName(JSON_KEY_TITLE)
    private String mTitle;

    @SerializedName(JSON_KEY_DESCRIPTION)
    private String mDescription;

    @SerializedName(JSON_KEY_VERSION_NAME)
    private String mVersionName;

    @SerializedName(JSON_KEY_VERSION_CODE)
    private int mVersionCode;

    @SerializedName(JSON_KEY_VENDOR)
    private String mVendor;

    @SerializedName(JSON_KEY_VENDOR_EMAIL)
    private String mVendorEmail;

    @SerializedName(JSON_KEY_TYPE)
    private String mType;

    @SerializedName(JSON_KEY_DOWNLOADS)
    private int mDownloads;

    @SerializedName(JSON_KEY_LIKES)
    private StoreLike mLikes;

    @SerializedName(JSON_KEY_URL)
    private String mUrl;

    @SerializedName(JSON_KEY_VENDOR_ID)
    private int mVendorId;

    @SerializedName(JSON_KEY_ICON)
    private StoreAppIcons mIconUrl;

    @SerializedName(JSON_KEY_SCREENSHOTS)
    private Screenshots mScreenshotsUrls;

    @SerializedName(JSON_KEY_PRIVACY_POLICY_URL)
    private String mPrivacyPolicyUrl;

    /**
     * Boxed so that an absent count stays null; the parcel records this with a presence byte.
     */
    @SerializedName(JSON_KEY_SHARED_USERS_COUNT)
    private Integer mSharedUsersCount;

    @SerializedName(JSON_KEY_VISIBILITY)
    private String mVisibility;

    @SerializedName(JSON_KEY_SLUG)
    private String mSlug;

    /**
     * Can hold null from JSON, but a parcel round trip turns null into false.
     */
    @SerializedName(JSON_KEY_IS_SUPPORTED)
    private Boolean mIsSupported;

    /**
     * Like mId and mSlug, plus is left out of equals, hashCode and toString.
     */
    @SerializedName(JSON_KEY_PLUS)
    private MarketPlus mPlus;

    /**
     * Leaves every field at its default; Gson uses an available no-arg constructor like this one
     * and then sets fields by key.
     */
    public StoreApp() {
    }

    /**
     * Reads in exactly writeToParcel's order. A change on only one side makes every later field
     * read shifted data.
     */
    protected StoreApp(Parcel in) {
        this.mPackage = in.readString();
        this.mTitle = in.readString();
        this.mDescription = in.readString();
        this.mVersionName = in.readString();
        this.mVersionCode = in.readInt();
        this.mVendor = in.readString();
        this.mVendorEmail = in.readString();
        this.mDownloads = in.readInt();
        this.mLikes = in.readParcelable(StoreLike.class.getClassLoader());
        this.mUrl = in.readString();
        this.mVendorId = in.readInt();
        this.mIconUrl = in.readParcelable(StoreAppIcons.class.getClassLoader());
        this.mScreenshotsUrls = in.readParcelable(Screenshots.class.getClassLoader());
        this.mPrivacyPolicyUrl = in.readString();
        // A zero presence byte means the count was null; otherwise the int value follows.
        this.mSharedUsersCount = (Integer) ((in.readByte() == 0) ? null : in.readInt());
        this.mVisibility = in.readString();
        this.mSlug = in.readString();
        this.mId = in.readString();
        this.mPlus = in.readParcelable(MarketPlus.class.getClassLoader());
        // Only 1 reads as true, so a written null and a written false both come back as Boolean
        // false.
        this.mIsSupported = (in.readInt() == 1);
        this.mType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the parcel layout the Parcel constructor reads, in which mId comes after slug rather
     * than first.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mPackage);
        dest.writeString(this.mTitle);
        dest.writeString(this.mDescription);
        dest.writeString(this.mVersionName);
        dest.writeInt(this.mVersionCode);
        dest.writeString(this.mVendor);
        dest.writeString(this.mVendorEmail);
        dest.writeInt(this.mDownloads);
        dest.writeParcelable(this.mLikes, flags);
        dest.writeString(this.mUrl);
        dest.writeInt(this.mVendorId);
        dest.writeParcelable(this.mIconUrl, flags);
        dest.writeParcelable(this.mScreenshotsUrls, flags);
        dest.writeString(this.mPrivacyPolicyUrl);
        // Writing a presence byte before the optional int lets the reader restore null.
        if (this.mSharedUsersCount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.mSharedUsersCount);
        }
        dest.writeString(mVisibility);
        dest.writeString(mSlug);
        dest.writeString(mId);
        dest.writeParcelable(mPlus, flags);
        // Boolean.TRUE.equals treats null as false, so a null field is never unboxed.
        dest.writeInt(Boolean.TRUE.equals(this.mIsSupported) ? 1 : 0);
        dest.writeString(this.mType);
    }

    /**
     * Compares every field except mId, mSlug and mPlus, treating nullable fields null-safely. Two
     * entries that differ only in id are therefore equal.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StoreApp storeApp = (StoreApp) o;
        if (this.mVersionCode != storeApp.mVersionCode) return false;
        if (this.mDownloads != storeApp.mDownloads) return false;
        if (this.mVendorId != storeApp.mVendorId) return false;
        if (!Objects.equals(this.mType, storeApp.mType)) return false;
        String str3 = this.mPackage;
        if (str3 != null ? !str3.equals(storeApp.mPackage) : storeApp.mPackage != null) return false;
        String str4 = this.mTitle;
        if (str4 != null ? !str4.equals(storeApp.mTitle) : storeApp.mTitle != null) return false;
        String str5 = this.mDescription;
        if (str5 != null ? !str5.equals(storeApp.mDescription) : storeApp.mDescription != null)
            return false;
        String str6 = this.mVersionName;
        if (str6 != null ? !str6.equals(storeApp.mVersionName) : storeApp.mVersionName != null)
            return false;
        String str7 = this.mVendor;
        if (str7 != null ? !str7.equals(storeApp.mVendor) : storeApp.mVendor != null) return false;
        String str8 = this.mVendorEmail;
        if (str8 != null ? !str8.equals(storeApp.mVendorEmail) : storeApp.mVendorEmail != null)
            return false;
        StoreLike likes = this.mLikes;
        if (likes != null ? !likes.equals(storeApp.mLikes) : storeApp.mLikes != null) return false;
        String str9 = this.mUrl;
        if (str9 != null ? !str9.equals(storeApp.mUrl) : storeApp.mUrl != null) return false;
        StoreAppIcons storeIcon = this.mIconUrl;
        if (storeIcon != null ? !storeIcon.equals(storeApp.mIconUrl) : storeApp.mIconUrl != null)
            return false;
        Screenshots screenshots = this.mScreenshotsUrls;
        if (screenshots != null ? !screenshots.equals(storeApp.mScreenshotsUrls) : storeApp.mScreenshotsUrls != null)
            return false;
        String str10 = this.mPrivacyPolicyUrl;
        if (str10 != null ? !str10.equals(storeApp.mPrivacyPolicyUrl) : storeApp.mPrivacyPolicyUrl != null)
            return false;
        Integer num = this.mSharedUsersCount;
        if (num != null ? !num.equals(storeApp.mSharedUsersCount) : storeApp.mSharedUsersCount != null)
            return false;
        if (!Objects.equals(mIsSupported, storeApp.mIsSupported)) return false;
        String str11 = this.mVisibility;
        String str12 = storeApp.mVisibility;
        if (str11 != null) {
            return str11.equals(str12);
        } else {
            return str12 == null;
        }
    }

    /**
     * Example: "effect" returns "effect", while "Effect", "" or null returns "unknown", so callers
     * only ever see the three type constants.
     */
    @AppType
    public final String getAppType() {
        String str;
        String str2 = this.mType;
        return (str2 == null || TextUtils.isEmpty(str2) || !((str = this.mType).equals("effect") || str.equals("app"))) ? "unknown" : str;
    }

    public final String getDescription() {
        return this.mDescription;
    }

    public final int getDownloads() {
        return this.mDownloads;
    }

    public final StoreAppIcons getIcons() {
        return this.mIconUrl;
    }

    public final String getId() {
        return this.mId;
    }

    public final StoreLike getLikes() {
        return this.mLikes;
    }

    public final String getPackage() {
        return this.mPackage;
    }

    public final MarketPlus getPlus() {
        return this.mPlus;
    }

    public final String getPrivacyPolicy() {
        return this.mPrivacyPolicyUrl;
    }

    public final Screenshots getScreenshotsUrls() {
        return this.mScreenshotsUrls;
    }

    public final Integer getSharedUsersCount() {
        return this.mSharedUsersCount;
    }

    public final String getSlug() {
        return this.mSlug;
    }

    public final Boolean getSupported() {
        return this.mIsSupported;
    }

    public final String getTitle() {
        return this.mTitle;
    }

    public final String getUrl() {
        return this.mUrl;
    }

    public final String getVendor() {
        return this.mVendor;
    }

    public final String getVendorEmail() {
        return this.mVendorEmail;
    }

    public final int getVendorId() {
        return this.mVendorId;
    }

    public final int getVersionCode() {
        return this.mVersionCode;
    }

    public final String getVersionName() {
        return this.mVersionName;
    }

    /**
     * A null or empty value becomes "unknown", and only the exact strings "shared" and "private"
     * pass through.
     */
    @Visibility
    public final String getVisibility() {
        String visibility = this.mVisibility;
        if (TextUtils.isEmpty(visibility)) {
            return "unknown";
        }
        visibility.hashCode();
        if (visibility.equals(VISIBILITY_SHARED) || visibility.equals(VISIBILITY_PRIVATE)) {
            return visibility;
        } else {
            return "unknown";
        }
    }

    /**
     * Combines the same fields as equals with multiplier 31, and each null field adds 0, so equal
     * objects get equal hashes. mId, mSlug and mPlus are left out here too.
     */
    public int hashCode() {
        String str = this.mPackage;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.mTitle;
        int i2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.mDescription;
        int i3 = (i2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.mVersionName;
        int i4 = (i3 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.mType;
        int hashCode2 = ((i4 + (str5 != null ? str5.hashCode() : 0)) * 31 + this.mVersionCode) * 31;
        String str6 = this.mVendor;
        int i5 = (hashCode2 + (str6 != null ? str6.hashCode() : 0)) * 31;
        String str7 = this.mVendorEmail;
        int i6 = ((i5 + (str7 != null ? str7.hashCode() : 0)) * 31 + this.mDownloads) * 31;
        StoreLike likes = this.mLikes;
        int i7 = (i6 + (likes != null ? likes.hashCode() : 0)) * 31;
        String str8 = this.mUrl;
        int i8 = ((i7 + (str8 != null ? str8.hashCode() : 0)) * 31 + this.mVendorId) * 31;
        StoreAppIcons storeIcon = this.mIconUrl;
        int i9 = (i8 + (storeIcon != null ? storeIcon.hashCode() : 0)) * 31;
        Screenshots screenshots = this.mScreenshotsUrls;
        int i10 = (i9 + (screenshots != null ? screenshots.hashCode() : 0)) * 31;
        String str9 = this.mPrivacyPolicyUrl;
        int i11 = (i10 + (str9 != null ? str9.hashCode() : 0)) * 31;
        Integer num = this.mSharedUsersCount;
        int i12 = (i11 + (num != null ? num.hashCode() : 0)) * 31;
        Boolean bool = this.mIsSupported;
        int i13 = (i12 + (bool != null ? bool.hashCode() : 0)) * 31;
        String str10 = this.mVisibility;
        if (str10 != null) {
            i = str10.hashCode();
        }
        return i13 + i;
    }

    /**
     * Null-safe comparison of package names only. Two entries with the same package but different
     * versions match here, though not under equals.
     */
    public final boolean packageNameEquals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        StoreApp storeApp = (StoreApp) o;
        String str = this.mPackage;
        String str2 = storeApp.mPackage;
        if (str != null) {
            return str.equals(str2);
        }
        return str2 == null;
    }

    /**
     * Of the fields these setters change, mDownloads and mIsSupported take part in equals and
     * hashCode, so setting them changes both; mId, mSlug and mPlus do not.
     */
    public final void setDownloads(int i) {
        this.mDownloads = i;
    }

    public final void setId(String str) {
        this.mId = str;
    }

    public final void setPlus(MarketPlus marketPlus) {
        this.mPlus = marketPlus;
    }

    public final void setSlug(String str) {
        this.mSlug = str;
    }

    public final void setSupported(Boolean boolean1) {
        this.mIsSupported = boolean1;
    }

    /**
     * Leaves out mId, mSlug and mPlus.
     */
    public String toString() {
        return "StoreApp{" +
                "mPackage='" + this.mPackage + "'" +
                ", mTitle='" + this.mTitle + "'" +
                ", mDescription='" + this.mDescription + "'" +
                ", mVersionName='" + this.mVersionName + "'" +
                ", mVersionCode=" + this.mVersionCode + "'" +
                ", mVendor='" + this.mVendor + "'" +
                ", mVendorEmail='" + this.mVendorEmail + "'" +
                ", mType='" + this.mType + "'" +
                ", mDownloads=" + this.mDownloads + "'" +
                ", mLikes=" + this.mLikes + "'" +
                ", mUrl='" + this.mUrl + "'" +
                ", mVendorId=" + this.mVendorId + "'" +
                ", mIconUrl='" + this.mIconUrl + "'" +
                ", mScreenshotsUrls=" + this.mScreenshotsUrls + "'" +
                ", mPrivacyPolicyUrl='" + this.mPrivacyPolicyUrl + "'" +
                ", mSharedUsersCount=" + this.mSharedUsersCount + "'" +
                ", mIsSupported=" + this.mIsSupported + "'" +
                ", mVisibility='" + this.mVisibility + "'" +
                "}";
    }

    /**
     * Marker annotation with no members, placed on getVisibility. With no retention declared, it
     * cannot be read through reflection at run time.
     */
    public @interface Visibility {
    }

    /**
     * Memberless marker of the same kind, placed on getAppType.
     */
    public @interface AppType {
    }
}
