/*
 * Carries the text the user confirms in the feedback dialog to the activity's view model and
 * submits the report. One instance is created per shown dialog, and another when onCreate
 * re-attaches the callback to a restored dialog.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.websettings.privivio.report;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FeedbackSubmitHandler extends Lambda<Unit> implements Function1<String, Unit> {
    final ClockFaceReportActivity activity;

    FeedbackSubmitHandler(ClockFaceReportActivity clockFaceReportActivity) {
        super(1);
        this.activity = clockFaceReportActivity;
    }

    @Override
    public Unit invoke(String str) {
        // Returning Unit satisfies the Function1 contract the dialog calls.
        submitFeedback(str);
        return Unit.INSTANCE;
    }

    /**
     * updateDetails must run before submitReport so the report carries the text. Both calls reach the
     * same cached view model.
     */
    public final void submitFeedback(String feedback) {
        Intrinsics.checkNotNullParameter(feedback, "feedback");
        ClockFaceReportActivity.viewModelOf(this.activity).updateDetails(feedback);
        ClockFaceReportActivity.viewModelOf(this.activity).submitReport();
    }
}
