/*
 * Outcome of an upgrade run; FinishedState receives it and switches on its type. Succeeded,
 * Cancelled and Aborted are singletons. UpgradeError carries an optional message and compares by
 * that message.
 */
package com.jalvazo.platform.sky.services.firmware_upgrade;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class UpgradeResult {
	private UpgradeResult() {
	}

	public UpgradeResult(DefaultConstructorMarker marker) {
		this();
	}

	public static final class UpgradeError extends UpgradeResult {
		/**
		 * May be null when the device status had no error object; FinishedState maps null to empty
		 * text.
		 */
		private String message;

		public final String message() {
			return this.message;
		}

		public UpgradeError(String message) {
			super((DefaultConstructorMarker)null);
			this.message = message;
		}

		@Override
		public String toString() {
			return "UpgradeError(message=" + this.message + ")";
		}

		/**
		 * A null message hashes to 0, which matches equals, since two null messages count as
		 * equal.
		 */
		@Override
		public int hashCode() {
			String message = this.message;
			return message == null ? 0 : message.hashCode();
		}

		@Override
		public boolean equals(Object other) {
			// Equality depends only on the message, so two errors with the same text are equal.
			if (this == other) {
				return true;
			} else if (!(other instanceof UpgradeResult.UpgradeError)) {
				return false;
			} else {
				UpgradeResult.UpgradeError error = (UpgradeResult.UpgradeError)other;
				return Intrinsics.areEqual(this.message, error.message);
			}
		}
	}

	/**
	 * Produced when InitialState, ReadyState or UploadingState exits; FinishedState then cancels
	 * the upload.
	 */
	public static final class Cancelled extends UpgradeResult {
		public static final UpgradeResult.Cancelled INSTANCE = new UpgradeResult.Cancelled();

		private Cancelled() {
			super((DefaultConstructorMarker)null);
		}
	}

	/**
	 * Produced by onError in every state except FinishedState. It is shown as a failed message
	 * with empty text.
	 */
	public static final class Aborted extends UpgradeResult {
		public static final UpgradeResult.Aborted INSTANCE = new UpgradeResult.Aborted();

		private Aborted() {
			super((DefaultConstructorMarker)null);
		}
	}

	/**
	 * Produced by InstallingState when the device reports SUCCESSFUL.
	 */
	public static final class Succeeded extends UpgradeResult {
		public static final UpgradeResult.Succeeded INSTANCE = new UpgradeResult.Succeeded();

		private Succeeded() {
			super((DefaultConstructorMarker)null);
		}
	}
}
