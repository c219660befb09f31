package com.jalvazo.platform.sky.model.integrations

/**
 * Integration details based on the type of integration
 */
data class Integration(
    val title: String,
    val type: IntegrationType,
    val embeddedIconResId: Int? = null,
    val embeddedPreviewResId: Int? = null
)
