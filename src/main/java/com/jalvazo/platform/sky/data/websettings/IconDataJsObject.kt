package com.jalvazo.platform.sky.data.websettings

import app.json.Content
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class IconDataJsObject(
    @SerializedName(ID)
    val id: Long,
    @SerializedName(NAME)
    val name: String? = null,
    @SerializedName(ICON)
    val data: String? = null,
) : Content {

    /**
     * These constants feed the SerializedName annotations above, so changing one changes that field's name
     * there.
     */
    companion object {
        const val ID = "id"
        const val NAME = "name"
        const val ICON = "icon"
    }
}
