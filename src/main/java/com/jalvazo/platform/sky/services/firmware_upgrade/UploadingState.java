/*
 * Upload phase of the upgrade flow. It posts an upload progress of 0 when started and waits until
 * the device moves on to updating or verifying, or fails. Leaving it cancels the upload and
 * finishes as Cancelled; an exception finishes as Aborted.
 */
package com.jalvazo.platform.sky.services.firmware_upgrade;

import kotlin.jvm.internal.Intrinsics;

import com.jalvazo.platform.sky.model.firmware.FirmwareUpgradeError;
import com.jalvazo.platform.sky.model.firmware.FirmwareUpgradeState;
import com.jalvazo.platform.sky.model.firmware.FirmwareUpgradeStatus;

import app.firmware3.FirmwareUpgradeBaseState;

public final class UploadingState extends FirmwareUpgradeBaseState {
	@Override
	public void start() {
		// Later statuses post no upload progress, so 0 is the only value this state reports.
		this.getService().postAction(new UpgradeAction.UploadProgress(0));
	}

	@Override
	public void onExit() {
		this.getService().cancelUpload();
		this.getService().changeState(new FinishedState(this.getService(), UpgradeResult.Cancelled.INSTANCE));
	}

	public UploadingState(FirmwareUpgradeService context) {
		super(context, "uploading");
		Intrinsics.checkNotNullParameter(context, "context");
	}

	@Override
	public void onStatusChanged(FirmwareUpgradeStatus status) {
		Intrinsics.checkNotNullParameter(status, "status");
		FirmwareUpgradeState state = status.getState();
		switch (state) {
			case FAILED: {
				FirmwareUpgradeError error = status.getError();
				// A missing error object yields an UpgradeError with a null message.
				this.getService().changeState(new FinishedState(this.getService(), new UpgradeResult.UpgradeError(error != null ? error.getMessage() : null)));
				break;
			}
			// Both statuses lead to InstallingState, as they do in DownloadingState.
			case UPDATING:
			case VERIFYING:
				this.getService().changeState(new InstallingState(this.getService()));
				break;
			default:
				break;
		}

	}

	@Override
	public void onError(Exception e) {
		Intrinsics.checkNotNullParameter(e, "e");
		// An exception during upload finishes the flow as Aborted.
		this.getService().changeState(new FinishedState(this.getService(), UpgradeResult.Aborted.INSTANCE));
	}
}
