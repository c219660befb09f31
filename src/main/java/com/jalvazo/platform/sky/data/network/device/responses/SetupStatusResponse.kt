package com.jalvazo.platform.sky.data.network.device.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Parser class for setup status  json response.
 */
@Keep
data class SetupStatusResponse(
    @JsonFieldName(CODE) val statusCode: Int,
    @JsonFieldName(DESCRIPTION) val description: String
) {
    /**
     * These constants map the JSON keys status_code and status_description to statusCode and
     * description.
     */
    companion object {
        private const val CODE = "status_code"
        private const val DESCRIPTION = "status_description"
    }
}
