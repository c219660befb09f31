/*
 * Closed set of UI actions that the upgrade states post to the service. Idle, Starting, Ready and
 * Begin are singletons; the progress classes carry a number for download, upload or install;
 * ShowMessage carries text and a failure flag. Each nested class reaches the private constructor
 * through the public marker constructor, passing null.
 */
package com.jalvazo.platform.sky.services.firmware_upgrade;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class UpgradeAction {
	private UpgradeAction() {
	}

	public UpgradeAction(DefaultConstructorMarker marker) {
		this();
	}

	/**
	 * InstallingState.start posts this with 0.
	 */
	public static final class InstallProgress extends UpgradeAction {
		private final int progress;

		public InstallProgress(int progress) {
			super((DefaultConstructorMarker)null);
			this.progress = progress;
		}
	}

	/**
	 * FinishedState posts this after a successful upgrade, just before completeUpgrade.
	 */
	public static final class Idle extends UpgradeAction {
		public static final UpgradeAction.Idle INSTANCE = new UpgradeAction.Idle();

		private Idle() {
			super((DefaultConstructorMarker)null);
		}
	}

	/**
	 * ReadyState posts this when the device reports STARTING.
	 */
	public static final class Starting extends UpgradeAction {
		public static final UpgradeAction.Starting INSTANCE = new UpgradeAction.Starting();

		private Starting() {
			super((DefaultConstructorMarker)null);
		}
	}

	/**
	 * ReadyState.start posts this.
	 */
	public static final class Ready extends UpgradeAction {
		public static final UpgradeAction.Ready INSTANCE = new UpgradeAction.Ready();

		private Ready() {
			super((DefaultConstructorMarker)null);
		}
	}

	/**
	 * InitialState.start posts this after taking the lock and restarting status updates.
	 */
	public static final class Begin extends UpgradeAction {
		public static final UpgradeAction.Begin INSTANCE = new UpgradeAction.Begin();

		private Begin() {
			super((DefaultConstructorMarker)null);
		}
	}

	/**
	 * DownloadingState fills this with the progress the device reports, or with 0 when the status
	 * has none.
	 */
	public static final class DownloadProgress extends UpgradeAction {
		private final int progress;

		public final int progress() {
			return this.progress;
		}

		public DownloadProgress(int progress) {
			super((DefaultConstructorMarker)null);
			this.progress = progress;
		}
	}

	/**
	 * UploadingState.start posts this with 0.
	 */
	public static final class UploadProgress extends UpgradeAction {
		private final int progress;

		public final int progress() {
			return this.progress;
		}

		public UploadProgress(int progress) {
			super((DefaultConstructorMarker)null);
			this.progress = progress;
		}
	}

	/**
	 * failed is true only for an Aborted result. Device error messages, from FinishedState or from
	 * InitialState and ReadyState, are posted with false.
	 */
	public static final class ShowMessage extends UpgradeAction {
		private final String message;
		private final boolean failed;

		public final String message() {
			return this.message;
		}

		public final boolean isFailed() {
			return this.failed;
		}

		public ShowMessage(String message, boolean failed) {
			super((DefaultConstructorMarker)null);
			// A null message fails here, before anything is assigned.
			Intrinsics.checkNotNullParameter(message, "message");
			this.message = message;
			this.failed = failed;
		}
	}
}
