/*
 * First state of the upgrade flow. It takes the upgrade lock, restarts status updates and posts
 * Begin, then moves on according to the device status: downloading, installing or ready. An
 * exception ends the flow as Aborted, and onExit finishes it with a Cancelled result.
 */
package com.jalvazo.platform.sky.services.firmware_upgrade;

import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.model.firmware.FirmwareUpgradeState;
import com.jalvazo.platform.sky.model.firmware.FirmwareUpgradeStatus;

import app.firmware3.FirmwareUpgradeBaseState;

public final class InitialState extends FirmwareUpgradeBaseState {
	private boolean errorReported;

	@Override
	public void start() {
		// FinishedState.start releases this lock again.
		this.getService().getUpgradeLock().acquire();
		this.getService().stopStatusUpdates();
		this.getService().startStatusUpdates();
		this.getService().postAction(UpgradeAction.Begin.INSTANCE);
	}

	@Override
	public void onExit() {
		this.getService().changeState(new FinishedState(this.getService(), UpgradeResult.Cancelled.INSTANCE));
	}

	public InitialState(FirmwareUpgradeService context) {
		super(context, "initial");
		Intrinsics.checkNotNullParameter(context, "context");
	}

	@Override
	public void onStatusChanged(FirmwareUpgradeStatus status) {
		Intrinsics.checkNotNullParameter(status, "status");
		FirmwareUpgradeState state = status.getState();
		switch (state) {
			case FAILED:
				// Report the device's last error only once, then wait in the ready state.
				if (status.getLastError() != null && !this.errorReported) {
					// Unlike DownloadingState, InstallingState and UploadingState, a FAILED status
					// here reads getLastError rather than getError and does not finish the flow.
					this.getService().postAction(new UpgradeAction.ShowMessage(status.getLastError().getMessage(), false));
					this.errorReported = true;
					this.getService().changeState(new ReadyState(this.getService()));
				}
				break;
			case DOWNLOADING:
				this.getService().changeState(new DownloadingState(this.getService()));
				break;
			case UPDATING:
				this.getService().changeState(new InstallingState(this.getService()));
				break;
			// Both waiting states lead to ReadyState, which starts the firmware upload when it
			// sees WAITING_FOR_UPLOAD.
			case WAITING_FOR_UPLOAD:
				this.getService().changeState(new ReadyState(this.getService()));
				break;
			case WAITING_FOR_START:
				this.getService().changeState(new ReadyState(this.getService()));
				break;
			default:
				break;
		}

	}

	@Override
	public void onError(Exception e) {
		Intrinsics.checkNotNullParameter(e, "e");
		// Any exception ends the flow as Aborted, shown as a failed message with empty text.
		this.getService().changeState(new FinishedState(this.getService(), UpgradeResult.Aborted.INSTANCE));
	}
}
