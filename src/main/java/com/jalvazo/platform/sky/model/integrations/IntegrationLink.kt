package com.jalvazo.platform.sky.model.integrations

/**
 * Information about link for a specific integration
 */
data class IntegrationLink(
    val id: String,
    val icon: Int? = null,
    val title: String,
    val url: String
)
