/*
 * Mutable pair of optional no-argument callbacks for accepting and rejecting a warning, with
 * equality, hashing and a text form derived from both fields. The warning dialog fragment and its
 * Builder share one instance. The fragment reads the pair only when a button is pressed.
 */
package app.permission.dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserWarningDialogFragmentArgs
{
	private Function0<Unit> onAcceptListener;
	private Function0<Unit> onRejectListener;

	public UserWarningDialogFragmentArgs(Function0<Unit> function0, Function0<Unit> function02) {
		this.onAcceptListener = function0;
		this.onRejectListener = function02;
	}

	public final Function0<Unit> getOnAcceptListener() {
		return this.onAcceptListener;
	}

	public final Function0<Unit> getOnRejectListener() {
		return this.onRejectListener;
	}

	/**
	 * Setters replace the callback in place, so a fragment holding this instance sees the change
	 * on its next button press.
	 */
	public final void setOnAcceptListener(Function0<Unit> function0) {
		this.onAcceptListener = function0;
	}

	public final void setOnRejectListener(Function0<Unit> function0) {
		this.onRejectListener = function0;
	}

	/**
	 * Checks identity first, then type, then each listener in turn with null-safe comparison; the
	 * first mismatch returns false.
	 */
	public boolean equals(Object other) {
		if (this != other) {
			if (!(other instanceof UserWarningDialogFragmentArgs)) {
				return false;
			}
			UserWarningDialogFragmentArgs userWarningDialogFragmentArgs = (UserWarningDialogFragmentArgs) other;
			if (!Intrinsics.areEqual(this.onAcceptListener, userWarningDialogFragmentArgs.onAcceptListener)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.onRejectListener, userWarningDialogFragmentArgs.onRejectListener)) {
				return false;
			}
		}
		return true;
	}

	public int hashCode() {
		Function0<Unit> function0 = this.onAcceptListener;
		// Accept hash times 31 plus reject hash, with null counted as 0: hashes 2 and 7 give 2 *
		// 31 + 7 = 69.
		int iHashCode = (function0 == null ? 0 : function0.hashCode()) * 31;
		Function0<Unit> function02 = this.onRejectListener;
		return iHashCode + (function02 != null ? function02.hashCode() : 0);
	}

	public String toString() {
		// Listeners print through their own toString, and a missing one appears as null.
		return "UserWarningDialogFragmentArgs(onAcceptListener=" + this.onAcceptListener + ", onRejectListener=" + this.onRejectListener + ")";
	}

	// Bits 0 and 1 of the mask mark listeners left at their null default.
	public UserWarningDialogFragmentArgs(Function0 function0, Function0 function02, int i, DefaultConstructorMarker defaultConstructorMarker) {
		// Mask 1 drops only the accept argument and mask 2 only the reject one; mask 3, as the
		// builder passes, drops both.
		this((i & 1) != 0 ? null : function0, (i & 2) != 0 ? null : function02);
	}
}
