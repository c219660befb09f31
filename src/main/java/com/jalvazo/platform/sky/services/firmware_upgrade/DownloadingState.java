/*
 * Download phase of the firmware upgrade state machine. It reports download progress to the
 * service and, on each status update, either stays here or moves to the installing or finished
 * state.
 */
package com.jalvazo.platform.sky.services.firmware_upgrade;

import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.model.firmware.FirmwareUpgradeError;
import com.jalvazo.platform.sky.model.firmware.FirmwareUpgradeState;
import com.jalvazo.platform.sky.model.firmware.FirmwareUpgradeStatus;

import app.firmware3.FirmwareUpgradeBaseState;

public final class DownloadingState extends FirmwareUpgradeBaseState {
	@Override
	public void start() {
		// Posting 0 first means progress starts from zero before any status update arrives.
		this.getService().postAction(new UpgradeAction.DownloadProgress(0));
	}

	@Override
	public void onExit() {
	}

	public DownloadingState(FirmwareUpgradeService context) {
		super(context, "downloading");
		Intrinsics.checkNotNullParameter(context, "context");
	}

	@Override
	public void onStatusChanged(FirmwareUpgradeStatus status) {
		Intrinsics.checkNotNullParameter(status, "status");
		FirmwareUpgradeState state = status.getState();
		// FAILED ends with an UpgradeError that carries the device error message, or null when no
		// error is attached. UPDATING and VERIFYING both lead to installing, and other states are
		// ignored.
		switch (state) {
			case FAILED: {
				FirmwareUpgradeError error = status.getError();
				this.getService().changeState(new FinishedState(this.getService(), new UpgradeResult.UpgradeError(error != null ? error.getMessage() : null)));
				break;
			}
			case UPDATING:
			case VERIFYING:
				this.getService().changeState(new InstallingState(this.getService()));
				break;
			case DOWNLOADING: {
				Integer progress = status.getProgress();
				// A status without a progress value is reported as 0.
				this.getService().postAction(new UpgradeAction.DownloadProgress(progress != null ? progress.intValue() : 0));
				break;
			}
			default:
				break;
		}

	}

	@Override
	public void onError(Exception e) {
		Intrinsics.checkNotNullParameter(e, "e");
		// Any exception ends the upgrade as Aborted, which FinishedState shows as a failed message
		// with empty text.
		this.getService().changeState(new FinishedState(this.getService(), UpgradeResult.Aborted.INSTANCE));
	}
}
