/*
 * Suspending integration lookups: link groups for a nullable integration type, and the
 * integrations as an untyped Any?.
 */
package app.integration.setup


import com.jalvazo.platform.sky.model.integrations.IntegrationLinkGroup
import com.jalvazo.platform.sky.model.integrations.IntegrationType

interface IntegrationRepository {

suspend fun getIntegrationLinkGroups(integrationType: IntegrationType?): List<IntegrationLinkGroup>

suspend fun getIntegrations(): Any?
}
