/*
 * Holds cloud credentials; a key may fill the password slot alone.
 */
package com.jalvazo.platform.sky.model

data class DtoCloud(var username: String, var password: String) {

    /**
     * Either non-empty field is enough, so a key-only instance counts as valid.
     */
    val isValid: Boolean
        get() = username.isNotEmpty() || password.isNotEmpty()

    companion object {

        fun createEmpty(): DtoCloud {
            return DtoCloud(username = "", password = "")
        }

        fun createWithApiKey(apiKey: String?): DtoCloud {
            // A null key yields the empty instance, whose isValid is false.
            return apiKey?.let { DtoCloud(username = "", password = it) } ?: createEmpty()
        }
    }
}
