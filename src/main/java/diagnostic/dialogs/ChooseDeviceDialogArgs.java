/*
 * Holds the mutable state behind the device chooser: an optional title, the list of items to show,
 * and four optional callbacks for dismiss, device selection, cancel and the non-device-issue
 * action. The fragment and its builder read and write one shared instance. As a result, setters
 * change what an already shown dialog will call and which list a later dialog starts with.
 * Equality, hashing and the text form cover all six fields, and callbacks are compared by their
 * own equals. The mask constructor fills defaults: a null title, null callbacks and an empty list.
 */
package diagnostic.dialogs;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ChooseDeviceDialogArgs {
    private String title;
    /**
     * Never null. The main constructor and setItems reject null, and the mask constructor
     * substitutes an empty list when bit 2 is set.
     */
    private List items;
    private Function0 onDismissListener;
    private Function1 onDeviceSelectedListener;
    private Function0 onCancelListener;
    private Function0 onNonDeviceIssueClickedListener;

    public ChooseDeviceDialogArgs(String title, List items, Function0 onDismissListener, Function1 onDeviceSelectedListener, Function0 onCancelListener, Function0 onNonDeviceIssueClickedListener) {
        // Only items is checked, so a null title or callback is accepted. In the fragment, a null
        // title means the resource title is shown and a null callback means that event does
        // nothing.
        Intrinsics.checkNotNullParameter(items, "items");
        this.title = title;
        this.items = items;
        this.onDismissListener = onDismissListener;
        this.onDeviceSelectedListener = onDeviceSelectedListener;
        this.onCancelListener = onCancelListener;
        this.onNonDeviceIssueClickedListener = onNonDeviceIssueClickedListener;
    }

    public final String getTitle() {
        return this.title;
    }

    public final List getItems() {
        return this.items;
    }

    /**
     * Replacing the list here does not refresh any adapter.
     * ChooseDeviceDialogFragment.updateDevices also submits the new list when the fragment is
     * added.
     */
    public final void setItems(List items) {
        Intrinsics.checkNotNullParameter(items, "<set-?>");
        this.items = items;
    }

    public final Function0 getOnDismissListener() {
        return this.onDismissListener;
    }

    public final void setOnDismissListener(Function0 listener) {
        this.onDismissListener = listener;
    }

    public final Function1 getOnDeviceSelectedListener() {
        return this.onDeviceSelectedListener;
    }

    public final void setOnDeviceSelectedListener(Function1 listener) {
        this.onDeviceSelectedListener = listener;
    }

    public final Function0 getOnCancelListener() {
        return this.onCancelListener;
    }

    public final void setOnCancelListener(Function0 listener) {
        this.onCancelListener = listener;
    }

    public final Function0 getOnNonDeviceIssueClickedListener() {
        return this.onNonDeviceIssueClickedListener;
    }

    public final void setOnNonDeviceIssueClickedListener(Function0 listener) {
        this.onNonDeviceIssueClickedListener = listener;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ChooseDeviceDialogArgs)) {
            return false;
        } else {
            ChooseDeviceDialogArgs that = (ChooseDeviceDialogArgs)other;
            // Compares fields with null-safe equality in declaration order, and the first mismatch
            // returns false.
            if (!Intrinsics.areEqual(this.title, that.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.items, that.items)) {
                return false;
            } else if (!Intrinsics.areEqual(this.onDismissListener, that.onDismissListener)) {
                return false;
            } else if (!Intrinsics.areEqual(this.onDeviceSelectedListener, that.onDeviceSelectedListener)) {
                return false;
            } else if (!Intrinsics.areEqual(this.onCancelListener, that.onCancelListener)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.onNonDeviceIssueClickedListener, that.onNonDeviceIssueClickedListener);
            }
        }
    }

    @Override
    public int hashCode() {
        String title = this.title;
        // Each field's hash, or 0 when null, is added and the running sum is multiplied by 31
        // before the next field. items is never null, so its hash is taken directly. Example: a
        // null title and an empty list (hash 1) give (0*31 + 1)*31 = 31 before the listeners are
        // added.
        int result = ((title == null ? 0 : title.hashCode()) * 31 + this.items.hashCode()) * 31;
        Function0 onDismissListener = this.onDismissListener;
        result = (result + (onDismissListener == null ? 0 : onDismissListener.hashCode())) * 31;
        Function1 onDeviceSelectedListener = this.onDeviceSelectedListener;
        result = (result + (onDeviceSelectedListener == null ? 0 : onDeviceSelectedListener.hashCode())) * 31;
        Function0 onCancelListener = this.onCancelListener;
        result = (result + (onCancelListener == null ? 0 : onCancelListener.hashCode())) * 31;
        Function0 onNonDeviceIssueClickedListener = this.onNonDeviceIssueClickedListener;
        // The last field is added without a further multiply by 31.
        return result + (onNonDeviceIssueClickedListener != null ? onNonDeviceIssueClickedListener.hashCode() : 0);
    }

    @Override
    public String toString() {
        String title = this.title;
        List items = this.items;
        Function0 onDismissListener = this.onDismissListener;
        Function1 onDeviceSelectedListener = this.onDeviceSelectedListener;
        Function0 onCancelListener = this.onCancelListener;
        Function0 onNonDeviceIssueClickedListener = this.onNonDeviceIssueClickedListener;
        // Produces the data-class style text: the class name, then each field as name=value in
        // declaration order.
        StringBuilder builder = new StringBuilder();
        builder.append("ChooseDeviceDialogArgs(title=");
        builder.append(title);
        builder.append(", items=");
        builder.append(items);
        builder.append(", onDismissListener=");
        builder.append(onDismissListener);
        builder.append(", onDeviceSelectedListener=");
        builder.append(onDeviceSelectedListener);
        builder.append(", onCancelListener=");
        builder.append(onCancelListener);
        builder.append(", onNonDeviceIssueClickedListener=");
        builder.append(onNonDeviceIssueClickedListener);
        builder.append(")");
        return builder.toString();
    }

    // Applies the default values for the arguments whose bit is set in mask.
    public ChooseDeviceDialogArgs(String title, List items, Function0 onDismissListener, Function1 onDeviceSelectedListener, Function0 onCancelListener, Function0 onNonDeviceIssueClickedListener, int mask, DefaultConstructorMarker marker) {
        // Example: mask 63 sets all six bits, so every passed argument is ignored and the result
        // has a null title, an empty list and no callbacks. Mask 2 replaces only items with an
        // empty list.
        this((mask & 1) != 0 ? null : title,
                (mask & 2) != 0 ? CollectionsKt.emptyList() : items,
                (mask & 4) != 0 ? null : onDismissListener,
                (mask & 8) != 0 ? null : onDeviceSelectedListener,
                (mask & 16) != 0 ? null : onCancelListener,
                (mask & 32) != 0 ? null : onNonDeviceIssueClickedListener);
    }

}
