package com.jalvazo.platform.sky.model.integrations

/**
 * Group of links related to specific integration
 */
data class IntegrationLinkGroup(val title: String, val integrationLinks: List<IntegrationLink>)
