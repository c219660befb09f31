/*
 * Shows one market app as a bottom sheet and drives its install button. Navigation args give the
 * app to display. The view model is built lazily from the injected assisted factory, the app's
 * package name and the shared market repository, and reports install state, errors, dismissals and
 * auth errors as LiveData. onCreateView inflates the binding and registers the view model on the
 * lifecycle, onViewCreated fills the views and subscribes, and onDestroyView undoes both. Clicking
 * the button starts an install whose states come back through handleAppState.
 */
package com.jalvazo.platform.sky.ui.device.apps_tab.market.sheet;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import androidx.navigation.NavArgsLazy;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.lifecycle2.EventObserver;
import extensions.ViewExtensions;
import app.ui.binding.AppTileBinding;
import app.ui.dialog.ErrorDialogPresenter;
import app.ui.install.InstallAppBottomSheetDialogArgs;
import app.store.AppDisabledDialog;
import app.auth.AuthErrorType;
import app.network.errors.CommunicationError;
import app.store.MarketRepositoryHolder;
import app.market2.MarketRepository;
import app.account.ui.LoginActivityArgs;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.jalvazo.platform.model.device.DeviceAppState;
import com.jalvazo.platform.sky.ui.account.LoginActivity;
import com.jalvazo.platform.ui.widget.StyledDeviceAppStateButton;
import com.jalvazo.platform.ui.widget.typeface.FontTextView;

public final class InstallAppBottomSheetDialog extends InjectableBottomSheetDialog {
   /**
    * Resolved on the first getViewModel call; if the view model is not yet in the store, creating
    * it needs viewModelFactory to be set already.
    */
   private final Lazy viewModel$delegate;
   /**
    * Parsed from the fragment arguments on the first getArgs call; missing arguments throw
    * IllegalStateException through ArgumentsProvider.
    */
   private final NavArgsLazy args$delegate = new NavArgsLazy(Reflection.getOrCreateKotlinClass(InstallAppBottomSheetDialogArgs.class), new ArgumentsProvider(this));
   /**
    * Set from outside, as BottomSheetDialogInjector does; read through getViewModelFactory, which
    * throws while it is still null.
    */
   public InstallAppBottomSheetViewModel.AssistedFactory viewModelFactory;
   /**
    * Uses Kotlin's default synchronized lazy; its producer calls requireActivity, so the first use
    * must happen while the dialog is attached.
    */
   private final Lazy dialogHelper$delegate;
   /**
    * Non-null only between onCreateView and onDestroyView; getBinding throws outside that window.
    */
   private AppTileBinding binding;
   public static final InstallAppBottomSheetDialog.Companion Companion = new InstallAppBottomSheetDialog.Companion((DefaultConstructorMarker)null);

   private final InstallAppBottomSheetDialogArgs getArgs() {
      return (InstallAppBottomSheetDialogArgs)this.args$delegate.getValue();
   }

   public InstallAppBottomSheetDialog() {
      final class ViewModelFactoryProducer extends Lambda implements Function0 {
         @Override
         public final ViewModelProvider.Factory invoke() {
            // Runs only when the view model is first created in this dialog's store, so the
            // injected factory and the args must both be available at that moment.
            InstallAppBottomSheetViewModel.AssistedFactory factory = InstallAppBottomSheetDialog.this.getViewModelFactory();
            String packageName = InstallAppBottomSheetDialog.access$getArgs(InstallAppBottomSheetDialog.this).getApp().getPackage();
            Intrinsics.checkNotNullExpressionValue(packageName, "args.app.`package`");
            MarketRepository repository = MarketRepositoryHolder.INSTANCE.getAppsRepository();
            return new InstallAppBottomSheetViewModel.Factory(factory, packageName, repository);
         }

         ViewModelFactoryProducer() {
            super(0);
         }
      }
      ViewModelFactoryProducer factoryProducer = new ViewModelFactoryProducer();
      FragmentProvider fragmentProvider = new FragmentProvider(this);
      // The owner is this dialog itself, cached by an unsynchronized Lazy that the store and
      // extras providers share.
      Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelOwnerProvider(fragmentProvider));
      // Store, extras and factory producers together scope the view model to this dialog's
      // ViewModelStore.
      this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(InstallAppBottomSheetViewModel.class), new ViewModelStoreProvider(owner),
              new CreationExtrasProvider(null, owner), factoryProducer);
      final class DialogHelperProducer extends Lambda implements Function0 {
         @Override
         public final ErrorDialogPresenter invoke() {
            // requireActivity throws IllegalStateException if the dialog is not attached when the
            // helper is first used.
            FragmentActivity activity = InstallAppBottomSheetDialog.this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            return new ErrorDialogPresenter(activity);
         }

         DialogHelperProducer() {
            super(0);
         }
      }
      this.dialogHelper$delegate = LazyKt.lazy(new DialogHelperProducer());
   }

   public final InstallAppBottomSheetViewModel.AssistedFactory getViewModelFactory() {
      InstallAppBottomSheetViewModel.AssistedFactory factory = this.viewModelFactory;
      if (factory != null) {
         return factory;
      }
      // This call throws UninitializedPropertyAccessException, so the null return below is never
      // reached.
      Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
      return null;
   }

   /**
    * Static forwarder that the factory producer uses to read the args.
    */
   public static final InstallAppBottomSheetDialogArgs access$getArgs(InstallAppBottomSheetDialog dialog) {
      return dialog.getArgs();
   }

   private final InstallAppBottomSheetViewModel getViewModel() {
      return (InstallAppBottomSheetViewModel)this.viewModel$delegate.getValue();
   }

   public static final ErrorDialogPresenter access$getDialogHelper(InstallAppBottomSheetDialog dialog) {
      return dialog.getDialogHelper();
   }

   private final ErrorDialogPresenter getDialogHelper() {
      return (ErrorDialogPresenter)this.dialogHelper$delegate.getValue();
   }

   private final AppTileBinding getBinding() {
      AppTileBinding current = this.binding;
      // Throws NullPointerException when called before onCreateView or after onDestroyView.
      Intrinsics.checkNotNull(current);
      return current;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      FontTextView textLikes = this.getBinding().textLikes;
      Intrinsics.checkNotNullExpressionValue(textLikes, "binding.textLikes");
      this.tintLikes(textLikes);
      // When icons is null no preview image is set.
      if (this.getArgs().getApp().getIcons() != null) this.getBinding().previewImage.setImageURI(Uri.parse(this.getArgs().getApp().getIcons().getIcon()), null);
      // App type "effect" picks resource 2131231059 for the frame background; any other type,
      // including null, picks 2131230998.
      this.getBinding().frame.setBackgroundResource(Intrinsics.areEqual(this.getArgs().getApp().getAppType(), "effect") ? 2131231059 : 2131230998);
      this.getBinding().titleText.setText((CharSequence)this.getArgs().getApp().getTitle());
      this.getBinding().subtitleText.setText((CharSequence)this.getArgs().getApp().getVendor());
      // Shows the total as plain decimal text, so a total of 42 becomes "42".
      this.getBinding().textLikes.setText((CharSequence)String.valueOf(this.getArgs().getApp().getLikes().getTotal()));
      StyledDeviceAppStateButton installButton = this.getBinding().mbInstallAppButton;
      Boolean supported = this.getArgs().getApp().getSupported();
      // Only an explicit TRUE enables the button; both null and FALSE disable it.
      installButton.setEnabled(supported == null ? false : supported.booleanValue());
      // These three use the binding and the view model, so they run after the views are filled.
      this.observeViewModel();
      this.observeEvents();
      this.bindListeners();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // Must be set before any getBinding call, including the one just below.
      this.binding = AppTileBinding.inflate(inflater, container, false);
      // getViewModel creates the view model here if the store lacks it, so viewModelFactory must
      // already be set; it is registered on the fragment lifecycle, not the view's.
      this.getLifecycle().addObserver(this.getViewModel());
      LinearLayout root = this.getBinding().getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "binding.root");
      return root;
   }

   @Override
   public void onDestroyView() {
      // Pairs with the addObserver in onCreateView and runs before the binding is cleared, so each
      // created view gets one registration.
      this.getLifecycle().removeObserver(this.getViewModel());
      this.binding = null;
      super.onDestroyView();
   }

   private final void observeViewModel() {
      // Tied to the view lifecycle owner, so delivery stops once the view is destroyed; each state
      // value goes to handleAppState.
      this.getViewModel().getState().observe(this.getViewLifecycleOwner(), new FunctionObserver(new AppStateFunction(this)));
   }

   private final void observeEvents() {
      final class ErrorEventHandler extends Lambda implements Function1 {
         public final void invoke(CommunicationError error) {
            Intrinsics.checkNotNullParameter(error, "error");
            // The mask 4 leaves onRetry null. Only the error and the NavigateUpAction (on
            // dismiss) are passed.
            ErrorDialogPresenter.showErrorDialog$default(InstallAppBottomSheetDialog.access$getDialogHelper(InstallAppBottomSheetDialog.this), error,
                    new NavigateUpAction(InstallAppBottomSheetDialog.this), (Function0)null, 4, (Object)null);
         }

         ErrorEventHandler() {
            super(1);
         }

         @Override
         public Object invoke(Object value) {
            this.invoke((CommunicationError)value);
            return Unit.INSTANCE;
         }
      }
      // Communication errors open an error dialog whose dismiss action pops this sheet off the
      // back stack.
      this.getViewModel().getErrors().observe(this.getViewLifecycleOwner(), new EventObserver(new ErrorEventHandler()));
      final class DismissEventHandler extends Lambda implements Function1 {
         public final void invoke(Unit it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // A dismissal event pops the back stack, closing this sheet.
            NavHostFragment.findNavController(InstallAppBottomSheetDialog.this).popBackStack();
         }

         DismissEventHandler() {
            super(1);
         }

         @Override
         public Object invoke(Object value) {
            this.invoke((Unit)value);
            return Unit.INSTANCE;
         }
      }
      this.getViewModel().getDismissals().observe(this.getViewLifecycleOwner(), new EventObserver(new DismissEventHandler()));
      final class AuthEventHandler extends Lambda implements Function1 {
         public final void invoke(AuthErrorType state) {
            Intrinsics.checkNotNullParameter(state, "state");
            // Auth errors go to handleError, which acts only on AUTH_REQUIRED.
            InstallAppBottomSheetDialog.access$handleError(InstallAppBottomSheetDialog.this, state);
         }

         AuthEventHandler() {
            super(1);
         }

         @Override
         public Object invoke(Object value) {
            this.invoke((AuthErrorType)value);
            return Unit.INSTANCE;
         }
      }
      this.getViewModel().getAuthErrors().observe(this.getViewLifecycleOwner(), new EventObserver(new AuthEventHandler()));
   }

   private final void bindListeners() {
      // A click asks the view model to install and passes a new callback that feeds each resulting
      // state to handleAppState.
      this.getBinding().mbInstallAppButton.setOnClickListener(view -> bindListeners$lambda$2(this, view));
      // The listener given for the disabled button shows an AppDisabledDialog.
      this.getBinding().mbInstallAppButton.setOnDisableClickListener(view -> bindListeners$lambda$3(view));
   }

   // Sets the install button's label (and clickability) for the app's install state.
   private final void handleAppState(DeviceAppState deviceAppState) {
      String state = deviceAppState.getState();
      TextView button;
      int textRes;
      // A null state ends the same as an unknown one: clickable, with label 2132017409.
      if (state != null) {
         switch (state) {
            // Both queued and installing delegate to showInstalling and return at once, since it
            // sets its own label.
            case "queued":
               this.showInstalling();
               return;
            case "installed": {
               // Both installed and updating block clicks and then use the shared setText below;
               // "updating", for example, ends with label 2132017725.
               StyledDeviceAppStateButton installButton = this.getBinding().mbInstallAppButton;
               Intrinsics.checkNotNullExpressionValue(installButton, "binding.mbInstallAppButton");
               ViewExtensions.disableClicks(installButton);
               button = this.getBinding().mbInstallAppButton;
               textRes = 2132017410;
               break;
            }
            case "installing":
               this.showInstalling();
               return;
            case "updating": {
               StyledDeviceAppStateButton installButton = this.getBinding().mbInstallAppButton;
               Intrinsics.checkNotNullExpressionValue(installButton, "binding.mbInstallAppButton");
               ViewExtensions.disableClicks(installButton);
               button = this.getBinding().mbInstallAppButton;
               textRes = 2132017725;
               break;
            }
            default:
               // Any other state re-enables clicks, undoing a disableClicks left by an earlier
               // state.
               this.getBinding().mbInstallAppButton.setClickable(true);
               button = this.getBinding().mbInstallAppButton;
               textRes = 2132017409;
               break;
         }
      } else {
         this.getBinding().mbInstallAppButton.setClickable(true);
         button = this.getBinding().mbInstallAppButton;
         textRes = 2132017409;
      }
      // Reached only by the branches that break; queued and installing have already returned.
      button.setText(this.getString(textRes));
   }

   private final void handleError(AuthErrorType error) {
      // Only AUTH_REQUIRED is acted on; every other type is ignored.
      switch (error) {
         case AUTH_REQUIRED:
            this.launchLogin();
            break;
         default:
            break;
      }
   }

   private final void launchLogin() {
      // Uses the overridden getContext, which returns the component wrapper while attached.
      Intent intent = new Intent(this.getContext(), LoginActivity.class);
      intent.putExtras((new LoginActivityArgs(false, (String)null, 3, (DefaultConstructorMarker)null)).toBundle());
      this.startActivity(intent);
   }

   private final void showInstalling() {
      // Shared by queued and installing: blocks clicks and shows label 2132017411.
      StyledDeviceAppStateButton installButton = this.getBinding().mbInstallAppButton;
      Intrinsics.checkNotNullExpressionValue(installButton, "binding.mbInstallAppButton");
      ViewExtensions.disableClicks(installButton);
      this.getBinding().mbInstallAppButton.setText(this.getString(2132017411));
   }

   // Tints the compound drawables with the text's default color.
   private final void tintLikes(TextView likes) {
      // The array holds the left, top, right and bottom drawables; empty slots are null and
      // skipped.
      Drawable[] compoundDrawables = likes.getCompoundDrawables();
      Intrinsics.checkNotNullExpressionValue(compoundDrawables, "likes.compoundDrawables");
      for (Drawable drawable : compoundDrawables) {
         if (drawable != null) {
            // mutate gives this view its own drawable state, so the color filter does not reach
            // other views that share the same drawable.
            drawable.mutate().setColorFilter(likes.getTextColors().getDefaultColor(), PorterDuff.Mode.MULTIPLY);
         }
      }
   }

   private static final void bindListeners$lambda$2(InstallAppBottomSheetDialog this$0, View view) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      // Each click builds a new AppStateCallback bound to this dialog.
      this$0.getViewModel().install(new AppStateCallback(this$0));
   }

   private static final void bindListeners$lambda$3(View it) {
      // The AppDisabledDialog is built from the clicked view's context.
      Context context = it.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "it.context");
      (new AppDisabledDialog(context)).show();
   }

   /**
    * Static forwarders that let AppStateCallback, AppStateFunction and the auth event handler
    * reach the private handlers.
    */
   public static final void access$handleAppState(InstallAppBottomSheetDialog dialog, DeviceAppState deviceAppState) {
      dialog.handleAppState(deviceAppState);
   }

   public static final void access$handleError(InstallAppBottomSheetDialog dialog, AuthErrorType error) {
      dialog.handleError(error);
   }

   /**
    * Has no members beyond its two constructors.
    */
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
