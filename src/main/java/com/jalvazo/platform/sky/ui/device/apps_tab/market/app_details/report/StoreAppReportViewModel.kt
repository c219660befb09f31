/*
 * Collects a report reason and optional details for one app and sends them through
 * MarketRepository. The reason OTHER first asks the UI for details through detailsRequestedFlow,
 * and every other reason submits at once. Outcomes leave as success or CommunicationError events,
 * and a successful send is also logged to analytics.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details.report

import app.analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.jalvazo.platform.sky.data.common.CloudCommunicationException
import com.jalvazo.platform.sky.model.analytics.AppEvent
import com.jalvazo.platform.sky.model.cloud.market.AppReport
import com.jalvazo.platform.sky.model.cloud.market.AppReportReason
import kotlinx.coroutines.Job
import app.lifecycle2.EventChannel
import app.lifecycle2.NavigationFlow
import app.lifecycle2.launchWithLifecycle
import app.network.errors.CommunicationError
import app.market2.MarketRepository

class StoreAppReportViewModel(
    private val appId: String,
    private val marketRepo: MarketRepository,
    private val analytics: AnalyticsTracker
) : ViewModel() {
    /**
     * Holds the current submission so that a new submit can cancel one that is still running.
     */
    private var job: Job? = null

    /**
     * Defaults to NOT_USEFUL, so a report submitted before setReason is called uses that reason;
     * details stay null until setDetails is called.
     */
    private var reason = AppReportReason.NOT_USEFUL
    private var details: String? = null

    private val isSubmitting = MutableLiveData(false)
    private val detailsRequested = EventChannel<Unit>()
    private val errorEvents = EventChannel<CommunicationError>()
    private val successEvents = EventChannel<Unit>()
    val successFlow: NavigationFlow<Unit>
        get() = successEvents
    val detailsRequestedFlow: NavigationFlow<Unit>
        get() = detailsRequested
    val errorFlow: NavigationFlow<CommunicationError>
        get() = errorEvents
    val isSubmittingEvents: LiveData<Boolean>
        get() = isSubmitting

    fun setReason(reason: AppReportReason) {
        this.reason = reason
    }

    fun setDetails(details: String?) {
        this.details = details
    }

    fun onSubmitClicked() {
        // OTHER only emits a details request here. submitReport is public so the UI can call it
        // once details are set.
        if (reason == AppReportReason.OTHER) {
            detailsRequested.send(Unit)
        } else {
            submitReport()
        }
    }

    fun submitReport() {
        // Cancelling first means only the latest submission can emit a success or error event.
        job?.cancel()
        job = viewModelScope.launchWithLifecycle(isSubmitting) {
            try {
                marketRepo.sendReport(appId, AppReport(reason, details))

                // This runs only after sendReport returns without throwing. The reason name is
                // lowercased, so NOT_USEFUL becomes not_useful.
                analytics.logEvent(
                    AppEvent.ReportApp(
                        appId,
                        reason.name.lowercase()
                    )
                )

                successEvents.send(Unit)
            } catch (e: CloudCommunicationException) {
                errorEvents.send(e.communicationError)
            }
        }
    }

    class Factory(
        private val assistedFactory: AssistedFactory,
        private val appId: String,
        private val marketRepo: MarketRepository
    ) : ViewModelProvider.Factory {
        /**
         * create ignores modelClass and returns a StoreAppReportViewModel for any requested class,
         * which is why the cast is unchecked.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return assistedFactory.create(appId, marketRepo) as T
        }
    }

    interface AssistedFactory {
        fun create(appId: String, marketRepo: MarketRepository): StoreAppReportViewModel
    }
}
