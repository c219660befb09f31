/*
 * Shows a timed color challenge: a three-column grid of colors read from the CHALLENGE_PARAMETERS
 * argument, a progress bar and title showing the remaining seconds, and a subtitle chosen from the
 * PRODUCT argument. The ColorPickerViewModel is created lazily from those arguments and kept in
 * this fragment's ViewModelStore. Its remaining-seconds, running and colors LiveData drive the
 * views once onViewCreated registers observers. Taps in the grid reach the callback given to
 * ColorAdapter, which accepts only the first tap, marks it in the view model and passes its color
 * string to the listener set with setSelectionListener. The timer starts in onStart with the
 * timeout read in onViewCreated and stops in onStop.
 */
package app.sky.colorpicker;

import kotlin.Function;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import app.sky.colorlist.ColorAdapter;
import com.jalvazo.platform.sky.R;

import app.ui.binding.ListLoadingBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvazo.platform.sky.model.device.Product;
import com.jalvazo.platform.sky.ui.setup.model.ChallengeParameters;

import java.util.List;

public final class ChallengeFragment extends Fragment {
    public static final Companion companion = new Companion(null);
    private ListLoadingBinding binding;
    /**
     * Number of seconds the timer runs for. It stays 0 until readTimeoutArgument finds
     * CHALLENGE_PARAMETERS, and onStart passes it to startTimer.
     */
    private int timeoutSeconds;
    /**
     * Set by the first tap and never cleared in this class, so later taps do nothing for the life
     * of this fragment instance.
     */
    private boolean selectionMade;
    private ColorSelectListener selectionListener;
    /**
     * Holds the view model lazily. It is built on the first getViewModel call, which happens in
     * onViewCreated and not in the constructor.
     */
    private final Lazy viewModel;
    private final ColorAdapter colorAdapter;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public interface ColorSelectListener {
        void onColorSelected(String color);
    }

    /**
     * Keeps the product in the arguments, so a fragment the system recreates still has it.
     */
    public ChallengeFragment(Product product) {
        this();
        Bundle arguments = new Bundle();
        arguments.putParcelable("PRODUCT", product);
        setArguments(arguments);
    }

    public ChallengeFragment() {
        // Used only when the store has no ColorPickerViewModel yet. It needs CHALLENGE_PARAMETERS
        // with a color list in the arguments, otherwise checkNotNull throws.
        final Function0 factoryProducer = new Function0() {
            @Override
            public final ViewModelProvider.Factory invoke() {
                Parcelable parcelable;
                Bundle bundle = ChallengeFragment.this.requireArguments();
                Intrinsics.checkNotNullExpressionValue(bundle, "requireArguments()");
                List<String> list = null;
                // API 33 adds the typed getParcelable. Older releases use the untyped one and
                // treat anything that is not a ChallengeParameters as absent.
                if (Build.VERSION.SDK_INT >= 33) {
                    parcelable = bundle.getParcelable("CHALLENGE_PARAMETERS", ChallengeParameters.class);
                } else {
                    Parcelable parcelableExtra = bundle.getParcelable("CHALLENGE_PARAMETERS");
                    if (!(parcelableExtra instanceof ChallengeParameters)) {
                        parcelableExtra = null;
                    }
                    parcelable = (ChallengeParameters) parcelableExtra;
                }
                ChallengeParameters challengeParameters = (ChallengeParameters) parcelable;
                if (challengeParameters != null) {
                    list = challengeParameters.getColors();
                }
                Intrinsics.checkNotNull(list);
                return new ColorPickerViewModel.Factory(list);
            }
        };
        final Function0 ownerProducer = new Function0() {
            @Override
            public final Fragment invoke() {
                return ChallengeFragment.this;
            }
        };
        // The owner is the fragment itself, so the view model lives in this fragment's store and
        // is reused across configuration changes.
        final Lazy lazyOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0() {
            @Override
            public final ViewModelStoreOwner invoke() {
                return (ViewModelStoreOwner) ownerProducer.invoke();
            }
        });
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ColorPickerViewModel.class), new Function0() {
            @Override
            public final ViewModelStore invoke() {
                return ((ViewModelStoreOwner) lazyOwner.getValue()).getViewModelStore();
            }
        }, new Function0() {
            @Override
            public final CreationExtras invoke() {
                CreationExtras creationExtras;
                // no explicit extras producer is supplied
                Function0 extrasProducer = null;
                if (extrasProducer != null && (creationExtras = (CreationExtras) extrasProducer.invoke()) != null) {
                    return creationExtras;
                }
                // With no extras producer, it falls back to the fragment's default creation
                // extras, or to empty extras if the owner offers no default factory.
                ViewModelStoreOwner owner = (ViewModelStoreOwner) lazyOwner.getValue();
                HasDefaultViewModelProviderFactory defaultFactoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                return defaultFactoryOwner != null ? defaultFactoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            }
        }, factoryProducer);
        final Function1 callback = new Function1() {
            public final void handleSelection(ColorItem it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ChallengeFragment challengeFragment = ChallengeFragment.this;
                // This guard lets only the first tap update the view model and notify the
                // listener. The flag is set before those calls.
                if (!challengeFragment.selectionMade) {
                    challengeFragment.selectionMade = true;
                    challengeFragment.getViewModel().selectColor(it);
                    ColorSelectListener listener = challengeFragment.getSelectionListener();
                    if (listener != null) {
                        listener.onColorSelected(it.getColor());
                    }
                }
            }

            @Override
            public Object invoke(Object value) {
                handleSelection((ColorItem) value);
                return Unit.INSTANCE;
            }
        };
        // The adapter gets the callback at construction, so a tap can arrive before a listener is
        // set. In that case the selection is still recorded and the flag set, but no one is
        // notified.
        this.colorAdapter = new ColorAdapter(callback);
    }

    /**
     * Valid only between onCreateView and onDestroyView. Outside that window the binding is null
     * and checkNotNull throws.
     */
    private final ListLoadingBinding getBinding() {
        ListLoadingBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    private final ColorPickerViewModel getViewModel() {
        return (ColorPickerViewModel) viewModel.getValue();
    }

    private final void onFinished() {
    }

    /**
     * Shows the remaining seconds on both views. For example, 7 left of a 30-second timeout puts
     * the bar at 7 of max 30 and sets the title to "7".
     */
    private final void updateProgress(int step) {
        getBinding().progressBar.setProgress(step);
        getBinding().titleText.setText(String.valueOf(step));
    }

    /**
     * Must run after onCreateView because it writes the bar's max. If the parameters are missing,
     * timeoutSeconds and the max keep their earlier values.
     */
    private final void readTimeoutArgument() {
        Parcelable parcelable;
        Bundle bundle = requireArguments();
        Intrinsics.checkNotNullExpressionValue(bundle, "requireArguments()");
        if (Build.VERSION.SDK_INT >= 33) {
            parcelable = bundle.getParcelable("CHALLENGE_PARAMETERS", ChallengeParameters.class);
        } else {
            Parcelable parcelableExtra = bundle.getParcelable("CHALLENGE_PARAMETERS");
            if (!(parcelableExtra instanceof ChallengeParameters)) {
                parcelableExtra = null;
            }
            parcelable = (ChallengeParameters) parcelableExtra;
        }
        ChallengeParameters challengeParameters = (ChallengeParameters) parcelable;
        if (challengeParameters != null) {
            timeoutSeconds = challengeParameters.getTimeout();
            getBinding().progressBar.setMax(timeoutSeconds);
        }
    }

    private final void observeViewModel() {
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // are registered again on each onViewCreated.
        getViewModel().getRemainingSeconds().observe(getViewLifecycleOwner(), new FunctionObserver(new Function1() {
            public final void onRemainingSecondsChanged(Integer remainingSeconds) {
                ChallengeFragment challengeFragment = ChallengeFragment.this;
                Intrinsics.checkNotNullExpressionValue(remainingSeconds, "remainingSeconds");
                challengeFragment.updateProgress(remainingSeconds);
            }

            @Override
            public Object invoke(Object value) {
                onRemainingSecondsChanged((Integer) value);
                return Unit.INSTANCE;
            }
        }));
        getViewModel().getRunning().observe(getViewLifecycleOwner(), new FunctionObserver(new Function1() {
            public final void onFinishedChanged(Boolean isFinished) {
                Intrinsics.checkNotNullExpressionValue(isFinished, "isFinished");
                // Only a true value calls onFinished, and false is ignored.
                if (isFinished.booleanValue()) {
                    ChallengeFragment.this.onFinished();
                }
            }

            @Override
            public Object invoke(Object value) {
                onFinishedChanged((Boolean) value);
                return Unit.INSTANCE;
            }
        }));
        // Each colors update is handed to the adapter as a whole list, including the one posted by
        // selectColor after a tap.
        getViewModel().getColors().observe(getViewLifecycleOwner(), new FunctionObserver(new Function1() {
            public final void onColorsChanged(List colors) {
                ColorAdapter colorAdapter = ChallengeFragment.this.colorAdapter;
                Intrinsics.checkNotNullExpressionValue(colors, "it");
                colorAdapter.submitList(colors);
            }

            @Override
            public Object invoke(Object value) {
                onColorsChanged((List) value);
                return Unit.INSTANCE;
            }
        }));
    }

    private final void setupColorGrid() {
        // The grid has three columns. Each cell gets 8 pixels on every side from
        // ItemSpacingDecoration, so neighbouring cells sit 16 pixels apart.
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        getBinding().recyclerView.setAdapter(colorAdapter);
        getBinding().recyclerView.addItemDecoration(new ItemSpacingDecoration());
    }

    private final void updateTitle() {
        // The subtitle text is shown only when the PRODUCT argument equals Product.SKY.INSTANCE.
        // Any other product, or none, leaves the subtitle empty.
        getBinding().subtitleText.setText(Intrinsics.areEqual(requireArguments().getParcelable("PRODUCT"), Product.SKY.INSTANCE) ? getString(R.string.device_setup_challenge_skycolour_subtitle) : "");
    }

    @Override
    public void onStop() {
        super.onStop();
        // This pairs with startTimer in onStart, so the timer runs only while the fragment is
        // started.
        getViewModel().stopTimer();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The timeout is read here, before onStart runs, so startTimer receives the configured
        // value rather than 0.
        readTimeoutArgument();
        updateTitle();
        setupColorGrid();
        observeViewModel();
    }

    public final ColorSelectListener getSelectionListener() {
        return selectionListener;
    }

    public final void setSelectionListener(ColorSelectListener colorSelectListener) {
        this.selectionListener = colorSelectListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The view is not attached to the parent here, because the fragment manager adds the
        // returned root itself.
        this.binding = ListLoadingBinding.inflate(inflater, parent, false);
        ConstraintLayout rootView = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(rootView, "binding.root");
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding lets the views be collected while the fragment instance lives on,
        // for example on the back stack.
        this.binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including a return from the background. The view model decides what
        // a repeated call does.
        getViewModel().startTimer(timeoutSeconds);
    }

    public static final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
        ItemSpacingDecoration() {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            Intrinsics.checkNotNullParameter(outRect, "outRect");
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(state, "state");
            // These values are raw pixels, not density-independent units.
            outRect.set(8, 8, 8, 8);
        }
    }

    /**
     * Adapts a Kotlin function to a LiveData Observer. Equality and hash follow the wrapped
     * function, so two wrappers of the same function compare equal.
     */
    static final class FunctionObserver implements Observer, FunctionAdapter {
        private final Function1 function;

        FunctionObserver(Function1 function1) {
            Intrinsics.checkNotNullParameter(function1, "function");
            this.function = function1;
        }

        @Override
        public final Function getFunctionDelegate() {
            return this.function;
        }

        @Override
        public final void onChanged(Object obj) {
            this.function.invoke(obj);
        }

        @Override
        public final boolean equals(Object obj) {
            if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return getFunctionDelegate().hashCode();
        }
    }
}
