/*
 * A preference screen for the account password that forwards clicks to ManagePasswordViewModel and
 * reacts to its LiveData streams. The constructor sets up two lazies: the view model, created
 * through createViewModelLazy with this fragment as its own store owner, and the error presenter,
 * built from the host activity. onCreatePreferences loads the preferences and wires both click
 * listeners. onCreateView nests the preference list inside a data-binding layout. onViewCreated
 * subscribes with the view lifecycle owner. The change-password dialog is kept in the dialog field
 * from showPasswordDialog until dismissPasswordDialog, so the success and error handlers can reach
 * it.
 */
package com.jalvazo.platform.sky.ui.account.profile.manage_account.password;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.Unit;

import app.ui.dialog.ErrorDialogPresenter;

import app.ui.binding.ManagePasswordBinding;

import kotlin.jvm.functions.Function2;

import app.network.errors.CommunicationError;

import app.lifecycle2.EventObserver;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;
import androidx.preference.Preference;

import app.account.ui.ActivationState;
import app.account.ui.PasswordValidation;
import app.account.ui.ResetState;

import account.password.HiltManagePasswordFragment;
import account.password.ResetPasswordSuccessDialogFragment;

public final class ManagePasswordFragment extends HiltManagePasswordFragment {
  /**
   * Filled on the first getErrorHandler call from requireActivity(), so it must not be read before
   * the fragment is attached.
   */
  private final Lazy errorHandlerLazy;

  /**
   * Resolved on the first getViewModel call. The store comes from this fragment, so the view model
   * is scoped to it.
   */
  private final Lazy viewModelLazy;

  /**
   * Set in onCreateView and only read back there.
   */
  private ManagePasswordBinding binding;

  /**
   * The open change-password dialog, or null. showPasswordDialog sets it and dismissPasswordDialog
   * clears it. The error handler only turns off its loading state and keeps the reference.
   */
  private ChangePasswordDialogFragment dialog;

  private final void observeEnabledState() {
    final class LoadingChangedCallback extends Lambda implements kotlin.jvm.functions.Function1 {
      LoadingChangedCallback() {
        super(1);
      }

      public final void onLoadingChanged(Boolean isLoading) {
        // Preferences stay disabled while a request is running.
        ManagePasswordFragment.this.setPreferencesEnabled(isLoading ^ true);
      }

      @Override
      public Object invoke(Object p1) {
        this.onLoadingChanged((Boolean) p1);
        return Unit.INSTANCE;
      }
    }
    // isLoading ^ true negates the flag: true disables both preferences and false enables them. A
    // null Boolean would throw when unboxed.
    this.getViewModel().getLoading().observe(this.getViewLifecycleOwner(), new FunctionObserver(new LoadingChangedCallback()));
  }

  /**
   * Registers four view-model streams through EventObserver with the view lifecycle owner. Reset
   * events open the change-password dialog. Password-changed events close it and show a toast.
   * Error events clear the dialog's loading state and show an error toast. Email-sent events show
   * the reset success dialog.
   */
  private final void observeResults() {
    final class ShowDialogCallback extends Lambda implements kotlin.jvm.functions.Function1 {
      ShowDialogCallback() {
        super(1);
      }

      public final void onPasswordChangedSignal(Unit it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ManagePasswordFragment.this.showPasswordDialog();
      }

      @Override
      public Object invoke(Object p1) {
        this.onPasswordChangedSignal((Unit) p1);
        return Unit.INSTANCE;
      }
    }
    this.getViewModel().getResetEvents().observe(this.getViewLifecycleOwner(), new EventObserver(new ShowDialogCallback()));

    final class SuccessCallback extends Lambda implements kotlin.jvm.functions.Function1 {
      SuccessCallback() {
        super(1);
      }

      public final void onSuccess(Unit it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Closes and forgets the change-password dialog before showing the confirmation toast with
        // the application context.
        ManagePasswordFragment.onPasswordChanged(ManagePasswordFragment.this);
        Toast.makeText(ManagePasswordFragment.this.requireContext().getApplicationContext(), ManagePasswordFragment.this.getText(2132017803), Toast.LENGTH_SHORT).show();
      }

      @Override
      public Object invoke(Object p1) {
        this.onSuccess((Unit) p1);
        return Unit.INSTANCE;
      }
    }
    this.getViewModel().getPasswordChangedEvents().observe(this.getViewLifecycleOwner(), new EventObserver(new SuccessCallback()));

    final class ErrorCallback extends Lambda implements kotlin.jvm.functions.Function1 {
      ErrorCallback() {
        super(1);
      }

      public final void onError(CommunicationError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // The dialog is null when none is open. When one is open it stays open; only its loading
        // state is turned off before the error toast.
        ChangePasswordDialogFragment current = ManagePasswordFragment.getDialogOf(ManagePasswordFragment.this);
        if (current != null) {
          current.setLoading(false);
        }

        ManagePasswordFragment.getErrorHandlerOf(ManagePasswordFragment.this).showErrorToast(error);
      }

      @Override
      public Object invoke(Object p1) {
        this.onError((CommunicationError) p1);
        return Unit.INSTANCE;
      }
    }
    this.getViewModel().getErrorEvents().observe(this.getViewLifecycleOwner(), new EventObserver(new ErrorCallback()));

    final class EmailSentCallback extends Lambda implements kotlin.jvm.functions.Function1 {
      EmailSentCallback() {
        super(1);
      }

      public final void onShowDialog(Unit it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // A new success dialog is created for each event and shown on the parent fragment manager.
        ResetPasswordSuccessDialogFragment successDialog = new ResetPasswordSuccessDialogFragment();
        FragmentManager manager = ManagePasswordFragment.this.getParentFragmentManager();
        Intrinsics.checkNotNullExpressionValue(manager, "parentFragmentManager");
        successDialog.show(manager);
      }

      @Override
      public Object invoke(Object p1) {
        this.onShowDialog((Unit) p1);
        return Unit.INSTANCE;
      }
    }
    this.getViewModel().getEmailSentEvents().observe(this.getViewLifecycleOwner(), new EventObserver(new EmailSentCallback()));
  }

  /**
   * Static accessors that the local callback classes use to reach this fragment's private state.
   */
  private static final ChangePasswordDialogFragment getDialogOf(ManagePasswordFragment fragment) {
    return fragment.dialog;
  }

  private static final ErrorDialogPresenter getErrorHandlerOf(ManagePasswordFragment fragment) {
    return fragment.getErrorHandler();
  }

  private static final ManagePasswordViewModel getViewModelOf(ManagePasswordFragment fragment) {
    return fragment.getViewModel();
  }

  /**
   * A click on the password preference calls triggerReset, and its boolean result becomes the
   * listener's handled flag.
   */
  private static final boolean onPasswordPreferenceClick(ManagePasswordFragment fragment, Preference it) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    Intrinsics.checkNotNullParameter(it, "it");
    return fragment.getViewModel().triggerReset();
  }

  /**
   * A click on the second preference calls requestPasswordReset, and its result is likewise
   * returned as the handled flag.
   */
  private static final boolean onSecondaryPreferenceClick(ManagePasswordFragment fragment, Preference it) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    Intrinsics.checkNotNullParameter(it, "it");
    return fragment.getViewModel().requestPasswordReset();
  }

  private static final void onPasswordChanged(ManagePasswordFragment fragment) {
    fragment.dismissPasswordDialog();
  }

  /**
   * Turns off the dialog's loading state, dismisses it and drops the reference. Each step
   * tolerates a null dialog, so with none open only the field is cleared.
   */
  private final void dismissPasswordDialog() {
    ChangePasswordDialogFragment current = this.dialog;
    if (current != null) {
      current.setLoading(false);
    }

    DialogFragment shownDialog = this.dialog;
    if (shownDialog != null) {
      shownDialog.dismiss();
    }

    this.dialog = null;
  }

  /**
   * Applies one enabled flag to both preferences and skips any that findPreference did not find in
   * the loaded hierarchy.
   */
  private final void setPreferencesEnabled(boolean enabled) {
    Preference preference = this.getPasswordPreference();
    if (preference != null) {
      preference.setEnabled(enabled);
    }

    preference = this.getSecondaryPreference();
    if (preference != null) {
      preference.setEnabled(enabled);
    }

  }

  /**
   * Preferences are looked up by keys taken from string resources, so those keys must match the
   * keys in the loaded preference resource.
   */
  private final Preference getPasswordPreference() {
    return this.findPreference(this.getString(2132018061));
  }

  private final Preference getSecondaryPreference() {
    return this.findPreference(this.getString(2132018065));
  }

  /**
   * Builds a new change-password dialog with three validators and a submit callback, stores it in
   * dialog and shows it. Each validator asks the view model, writes an error on the matching field
   * for its failure cases, and returns the result to the dialog.
   */
  private final void showPasswordDialog() {
    final class CurrentPasswordValidator extends Lambda implements Function2 {
      CurrentPasswordValidator() {
        super(2);
      }

      /**
       * Only a result equal to ResetState.ResetSent sets an error on the current-password field.
       * Any other result is returned without touching the dialog.
       */
      public final ResetState validateOldPassword(ChangePasswordDialogFragment dialog, String password) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Intrinsics.checkNotNullParameter(password, "password");
        ResetState validation = ManagePasswordFragment.getViewModelOf(ManagePasswordFragment.this).checkPasswordNotBlank(password);
        Fragment fragment = ManagePasswordFragment.this;
        if (Intrinsics.areEqual(validation, ResetState.ResetSent.instance)) {
          dialog.setCurrentPasswordError(fragment.getString(2132017680));
        }

        return validation;
      }

      @Override
      public Object invoke(Object p1, Object p2) {
        return this.validateOldPassword((ChangePasswordDialogFragment) p1, (String) p2);
      }
    }

    final class NewPasswordValidator extends Lambda implements Function2 {
      NewPasswordValidator() {
        super(2);
      }

      /**
       * PasswordInvalidCriteria and PasswordEmpty each set their own message on the new-password
       * field, and PasswordEmpty shares its resource with the current-password check. Any other
       * result returns early with no error set.
       */
      public final PasswordValidation validateNewPassword(ChangePasswordDialogFragment dialog, String newPassword) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Intrinsics.checkNotNullParameter(newPassword, "newPassword");
        PasswordValidation validation = ManagePasswordFragment.getViewModelOf(ManagePasswordFragment.this).validatePassword(newPassword);
        Fragment fragment = ManagePasswordFragment.this;
        int messageId;
        if (validation instanceof PasswordValidation.PasswordInvalidCriteria) {
          messageId = 2132017804;
        } else {
          if (!(validation instanceof PasswordValidation.PasswordEmpty)) {
            return validation;
          }

          messageId = 2132017680;
        }

        dialog.setNewPasswordError(fragment.getString(messageId));
        return validation;
      }

      @Override
      public Object invoke(Object p1, Object p2) {
        return this.validateNewPassword((ChangePasswordDialogFragment) p1, (String) p2);
      }
    }

    final class ConfirmPasswordValidator extends Lambda implements kotlin.jvm.functions.Function3 {
      ConfirmPasswordValidator() {
        super(3);
      }

      /**
       * An ActivationIdle result from matchPasswords marks the confirmation field with an error;
       * other results pass through unchanged.
       */
      public final ActivationState validateConfirmPassword(ChangePasswordDialogFragment dialog, String password, String confirmPassword) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(confirmPassword, "confirmPassword");
        ActivationState validation = ManagePasswordFragment.getViewModelOf(ManagePasswordFragment.this).matchPasswords(password, confirmPassword);
        Fragment fragment = ManagePasswordFragment.this;
        if (validation instanceof ActivationState.ActivationIdle) {
          dialog.setConfirmPasswordError(fragment.getString(2132017681));
        }

        return validation;
      }

      @Override
      public Object invoke(Object p1, Object p2, Object p3) {
        return this.validateConfirmPassword((ChangePasswordDialogFragment) p1, (String) p2, (String) p3);
      }
    }

    final class SubmitCallback extends Lambda implements kotlin.jvm.functions.Function3 {
      SubmitCallback() {
        super(3);
      }

      /**
       * Shows the dialog's loading state before calling changePassword. The success observer (via
       * dismissPasswordDialog) or the error observer clears it later.
       */
      public final void submitPasswordChange(ChangePasswordDialogFragment dialog, String oldPassword, String newPassword) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Intrinsics.checkNotNullParameter(oldPassword, "oldPassword");
        Intrinsics.checkNotNullParameter(newPassword, "newPassword");
        dialog.setLoading(true);
        ManagePasswordFragment.getViewModelOf(ManagePasswordFragment.this).changePassword(oldPassword, newPassword);
      }

      @Override
      public Object invoke(Object p1, Object p2, Object p3) {
        this.submitPasswordChange((ChangePasswordDialogFragment) p1, (String) p2, (String) p3);
        return Unit.INSTANCE;
      }
    }

    // The pair validator receives the confirmation check, and withConfirmValidator receives the
    // submit callback. The new dialog replaces any earlier reference held in the field.
    this.dialog = (new ChangePasswordDialogFragment.ChangePasswordDialogBuilder()).withCurrentPasswordValidator(new CurrentPasswordValidator()).withNewPasswordValidator(new NewPasswordValidator()).withPairValidator(new ConfirmPasswordValidator()).withConfirmValidator(new SubmitCallback()).build();
    ChangePasswordDialogFragment created = this.dialog;
    if (created != null) {
      FragmentManager manager = this.getParentFragmentManager();
      Intrinsics.checkNotNullExpressionValue(manager, "parentFragmentManager");
      created.showChangePasswordDialog(manager);
    }

  }

  /**
   * Both getters resolve their lazies on the first call, and later calls return the same instance.
   */
  private final ErrorDialogPresenter getErrorHandler() {
    return (ErrorDialogPresenter) this.errorHandlerLazy.getValue();
  }

  private final ManagePasswordViewModel getViewModel() {
    return (ManagePasswordViewModel) this.viewModelLazy.getValue();
  }

  /**
   * Observers are registered here rather than earlier because getViewLifecycleOwner is only
   * available once onCreateView has returned a view.
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    this.observeEnabledState();
    this.observeResults();
  }

  @Override
  public void onCreatePreferences(Bundle savedInstanceState, String key) {
    // The preference hierarchy must be loaded first; otherwise the lookups below return null and
    // no click listeners are set.
    this.addPreferencesFromResource(2132279308);
    Preference preference = this.getPasswordPreference();
    if (preference != null) {
      preference.setOnPreferenceClickListener(clicked -> ManagePasswordFragment.onPasswordPreferenceClick(this, clicked));
    }

    preference = this.getSecondaryPreference();
    if (preference != null) {
      preference.setOnPreferenceClickListener(clicked -> ManagePasswordFragment.onSecondaryPreferenceClick(this, clicked));
    }

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // The layout is inflated without attaching it to the container, because the fragment framework
    // attaches the returned root itself.
    ManagePasswordBinding inflated = ManagePasswordBinding.inflate(inflater, container, false);
    Intrinsics.checkNotNullExpressionValue(inflated, "inflate(inflater, container, false)");
    this.binding = inflated;
    ManagePasswordBinding rootBinding = null;
    if (inflated == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      inflated = null;
    }

    // Giving the binding the view model and the view lifecycle owner lets its bound expressions
    // observe LiveData while the view exists.
    inflated.setViewModel(this.getViewModel());
    ManagePasswordBinding current = this.binding;
    if (current == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      current = null;
    }

    current.setLifecycleOwner(this.getViewLifecycleOwner());
    current = this.binding;
    if (current == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      current = null;
    }

    // The preference list view built by the superclass is placed inside the binding's rootLayout,
    // and the binding root becomes the fragment's view.
    current.rootLayout.addView(super.onCreateView(inflater, container, savedInstanceState));
    current = this.binding;
    if (current == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
    } else {
      rootBinding = current;
    }

    View root = rootBinding.getRoot();
    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
    return root;
  }

  /**
   * The owner lazy uses LazyThreadSafetyMode.NONE, so it is unsynchronized and should be read from
   * one thread. Its single instance is shared by the store, extras and factory providers. The
   * extras provider gets null, which leaves the extras to the owner.
   */
  public ManagePasswordFragment() {
    kotlin.jvm.functions.Function0 fragmentProvider = new FragmentProvider(this);
    final Lazy ownerLazy = LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new ViewModelOwnerProvider(fragmentProvider));
    this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ManagePasswordViewModel.class), new ViewModelStoreProvider(ownerLazy), new ViewModelFactoryProvider(null, ownerLazy), new DefaultFactoryProvider(this, ownerLazy));

    // Deferred because requireActivity() throws before the fragment is attached; this runs on the
    // first getErrorHandler call.
    final class ErrorHandlerFactory extends Lambda implements kotlin.jvm.functions.Function0 {
      ErrorHandlerFactory() {
        super(0);
      }

      @Override
      public final ErrorDialogPresenter invoke() {
        androidx.fragment.app.FragmentActivity activity = ManagePasswordFragment.this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        return new ErrorDialogPresenter(activity);
      }
    }
    // This lazy uses the default synchronized mode, unlike the owner lazy above.
    this.errorHandlerLazy = LazyKt.lazy(new ErrorHandlerFactory());
  }
}
