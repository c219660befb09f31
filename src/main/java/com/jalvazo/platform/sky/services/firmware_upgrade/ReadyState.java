/*
 * State in which the device is ready for an upgrade. It posts Ready, calls startUpgrade in
 * onEnter, and on each status moves to the downloading or uploading state. A FAILED status with a
 * last error is shown once. Exceptions end the flow as Aborted, and onExit finishes it as
 * Cancelled.
 */
package com.jalvazo.platform.sky.services.firmware_upgrade;

import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.model.firmware.FirmwareUpgradeState;
import com.jalvazo.platform.sky.model.firmware.FirmwareUpgradeStatus;

import app.firmware3.FirmwareUpgradeBaseState;

public final class ReadyState extends FirmwareUpgradeBaseState {
	/**
	 * Keeps this instance from posting the same last error more than once.
	 */
	private boolean errorReported;

	@Override
	public void start() {
		this.getService().postAction(UpgradeAction.Ready.INSTANCE);
	}

	@Override
	public void onEnter() {
		this.getService().startUpgrade();
	}

	@Override
	public void onExit() {
		this.getService().changeState(new FinishedState(this.getService(), UpgradeResult.Cancelled.INSTANCE));
	}

	public ReadyState(FirmwareUpgradeService context) {
		super(context, "ready");
		Intrinsics.checkNotNullParameter(context, "context");
	}

	@Override
	public void onStatusChanged(FirmwareUpgradeStatus status) {
		Intrinsics.checkNotNullParameter(status, "status");
		FirmwareUpgradeState state = status.getState();
		switch (state) {
			case FAILED:
				if (status.getLastError() != null && !this.errorReported) {
					this.getService().postAction(new UpgradeAction.ShowMessage(status.getLastError().getMessage(), false));
					this.errorReported = true;
					this.getService().changeState(new ReadyState(this.getService()));
				}
				break;
			case DOWNLOADING:
				this.getService().changeState(new DownloadingState(this.getService()));
				break;
			// RECEIVING switches to UploadingState without calling uploadFirmware, whereas
			// WAITING_FOR_UPLOAD calls it first and then switches.
			case RECEIVING:
				this.getService().changeState(new UploadingState(this.getService()));
				break;
			case WAITING_FOR_UPLOAD:
				this.getService().uploadFirmware();
				this.getService().changeState(new UploadingState(this.getService()));
				break;
			case STARTING:
				// STARTING only posts an action and keeps this state.
				this.getService().postAction(UpgradeAction.Starting.INSTANCE);
				break;
			default:
				break;
		}

	}

	@Override
	public void onError(Exception e) {
		Intrinsics.checkNotNullParameter(e, "e");
		// An exception here ends the flow as Aborted.
		this.getService().changeState(new FinishedState(this.getService(), UpgradeResult.Aborted.INSTANCE));
	}
}
