package app.integration.setup;

import Gb.d_2;

import com.jalvazo.platform.sky.model.integrations.IntegrationType;

/**
 * Supplies the integration list and the per-type link groups for setup.
 */
public interface IntegrationRepository {

    Object getIntegrationLinkGroups(IntegrationType integrationType, d_2 continuation);

    Object getIntegrations(d_2 continuation);
}
