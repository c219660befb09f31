package com.jalvazo.platform.model.web

/**
 * An icon the user can pick: IconInfo (from the icon service) or Base64IconInfo (inline image).
 * A Kotlin interface so that IconInfo's properties implement it.
 */
interface BaseIconInfo {
    var author: String?
    var id: Long
    var name: String
    var type: String?
    var url: String

    companion object {
        const val AUTHOR = "author"
        const val ID = "id"
        const val NAME = "name"
        const val TYPE = "type"
        const val URL = "url"
    }
}
