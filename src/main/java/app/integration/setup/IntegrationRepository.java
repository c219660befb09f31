package app.integration.setup;

import kotlin.coroutines.Continuation;

import com.jalvazo.platform.sky.model.integrations.IntegrationType;

/**
 * Supplies the integration list and the per-type link groups for setup.
 */
public interface IntegrationRepository {

    Object getIntegrationLinkGroups(IntegrationType integrationType, Continuation continuation);

    Object getIntegrations(Continuation continuation);
}
