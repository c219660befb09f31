/*
 * Final state of the upgrade flow. It releases the upgrade lock, stops status updates and posts a
 * UI action that depends on the result it was built with.
 */
package com.jalvazo.platform.sky.services.firmware_upgrade;

import kotlin.jvm.internal.Intrinsics;

import app.firmware3.FirmwareUpgradeBaseState;

public final class FinishedState extends FirmwareUpgradeBaseState {
	private final UpgradeResult result;

	@Override
	public void start() {
		// Releases the lock taken in InitialState.start.
		this.getService().getUpgradeLock().release();
		// Cancelled results come from the onExit handlers of InitialState, ReadyState and
		// UploadingState.
		if (this.result instanceof UpgradeResult.Cancelled) {
			this.getService().cancelUpload();
		}

		this.getService().stopStatusUpdates();
		UpgradeResult result = this.result;
		// Succeeded posts Idle and completes the upgrade. Aborted posts empty text flagged as
		// failed. UpgradeError posts its own text flagged as not failed. Cancelled posts nothing.
		if (result instanceof UpgradeResult.Succeeded) {
			this.getService().postAction(UpgradeAction.Idle.INSTANCE);
			this.getService().completeUpgrade();
		} else if (result instanceof UpgradeResult.Aborted) {
			this.getService().postAction(new UpgradeAction.ShowMessage("", true));
		} else if (result instanceof UpgradeResult.UpgradeError) {
			String message = ((UpgradeResult.UpgradeError)this.result).message();
			// ShowMessage rejects null, so a missing error message becomes empty text.
			this.getService().postAction(new UpgradeAction.ShowMessage(message == null ? "" : message, false));
		}

	}

	@Override
	public void stop() {
	}

	@Override
	public void onExit() {
		this.getService().cancelUpload();
	}

	@Override
	public void onEnter() {
		this.getService().startUpgrade();
		this.getService().changeState(new ReadyState(this.getService()));
		this.getService().startStatusUpdates();
	}

	public FinishedState(FirmwareUpgradeService context, UpgradeResult result) {
		super(context, "finished");
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(result, "result");
		this.result = result;
	}

	@Override
	public void onError(Exception e) {
		Intrinsics.checkNotNullParameter(e, "e");
	}
}
