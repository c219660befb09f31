/*
 * Pairs display strings with a list of subscription plans, both mapped from JSON by Gson and
 * passed between Android components as a Parcelable. Writing and reading must mirror each other
 * exactly: the strings first, then the plan count, then each plan in list order.
 */
package com.jalvazo.platform.sky.model.cloud.market

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class MarketPlus(
    @field:SerializedName("strings") val strings: Strings,
    @field:SerializedName("subscription_plans") val subscription_plans: List<SubscriptionPlan>
) : Parcelable {

    // Parcelling part
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        strings.writeToParcel(parcel, flags)
        // The count tells createFromParcel how many plan records follow; for example, two plans
        // write 2 and then two plan records, and an empty list writes only 0.
        parcel.writeInt(subscription_plans.size)
        for (plan in subscription_plans) {
            plan.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MarketPlus> {
        override fun createFromParcel(parcel: Parcel): MarketPlus {
            val strings = Strings.CREATOR.createFromParcel(parcel)
            val size = parcel.readInt()
            val plans = ArrayList<SubscriptionPlan>(size)
            for (i in 0 until size) {
                plans.add(SubscriptionPlan.CREATOR.createFromParcel(parcel))
            }
            return MarketPlus(strings, plans)
        }

        override fun newArray(size: Int): Array<MarketPlus?> {
            return arrayOfNulls(size)
        }
    }
}
