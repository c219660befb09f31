/*
 * Holds the reason and optional details for reporting one clock face, and sends the report through
 * the repository when asked. The screen feeds choices in with updateReason and updateDetails, then
 * calls onReportClicked. For OTHER that call only emits otherDetailsEvent and submits nothing; any
 * other reason goes straight to submitReport. A successful report logs an analytics event and
 * emits reportedEvent, while a CloudCommunicationException becomes errorEvent.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.websettings.privivio.report

import app.analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.cloud.ClockFaceRepository
import com.jalvazo.platform.sky.data.common.CloudCommunicationException
import com.jalvazo.platform.sky.model.analytics.AppEvent
import com.jalvazo.platform.sky.model.cloud.privivio.ClockFaceReport
import com.jalvazo.platform.sky.model.cloud.privivio.ClockFaceReportReason
import app.lifecycle2.EventChannel
import app.lifecycle2.NavigationFlow as EventSource
import app.lifecycle2.launchWithLifecycle
import app.network.errors.CommunicationError

class ClockFaceReportViewModel(
    private val clockFaceId: String,
    private val cloudPriviVioRepo: ClockFaceRepository,
    private val analytics: AnalyticsTracker
) : ViewModel() {

    // region - State
    private val reporting = MutableLiveData(false)
    /**
     * Read-only view of `reporting`, the same LiveData that submitReport hands to
     * launchWithLifecycle.
     */
    val isReporting: LiveData<Boolean> get() = reporting

    private val otherDetails = EventChannel<Unit>()
    private val reported = EventChannel<Unit>()
    private val error = EventChannel<CommunicationError>()
    val otherDetailsEvent: EventSource<Unit> get() = otherDetails
    val reportedEvent: EventSource<Unit> get() = reported
    val errorEvent: EventSource<CommunicationError> get() = error

    /**
     * Defaults to ABUSIVE_CONTENT, so a report made without calling updateReason uses that reason.
     */
    private var reason = ClockFaceReportReason.ABUSIVE_CONTENT
    private var details: String? = null
    // endregion

    fun onReportClicked() {
        when (reason) {
            ClockFaceReportReason.OTHER -> otherDetails.send(Unit)
            else -> submitReport()
        }
    }

    fun submitReport() {
        viewModelScope.launchWithLifecycle(reporting) {
            try {
                // reason and details are read when the launched block runs, so the report carries
                // whatever values they hold at that moment.
                val report = ClockFaceReport(reason, details)
                cloudPriviVioRepo.reportClockFace(clockFaceId, report)

                // Analytics
                val reasonParam = reason.name.lowercase()
                // Reached only if reportClockFace returns without throwing; the reason is logged
                // as its lowercased enum name, e.g. OTHER becomes "other".
                analytics.logEvent(AppEvent.ReportClockFace(clockFaceId, reasonParam))

                reported.send(Unit)
            } catch (e: CloudCommunicationException) {
                // Only CloudCommunicationException is caught, and only its communicationError is
                // forwarded; neither analytics nor reportedEvent fire on this path.
                error.send(e.communicationError)
            }
        }
    }

    fun updateDetails(details: String?) {
        this.details = details
    }

    fun updateReason(reason: ClockFaceReportReason) {
        this.reason = reason
    }

    // region - ViewModelFactory
    interface AssistedFactory {
        fun create(clockFaceId: String): ClockFaceReportViewModel
    }

    class Factory(
        private val assistedFactory: AssistedFactory,
        private val clockFaceId: String,
    ) : ViewModelProvider.Factory {
        override fun <T: ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored; the unchecked cast assumes the caller asked for
            // ClockFaceReportViewModel.
            return assistedFactory.create(this.clockFaceId) as T
        }
    }
    // endregion
}
