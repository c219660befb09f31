/*
 * Resolves an IntegrationRepository for the product through ProductFactory and exposes one
 * integration type's link groups as LiveData. The lazy state builds the LiveData and starts the
 * repository load only when state is first read, so the load runs at most once per view model.
 * Factory lets ViewModelProvider build the view model by passing its stored product and type to
 * AssistedFactory.
 */
package app.integration.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.di5.ProductFactory
import app.integration.setup.IntegrationRepository
import app.lifecycle2.launchWithLifecycle
import com.jalvazo.platform.sky.model.device.Product
import com.jalvazo.platform.sky.model.integrations.IntegrationLinkGroup
import com.jalvazo.platform.sky.model.integrations.IntegrationType

internal class IntegrationSettingsViewModel(
    product: Product,
    integrationType: IntegrationType,
    integrationsRepoProvider: ProductFactory,
) : ViewModel() {
    private val integrationsRepo: IntegrationRepository =
        integrationsRepoProvider.createProduct(product)

    // Loaded once, on first access.
    val state: LiveData<List<IntegrationLinkGroup>> by lazy {
        MutableLiveData<List<IntegrationLinkGroup>>().apply {
            // Until this call returns, the LiveData holds no value, so observers are not notified
            // before the groups arrive.
            viewModelScope.launchWithLifecycle {
                value = integrationsRepo.getIntegrationLinkGroups(integrationType)
            }
        }
    }

    interface AssistedFactory {
        fun create(product: Product, integrationType: IntegrationType): IntegrationSettingsViewModel
    }

    internal class Factory(
        private val assistedFactory: AssistedFactory,
        private val product: Product,
        private val integrationType: IntegrationType,
    ) : ViewModelProvider.Factory {
        /**
         * The cast is unchecked: an IntegrationSettingsViewModel is returned whatever modelClass
         * is asked for.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            assistedFactory.create(product, integrationType) as T
    }
}
