/*
 * Shows a screen where the user reports a piece of content, named by the
 * "BaseReportContent.EXTRA_CONTENT_ID" intent extra that Launcher.start puts into the intent. On
 * creation the activity inflates its binding, gives it the view model, sets up the toolbar and
 * subscribes to three view-model events. The view model is built lazily on first read, so
 * viewModelAssistedFactory must be injected and the extra present before then. An "other details"
 * event opens a feedback dialog whose OK callback writes the text into the view model and submits
 * it; a reported event shows a toast and closes the screen; an error event shows an error toast.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.websettings.privivio.report;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.privivio.report.ClockfaceFeedbackDialog;
import app.lifecycle2.EventObserver;
import app.network.errors.CommunicationError;
import app.ui.binding.ClockFaceReportBinding;
import app.ui.dialog.ErrorDialogPresenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

public final class ClockFaceReportActivity extends ClockFaceReportActivityBase {
    /**
     * One shared Launcher; launch() forwards to it.
     */
    public static final Launcher LAUNCHER = new Launcher(null);

    private ClockFaceReportBinding binding;

    /**
     * Set from outside by ViewModelFactoryInjector; it must happen before the first view-model
     * read, because the factory below reads it through getViewModelAssistedFactory, which throws
     * while it is null.
     */
    public ClockFaceReportViewModel.AssistedFactory viewModelAssistedFactory;

    /**
     * ViewModelLazy takes the view model from this activity's ViewModelStore, so the factory below
     * runs only when the store holds no instance yet.
     */
    private final Lazy viewModel$delegate = new ViewModelLazy<>(
            Reflection.getOrCreateKotlinClass(ClockFaceReportViewModel.class),
            new ViewModelStoreSupplier(this),
            new Function0<ViewModelProvider.Factory>() {
                @Override
                public final ViewModelProvider.Factory invoke() {
                    String contentId = getIntent().getStringExtra("BaseReportContent.EXTRA_CONTENT_ID");
                    // A launch without the content id fails here, the first time the view model is
                    // needed.
                    Intrinsics.checkNotNull(contentId);
                    return new ClockFaceReportViewModel.Factory(getViewModelAssistedFactory(), contentId);
                }
            },
            new CreationExtrasSupplier(null, this)
    );
    /**
     * Created on first use, then reused for every error event.
     */
    private final Lazy dialogHelper$delegate = LazyKt.lazy(new Function0<ErrorDialogPresenter>() {
        @Override
        public final ErrorDialogPresenter invoke() {
            return new ErrorDialogPresenter(ClockFaceReportActivity.this);
        }
    });

    /**
     * Lets the anonymous error observer reach the private lazy presenter.
     */
    public static final ErrorDialogPresenter dialogHelperOf(ClockFaceReportActivity activity) {
        return activity.getDialogHelper();
    }

    /**
     * Lets FeedbackSubmitHandler reach the same cached view model the screen is bound to.
     */
    public static final ClockFaceReportViewModel viewModelOf(ClockFaceReportActivity activity) {
        return activity.getViewModel();
    }

    private final ErrorDialogPresenter getDialogHelper() {
        return (ErrorDialogPresenter) dialogHelper$delegate.getValue();
    }

    private final ClockFaceReportViewModel getViewModel() {
        return (ClockFaceReportViewModel) viewModel$delegate.getValue();
    }

    private final void observeViewModel() {
        // Each observer is tied to this activity's lifecycle, so it stops delivering once the
        // activity is destroyed.
        getViewModel().getOtherDetailsEvent().observe(this, new EventObserver<>(new Function1<Unit, Unit>() {
            @Override
            public Unit invoke(Unit it) {
                onEvent(it);
                return Unit.INSTANCE;
            }

            public final void onEvent(Unit it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // A new dialog is built for each event with its OK callback attached directly;
                // onCreate re-attaches the callback only for dialogs the system restores.
                ClockfaceFeedbackDialog feedbackDialog = new ClockfaceFeedbackDialog(new FeedbackSubmitHandler(ClockFaceReportActivity.this));
                FragmentManager supportFragmentManager = ClockFaceReportActivity.this.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                feedbackDialog.showFeedbackDialog(supportFragmentManager);
            }
        }));
        getViewModel().getReportedEvent().observe(this, new EventObserver<>(new Function1<Unit, Unit>() {
            @Override
            public Unit invoke(Unit it) {
                onEvent(it);
                return Unit.INSTANCE;
            }

            public final void onEvent(Unit it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // String resource confirming that the report was sent
                Toast.makeText(ClockFaceReportActivity.this.getApplicationContext(), 2132017677, Toast.LENGTH_SHORT).show();
                // The toast uses the application context, not this activity, which is about to
                // finish.
                ClockFaceReportActivity.this.finish();
            }
        }));
        getViewModel().getErrorEvent().observe(this, new EventObserver<>(new Function1<CommunicationError, Unit>() {
            @Override
            public Unit invoke(CommunicationError it) {
                onEvent(it);
                return Unit.INSTANCE;
            }

            public final void onEvent(CommunicationError it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Errors only show a toast; the screen stays open so the user can try again.
                ClockFaceReportActivity.dialogHelperOf(ClockFaceReportActivity.this).showErrorToast(it);
            }
        }));
    }

    private final void setupToolbar() {
        ClockFaceReportBinding activityClockfaceReportBinding = binding;
        if (activityClockfaceReportBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityClockfaceReportBinding = null;
        }
        // The toolbar from the included layout becomes the action bar, so getSupportActionBar
        // below returns it rather than null.
        setSupportActionBar(activityClockfaceReportBinding.includedBinding.baseToolbar);

        ActionBar supportActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        ActionBar supportActionBar2 = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar2);
        supportActionBar2.setDisplayShowHomeEnabled(true);
    }

    public static final void launch(Context context, String contentId) {
        LAUNCHER.start(context, contentId);
    }

    /**
     * Throws when the injector has not run yet, instead of handing null to the view-model factory.
     */
    public final ClockFaceReportViewModel.AssistedFactory getViewModelAssistedFactory() {
        ClockFaceReportViewModel.AssistedFactory assistedFactory = viewModelAssistedFactory;
        if (assistedFactory != null) {
            return assistedFactory;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModelAssistedFactory");
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A feedback dialog the system rebuilt comes without its callback and gets it back here.
        Fragment feedbackDialog = getSupportFragmentManager().findFragmentByTag(ClockfaceFeedbackDialog.CLOCKFACE_FEEDBACK_DIALOG);
        // The instanceof check also skips the case where no dialog with that tag exists.
        if (feedbackDialog instanceof ClockfaceFeedbackDialog) {
            ((ClockfaceFeedbackDialog) feedbackDialog).setDoOnOk(new FeedbackSubmitHandler(this));
        }
        ClockFaceReportBinding activityClockfaceReportBindingInflate = ClockFaceReportBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(activityClockfaceReportBindingInflate, "inflate(layoutInflater)");
        binding = activityClockfaceReportBindingInflate;
        if (activityClockfaceReportBindingInflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityClockfaceReportBindingInflate = null;
        }
        // Passing the view model here forces the lazy delegate, so the factory and the content id
        // are needed from this point on.
        activityClockfaceReportBindingInflate.setViewModel(getViewModel());
        ClockFaceReportBinding activityClockfaceReportBinding = binding;
        if (activityClockfaceReportBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityClockfaceReportBinding = null;
        }
        // Without a lifecycle owner, LiveData-backed binding expressions would not update the
        // views.
        activityClockfaceReportBinding.setLifecycleOwner(this);
        ClockFaceReportBinding activityClockfaceReportBinding2 = binding;
        if (activityClockfaceReportBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityClockfaceReportBinding2 = null;
        }
        setContentView(activityClockfaceReportBinding2.getRoot());
        // The toolbar is set up after setContentView, and the observers are registered last, once
        // the UI they drive exists.
        setupToolbar();
        observeViewModel();
    }

    public static final class Launcher {

        private Launcher() {
        }

        public final void start(Context context, String contentId) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, ClockFaceReportActivity.class);
            // contentId is not checked here; a null id only fails later, when the view-model
            // factory reads the extra.
            intent.putExtra("BaseReportContent.EXTRA_CONTENT_ID", contentId);
            context.startActivity(intent);
        }

        /**
         * Used by LAUNCHER's initializer with null; the marker argument is ignored.
         */
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }
}
