/*
 * Install phase of the upgrade flow. It posts an install progress of 0 when started and then waits
 * for the device to report success or failure. Either outcome moves it to FinishedState.
 */
package com.jalvazo.platform.sky.services.firmware_upgrade;

import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.model.firmware.FirmwareUpgradeError;
import com.jalvazo.platform.sky.model.firmware.FirmwareUpgradeState;
import com.jalvazo.platform.sky.model.firmware.FirmwareUpgradeStatus;

import app.firmware3.FirmwareUpgradeBaseState;

public final class InstallingState extends FirmwareUpgradeBaseState {
	@Override
	public void start() {
		this.getService().postAction(new UpgradeAction.InstallProgress(0));
	}

	public InstallingState(FirmwareUpgradeService context) {
		super(context, "installing");
		Intrinsics.checkNotNullParameter(context, "context");
	}

	@Override
	public void onStatusChanged(FirmwareUpgradeStatus status) {
		Intrinsics.checkNotNullParameter(status, "status");
		FirmwareUpgradeState state = status.getState();
		switch (state) {
			// The device error message, or null when there is no error object, goes into
			// UpgradeError. FinishedState shows a null message as empty text.
			case FAILED: {
				FirmwareUpgradeError error = status.getError();
				this.getService().changeState(new FinishedState(this.getService(), new UpgradeResult.UpgradeError(error != null ? error.getMessage() : null)));
				break;
			}
			// Among these states only this one produces Succeeded, which FinishedState turns into
			// Idle plus completeUpgrade.
			case SUCCESSFUL:
				this.getService().changeState(new FinishedState(this.getService(), UpgradeResult.Succeeded.INSTANCE));
				break;
			// Other statuses, including further progress, are ignored, so 0 is the only install
			// progress posted.
			default:
				break;
		}

	}

	@Override
	public void onError(Exception e) {
		Intrinsics.checkNotNullParameter(e, "e");
		// An exception during install finishes the flow as Aborted.
		this.getService().changeState(new FinishedState(this.getService(), UpgradeResult.Aborted.INSTANCE));
	}
}
