/*
 * Maps the status_code and status_description JSON keys to an int code and a text description.
 */
package com.jalvazo.platform.sky.data.network.device.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Parser class for setup status  json response.
 */
@Keep
data class SetupStatusResponse(
    @SerializedName(CODE) val statusCode: Int,
    @SerializedName(DESCRIPTION) val description: String
) {
    /**
     * The keys are const so they can be used as annotation arguments.
     */
    companion object {
        private const val CODE = "status_code"
        private const val DESCRIPTION = "status_description"
    }
}
