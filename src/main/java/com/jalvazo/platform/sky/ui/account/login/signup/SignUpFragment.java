/*
 * Drives a sign-up form: it inflates LoginFormBinding2, pre-fills email and password from
 * navigation arguments, pushes each field's text into a SignUpViewModel, and renders that view
 * model's LiveData as field errors, a busy state, error dialogs and navigation. The view model,
 * the error dialog presenter and the parsed arguments are lazies built in the constructor and
 * resolved on first use. onCreateView must set binding and wire the input listeners before
 * onViewCreated subscribes to the view model, because every observer writes into binding.
 */
package com.jalvazo.platform.sky.ui.account.login.signup;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavDirections;

import kotlin.jvm.functions.Function0;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.TransitionInflater;

import app.account.signup.SignUpFragmentArgs;
import app.account.signup.SignUpViewModel;
import app.account.signup.SignUpViewModelFactory;
import app.account.signup.SignUpViewModelFactory2;
import app.ui.binding.LoginFormBinding2;
import app.ui.dialog.ErrorDialogPresenter;
import app.network.errors.CommunicationError;
import app.lifecycle2.EventObserver;
import app.account.ui.ActivationState;
import app.account.ui.PasswordValidation;
import app.account.ui.UserNameValidation;

public final class SignUpFragment extends HiltSignUpFragment {
   /**
    * Builds an ErrorDialogPresenter around the host activity on first read, through
    * requireActivityHelper.
    */
   private final Lazy activityHelperLazy;
   /**
    * Null until onCreateView assigns it; checked reads throw UninitializedPropertyAccessException
    * while it is unset, and the observer handlers dereference it directly.
    */
   private LoginFormBinding2 binding;
   /**
    * Parses SignUpFragmentArgs from the fragment's arguments on first access; a fragment without
    * arguments makes that access throw IllegalStateException from ArgumentsBundleProvider.
    */
   private final NavArgsLazy argsViewModelLazy;
   /**
    * SignUpViewModel lazy built in the constructor from factoryProducer; the store owner it
    * resolves is this fragment itself.
    */
   private final Lazy viewModel;
   /**
    * Must be set before the view model is first requested, because the factory producer reads it
    * through getAssistedViewModelFactory, which throws while it is null.
    */
   public SignUpViewModelFactory assistedViewModelFactory;

   /**
    * Editor action on firstInput: it pushes fourthInput into the view model first, so the view
    * model holds the current password text when checkPasswordMatch gets firstInput's text. The
    * result is negated, so the action is marked handled, which under Android's
    * OnEditorActionListener skips the default IME behaviour, only when checkPasswordMatch returns
    * false.
    */
   private static final boolean onConfirmPasswordEditorAction$lambda$7(SignUpFragment fragment, TextView view, int actionId, KeyEvent event) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      SignUpViewModel viewModel = fragment.requireViewModel();
      LoginFormBinding2 currentBinding = fragment.binding;
      if (currentBinding == null) {
         // throwUninitializedPropertyAccessException always throws, so the null assignment after
         // it is never reached; the same pattern recurs at every checked binding read.
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      viewModel.updatePassword(String.valueOf(currentBinding.fourthInput.getText()));
      SignUpViewModel confirmViewModel = fragment.requireViewModel();
      LoginFormBinding2 confirmBinding = fragment.binding;
      if (confirmBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         confirmBinding = null;
      }

      return !confirmViewModel.checkPasswordMatch(String.valueOf(confirmBinding.firstInput.getText()));
   }

   /**
    * Submit click: copies every field into the view model in a fixed order (secondInput to
    * updateEmail, thirdInput to updateName, fourthInput to updatePassword, firstInput to
    * checkPasswordMatch) and calls submit only after all four are in. The boolean results of those
    * calls are ignored, so submit is called whatever they return.
    */
   private static final void onSubmitClick$lambda$18(SignUpFragment fragment, View view) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      SignUpViewModel viewModel = fragment.requireViewModel();
      LoginFormBinding2 currentBinding = fragment.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      viewModel.updateEmail(String.valueOf(currentBinding.secondInput.getText()));
      viewModel = fragment.requireViewModel();
      currentBinding = fragment.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      viewModel.updateName(String.valueOf(currentBinding.thirdInput.getText()));
      viewModel = fragment.requireViewModel();
      currentBinding = fragment.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      // The password is set before the match check for the same reason as in the firstInput editor
      // action.
      viewModel.updatePassword(String.valueOf(currentBinding.fourthInput.getText()));
      viewModel = fragment.requireViewModel();
      currentBinding = fragment.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      viewModel.checkPasswordMatch(String.valueOf(currentBinding.firstInput.getText()));
      fragment.requireViewModel().submit();
   }

   /**
    * Subscribes to the five validation and busy streams with the view lifecycle owner, so the
    * observers are dropped when the view is destroyed and added again on the next onViewCreated
    * against the new binding. Each lambda is wrapped in LiveDataObserver to act as an Observer,
    * and each cast assumes its LiveData emits the type its handler expects.
    */
   private final void bindErrorObservers() {
      this.requireViewModel().getEmailValid().observe(this.getViewLifecycleOwner(), new LiveDataObserver(value -> {
         this.onEmailValidChanged((Boolean) value);
         return Unit.INSTANCE;
      }));
      this.requireViewModel().getNameError().observe(this.getViewLifecycleOwner(), new LiveDataObserver(value -> {
         this.onNameValidationChanged((UserNameValidation) value);
         return Unit.INSTANCE;
      }));
      this.requireViewModel().getPasswordError().observe(this.getViewLifecycleOwner(), new LiveDataObserver(value -> {
         this.onPasswordValidationChanged((PasswordValidation) value);
         return Unit.INSTANCE;
      }));
      this.requireViewModel().getPasswordMatch().observe(this.getViewLifecycleOwner(), new LiveDataObserver(value -> {
         this.onConfirmPasswordValidationChanged((ActivationState) value);
         return Unit.INSTANCE;
      }));
      this.requireViewModel().getLoadingLive().observe(this.getViewLifecycleOwner(), new LiveDataObserver(value -> {
         this.onBusyChanged((Boolean) value);
         return Unit.INSTANCE;
      }));
   }

   /**
    * Error state for secondInputLayout, whose field feeds updateEmail: true disables the error,
    * false shows a string resource; a null value would throw when unboxed.
    */
   private void onEmailValidChanged(Boolean isEmailValid) {
      if (isEmailValid) {
         this.binding.secondInputLayout.setErrorEnabled(false);
      } else {
         this.binding.secondInputLayout.setError(this.getString(2132017416));
      }
   }

   /**
    * Any result other than the UserNameValid singleton shows the same message on thirdInputLayout
    * whatever the invalid variant; only UserNameValid clears it.
    */
   private void onNameValidationChanged(UserNameValidation result) {
      if (!Intrinsics.areEqual(result, UserNameValidation.UserNameValid.instance)) {
         this.binding.thirdInputLayout.setErrorEnabled(true);
         this.binding.thirdInputLayout.setError(this.getText(2132017316));
      } else {
         this.binding.thirdInputLayout.setErrorEnabled(false);
      }
   }

   private void onPasswordValidationChanged(PasswordValidation result) {
      if (!Intrinsics.areEqual(result, PasswordValidation.PasswordValid.instance)) {
         String message;
         // The condition reduces to "not PasswordEmpty": PasswordInvalidCriteria or any other
         // non-valid result gets the first message. A PasswordEmpty result fails both tests and
         // takes the else branch.
         if (result instanceof PasswordValidation.PasswordInvalidCriteria || !(result instanceof PasswordValidation.PasswordEmpty)) {
            message = this.getString(2132017804);
         } else {
            message = this.getString(2132017680);
         }
         Intrinsics.checkNotNullExpressionValue(message, "when (result) {\n        \u2026_empty)\n                }");
         this.binding.fourthInputLayout.setError(message);
      } else {
         this.binding.fourthInputLayout.setErrorEnabled(false);
      }
   }

   /**
    * ActivationBusy clears the error on firstInputLayout, ActivationIdle shows a message, and any
    * other state leaves the layout unchanged.
    */
   private void onConfirmPasswordValidationChanged(ActivationState result) {
      if (Intrinsics.areEqual(result, ActivationState.ActivationBusy.instance)) {
         this.binding.firstInputLayout.setErrorEnabled(false);
      } else if (Intrinsics.areEqual(result, ActivationState.ActivationIdle.instance)) {
         this.binding.firstInputLayout.setError(this.getString(2132017681));
      }
   }

   // Locks the form and switches to the progress view while a request is running.
   private void onBusyChanged(Boolean isBusy) {
      // Every control gets the inverse of isBusy, so true disables and false re-enables;
      // firstInputLayout is toggled as a layout, the other three as the edit fields themselves.
      this.binding.secondInput.setEnabled(!isBusy);
      this.binding.thirdInput.setEnabled(!isBusy);
      this.binding.fourthInput.setEnabled(!isBusy);
      this.binding.firstInputLayout.setEnabled(!isBusy);
      // Child index 1 is shown while busy and 0 otherwise.
      this.binding.animator.setDisplayedChild(isBusy.booleanValue() ? 1 : 0);
   }

   /**
    * Gives each of the four fields an editor action handler that passes its text to the view
    * model, and a TextWatcher that clears that field's error as soon as its text changes, then
    * hooks submitButton. onCreateView calls this after setting the prefilled text, so those
    * setText calls do not reach the watchers.
    */
   private final void bindInputListeners() {
      LoginFormBinding2 currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      currentBinding.secondInput.setOnEditorActionListener((view, actionId, event) -> onEmailEditorAction$lambda$2(this, view, actionId, event));
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      TextView emailInput = currentBinding.secondInput;
      Intrinsics.checkNotNullExpressionValue(emailInput, "binding.emailInputEditText");
      emailInput.addTextChangedListener(new TextWatcher() {
         @Override
         public void afterTextChanged(Editable editable) {
            LoginFormBinding2 fragmentBinding = SignUpFragment.this.binding;
            if (fragmentBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               fragmentBinding = null;
            }

            // Only afterTextChanged does work; clearing here removes a stale error on the first
            // keystroke, and the next observer emission can set it again.
            fragmentBinding.secondInputLayout.setErrorEnabled(false);
         }

         @Override
         public void beforeTextChanged(CharSequence text, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence text, int start, int before, int count) {
         }
      });
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      currentBinding.thirdInput.setOnEditorActionListener((view, actionId, event) -> onNameEditorAction$lambda$3(this, view, actionId, event));
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      TextView nameInput = currentBinding.thirdInput;
      Intrinsics.checkNotNullExpressionValue(nameInput, "binding.nameInputEditText");
      nameInput.addTextChangedListener(new TextWatcher() {
         @Override
         public void afterTextChanged(Editable editable) {
            LoginFormBinding2 fragmentBinding = SignUpFragment.this.binding;
            if (fragmentBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               fragmentBinding = null;
            }

            fragmentBinding.thirdInputLayout.setErrorEnabled(false);
         }

         @Override
         public void beforeTextChanged(CharSequence text, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence text, int start, int before, int count) {
         }
      });
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      currentBinding.fourthInput.setOnEditorActionListener((view, actionId, event) -> onPasswordEditorAction$lambda$4(this, view, actionId, event));
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      TextView passwordInput = currentBinding.fourthInput;
      Intrinsics.checkNotNullExpressionValue(passwordInput, "binding.passwordInputEditText");
      passwordInput.addTextChangedListener(new TextWatcher() {
         @Override
         public void afterTextChanged(Editable editable) {
            LoginFormBinding2 fragmentBinding = SignUpFragment.this.binding;
            if (fragmentBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               fragmentBinding = null;
            }

            fragmentBinding.fourthInputLayout.setErrorEnabled(false);
         }

         @Override
         public void beforeTextChanged(CharSequence text, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence text, int start, int before, int count) {
         }
      });
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      currentBinding.firstInput.setOnEditorActionListener((view, actionId, event) -> onConfirmPasswordEditorAction$lambda$7(this, view, actionId, event));
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      TextView confirmPasswordInput = currentBinding.firstInput;
      Intrinsics.checkNotNullExpressionValue(confirmPasswordInput, "binding.confirmPasswordInputEditText");
      confirmPasswordInput.addTextChangedListener(new TextWatcher() {
         @Override
         public void afterTextChanged(Editable editable) {
            LoginFormBinding2 fragmentBinding = SignUpFragment.this.binding;
            if (fragmentBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               fragmentBinding = null;
            }

            fragmentBinding.firstInputLayout.setErrorEnabled(false);
         }

         @Override
         public void beforeTextChanged(CharSequence text, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence text, int start, int before, int count) {
         }
      });
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      currentBinding.submitButton.setOnClickListener(view -> onSubmitClick$lambda$18(this, view));
   }

   /**
    * Editor action on secondInput: it passes the text to updateEmail and returns true, consuming
    * the action, only when updateEmail returns false.
    */
   private static final boolean onEmailEditorAction$lambda$2(SignUpFragment fragment, TextView view, int actionId, KeyEvent event) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      SignUpViewModel viewModel = fragment.requireViewModel();
      LoginFormBinding2 currentBinding = fragment.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      return !viewModel.updateEmail(String.valueOf(currentBinding.secondInput.getText()));
   }

   /**
    * Same pattern for thirdInput through updateName.
    */
   private static final boolean onNameEditorAction$lambda$3(SignUpFragment fragment, TextView view, int actionId, KeyEvent event) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      SignUpViewModel viewModel = fragment.requireViewModel();
      LoginFormBinding2 currentBinding = fragment.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      return !viewModel.updateName(String.valueOf(currentBinding.thirdInput.getText()));
   }

   /**
    * Subscribes the view model's error, navigate and confirm-email streams through EventObserver,
    * tied to the view lifecycle. An error becomes a dialog through the lazy ErrorDialogPresenter,
    * a navigate event finishes the whole host activity instead of only leaving this fragment, and
    * a confirm-email event opens the activate-account destination.
    */
   private final void observeViewModel() {
      this.requireViewModel().getErrorEventLive().observe(this.getViewLifecycleOwner(), new EventObserver(error -> {
         ErrorDialogPresenter.showError$default(this.requireActivityHelper(), (CommunicationError) error, null, null, null, 14, null);
         return Unit.INSTANCE;
      }));
      this.requireViewModel().getNavigateEventLive().observe(this.getViewLifecycleOwner(), new EventObserver(result -> {
         this.requireActivity().finish();
         return Unit.INSTANCE;
      }));
      this.requireViewModel().getConfirmEmailEventLive().observe(this.getViewLifecycleOwner(), new EventObserver(email -> {
         // String.valueOf turns a null email into the text "null" rather than failing.
         NavDirections directions = SignUpToActivateAccountDirections.Companion.create$default(SignUpToActivateAccountDirections.Companion, String.valueOf(email), null, 2, null);
         androidx.navigation.fragment.NavHostFragment.findNavController(this).navigate(directions);
         return Unit.INSTANCE;
      }));
   }

   /**
    * Same pattern for fourthInput through updatePassword.
    */
   private static final boolean onPasswordEditorAction$lambda$4(SignUpFragment fragment, TextView view, int actionId, KeyEvent event) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      SignUpViewModel viewModel = fragment.requireViewModel();
      LoginFormBinding2 currentBinding = fragment.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      return !viewModel.updatePassword(String.valueOf(currentBinding.fourthInput.getText()));
   }

   /**
    * Reads through NavArgsLazy, which gets the Bundle from ArgumentsBundleProvider and so throws
    * when the fragment has no arguments.
    */
   private final SignUpFragmentArgs requireArgsViewModel() {
      return (SignUpFragmentArgs)this.argsViewModelLazy.getValue();
   }

   private final ErrorDialogPresenter requireActivityHelper() {
      return (ErrorDialogPresenter)this.activityHelperLazy.getValue();
   }

   /**
    * The first call creates the view model through factoryProducer, which needs
    * assistedViewModelFactory and the arguments, so it must not run before both are available.
    */
   private final SignUpViewModel requireViewModel() {
      return (SignUpViewModel)this.viewModel.getValue();
   }

   /**
    * Throws UninitializedPropertyAccessException instead of returning null while the factory is
    * unset.
    */
   public final SignUpViewModelFactory getAssistedViewModelFactory() {
      SignUpViewModelFactory factory = this.assistedViewModelFactory;
      if (factory != null) {
         return factory;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("assistedViewModelFactory");
         return null;
      }
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      this.bindErrorObservers();
      this.observeViewModel();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Uses the platform move transition as this fragment's enter transition.
      this.setEnterTransition(TransitionInflater.from(this.requireContext()).inflateTransition(android.R.transition.move));
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // attachToParent is false because the fragment manager attaches the returned view itself.
      LoginFormBinding2 inflated = LoginFormBinding2.inflate(inflater, container, false);
      Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, container, false)");
      // binding is assigned before any listener is wired, because the listeners and watchers read
      // this.binding rather than a local.
      this.binding = inflated;
      LoginFormBinding2 currentBinding = inflated;
      if (inflated == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      TextView descriptionText = currentBinding.descriptionText;
      // LinkMovementMethod makes links inside descriptionText respond to taps.
      descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      // Both prefills come from the navigation arguments, so this is the first place that parses
      // them.
      currentBinding.secondInput.setText(this.requireArgsViewModel().getEmail());
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      currentBinding.fourthInput.setText(this.requireArgsViewModel().getPassword());
      this.bindInputListeners();
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         currentBinding = null;
      }

      ScrollView root = currentBinding.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "binding.root");
      return root;
   }

   /**
    * Only builds lazies; none of them touches the activity, the arguments or the factory until
    * first read.
    */
   public SignUpFragment() {
      super();
      // Reads the factory and both argument values when the view model is first created, not at
      // construction.
      Function0 factoryProducer = () -> new SignUpViewModelFactory2(this.getAssistedViewModelFactory(), this.requireArgsViewModel().getEmail(), this.requireArgsViewModel().getPassword());
      FragmentProvider fragmentProvider = new FragmentProvider(this);
      // ownerLazy resolves through FragmentProvider and ViewModelStoreOwnerProvider to this
      // fragment and is shared by the store and creation-extras providers so both use the same
      // owner; LazyThreadSafetyMode.NONE skips locking, so it must be read from one thread only.
      Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(fragmentProvider));
      this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SignUpViewModel.class), new ViewModelStoreProvider(ownerLazy), new CreationExtrasProvider((Function0)null, ownerLazy), factoryProducer);
      Function0 helperProducer = () -> {
         FragmentActivity activity = this.requireActivity();
         Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
         return new ErrorDialogPresenter(activity);
      };
      // The default LazyKt.lazy is synchronized; requireActivity in the initializer throws
      // IllegalStateException if first read while the fragment is detached.
      this.activityHelperLazy = LazyKt.lazy(helperProducer);
      NavArgsLazy argsLazy = new NavArgsLazy(Reflection.getOrCreateKotlinClass(SignUpFragmentArgs.class), new ArgumentsBundleProvider(this));
      this.argsViewModelLazy = argsLazy;
   }
}
