/*
 * Holds OAuth-style authorization settings that Gson maps from the JSON keys in the SerializedName
 * annotations, and lets them be passed between Android components as a Parcelable. writeToParcel
 * and ParcelCreator.createFromParcel must stay exact mirrors. Both use the eight strings in
 * declaration order, then the header list, then the two nested configs, each behind an int
 * presence flag. The nested configs use their own writeToParcel and CREATOR, so a change to their
 * field order also changes this layout.
 */
package com.jalvazo.platform.sky.data.websettings

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AuthJsObjectParams(
    @SerializedName("client_id")
    val clientId: String? = null,
    @SerializedName("client_secret")
    val clientSecret: String? = null,
    @SerializedName("grant_type")
    val grantType: String? = null,
    @SerializedName("scope")
    val scope: String? = null,
    @SerializedName("request_token_url")
    val requestTokenUrl: String? = null,
    @SerializedName("authorization_url")
    val authorizationUrl: String? = null,
    @SerializedName("redirect_uri")
    val redirectUri: String? = null,
    @SerializedName("current_token")
    val currentToken: String? = null,
    @SerializedName("custom_token_headers")
    val customTokenHeaders: List<Map<String, String>> = mutableListOf(),
    @SerializedName("config")
    val config: AuthJsObjectConfig? = null,
    @SerializedName("ui_config")
    val uiConfig: AuthJsObjectUiConfig? = null,
): Parcelable {
    /**
     * Returning 0 declares that no file descriptors are among the parceled contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The header list is written as an outer count, then each map's entry count followed by
     * alternating key and value strings. For example, [{"A":"1"},{}] writes 2, 1, "A", "1", 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(clientId)
        out.writeString(clientSecret)
        out.writeString(grantType)
        out.writeString(scope)
        out.writeString(requestTokenUrl)
        out.writeString(authorizationUrl)
        out.writeString(redirectUri)
        out.writeString(currentToken)
        out.writeInt(customTokenHeaders.size)
        customTokenHeaders.forEach {
            out.writeInt(it.size)
            it.forEach {
                out.writeString(it.key)
                out.writeString(it.value)
            }
        }
        // A 0 flag marks a missing config and a 1 marks a present one. Without the flag the reader
        // could not tell whether config fields or uiConfig data come next.
        if (config == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            config.writeToParcel(out, flags)
        }
        if (uiConfig == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            uiConfig.writeToParcel(out, flags)
        }
    }

    companion object {

        @JvmField val CREATOR = ParcelCreator()

        class ParcelCreator : Parcelable.Creator<AuthJsObjectParams> {

            override fun createFromParcel(parcel: Parcel): AuthJsObjectParams {
                val clientId = parcel.readString()
                val clientSecret = parcel.readString()
                val grantType = parcel.readString()
                val scope = parcel.readString()
                val requestTokenUrl = parcel.readString()
                val authorizationUrl = parcel.readString()
                val redirectUri = parcel.readString()
                val currentToken = parcel.readString()
                val headerCount = parcel.readInt()
                val customTokenHeaders = ArrayList<Map<String, String>>(headerCount)
                for (i in 0 until headerCount) {
                    val entryCount = parcel.readInt()
                    // Keys and values are stored as read, nulls included
                    val map = LinkedHashMap<String?, String?>(entryCount)
                    for (j in 0 until entryCount) {
                        // The indexed assignment evaluates its key argument before its value, so
                        // the key is read first, matching the key-then-value order that
                        // writeToParcel uses.
                        map[parcel.readString()] = parcel.readString()
                    }
                    @Suppress("UNCHECKED_CAST")
                    customTokenHeaders.add(map as Map<String, String>)
                }

                // The presence flag is read first: 0 gives null and consumes nothing more, while
                // any other value hands the following data to the nested creator.
                val config: AuthJsObjectConfig? =
                    if (parcel.readInt() == 0) null else AuthJsObjectConfig.CREATOR.createFromParcel(parcel)
                val uiConfig: AuthJsObjectUiConfig? =
                    if (parcel.readInt() == 0) null else AuthJsObjectUiConfig.CREATOR.createFromParcel(parcel)

                return AuthJsObjectParams(
                    clientId,
                    clientSecret,
                    grantType,
                    scope,
                    requestTokenUrl,
                    authorizationUrl,
                    redirectUri,
                    currentToken,
                    customTokenHeaders,
                    config,
                    uiConfig,
                )
            }

            override fun newArray(size: Int): Array<AuthJsObjectParams?> = arrayOfNulls(size)
        }
    }
}
