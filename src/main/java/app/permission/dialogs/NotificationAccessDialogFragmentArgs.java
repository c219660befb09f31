/*
 * Mutable holder for two optional no-argument callbacks, one for OK and one for cancel, with
 * equality, hashing and a text form derived from both fields. The dialog fragment reads these
 * fields when a button is pressed.
 */
package app.permission.dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationAccessDialogFragmentArgs
{
	private Function0<Unit> onOkListener;
	private Function0<Unit> onCancelListener;

	public NotificationAccessDialogFragmentArgs(Function0<Unit> function0, Function0<Unit> function02) {
		this.onOkListener = function0;
		this.onCancelListener = function02;
	}

	public final Function0<Unit> getOnCancelListener() {
		return this.onCancelListener;
	}

	public final Function0<Unit> getOnOkListener() {
		return this.onOkListener;
	}

	/**
	 * Replaces the callback in place, so a fragment sharing this instance runs the new one on its
	 * next OK press.
	 */
	public final void setOnOkListener(Function0<Unit> function0) {
		this.onOkListener = function0;
	}

	/**
	 * Equality checks identity, then type, then each listener with Intrinsics.areEqual, which
	 * treats two nulls as equal; two instances with both listeners null are therefore equal.
	 */
	public boolean equals(Object other) {
		if (this != other) {
			if (!(other instanceof NotificationAccessDialogFragmentArgs)) {
				return false;
			}
			NotificationAccessDialogFragmentArgs notificationAccessDialogFragmentArgs = (NotificationAccessDialogFragmentArgs) other;
			if (!Intrinsics.areEqual(this.onOkListener, notificationAccessDialogFragmentArgs.onOkListener)) {
				return false;
			}
			if (!Intrinsics.areEqual(this.onCancelListener, notificationAccessDialogFragmentArgs.onCancelListener)) {
				return false;
			}
		}
		return true;
	}

	public int hashCode() {
		Function0<Unit> function0 = this.onOkListener;
		// Null listeners hash as 0: an OK listener with hash 5 and a null cancel listener give 5 *
		// 31 + 0 = 155.
		int iHashCode = (function0 == null ? 0 : function0.hashCode()) * 31;
		Function0<Unit> function02 = this.onCancelListener;
		return iHashCode + (function02 != null ? function02.hashCode() : 0);
	}

	public String toString() {
		return "NotificationAccessDialogFragmentArgs(onOkListener=" + this.onOkListener + ", onCancelListener=" + this.onCancelListener + ")";
	}

	// Bits 0 and 1 of the mask mark listeners left at their null default.
	public NotificationAccessDialogFragmentArgs(Function0 function0, Function0 function02, int i, DefaultConstructorMarker defaultConstructorMarker) {
		// Mask 1 drops only the OK argument; mask 3, as both builders pass, drops both.
		this((i & 1) != 0 ? null : function0, (i & 2) != 0 ? null : function02);
	}
}
