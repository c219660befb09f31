package com.jalvazo.platform.sky.data.websettings

import app.json.Content
import com.google.gson.annotations.SerializedName as c_2
import androidx.annotation.Keep

@Keep
data class IconDataJsObject(
    @c_2(ID)
    val id: Long,
    @c_2(NAME)
    val name: String? = null,
    @c_2(ICON)
    val data: String? = null,
) : Content {

    /**
     * These constants feed the c_2 annotations above, so changing one changes that field's name
     * there.
     */
    companion object {
        const val ID = "id"
        const val NAME = "name"
        const val ICON = "icon"
    }
}
