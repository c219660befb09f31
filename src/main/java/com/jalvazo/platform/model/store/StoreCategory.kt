/*
 * Describes a store category that Gson fills from JSON keys and that is copied between Android
 * components through a Parcel. Categories sort by their optional order, private status comes from
 * the code prefix, and a companion factory builds a local app-idea category with no JSON source.
 * writeToParcel and CREATOR must handle fields in the same sequence, with each nullable field
 * preceded by an int presence flag.
 */
package com.jalvazo.platform.model.store

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import com.jalvazo.platform.sky.model.cloud.market.MarketPlus
import com.google.gson.annotations.SerializedName

/**
 * Store category model, deserialized from JSON and passed around as a [Parcelable].
 */
data class StoreCategory(
    @SerializedName(JSON_KEY_ID)
    val id: Long = 0,

    @SerializedName(JSON_KEY_NAME)
    val name: String? = null,

    @SerializedName(JSON_KEY_ICON)
    val icon: String? = null,

    @SerializedName(JSON_KEY_ORDER)
    val order: Int? = null,

    @SerializedName(JSON_KEY_CODE)
    val code: String? = null,

    @SerializedName(JSON_KEY_SUB_TYPE)
    val subType: StoreCategorySubType? = null,

    @SerializedName(JSON_KEY_TYPE)
    val type: StoreCategoryType? = null,

    @SerializedName(JSON_KEY_PLUS)
    val plus: MarketPlus? = null,

    @SerializedName(JSON_KEY_IS_PLUS)
    var isPlus: Boolean? = null
) : Comparable<StoreCategory>, Parcelable {

    override fun compareTo(other: StoreCategory): Int {
        // Null orders sort after every set order, so orders 3, null, 1 sort as 1, 3, null; equal
        // orders compare as 0 whatever the other fields hold.
        return nullsLast<Int>().compare(order, other.order)
    }

    /**
     * Returns <code>true</code> if the category is private. This is determined by the {@link #code}.
     */
    val isPrivate: Boolean
        get() = code?.startsWith(CODE_PRIVATE, ignoreCase = true) ?: false

    /**
     * This write sequence must match CREATOR.createFromParcel; adding or reordering a field here
     * without mirroring it there shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(name)
        out.writeString(icon)
        // A presence flag of 0 means null and nothing follows; 1 means the value comes next.
        if (order == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(order)
        }
        out.writeString(code)
        if (subType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            subType.writeToParcel(out, flags)
        }
        if (type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The type travels as its name string and is rebuilt with valueOf, so the reading side
            // needs a constant of the same name.
            out.writeString(type.name)
        }

        if (plus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            plus.writeToParcel(out, flags)
        }

        if (isPlus == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // isPlus takes two ints: the presence flag, then 1 for true or 0 for false.
            out.writeInt(if (isPlus!!) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        private const val JSON_KEY_ID = "id"
        private const val JSON_KEY_NAME = "name"
        private const val JSON_KEY_ORDER = "order"
        private const val JSON_KEY_ICON = "icon_url"
        private const val JSON_KEY_CODE = "code"
        private const val JSON_KEY_SUB_TYPE = "sub_type"
        private const val JSON_KEY_TYPE = "type"
        private const val JSON_KEY_PLUS= "plus"
        private const val JSON_KEY_IS_PLUS="is_plus"


        private const val CODE_PRIVATE = "private"

        /**
         * Id of the virtual category for app ideas.
         */
        const val CATEGORY_IDEA_ID = -2L
        private const val CATEGORY_IDEA_NAME_RES_ID = 2132017376

        /**
         * Creates the virtual category for app ideas.
         */
        @JvmStatic
        fun createCategoryAppIdea(res: Resources): StoreCategory {
            // With no order this category sorts after all ordered ones, and its name is resolved
            // through the given Resources.
            return StoreCategory(id = CATEGORY_IDEA_ID, name = res.getString(CATEGORY_IDEA_NAME_RES_ID), icon = null, order = null)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<StoreCategory> = object : Parcelable.Creator<StoreCategory> {
            override fun createFromParcel(source: Parcel): StoreCategory {
                // Named arguments are evaluated in the order written, so each flag is read before
                // its value and the reads match the write order; a flag of 0 leaves the value
                // unread.
                val category = StoreCategory(
                    id = source.readLong(),
                    name = source.readString(),
                    icon = source.readString(),
                    order = if (source.readInt() == 0) null else source.readInt(),
                    code = source.readString(),
                    subType = if (source.readInt() == 0) null else StoreCategorySubType.CREATOR.createFromParcel(source),
                    type = if(source.readInt()==0) null else StoreCategoryType.valueOf(source.readString()!!),
                    plus = if(source.readInt()==0) null else MarketPlus.CREATOR.createFromParcel(source) ,
                    isPlus = if(source.readInt()==0) null else (source.readInt()!=0)
                )

                return category
            }

            override fun newArray(size: Int): Array<StoreCategory?> {
                return arrayOfNulls(size)
            }
        }
    }
}
