/*
 * Shows the configured shape's preview image and reacts to navigation targets from a view model it
 * shares with the host activity. onCreateView inflates the binding and gives it the view model;
 * onViewCreated then subscribes to the shape preview LiveData, which loads the image with Glide
 * while a progress bar is shown, and to the navigation events, which finish the activity, open the
 * guide or show error dialogs. The binding exists only between onCreateView and onDestroyView, and
 * the helpers that read it throw outside that window. The navigation arguments, the view model and
 * the error presenter are each resolved lazily on first use.
 */
package com.jalvazo.platform.sky.ui.setup.recognition.manual;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.Rotate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavArgsLazy;

import com.bumptech.glide.Glide;

import app.ui.binding.ManualRecognitionBinding2;

import app.ui.dialog.ErrorDialogPresenter;

import app.lifecycle2.EventObserver;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.util2.AppLogger;

import setup.shape.ManualShapeConfigurationVerifyFragmentArgs;
import setup.shape.ShapePreview;

/**
 * Shows the preview image of the configured shape and reacts to the targets of the manual shape
 * configuration.
 */
public final class ManualShapeConfigurationVerifyFragment extends Fragment {
    public static final Companion Companion = new Companion(null);
    private static final String TAG;
    private ManualRecognitionBinding2 binding;
    /**
     * Parses the arguments on the first getValue; FragmentArgumentsSupplier throws if the fragment
     * has no argument Bundle.
     */
    private final NavArgsLazy navArgs = new NavArgsLazy(Reflection.getOrCreateKotlinClass(ManualShapeConfigurationVerifyFragmentArgs.class), new FragmentArgumentsSupplier(this));
    /**
     * Assigned in the constructor as a lazy value that builds its presenter from the host activity
     * on first use.
     */
    private final Lazy alertPresenter;
    /**
     * The store, the extras and the factory all come from the activity (the null producer makes
     * the extras fall back to the activity defaults), so this fragment gets the same view model
     * instance as other users of the activity's store.
     */
    private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ManualShapeConfigurationViewModel.class), new ActivityViewModelStoreSupplier(this), new ActivityCreationExtrasSupplier(null, this), new ActivityFactorySupplier(this));

    static {
        // checkNotNull guards the nullable simple name, so TAG is never null when it is used for
        // logging.
        String tag = Reflection.getOrCreateKotlinClass(ManualShapeConfigurationVerifyFragment.class).getSimpleName();
        Intrinsics.checkNotNull(tag);
        TAG = tag;
    }

    /**
     * Static bridges through which ImageLoadListener and the local handler classes reach private
     * members.
     */
    public static final ManualRecognitionBinding2 access$getBinding(ManualShapeConfigurationVerifyFragment fragment) {
        return fragment.getBinding();
    }

    public static final ErrorDialogPresenter access$getAlertPresenter(ManualShapeConfigurationVerifyFragment fragment) {
        return fragment.getAlertPresenter();
    }

    public static final String access$getTAG$cp() {
        return TAG;
    }

    public static final void access$navigateToGuide(ManualShapeConfigurationVerifyFragment fragment) {
        fragment.navigateToGuide();
    }

    public static final void access$finishActivity(ManualShapeConfigurationVerifyFragment fragment) {
        fragment.finishActivity();
    }

    private final ManualShapeConfigurationVerifyFragmentArgs getNavArgs() {
        return (ManualShapeConfigurationVerifyFragmentArgs) this.navArgs.getValue();
    }

    private final ManualRecognitionBinding2 getBinding() {
        ManualRecognitionBinding2 manualRecognitionBinding2 = this.binding;
        // Throws when called before onCreateView or after onDestroyView, because the binding is
        // null at those times.
        Intrinsics.checkNotNull(manualRecognitionBinding2);
        return manualRecognitionBinding2;
    }

    private final ErrorDialogPresenter getAlertPresenter() {
        return (ErrorDialogPresenter) this.alertPresenter.getValue();
    }

    private final ManualShapeConfigurationViewModel getViewModel() {
        return (ManualShapeConfigurationViewModel) this.viewModel.getValue();
    }

    private final void observeState() {
        final class ObserveStateHandler extends Lambda implements Function1 {
            public final void handle(ShapePreview state) {
                // Shows the bar before each load; ImageLoadListener hides it again on success or
                // on failure.
                ManualShapeConfigurationVerifyFragment.access$getBinding(ManualShapeConfigurationVerifyFragment.this).progressBar.setVisibility(View.VISIBLE);
                // Loads the state's URL as a drawable, rotates it by the state's angle,
                // downsamples it with CENTER_INSIDE, caches both the source and the transformed
                // result on disk, and draws it into the avatar view.
                Glide.with(ManualShapeConfigurationVerifyFragment.this).asDrawable().load(state.getUrl()).transform(new Rotate(state.getAngle())).downsample(DownsampleStrategy.CENTER_INSIDE).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new ImageLoadListener(ManualShapeConfigurationVerifyFragment.this)).into(ManualShapeConfigurationVerifyFragment.access$getBinding(ManualShapeConfigurationVerifyFragment.this).avatar);
            }

            ObserveStateHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                handle((ShapePreview) obj);
                return Unit.INSTANCE;
            }
        }
        // Bound to the view lifecycle, so the observer stops with the view and its binding access
        // stays inside the binding's lifetime.
        getViewModel().getShapePreview().observe(getViewLifecycleOwner(), new FunctionObserver(new ObserveStateHandler()));
    }

    private final void observeTarget() {
        final class TargetHandler extends Lambda implements Function1 {
            /**
             * Success closes the whole activity, the guide target navigates, and cloud and device
             * errors show a dialog. Every other target, such as SyviMex, ShapePreview,
             * ShapeVerification or ConfigurationFinish, is only logged.
             */
            public final void handle(ManualShapeConfigurationTarget target) {
                Intrinsics.checkNotNullParameter(target, "target");
                // Returns right after finishing the activity, so none of the remaining branches
                // run.
                if (target instanceof ManualShapeConfigurationTarget.ConfigurationSuccess) {
                    ManualShapeConfigurationVerifyFragment.access$finishActivity(ManualShapeConfigurationVerifyFragment.this);
                    return;
                }
                if (target instanceof ManualShapeConfigurationTarget.ShapeConfigurationGuide) {
                    ManualShapeConfigurationVerifyFragment.access$navigateToGuide(ManualShapeConfigurationVerifyFragment.this);
                } else if (target instanceof ManualShapeConfigurationTarget.CloudError) {
                    // Cloud errors go to showErrorDialog and device errors to showError; both
                    // receive the target's CommunicationError cause.
                    ManualShapeConfigurationVerifyFragment.access$getAlertPresenter(ManualShapeConfigurationVerifyFragment.this).showErrorDialog(((ManualShapeConfigurationTarget.CloudError) target).getCause(), null, null);
                } else if (target instanceof ManualShapeConfigurationTarget.DeviceError) {
                    ManualShapeConfigurationVerifyFragment.access$getAlertPresenter(ManualShapeConfigurationVerifyFragment.this).showError(((ManualShapeConfigurationTarget.DeviceError) target).getCause(), null, null, null);
                } else {
                    AppLogger.warn(ManualShapeConfigurationVerifyFragment.access$getTAG$cp(), "Unexpected target: " + target);
                }
            }

            TargetHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                handle((ManualShapeConfigurationTarget) obj);
                return Unit.INSTANCE;
            }
        }
        // The handler is wrapped in EventObserver and observed on the view lifecycle, the same as
        // the preview state.
        getViewModel().getNavigation().observe(getViewLifecycleOwner(), new EventObserver(new TargetHandler()));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Registered here because the binding already exists by this point and the preview handler
        // reads it.
        observeState();
        observeTarget();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root itself.
        this.binding = ManualRecognitionBinding2.inflate(inflater, viewGroup, false);
        getBinding().setViewModel(getViewModel());
        // Lets the binding observe LiveData using the view's lifecycle rather than the fragment's.
        getBinding().setLifecycleOwner(getViewLifecycleOwner());
        View root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed view hierarchy is not kept; getBinding throws from here until
        // the next onCreateView.
        this.binding = null;
    }

    private final void navigateToGuide() {
        // Builds the guide direction from the device in the navigation arguments, not from the
        // deviceId carried by the target.
        androidx.navigation.fragment.NavHostFragment.findNavController(this).navigate(ManualShapeConfigurationVerifyDirections.Companion.fromDevice(getNavArgs().getDevice()));
    }

    private final void finishActivity() {
        // Ends the whole host activity, not just this fragment.
        requireActivity().finish();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored; this only calls the private constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public ManualShapeConfigurationVerifyFragment() {
        final class AlertPresenterProvider extends Lambda implements Function0 {
            @Override
            public final ErrorDialogPresenter invoke() {
                FragmentActivity requireActivity = ManualShapeConfigurationVerifyFragment.this.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                return new ErrorDialogPresenter(requireActivity);
            }

            AlertPresenterProvider() {
                super(0);
            }
        }
        Lazy presenterLazy;
        // The lazy value defers requireActivity() until the presenter is first needed, since the
        // fragment is not yet attached while its constructor runs.
        presenterLazy = LazyKt.lazy(new AlertPresenterProvider());
        this.alertPresenter = presenterLazy;
    }
}
