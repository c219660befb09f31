/*
 * Shows a cancelable dialog that lists diagnostic devices in a RecyclerView. Each row shows the
 * device name with one icon for online devices and another otherwise. Callers fill a shared
 * ChooseDeviceDialogArgs through the nested builder, build the fragment and call showIn.
 * onCreateDialog then inflates the layout, attaches the lazily created adapter, wires the
 * title-text click and submits the stored list. Tapping a row calls the device-selected callback,
 * tapping the title text calls the non-device-issue callback, and the negative button cancels,
 * which runs the cancel callback. Each of these paths ends in onDismiss and its dismiss callback,
 * and updateDevices can swap the list while the dialog is shown.
 */
package diagnostic.dialogs;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.ui.binding.RecyclerLayoutBinding;
import app.ui.binding.TextLabelBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.diagnostics2.DiagnosticDevice;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.jalvazo.platform.ui.widget.typeface.FontTextView;

import java.util.List;

public final class ChooseDeviceDialogFragment extends DialogFragment {
    /**
     * Shared with the builder. The callbacks and the list are read from it when each event
     * happens, not copied at creation.
     */
    private final ChooseDeviceDialogArgs args;
    /**
     * Built on the first getAdapter call. The factory calls requireContext, so that first call
     * must come after the fragment is attached, as it does in onCreateDialog.
     */
    private final Lazy adapter$delegate = LazyKt.lazy(new AdapterFactory());
    /**
     * Set in onCreateDialog. setupClickListeners and the dialog view read it afterwards, and
     * reading it before it is set throws.
     */
    private RecyclerLayoutBinding binding;


    /**
     * The callback runs before dismiss, so the caller sees the non-device-issue event before the
     * dismiss callback.
     */
    private static final void onNonDeviceIssueClicked(ChooseDeviceDialogFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Function0 listener = this$0.args.getOnNonDeviceIssueClickedListener();
        if (listener != null) {
            listener.invoke();
        }
        this$0.dismiss();
    }

    /**
     * Cancelling rather than dismissing routes the dialog through onCancel, so the cancel callback
     * runs and then the dismiss callback.
     */
    private static final void onCancelClicked(DialogInterface d, int i) {
        d.cancel();
    }

    private ChooseDeviceDialogFragment(ChooseDeviceDialogArgs args) {
        this.args = args;
    }

    /**
     * Used when the system recreates the fragment. Mask 63 applies every default, so the callbacks
     * from the original args are not present; the next list shown through showIn replaces it.
     */
    public ChooseDeviceDialogFragment() {
        this(new ChooseDeviceDialogArgs((String)null, (List)null, (Function0)null, (Function1)null, (Function0)null, (Function0)null, 63, (DefaultConstructorMarker)null));
    }

    public ChooseDeviceDialogFragment(ChooseDeviceDialogArgs args, DefaultConstructorMarker $constructor_marker) {
        this(args);
    }

    private final ChooseDeviceDialogFragment.ChooseDeviceAdapter getAdapter() {
        return (ChooseDeviceDialogFragment.ChooseDeviceAdapter)this.adapter$delegate.getValue();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflation must come first because the adapter, the click listener and the dialog view
        // all use this binding.
        RecyclerLayoutBinding inflated = RecyclerLayoutBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
        this.binding = inflated;
        RecyclerLayoutBinding binding = inflated;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        // The adapter must be attached before submitList so that the first list is drawn as soon
        // as the view is laid out.
        binding.recyclerView.setAdapter(this.getAdapter());
        this.setupClickListeners();
        // Submits whatever list args holds at this moment, which is the list last given to the
        // builder or to updateDevices.
        this.getAdapter().submitList(this.args.getItems());
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this.requireContext());
        // A null title falls back to a string resource. Either way, the text is shown as the
        // dialog message above the list view.
        String title = this.args.getTitle();
        if (title == null) {
            title = this.getString(2132017603);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.Selec\u2026_you_have_a_problem_with)");
        }
        MaterialAlertDialogBuilder titledBuilder = builder.setMessage(title);
        RecyclerLayoutBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }
        // Unlike the consent dialog, this dialog is cancelable, so back press also cancels it and
        // reaches onCancel.
        AlertDialog dialog = titledBuilder.setView(currentBinding.getRoot()).setCancelable(true).setNegativeButton(2132017208, (d, i) -> onCancelClicked(d, i)).create();
        Intrinsics.checkNotNullExpressionValue(dialog, "MaterialAlertDialogBuild\u2026  }\n            .create()");
        return dialog;
    }



    /**
     * Must run after binding is set. The titleText view acts as the non-device-issue action rather
     * than a plain label.
     */
    private final void setupClickListeners() {
        RecyclerLayoutBinding binding = this.binding;
        if(binding == null){
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.titleText.setOnClickListener(it -> onNonDeviceIssueClicked(this, it));
    }
    /**
     * Always stores the list in args so that a dialog created later shows it. The list goes to the
     * adapter only when isAdded() is true.
     */
    public final void updateDevices(List items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.args.setItems(items);
        if (this.isAdded()) {
            this.getAdapter().submitList(items);
        }
    }

    public final void showIn(FragmentManager fragmentManager) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        // A list the system recreated has lost its callbacks, so it is closed before this one shows.
        Fragment recreated = fragmentManager.findFragmentByTag("DIALOG_DIAGNOSTIC_CHOOSE_DEVICE");
        if (recreated instanceof DialogFragment) {
            ((DialogFragment) recreated).dismiss();
        }
        // Shows the dialog under the fixed tag so that the next showIn can find and close this
        // instance.
        this.show(fragmentManager, "DIALOG_DIAGNOSTIC_CHOOSE_DEVICE");
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // Runs only on cancel paths such as the negative button or back press. onDismiss follows
        // and runs the dismiss callback.
        super.onCancel(dialog);
        Function0 listener = this.args.getOnCancelListener();
        if (listener != null) {
            listener.invoke();
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // Runs on every close: a row selection, the title-text action, a cancel, or the dismiss
        // that showIn issues to a previous instance.
        super.onDismiss(dialog);
        Function0 listener = this.args.getOnDismissListener();
        if (listener != null) {
            listener.invoke();
        }

    }

    // Creates the adapter lazily; a selected device is passed on and the dialog closes.
    private final class AdapterFactory extends Lambda implements Function0 {
        AdapterFactory() {
            super(0);
        }

        @Override
        public final ChooseDeviceDialogFragment.ChooseDeviceAdapter invoke() {
            // The context is read once here and kept by the adapter for inflating rows and loading
            // icons.
            Context context = ChooseDeviceDialogFragment.this.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            ChooseDeviceDialogFragment.ChooseDeviceAdapter.DeviceClickListener listener = new ChooseDeviceDialogFragment.ChooseDeviceAdapter.DeviceClickListener() {
                @Override
                public void onDeviceSelected(DiagnosticDevice device) {
                    Intrinsics.checkNotNullParameter(device, "device");
                    Function1 selectedListener = ChooseDeviceDialogFragment.this.args.getOnDeviceSelectedListener();
                    if (selectedListener != null) {
                        selectedListener.invoke(device);
                    }
                    // Dismiss comes after the selection callback, so the callback runs while the
                    // fragment is still shown and its args are still reachable.
                    ChooseDeviceDialogFragment.this.dismiss();
                }
            };
            return new ChooseDeviceDialogFragment.ChooseDeviceAdapter(context, listener);
        }
    }

    /**
     * Binds each position of the submitted list to a DeviceViewHolder. The listener is passed to
     * every holder, and list changes are diffed with the shared ItemDiffCallback.
     */
    public static final class ChooseDeviceAdapter extends ListAdapter {
        public static final ChooseDeviceAdapterCompanion Companion = new ChooseDeviceAdapterCompanion(null);
        /**
         * One static callback shared by every adapter instance. It keeps no state, so sharing it
         * is harmless.
         */
        private static final ItemDiffCallback diffCallback = new ItemDiffCallback();
        private final Context context;
        private final ChooseDeviceDialogFragment.ChooseDeviceAdapter.DeviceClickListener listener;

        @Override
        public ChooseDeviceDialogFragment.DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            Context context = this.context;
            // attachToParent is false because the RecyclerView adds the row view itself.
            TextLabelBinding binding = TextLabelBinding.inflate(LayoutInflater.from(context), parent, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               \u2026, false\n                )");
            ChooseDeviceDialogFragment.ChooseDeviceAdapter.DeviceClickListener listener = this.listener;
            return new ChooseDeviceDialogFragment.DeviceViewHolder(context, binding, listener);
        }

        /**
         * The cast assumes every submitted item is a DiagnosticDevice. Any other item type fails
         * with ClassCastException here.
         */
        public void bindHolder(ChooseDeviceDialogFragment.DeviceViewHolder holder, int position) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            Object item = this.getItem(position);
            Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
            holder.bind((DiagnosticDevice)item);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Forwards the untyped callback to the typed bindHolder. Every holder comes from
            // onCreateViewHolder, so the cast holds.
            this.bindHolder((ChooseDeviceDialogFragment.DeviceViewHolder)holder, position);
        }

        public ChooseDeviceAdapter(Context context, ChooseDeviceDialogFragment.ChooseDeviceAdapter.DeviceClickListener listener) {
            super(diffCallback);
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.context = context;
            this.listener = listener;
        }

        /**
         * isSameItem uses full equality and isSameContent compares only ids. areContentsTheSame forwards to the
         * first and areItemsTheSame to the second.
         */
        static final class ItemDiffCallback extends DiffUtil.ItemCallback {
            public boolean isSameItem(DiagnosticDevice oldItem, DiagnosticDevice newItem) {
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                return Intrinsics.areEqual(oldItem, newItem);
            }

            public boolean isSameContent(DiagnosticDevice oldItem, DiagnosticDevice newItem) {
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
            }

            @Override
            public boolean areContentsTheSame(Object oldItem, Object newItem) {
                return this.isSameItem((DiagnosticDevice)oldItem, (DiagnosticDevice)newItem);
            }

            /**
             * Consequence of the swap described above: two devices with the same id but unequal
             * objects count as the same item with changed contents, so the row is rebound in place
             * rather than removed and inserted.
             */
            @Override
            public boolean areItemsTheSame(Object oldItem, Object newItem) {
                return this.isSameContent((DiagnosticDevice)oldItem, (DiagnosticDevice)newItem);
            }
        }

        /**
         * Implemented by the listener built in AdapterFactory and handed to every view holder.
         */
        public interface DeviceClickListener {
            void onDeviceSelected(DiagnosticDevice device);
        }

        public static final class ChooseDeviceAdapterCompanion {
            private ChooseDeviceAdapterCompanion() {
            }


            public ChooseDeviceAdapterCompanion(DefaultConstructorMarker $constructor_marker) {
                this();
            }
        }
    }

    /**
     * Holders are reused across positions. bind replaces the text, click listener and icon each
     * time, so nothing from an earlier device remains.
     */
    public static final class DeviceViewHolder extends RecyclerView.ViewHolder {
        private final ChooseDeviceDialogFragment.ChooseDeviceAdapter.DeviceClickListener listener;
        private final TextView titleView;
        private final Drawable selectedIcon;
        private final Drawable unselectedIcon;


        /**
         * Reports the device captured when bind last ran, which is the one currently shown in this
         * row.
         */
        private static final void onItemClick(ChooseDeviceDialogFragment.DeviceViewHolder this$0, DiagnosticDevice item, View it) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(item, "$item");
            this$0.listener.onDeviceSelected(item);
        }

        public final void bind(DiagnosticDevice item) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.titleView.setText(item.getName());
            this.titleView.setOnClickListener(it -> onItemClick(this, item, it));

            // Online devices get one drawable and all others get the second. It is placed on the
            // right of the text, and the other three positions are cleared.
            Drawable iconToShow = item.isOnline() ? this.selectedIcon : this.unselectedIcon;
            this.titleView.setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, iconToShow, (Drawable)null);
        }

        public DeviceViewHolder(Context context, TextLabelBinding binding, ChooseDeviceDialogFragment.ChooseDeviceAdapter.DeviceClickListener listener) {
            super((View) binding.getRoot());
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.listener = listener;
            FontTextView label = binding.textView;
            Intrinsics.checkNotNullExpressionValue(label, "binding.selectDeviceItem");
            this.titleView = (TextView)label;
            // Both drawables are loaded once per holder using the context theme.
            // ResourcesCompat.getDrawable may return null, in which case that row shows no icon.
            this.selectedIcon = ResourcesCompat.getDrawable(context.getResources(), 2131230940, context.getTheme());
            this.unselectedIcon = ResourcesCompat.getDrawable(context.getResources(), 2131230939, context.getTheme());
        }
    }

    /**
     * Starts from args with every default (mask 63): no title, an empty list and no callbacks.
     */
    public static final class ChooseDeviceDialogBuilder {
        private final ChooseDeviceDialogArgs args = new ChooseDeviceDialogArgs((String)null, (List)null, (Function0)null, (Function1)null, (Function0)null, (Function0)null, 63, (DefaultConstructorMarker)null);

        public final ChooseDeviceDialogBuilder setOnNonDeviceIssueClickedListener(Function0 listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.args.setOnNonDeviceIssueClickedListener(listener);
            return this;
        }

        /**
         * The list is stored by reference through setItems, so later changes to the same list
         * object are what the dialog submits.
         */
        public final ChooseDeviceDialogBuilder setDevices(List devices) {

            Intrinsics.checkNotNullParameter(devices, "devices");
            this.args.setItems(devices);
            return this;
        }

        public final ChooseDeviceDialogBuilder setOnCancelListener(Function0 listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.args.setOnCancelListener(listener);
            return this;
        }

        public final ChooseDeviceDialogBuilder setOnDismissListener(Function0 listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.args.setOnDismissListener(listener);
            return this;
        }

        public final ChooseDeviceDialogBuilder setOnDeviceSelectedListener(Function1 listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.args.setOnDeviceSelectedListener(listener);
            return this;
        }

        /**
         * Every fragment built here shares this builder's args, so later builder calls affect
         * fragments already built.
         */
        public final ChooseDeviceDialogFragment build() {
            return new ChooseDeviceDialogFragment(this.args, null);
        }
    }
}
