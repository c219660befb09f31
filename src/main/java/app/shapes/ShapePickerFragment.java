/*
 * Lists the shape types for a device and, when one is tapped, opens the app store categories for
 * it. The constructor sets up a lazy DataViewModel, scoped to this fragment through the provider
 * classes, and a lazy ErrorDialogPresenter. onCreateView inflates the binding. onViewCreated
 * subscribes to the result, loading and error LiveData and then calls loadItems. onDestroyView
 * drops the binding. The static ...Of helpers give nested and separate classes access to private
 * members. Each new list rebuilds the RecyclerView adapter, and every row carries a
 * ShapeSelectedHandler for the device taken from the activity intent.
 */
package app.shapes;

import kotlin.Function;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import app.ui.binding.IconTitleRowBinding;
import app.ui.binding.ProgressRecyclerBinding;

import app.ui.dialog.ErrorDialogPresenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.FunctionReferenceImpl;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.network.errors.CommunicationError;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lifecycle2.EventObserver;

import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import com.jalvazo.platform.sky.model.ShapeType;

import java.util.List;

public final class ShapePickerFragment extends Fragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Non-null only between onCreateView and onDestroyView. getBinding throws outside that window,
     * so every view update has to happen inside it.
     */
    private ProgressRecyclerBinding binding;
    /**
     * Created on first use, because the factory calls requireActivity and therefore needs the
     * fragment to be attached.
     */
    private final Lazy dialogHelper;
    private final Lazy viewModel;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Takes no arguments, because setShapes reads the device from the host activity's intent
         * rather than from fragment arguments.
         */
        public final ShapePickerFragment newInstance() {
            return new ShapePickerFragment();
        }
    }

    public ShapePickerFragment() {
        ParentFragmentProvider fragmentProvider = new ParentFragmentProvider(this);
        // NONE skips the lazy's synchronization, so this owner must be read from a single thread;
        // the chain resolves to this fragment.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProvider(fragmentProvider));
        // All three providers share one owner lazy, so the store, the extras and the factory come
        // from the same owner. Passing null as the producer makes the extras come from the owner's
        // defaults.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DataViewModel.class), new ViewModelStoreProvider(owner), new DefaultExtrasProvider(null, owner), new DefaultFactoryProvider(this, owner));
        final class DialogHelperFactory extends Lambda implements Function0 {
            DialogHelperFactory() {
                super(0);
            }

            @Override
            public final ErrorDialogPresenter invoke() {
                // requireActivity throws if the fragment is not attached, so the presenter can
                // only be built while attached.
                FragmentActivity activity = ShapePickerFragment.this.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                return new ErrorDialogPresenter(activity);
            }
        }
        this.dialogHelper = LazyKt.lazy(new DialogHelperFactory());
    }

    // Accessors for the private members, used by the observers and helper classes.
    public static final DataViewModel viewModelOf(ShapePickerFragment fragment) {
        return fragment.getViewModel();
    }

    public static final void handleErrorOf(ShapePickerFragment fragment, CommunicationError communicationError) {
        fragment.handleCommunicationError(communicationError);
    }

    public static final void setLoadingOf(ShapePickerFragment fragment, boolean loading) {
        fragment.setLoading(loading);
    }

    public static final void setShapesOf(ShapePickerFragment fragment, List<ShapeType> list) {
        fragment.setShapes(list);
    }

    private final ProgressRecyclerBinding getBinding() {
        ProgressRecyclerBinding progressRecyclerBinding = this.binding;
        // Throws if called after onDestroyView or before onCreateView, when binding is null.
        Intrinsics.checkNotNull(progressRecyclerBinding);
        return progressRecyclerBinding;
    }

    private final ErrorDialogPresenter getDialogHelper() {
        return (ErrorDialogPresenter) this.dialogHelper.getValue();
    }

    private final DataViewModel getViewModel() {
        return (DataViewModel) this.viewModel.getValue();
    }

    private final void handleCommunicationError(CommunicationError communicationError) {
        // Retrying reloads the shape list.
        final class RetryAction extends Lambda implements Function0 {
            RetryAction() {
                super(0);
            }

            public final void reload() {
                // Repeats the same loadItems call that onViewCreated makes.
                ShapePickerFragment.viewModelOf(ShapePickerFragment.this).loadItems();
            }

            @Override
            public Object invoke() {
                reload();
                return Unit.INSTANCE;
            }
        }
        // Mask 10 leaves the second and fourth arguments at their defaults.
        ErrorDialogPresenter.showError$default(getDialogHelper(), communicationError, null, new RetryAction(), null, 10, null);
    }

    private final void setLoading(boolean loading) {
        // The list is hidden with GONE rather than INVISIBLE, so it takes no space while loading;
        // the else branch reverses both views.
        if (loading) {
            getBinding().progress.setVisibility(View.VISIBLE);
            getBinding().recycler.setVisibility(View.GONE);
        } else {
            getBinding().progress.setVisibility(View.GONE);
            getBinding().recycler.setVisibility(View.VISIBLE);
        }
    }

    private final void setShapes(List<ShapeType> list) {
        // The device comes from the host activity's intent extras under "device". checkNotNull
        // throws if the extras or that entry is missing, so the activity must supply it before any
        // list arrives.
        Bundle extras = requireActivity().getIntent().getExtras();
        DtoNetworkDevice device = extras != null ? (DtoNetworkDevice) extras.getParcelable("device") : null;
        Intrinsics.checkNotNull(device);
        // A new layout manager and adapter are set on every result, so each update rebinds the
        // whole list.
        getBinding().recycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        getBinding().recycler.setAdapter(new ShapeAdapter(list, new ShapeSelectedHandler(device, this)));
    }

    private final void observeViewModel() {
        // equals and hashCode use a function reference to setShapes on this fragment, so two such
        // observers for the same fragment compare equal.
        final class ShapesObserver implements Observer, FunctionAdapter {
            @Override
            public void onChanged(Object obj) {
                // A null list fails the non-null check in onShapes.
                onShapes((List) obj);
            }

            @Override
            public final Function getFunctionDelegate() {
                return new FunctionReferenceImpl(1, ShapePickerFragment.this, ShapePickerFragment.class, "setShapes", "setShapes(Ljava/util/List;)V", 0);
            }

            public final void onShapes(List list) {
                Intrinsics.checkNotNullParameter(list, "p0");
                ShapePickerFragment.setShapesOf(ShapePickerFragment.this, list);
            }

            @Override
            public final boolean equals(Object obj) {
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
            }

            @Override
            public final int hashCode() {
                return getFunctionDelegate().hashCode();
            }
        }
        // Observing with the view lifecycle owner stops delivery after onDestroyView, when
        // getBinding would throw.
        getViewModel().getResultLive().observe(getViewLifecycleOwner(), new ShapesObserver());
        final class LoadingObserver implements Observer, FunctionAdapter {
            @Override
            public void onChanged(Object obj) {
                // The loading LiveData must not emit null, since the Boolean is unboxed for
                // onLoading.
                onLoading((Boolean) obj);
            }

            @Override
            public final Function getFunctionDelegate() {
                return new FunctionReferenceImpl(1, ShapePickerFragment.this, ShapePickerFragment.class, "setLoading", "setLoading(Z)V", 0);
            }

            @Override
            public final boolean equals(Object obj) {
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
            }

            public final void onLoading(boolean loading) {
                ShapePickerFragment.setLoadingOf(ShapePickerFragment.this, loading);
            }

            @Override
            public final int hashCode() {
                return getFunctionDelegate().hashCode();
            }
        }
        getViewModel().getLoadingLive().observe(getViewLifecycleOwner(), new LoadingObserver());
        // Errors go through EventObserver to CommunicationErrorHandler, which calls
        // handleCommunicationError to show the dialog with a reload retry.
        getViewModel().getErrorLive().observe(getViewLifecycleOwner(), new EventObserver(new CommunicationErrorHandler(this)));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The observers are attached before loadItems starts the load, so the values it produces
        // have subscribers.
        observeViewModel();
        getViewModel().loadItems();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching to the container, because the fragment adds the returned root
        // itself.
        this.binding = ProgressRecyclerBinding.inflate(inflater, viewGroup, false);
        View root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super; later getBinding calls throw until the next onCreateView.
        this.binding = null;
    }

    /**
     * Shows the list it was given, as is, and calls onShapeClick with the row's ShapeType when a
     * row is tapped.
     */
    private static final class ShapeAdapter extends RecyclerView.Adapter<ShapeAdapter.ShapeViewHolder> {
        private final List<ShapeType> shapes;
        private final Function1 onShapeClick;

        public ShapeAdapter(List<ShapeType> shapeTypes, Function1 onShapeClick) {
            Intrinsics.checkNotNullParameter(shapeTypes, "shapeTypes");
            Intrinsics.checkNotNullParameter(onShapeClick, "onShapeClick");
            this.shapes = shapeTypes;
            this.onShapeClick = onShapeClick;
        }

        private static final void onItemClick(ShapeAdapter shapeAdapter, ShapeType shapeType, View view) {
            Intrinsics.checkNotNullParameter(shapeAdapter, "this$0");
            Intrinsics.checkNotNullParameter(shapeType, "$shapeType");
            shapeAdapter.onShapeClick.invoke(shapeType);
        }

        /**
         * The listener is replaced on every bind, so a recycled row reports the shape now at its
         * position, not the one it showed earlier.
         */
        public void bindShape(final ShapeViewHolder holder, int position) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            final ShapeType shapeType = this.shapes.get(position);
            holder.itemView.setOnClickListener(view -> onItemClick(this, shapeType, view));
            holder.bind(shapeType);
        }

        @Override
        public ShapeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // Uses the parent for layout parameters but does not attach the row; RecyclerView
            // attaches it.
            IconTitleRowBinding iconTitleRowBinding = IconTitleRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(iconTitleRowBinding, "inflate(\n               …      false\n            )");
            return new ShapeViewHolder(iconTitleRowBinding);
        }

        @Override
        public int getItemCount() {
            return this.shapes.size();
        }

        @Override
        public void onBindViewHolder(ShapeViewHolder shapeViewHolder, int position) {
            bindShape(shapeViewHolder, position);
        }

        public static final class ShapeViewHolder extends RecyclerView.ViewHolder {
            private final IconTitleRowBinding binding;

            public ShapeViewHolder(IconTitleRowBinding binding) {
                super(binding.getRootView());
                Intrinsics.checkNotNullParameter(binding, "binding");
                this.binding = binding;
            }

            // Drawable resource for the shape type, or null when there is none.
            private final Integer getIconResId(ShapeType shapeType) {
                String type = shapeType.getType();
                // A type that matches none of the four cases returns null; a null type string
                // would throw from the switch.
                switch (type) {
                    case "freeform":
                        return Integer.valueOf(2131231152);
                    case "screen":
                        return Integer.valueOf(2131231154);
                    case "unknown":
                        return Integer.valueOf(2131231335);
                    case "frame":
                        return Integer.valueOf(2131231153);
                    default:
                        return null;
                }
            }

            public final void bind(ShapeType shapeType) {
                Intrinsics.checkNotNullParameter(shapeType, "shapeType");
                Context context = this.itemView.getContext();
                Number iconResId = getIconResId(shapeType);
                // When there is no icon for the type, the image view is cleared.
                if (iconResId != null) {
                    Drawable drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, iconResId.intValue());
                    this.binding.iconView.setImageDrawable(drawable);
                } else {
                    this.binding.iconView.setImageDrawable(null);
                }
                // The title is set whether or not an icon was found.
                this.binding.titleText.setText(shapeType.getTitle());
            }
        }
    }
}
