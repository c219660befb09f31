package com.jalvazo.platform.sky.ui.device.apps_tab.websettings.privivio.report

import app.analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import privivio.CloudPriviVioRepository
import com.jalvazo.platform.sky.data.common.CloudCommunicationException
import com.jalvazo.platform.sky.model.analytics.AppEvent
import com.jalvazo.platform.sky.model.cloud.privivio.ClockFaceReport
import com.jalvazo.platform.sky.model.cloud.privivio.ClockFaceReportReason
import app.lifecycle2.EventChannel
import app.lifecycle2.NavigationFlow as EventSource
import events.launchWithLifecycle

/**
 * Holds the chosen reason and optional details for one clock face report, and exposes progress,
 * success and failure as LiveData and events.
 */
class ClockFaceReportViewModel(
    private val clockFaceId: String,
    private val cloudPriviVioRepo: CloudPriviVioRepository,
    private val analytics: AnalyticsTracker
) : ViewModel() {

    // region - State
    private val reporting = MutableLiveData(false)
    val isReporting: LiveData<Boolean> get() = reporting

    private val otherDetails = EventChannel()
    private val reported = EventChannel()
    private val error = EventChannel()
    val otherDetailsEvent: EventSource get() = otherDetails
    val reportedEvent: EventSource get() = reported
    val errorEvent: EventSource get() = error

    /**
     * Starts as ABUSIVE_CONTENT, so a report can be sent before updateReason is ever called.
     */
    private var reason = ClockFaceReportReason.ABUSIVE_CONTENT
    private var details: String? = null
    // endregion

    fun onReportClicked() {
        // OTHER only emits otherDetailsEvent and does not submit. submitReport has to be called
        // separately after the details are set.
        when (reason) {
            ClockFaceReportReason.OTHER -> otherDetails.send(Unit)
            else -> submitReport()
        }
    }

    fun submitReport() {
        launchWithLifecycle(viewModelScope, reporting) {
            try {
                val report = ClockFaceReport(reason, details)
                cloudPriviVioRepo.reportClockFace(clockFaceId, report)

                // Analytics
                val reasonParam = reason.name.lowercase()
                // Reached only when reportClockFace did not throw, so a failed report is never
                // logged or announced as reported.
                analytics.logEvent(AppEvent.ReportClockFace(clockFaceId, reasonParam))

                reported.send(Unit)
            } catch (e: CloudCommunicationException) {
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
            // modelClass is ignored, so this always builds a ClockFaceReportViewModel for the
            // stored clockFaceId.
            return assistedFactory.create(this.clockFaceId) as T
        }
    }
    // endregion
}
