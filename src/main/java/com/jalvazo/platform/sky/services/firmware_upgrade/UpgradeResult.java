package com.jalvazo.platform.sky.services.firmware_upgrade;

import Rb.g_2;
import Rb.m_2;

/**
 * Outcome of an upgrade; the nested classes are the only variants, each passing null to the
 * constructor.
 */
public abstract class UpgradeResult {
	private UpgradeResult() {
	}

	public UpgradeResult(g_2 marker) {
		this();
	}

	/**
	 * Device-reported failure; the message may be null.
	 */
	public static final class UpgradeError extends UpgradeResult {
		private String message;

		public final String message() {
			return this.message;
		}

		public UpgradeError(String message) {
			super((g_2)null);
			this.message = message;
		}

		@Override
		public String toString() {
			return "UpgradeError(message=" + this.message + ")";
		}

		/**
		 * Hash and equality depend only on the message, so two errors with null messages are
		 * equal.
		 */
		@Override
		public int hashCode() {
			String message = this.message;
			return message == null ? 0 : message.hashCode();
		}

		@Override
		public boolean equals(Object other) {
			if (this == other) {
				return true;
			} else if (!(other instanceof UpgradeResult.UpgradeError)) {
				return false;
			} else {
				UpgradeResult.UpgradeError error = (UpgradeResult.UpgradeError)other;
				return m_2.a(this.message, error.message);
			}
		}
	}

	/**
	 * Cancelled, Aborted and Succeeded are singletons; callers tell them apart with instanceof.
	 */
	public static final class Cancelled extends UpgradeResult {
		public static final UpgradeResult.Cancelled INSTANCE = new UpgradeResult.Cancelled();

		private Cancelled() {
			super((g_2)null);
		}
	}

	public static final class Aborted extends UpgradeResult {
		public static final UpgradeResult.Aborted INSTANCE = new UpgradeResult.Aborted();

		private Aborted() {
			super((g_2)null);
		}
	}

	public static final class Succeeded extends UpgradeResult {
		public static final UpgradeResult.Succeeded INSTANCE = new UpgradeResult.Succeeded();

		private Succeeded() {
			super((g_2)null);
		}
	}
}
