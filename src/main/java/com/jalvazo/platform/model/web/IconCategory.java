/*
 * Describes an icon category read by Gson or from a Parcel, plus a locally built favourites entry
 * with the fixed id -999. equals and hashCode use only mId. compareTo orders first by group id,
 * then by id inside group 0 and by name in other groups. Categories can therefore be sorted into
 * groups and still be looked up by id in hash collections.
 */
package com.jalvazo.platform.model.web;

import app.json.Content;

import com.google.gson.annotations.SerializedName;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

public final class IconCategory implements Parcelable, Content, Comparable<IconCategory> {

    public static final int FAVOURITE_CATEGORY_ID = -999;
    public static final Creator<IconCategory> CREATOR = new Creator<IconCategory>() {
        @Override
        public IconCategory createFromParcel(Parcel in) {
            return new IconCategory(in);
        }

        @Override
        public IconCategory[] newArray(int size) {
            return new IconCategory[size];
        }
    };
    private static final int GROUP_0_CATEGORY = 0;
    private static final String ID = "id";
    private static final String IS_MY_ICONS_CATEGORY = "is_my_icons_category";
    private static final String NAME = "name";
    private static final String GROUP_ID = "group_id";

    @SerializedName(ID)
    private long mId;

    @SerializedName(NAME)
    private String mName;

    @SerializedName(IS_MY_ICONS_CATEGORY)
    private boolean mIsMyIconsCategory;

    @SerializedName(GROUP_ID)
    private int mGroupId;

    private IconCategory() {
    }

    /**
     * Examples: group-0 ids 7 and 3 sort as 3 before 7; two group-2 categories named "B" and "A"
     * sort "A" first; any group-1 category comes before any group-2 one. Outside group 0, mName
     * must be non-null.
     */
    @Override
    public int compareTo(IconCategory other) {
        // group-dependent
        if (mGroupId == other.getGroupId()) {
            // Once the groups are known to match, this condition holds exactly when the shared
            // group is 0.
            if (mGroupId == GROUP_0_CATEGORY && other.getGroupId() == GROUP_0_CATEGORY) {
                return mId > other.getId() ? 1 : (mId < other.getId() ? -1 : 0);
            } else {
                return mName.compareTo(other.getName());
            }
        } else {
            return mGroupId > other.getGroupId() ? 1 : (mGroupId < other.getGroupId() ? -1 : 0);
        }
    }

    /**
     * Reads the fields in the order writeToParcel writes them, with the boolean carried as an int.
     */
    private IconCategory(Parcel in) {
        this.mId = in.readLong();
        this.mName = in.readString();
        this.mIsMyIconsCategory = in.readInt() != 0;
        this.mGroupId = in.readInt();
    }

    /**
     * @return Favorite category object with all the default data assigned
     */
    public static IconCategory favouriteCategory(final Context context) {
        // The other fields keep their defaults: group 0 and not a my-icons category. When sorted,
        // it falls among the group-0 categories by id, before any with an id above -999.
        final IconCategory favouriteCategory = new IconCategory();
        favouriteCategory.mId = FAVOURITE_CATEGORY_ID;
        // string resource with the favourites category name
        favouriteCategory.mName = context.getString(2132017340);
        return favouriteCategory;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        IconCategory other = (IconCategory) obj;
        return mId == other.mId;
    }

    public int getGroupId() {
        return mGroupId;
    }

    public long getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR of its high and low halves, which keeps it
        // consistent with equals comparing only mId.
        return (int) (mId ^ (mId >>> 32));
    }

    public boolean isFavourite() {
        return mId == FAVOURITE_CATEGORY_ID;
    }

    public boolean isMyIconsCategory() {
        return mIsMyIconsCategory;
    }

    @Override
    public String toString() {
        return "IconCategory{" +
                "mId=" + mId +
                ", mName='" + mName + '\'' +
                ", mIsMyIconsCategory=" + mIsMyIconsCategory +
                ", mGroupId=" + mGroupId +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mId);
        dest.writeString(mName);
        dest.writeInt(mIsMyIconsCategory ? 1 : 0);
        dest.writeInt(mGroupId);
    }
}
