/*
 * Screen for reporting a store app. It reads the content id that Companion.start puts in the
 * intent, builds StoreAppReportViewModel from the injected assisted factory and the apps
 * repository, binds the layout and then observes three view-model events. A details request opens
 * a feedback dialog, and the message typed there is stored before the report is submitted. A
 * success event shows a toast and closes the screen, while an error event shows an error toast and
 * keeps the screen open. The base class must finish injection before the view model is first read,
 * because building it needs viewModelAssistedFactory.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details.report;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import androidx.activity.ComponentActivity;

import app.ui.binding.AppReportBinding;
import app.ui.dialog.ErrorDialogPresenter;
import app.lifecycle2.EventObserver;
import app.feedback.ui.FeedbackDialogFragment;
import app.market2.MarketRepository;
import app.network.errors.CommunicationError;
import app.store.MarketRepositoryHolder;

public final class StoreAppReportActivity extends StoreAppReportBaseActivity {
  /**
   * Holds start, the entry point that builds the launch intent with its content id.
   */
  public static final Companion companion = new Companion(null);

  /**
   * Assigned by StoreAppReportMembersInjector during injection; getViewModelAssistedFactory throws
   * if it is read while still null.
   */
  public StoreAppReportViewModel.AssistedFactory viewModelAssistedFactory;

  private AppReportBinding binding;

  private Function1 pendingCallback;

  /**
   * Creates the view model on the first getViewModel call and keeps it in the activity's
   * ViewModelStore, so the same instance survives a configuration change.
   */
  private final Lazy viewModelLazy;

  /**
   * Builds the error presenter for this activity the first time it is read, then reuses it.
   */
  private final Lazy navigatorLazy;

  private final ErrorDialogPresenter getNavigator() {
    return (ErrorDialogPresenter)this.navigatorLazy.getValue();
  }

  private final StoreAppReportViewModel getViewModel() {
    return (StoreAppReportViewModel)this.viewModelLazy.getValue();
  }

  private final void observeViewModel() {
    // A details request opens the reason dialog; the message it returns is stored with setDetails
    // before submitReport is called, so the submitted report includes it.
    this.getViewModel().getDetailsRequestedFlow().observe(this, new EventObserver(new Function1() {
      public Object invoke(Object arg) {
        this.invoke((Unit)arg);
        return Unit.INSTANCE;
      }

      public final void invoke(Unit it) {
        Intrinsics.checkNotNullParameter(it, "it");
        StoreAppReportActivity.this.showReasonDialog(new Function1() {
          public Object invoke(Object arg) {
            this.invoke((String)arg);
            return Unit.INSTANCE;
          }

          public final void invoke(String message) {
            Intrinsics.checkNotNullParameter(message, "message");
            StoreAppReportActivity.this.getViewModel().setDetails(message);
            StoreAppReportActivity.this.getViewModel().submitReport();
          }
        });
      }
    }));
    // A sent report ends the screen after a short thank-you toast. Duration 0 is Toast.LENGTH_SHORT.
    this.getViewModel().getSuccessFlow().observe(this, new EventObserver(new Function1() {
      public Object invoke(Object arg) {
        this.invoke((Unit)arg);
        return Unit.INSTANCE;
      }

      public final void invoke(Unit it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Toast.makeText(StoreAppReportActivity.this.getApplicationContext(), 2132017677, Toast.LENGTH_SHORT).show();
        StoreAppReportActivity.this.finish();
      }
    }));
    // Errors are shown as a toast by the presenter, and the activity is not finished.
    this.getViewModel().getErrorFlow().observe(this, new EventObserver(new Function1() {
      public Object invoke(Object arg) {
        this.invoke((CommunicationError)arg);
        return Unit.INSTANCE;
      }

      public final void invoke(CommunicationError it) {
        Intrinsics.checkNotNullParameter(it, "it");
        StoreAppReportActivity.this.getNavigator().showErrorToast(it);
      }
    }));
  }

  private final void setupToolbar() {
    AppReportBinding currentBinding = this.binding;
    AppReportBinding appReportBinding = currentBinding;
    // If onCreate has not yet set the binding, this throws; the null assignment after it never
    // runs.
    if(currentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      appReportBinding = null;
    }

    // The toolbar in the footer binding becomes the support action bar, so getSupportActionBar is
    // non-null below and the checks only guard that order.
    this.setSupportActionBar(appReportBinding.footerBinding.toolbar);
    ActionBar actionBar = this.getSupportActionBar();
    Intrinsics.checkNotNull(actionBar);
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar = this.getSupportActionBar();
    Intrinsics.checkNotNull(actionBar);
    actionBar.setDisplayShowHomeEnabled(true);
  }

  /**
   * Wraps callback so the dialog hands its message straight on; callers decide what the message is
   * used for.
   */
  private final void showReasonDialog(Function1 callback) {
    FeedbackDialogFragment feedbackDialog = new FeedbackDialogFragment(new Function1() {
      public Object invoke(Object arg) {
        this.invoke((String)arg);
        return Unit.INSTANCE;
      }

      public final void invoke(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        callback.invoke(message);
      }
    });
    feedbackDialog.show(this.getSupportFragmentManager());
  }

  public final StoreAppReportViewModel.AssistedFactory getViewModelAssistedFactory() {
    StoreAppReportViewModel.AssistedFactory factory = this.viewModelAssistedFactory;
    // Throws when injection has not run yet, instead of returning null.
    if(factory == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModelAssistedFactory");
      factory = null;
    }

    return factory;
  }

  public StoreAppReportActivity() {
    // Runs on the first view-model access and needs the content-id extra and a non-null apps
    // repository; if either is missing, checkNotNull throws a NullPointerException.
    Function0 factoryProducer = new Function0() {
      @Override
      public final ViewModelProvider.Factory invoke() {
        StoreAppReportViewModel.AssistedFactory assistedFactory = StoreAppReportActivity.this.getViewModelAssistedFactory();
        String contentId = StoreAppReportActivity.this.getIntent()
            .getStringExtra("BaseReportContent.EXTRA_CONTENT_ID");
        Intrinsics.checkNotNull(contentId);
        MarketRepository repository = MarketRepositoryHolder.INSTANCE.getAppsRepository();
        Intrinsics.checkNotNull(repository);
        return new StoreAppReportViewModel.Factory(assistedFactory, contentId, repository);
      }
    };
    // The extras producer is given no producer of its own, so it always falls back to the
    // activity's default creation extras.
    this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(StoreAppReportViewModel.class),
        new StoreProducer(this), factoryProducer, new ExtrasProducer(null, this));
    this.navigatorLazy = LazyKt.lazy(new Function0() {
      @Override
      public final ErrorDialogPresenter invoke() {
        return new ErrorDialogPresenter(StoreAppReportActivity.this);
      }
    });
  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A feedback dialog the system rebuilt comes without its listener and gets it back here, so the
    // typed message still goes with the report.
    Fragment feedbackDialog = this.getSupportFragmentManager().findFragmentByTag("APP_FEEDBACK_DIALOG");
    // The listener set here repeats the store-then-submit order used in observeViewModel.
    if(feedbackDialog instanceof FeedbackDialogFragment) {
      ((FeedbackDialogFragment)feedbackDialog).setOnSubmitListener(new Function1() {
        public Object invoke(Object arg) {
          StoreAppReportActivity.this.getViewModel().setDetails((String)arg);
          StoreAppReportActivity.this.getViewModel().submitReport();
          return Unit.INSTANCE;
        }
      });
    }
    // Inflated with no parent and left unattached; setContentView attaches the root further down.
    AppReportBinding inflatedBinding = AppReportBinding.inflate(this.getLayoutInflater(), null, false);
    Intrinsics.checkNotNullExpressionValue(inflatedBinding, "inflate(layoutInflater)");
    this.binding = inflatedBinding;
    ViewDataBinding viewBinding = null;
    if(this.binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      inflatedBinding = null;
    }

    // This is the first point that reads the view model and so builds it; it works only because
    // the base class injects during super.onCreate.
    inflatedBinding.setViewModel(this.getViewModel());
    ViewDataBinding currentBinding = this.binding;
    viewBinding = currentBinding;
    if(currentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      viewBinding = null;
    }

    // Makes the activity the lifecycle owner so that LiveData-backed bindings in the layout update
    // while it is active.
    viewBinding.setLifecycleOwner(this);
    currentBinding = this.binding;
    viewBinding = currentBinding;
    if(currentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      viewBinding = null;
    }

    this.setContentView(viewBinding.getRoot());
    // Toolbar setup reads the binding, so it must come after the binding is assigned above.
    this.setupToolbar();
    this.observeViewModel();
  }

  protected void onDestroy() {
    super.onDestroy();
    // Removes the toolbar as action bar when the activity is destroyed, so the action bar drops
    // its reference to the destroyed view.
    this.setSupportActionBar(null);
    this.pendingCallback = null;
  }

  /**
   * Supplies the activity's ViewModelStore to ViewModelLazy, so the view model's scope is the
   * activity.
   */
  public static final class StoreProducer extends Lambda implements Function0 {
    private final ComponentActivity activity;

    public StoreProducer(ComponentActivity activity) {
      super(0);
      this.activity = activity;
    }

    @Override
    public final ViewModelStore invoke() {
      return activity.getViewModelStore();
    }
  }

  public static final class ExtrasProducer extends Lambda implements Function0 {
    private final Function0 producer;
    private final ComponentActivity activity;

    public ExtrasProducer(Function0 producer, ComponentActivity activity) {
      super(0);
      this.producer = producer;
      this.activity = activity;
    }

    // Uses the given producer's extras when present, else the activity's defaults.
    @Override
    public final androidx.lifecycle.viewmodel.CreationExtras invoke() {
      Function0 currentProducer = producer;
      androidx.lifecycle.viewmodel.CreationExtras extras;
      if (currentProducer != null) {
        extras = (androidx.lifecycle.viewmodel.CreationExtras) currentProducer.invoke();
        if (extras != null) {
          return extras;
        }
      }
      extras = activity.getDefaultViewModelCreationExtras();
      return extras;
    }
  }

  public static final class Companion {
    private Companion() {}

    public final void start(Context context, String contentId) {
      // Only contentId is checked for null; it is stored under the same key that the factory
      // producer reads.
      Intrinsics.checkNotNullParameter(contentId, "contentId");
      Intent intent = new Intent(context, StoreAppReportActivity.class);
      intent.putExtra("BaseReportContent.EXTRA_CONTENT_ID", contentId);
      context.startActivity(intent);
    }

    /**
     * Only used to create the static companion field; the marker argument is ignored.
     */
    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
