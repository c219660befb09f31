/*
 * Shows a list of widgets for one device in an alert dialog and reports which widget the user
 * taps. The Builder collects the device, an initially selected id and a callback. The constructor
 * turns the device into a lazily created view model, whose assisted factory must be injected
 * before first use. onCreateDialog creates the list adapter, seeds it with the initial id, and
 * observes the view model's widget items, replacing the adapter's contents on each emission. A tap
 * marks the item selected in the adapter and hands its id to the callback.
 */
package app.ui2;

import kotlin.Function;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import app.ui.binding.ListBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import com.jalvazo.platform.sky.ui.device._common.dialogs.WidgetListItem;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

public final class WidgetPickerDialog extends HiltBaseFragment {
    /**
     * Applied to the adapter when the dialog is built; it is null when the Builder never set it.
     */
    private final String initialWidgetId;
    /**
     * Created in onCreateDialog; every reader throws UninitializedPropertyAccessException before
     * then.
     */
    private WidgetListAdapter widgetListAdapter;
    /**
     * Optional; when it is null, taps only update the highlighted selection.
     */
    private final Function1 onSelected;
    /**
     * Assigned from outside through WidgetPickerFactoryInjector and read only when the view model
     * is first created, so it must be set before getViewModel is called.
     */
    @Inject
    public WidgetPickerDialogViewModel.AssistedFactory viewModelAssistedFactory;
    /**
     * Resolved on the first getViewModel call, which onCreateDialog makes; until then no view
     * model exists.
     */
    private final Lazy viewModel;

    public WidgetPickerDialog(final DtoNetworkDevice dtoNetworkDevice, final String initialWidgetId, final Function1<? super String, Unit> onSelected) {
        this.initialWidgetId = initialWidgetId;
        this.onSelected = onSelected;
        // The view model lives in this fragment's store and is built by the assisted factory for the device.
        final Function0<ViewModelProvider.Factory> factoryProducer = new Function0<ViewModelProvider.Factory>() {
            @Override
            public final ViewModelProvider.Factory invoke() {
                return new WidgetPickerDialogViewModel.Factory(WidgetPickerDialog.this.getViewModelAssistedFactory(), dtoNetworkDevice);
            }
        };
        final Function0<Fragment> ownerProducer = () -> this;
        // NONE means the lazy takes no lock. The owner is this fragment itself, so the view model
        // is kept in and scoped to this fragment's own store.
        final Lazy<ViewModelStoreOwner> owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> (ViewModelStoreOwner) ownerProducer.invoke());
        // Always null, so the extras lambda below always falls through to the owner's default
        // extras.
        final Function0<CreationExtras> extrasProducer = null;
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(WidgetPickerDialogViewModel.class),
                () -> owner.getValue().getViewModelStore(),
                () -> {
                    CreationExtras extras;
                    if (extrasProducer != null) {
                        extras = extrasProducer.invoke();
                        if (extras != null) {
                            return extras;
                        }
                    }
                    // With no explicit extras, the fragment's default creation extras are used
                    // when it offers them, and the empty set is used otherwise.
                    final ViewModelStoreOwner storeOwner = owner.getValue();
                    final HasDefaultViewModelProviderFactory factoryOwner;
                    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                        factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                    } else {
                        factoryOwner = null;
                    }
                    if (factoryOwner != null) {
                        extras = factoryOwner.getDefaultViewModelCreationExtras();
                    } else {
                        extras = CreationExtras.Empty.INSTANCE;
                    }
                    return extras;
                },
                factoryProducer);
    }

    /**
     * Static accessor that lets the items-update handler read the private adapter field.
     */
    public static final WidgetListAdapter access$getWidgetListAdapter$p(final WidgetPickerDialog $this) {
        return $this.widgetListAdapter;
    }

    /**
     * Item-click handler: looks up the tapped row in the adapter, marks its id as selected, then
     * passes that id to onSelected. It throws UninitializedPropertyAccessException if
     * onCreateDialog has not yet created the adapter.
     */
    private static final void onCreateDialog$lambda$5$lambda$1(final WidgetPickerDialog widgetPickerDialog, final AdapterView adapterView, final View view, final int position, final long rowId) {
        Intrinsics.checkNotNullParameter(widgetPickerDialog, "this$0");
        Adapter adapter = widgetPickerDialog.widgetListAdapter;
        String id = null;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("widgetListAdapter");
            adapter = null;
        }
        final WidgetListItem item = (WidgetListItem) adapter.getItem(position);
        WidgetListAdapter widgetListAdapter = widgetPickerDialog.widgetListAdapter;
        if (widgetListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("widgetListAdapter");
            widgetListAdapter = null;
        }
        // A null row clears the selection; the not-null check that follows runs only when a
        // callback is set.
        widgetListAdapter.setSelectedId(item != null ? item.getId() : id);
        final Function1 callback = widgetPickerDialog.onSelected;
        if (callback != null) {
            Intrinsics.checkNotNull(item);
            callback.invoke(item.getId());
        }
    }

    /**
     * Both button handlers are empty, so each button just performs AlertDialog's standard
     * dismissal, and a selection is reported only from list taps.
     */
    private static final void onCreateDialog$lambda$5$lambda$2(final DialogInterface dialogInterface, final int which) {
    }

    private static final void onCreateDialog$lambda$5$lambda$3(final DialogInterface dialogInterface, final int which) {
    }

    /**
     * LiveData update handler: replaces the adapter's whole contents with the emitted list, so an
     * empty list leaves the picker empty. It returns Unit to satisfy Function1.
     */
    private static final Unit onCreateDialog$lambda$5$lambda$4(final WidgetPickerDialog widgetPickerDialog, final List list) {
        ArrayAdapter widgetListAdapter = WidgetPickerDialog.access$getWidgetListAdapter$p(widgetPickerDialog);
        ArrayAdapter target = null;
        if (widgetListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("widgetListAdapter");
            widgetListAdapter = null;
        }
        widgetListAdapter.clear();
        final ArrayAdapter widgetListAdapter2 = WidgetPickerDialog.access$getWidgetListAdapter$p(widgetPickerDialog);
        if (widgetListAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("widgetListAdapter");
        }
        else {
            target = widgetListAdapter2;
        }
        target.addAll((Collection) list);
        return Unit.INSTANCE;
    }

    /**
     * The first call creates the view model through the assisted factory; later calls return the
     * instance held in this fragment's store.
     */
    public final WidgetPickerDialogViewModel getViewModel() {
        return (WidgetPickerDialogViewModel)viewModel.getValue();
    }

    /**
     * Throws UninitializedPropertyAccessException when injection has not yet assigned the factory.
     */
    public final WidgetPickerDialogViewModel.AssistedFactory getViewModelAssistedFactory() {
        WidgetPickerDialogViewModel.AssistedFactory factory = viewModelAssistedFactory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelAssistedFactory");
            factory = null;
        }
        return factory;
    }

    @Override
    public Dialog onCreateDialog(final Bundle bundle) {
        final LayoutInflater layoutInflater = this.getLayoutInflater();
        WidgetListAdapter listAdapter = null;
        // Inflated with no parent because the AlertDialog hosts the root view through setView.
        final ListBinding inflate = ListBinding.inflate(layoutInflater, null, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater, null, false)");
        final Context requireContext = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        final WidgetListAdapter widgetListAdapter = new WidgetListAdapter(requireContext);
        this.widgetListAdapter = widgetListAdapter;
        widgetListAdapter.setSelectedId(this.initialWidgetId);
        final String s = "widgetListAdapter";
        final WidgetListAdapter currentAdapter = this.widgetListAdapter;
        if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException(s);
        }
        else {
            listAdapter = currentAdapter;
        }
        inflate.list.setAdapter(listAdapter);
        inflate.list.setOnItemClickListener((adapterView, view, position, rowId) -> onCreateDialog$lambda$5$lambda$1(this, adapterView, view, position, rowId));
        // Observed with this fragment as lifecycle owner, so updates arrive only while the
        // fragment is active and the observer is removed when it is destroyed.
        this.getViewModel().getWidgetItems().observe(this, new FunctionObserver(list -> onCreateDialog$lambda$5$lambda$4(this, (List) list)));
        final Context context = this.requireContext();
        final AlertDialog dialog = new AlertDialog.Builder(context).setTitle(2132017423)
                .setPositiveButton(2132017513, WidgetPickerDialog::onCreateDialog$lambda$5$lambda$2)
                .setNegativeButton(2132017208, WidgetPickerDialog::onCreateDialog$lambda$5$lambda$3)
                .setView(inflate.getRoot()).create();
        Intrinsics.checkNotNullExpressionValue(dialog, "Builder(requireContext()\u2026ot)\n            .create()");
        return dialog;
    }

    /**
     * Shows the dialog under a fixed tag, so every instance is added with the same tag.
     */
    public final void show(final FragmentManager fragmentManager) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        this.show(fragmentManager, "WIDGET_PICKER_DIALOG");
    }

    // Adapts a Kotlin function to a LiveData observer.
    static final class FunctionObserver implements Observer, FunctionAdapter {
        private final Function1 function;

        FunctionObserver(final Function1 function) {
            Intrinsics.checkNotNullParameter(function, "function");
            this.function = function;
        }

        @Override
        public final Function<?> getFunctionDelegate() {
            return function;
        }

        @Override
        public final void onChanged(final Object value) {
            function.invoke(value);
        }

        /**
         * Two observers are equal when both are Observer and FunctionAdapter and they wrap equal
         * functions; hashCode uses the same delegate, so the two stay consistent.
         */
        @Override
        public final boolean equals(final Object other) {
            return other instanceof Observer && other instanceof FunctionAdapter ? Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate()) : false;
        }

        @Override
        public final int hashCode() {
            return getFunctionDelegate().hashCode();
        }
    }

    /**
     * Collects the dialog's arguments. The device is required and null-checked here, while the
     * initial id and the callback stay null unless set. Setters return the Builder for chaining,
     * and build passes the stored values to the constructor.
     */
    public static final class Builder
    {
        private final DtoNetworkDevice device;
        private String initialWidgetId;
        private Function1<? super String, Unit> onSelected;

        public Builder(final DtoNetworkDevice device) {
            Intrinsics.checkNotNullParameter(device, "device");
            this.device = device;
        }

        public final WidgetPickerDialog build() {
            return new WidgetPickerDialog(this.device, this.initialWidgetId, this.onSelected);
        }

        public final Builder setInitialWidgetId(final String initialWidgetId) {
            this.initialWidgetId = initialWidgetId;
            return this;
        }

        public final Builder setOnSelected(final Function1<? super String, Unit> onSelected) {
            this.onSelected = onSelected;
            return this;
        }
    }
}
