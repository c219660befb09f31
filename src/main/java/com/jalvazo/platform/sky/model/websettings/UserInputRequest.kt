/*
 * Describes a prompt for user input; every field has a default, so UserInputRequest() gives a TEXT
 * request with null id, title and value.
 */
package com.jalvazo.platform.sky.model.websettings

data class UserInputRequest(
    val id: String? = null,
    val title: String? = null,
    val value: String? = null,
    val type: UserInputType = UserInputType.TEXT,
    val charLimit: Int? = MAX_CHAR_LIMIT
) {
    companion object {
        /**
         * Default for charLimit only; passing null explicitly still replaces it.
         */
        const val MAX_CHAR_LIMIT = 2049
    }
}
