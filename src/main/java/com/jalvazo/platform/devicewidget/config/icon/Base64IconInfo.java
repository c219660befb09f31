/*
 * Mutable icon record holding id, author, name, url and type, plus an optional data string.
 * Because data is transient, Gson leaves it out of serialization, but it is still parcelled and
 * still counts in equals, hashCode and toString. The companion's fromInfo copies id, name, author
 * and url from any BaseIconInfo and leaves type and data null. ParcelCreator reads the six fields
 * back in the same order writeToParcel writes them.
 */
package com.jalvazo.platform.devicewidget.config.icon;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalvazo.platform.model.web.BaseIconInfo;

/**
 * Icon info that can also carry the icon image as a base64 data URI.
 */

public final class Base64IconInfo implements BaseIconInfo, Parcelable, app.json.Content {

    /**
     * Holds the fromInfo factory; the static fromInfo below delegates to it.
     */
    public static final Companion companion = new Companion(null);

    /**
     * Creator required for class implementing the parcelable interface.
     */
    public static final Parcelable.Creator<Base64IconInfo> CREATOR = new ParcelCreator();

    @SerializedName("id")
    private long id;
    @SerializedName("author")
    private String author;
    @SerializedName("name")
    private String name;
    @SerializedName("url")
    private String url;
    @SerializedName("type")
    private String type;
    // Base64 data URI of the icon image; not serialized.
    private transient String data;

    public Base64IconInfo(final long id, final String author, final String name, final String url, final String type, final String data) {
        this.id = id;
        this.author = author;
        this.name = name;
        this.url = url;
        this.type = type;
        this.data = data;
    }

    /**
     * Returns null when info is null, as Companion.fromInfo does.
     */
    public static final Base64IconInfo fromInfo(BaseIconInfo info) {
        return Base64IconInfo.companion.fromInfo(info);
    }

    public final String getData() {
        return this.data;
    }

    public final void setData(String data) {
        this.data = data;
    }

    // Uses default values for the parameters whose bits are set in mask.
    public Base64IconInfo(long id, String author, String name, String url, String type, String data, int mask, DefaultConstructorMarker marker) {
        // Each set bit in mask replaces one argument with its default: bit 1 gives id 0, bit 2 a
        // null author, bit 16 a null type and bit 32 null data. Name and url always pass through
        // unchanged. For example, mask 48 is 16 + 32, so type and data become null and the other
        // four values are kept.
        this((mask & 1) != 0 ? 0L : id, (mask & 2) != 0 ? null : author, name, url, (mask & 16) != 0 ? null : type,
                (mask & 32) != 0 ? null : data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Base64IconInfo)) {
            return false;
        } else {
            Base64IconInfo info = (Base64IconInfo)other;
            if (this.id != info.id) {
                return false;
            } else if (!Intrinsics.areEqual(this.author, info.author)) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, info.name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.url, info.url)) {
                return false;
            } else if (!Intrinsics.areEqual(this.type, info.type)) {
                return false;
            } else {
                // All six fields must match, and Intrinsics.areEqual treats two nulls as equal.
                return Intrinsics.areEqual(this.data, info.data);
            }
        }
    }

    @Override
    public String getAuthor() {
        return this.author;
    }

    @Override
    public long getId() {
        return this.id;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getType() {
        return this.type;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31 in the order id, author, name, url, type, data. A
        // null author, type or data contributes 0. Name and url are dereferenced without a null
        // check, so both must be non-null whenever hashCode runs.
        int result = (Long.hashCode(this.id) * 31 + (this.author == null ? 0 : this.author.hashCode())) * 31 + this.name.hashCode();
        int urlHash = this.url.hashCode();
        byte zero = 0;
        int partial = (result * 31 + urlHash) * 31;
        int typeHash;
        if (this.type != null) {
            typeHash = this.type.hashCode();
        } else {
            typeHash = 0;
        }

        result = (partial + typeHash) * 31;
        // The zeroed partial is reused as the data hash, so null data adds nothing to the result.
        partial = zero;
        if (this.data != null) {
            partial = this.data.hashCode();
        }

        return result + partial;
    }

    @Override
    public void setAuthor(String author) {
        this.author = author;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "Base64IconInfo(id=" + this.id + ", author=" + this.author + ", name=" + this.name + ", url=" + this.url + ", type=" + this.type + ", data=" + this.data + ')';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order id, author, name, url, type, data must stay in step with
        // ParcelCreator.createFromParcel, which reads the values positionally.
        out.writeLong(this.id);
        out.writeString(this.author);
        out.writeString(this.name);
        out.writeString(this.url);
        out.writeString(this.type);
        out.writeString(this.data);
    }

    public static final class Companion {

        private Companion() {
        }

        public final Base64IconInfo fromInfo(BaseIconInfo icon) {
            if (icon == null) {
                return null;
            } else {
                long id = icon.getId();
                String name = icon.getName();
                String author = icon.getAuthor();
                String url = icon.getUrl();
                // Mask 48 sets bits 16 and 32, so the new object has a null type and null data
                // while keeping the source's id, author, name and url.
                return new Base64IconInfo(id, author, name, url, null, null, 48, null);
            }
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class ParcelCreator implements Parcelable.Creator {

        @Override
        public final Base64IconInfo createFromParcel(Parcel parcel) {
            // The reads appear in the same order as the constructor parameters, so each value
            // lands in the field it was written from.
            return new Base64IconInfo(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final Base64IconInfo[] newArray(int i) {
            return new Base64IconInfo[i];
        }
    }
}
