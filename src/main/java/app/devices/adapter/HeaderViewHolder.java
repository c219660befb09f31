/*
 * Holder for section header rows: it keeps the single-text binding and shows the header string the
 * adapter passes in.
 */
package app.devices.adapter;

import app.ui.binding.SingleTextBinding;

import app.ui.list.GrayscaleViewHolder;

import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderViewHolder extends GrayscaleViewHolder {
    private final SingleTextBinding binding;

    public HeaderViewHolder(SingleTextBinding binding) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        FrameLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        this.binding = binding;
    }

    /**
     * The parameter carries the item's header text, written straight into the binding's text view.
     */
    public void bindTitle(String device) {
        Intrinsics.checkNotNullParameter(device, "device");
        this.binding.text.setText(device);
    }
}
