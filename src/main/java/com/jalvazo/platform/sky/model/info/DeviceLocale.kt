package com.jalvazo.platform.sky.model.info

import java.util.Locale

/**
 * Device locale.
 *
 * @param locale Device locale, with language and region separated by '_'.
 */
data class DeviceLocale(
    val locale: String
) {

    override fun toString() = locale

    /**
     * Returns the locale as a language tag, with '_' replaced by '-'.
     */
    fun toLanguageTag(): String = locale.replace("_", "-")

    companion object {

        /**
         * Builds a device locale from a language and a region, as "language_REGION".
         */
        fun fromComponents(language: String, region: String): DeviceLocale {
            // Locale.ROOT keeps case mapping independent of the default locale; ("EN", "us") gives
            // "en_US".
            return DeviceLocale("${language.lowercase(Locale.ROOT)}_${region.uppercase(Locale.ROOT)}")
        }

        /**
         * Create DeviceLocale object from a language tag containing '-'.
         */
        fun fromLanguageTag(languageTag: String): DeviceLocale {
            // A bare language such as "en" is rejected.
            if (!languageTag.contains("-")) {
                throw IllegalArgumentException("$languageTag is not a language tag")
            }
            // Every '-' becomes '_' and case is kept, so "zh-Hans-CN" gives "zh_Hans_CN".
            return DeviceLocale(languageTag.replace("-", "_"))
        }
    }
}
