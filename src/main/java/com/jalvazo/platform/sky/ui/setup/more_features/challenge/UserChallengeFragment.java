/*
 * Runs a device setup challenge screen: it shows the challenge, or an error for it, as a child
 * fragment and forwards the user's answers to a presenter. onViewCreated builds a
 * DeviceChallengePresenterImpl from the navigation arguments and the injected factories, wires up
 * back and cancel handling, starts the presenter and registers this fragment as its ChallengeView.
 * After that the lifecycle keeps the presenter attached only while the screen is visible: onPause
 * unregisters the view and onResume registers it again, while onStop stops the presenter and
 * onStart restarts it. Once registered, the presenter can drive the screen through the
 * ChallengeView methods for loading, errors, completion and the next setup step.
 */
package com.jalvazo.platform.sky.ui.setup.more_features.challenge;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.FragmentKt;

import app.ui.binding.ProgressButtonBinding;
import app.analytics.AnalyticsTracker;
import app.device.repository.DeviceListRepository;
import app.di5.LanguageFactory;
import app.di5.ProfileFactory;
import app.di5.SensorDeviceFactory;
import app.ui.dialog.DialogAction;
import app.ui.dialog.DialogActionFactory;
import app.ui.dialog.DialogCallback;
import app.sky.colorpicker.ChallengeFragment;
import app.ui.list.ListenerController;

import device.setup.challenge.ChallengeSetupState;
import device.setup.challenge.ChallengeView;
import device.setup.challenge.DeviceChallengePresenterImpl;
import device.setup.challenge.UserChallengeFragmentArgs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.jalvazo.platform.sky.R;
import com.jalvazo.platform.sky.model.DtoNetworkDevice;
import com.jalvazo.platform.sky.model.analytics.AppEvent;
import com.jalvazo.platform.sky.ui.setup.model.ChallengeError;
import com.jalvazo.platform.sky.ui.setup.model.ChallengeErrorParams;
import com.jalvazo.platform.sky.ui.setup.model.ChallengeParameters;
import com.jalvazo.platform.sky.ui.setup.model.ChallengeType;

public final class UserChallengeFragment extends UserChallengeBaseFragment implements ChallengeView, ChallengeFragment.ColorSelectListener, MenuProvider {

    /**
     * Injected fields, filled by Hilt when the base class runs inject during attach; the getters
     * further down throw if these are read before that.
     */
    public AnalyticsTracker analytics;
    public DeviceListRepository deviceListRepository;
    public ProfileFactory setupApiDataSourceProvider;
    public SensorDeviceFactory deviceRepoProvider;
    public LanguageFactory deviceSharedPreferencesProvider;
    /**
     * Lazily turns the fragment's arguments into UserChallengeFragmentArgs on first access;
     * ArgumentsProvider supplies the bundle, and getViewModel reads the result.
     */
    private final NavArgsLazy viewModel$delegate = new NavArgsLazy(Reflection.getOrCreateKotlinClass(UserChallengeFragmentArgs.class), new ArgumentsProvider(this));
    /**
     * Created in onViewCreated; every lifecycle and click path that reads it throws
     * UninitializedPropertyAccessException if it runs before then, including onStart, onResume,
     * onPause and onStop.
     */
    private ChallengeSetupState challengePresenter;
    /**
     * View binding that exists only between onCreateView and onDestroyView; getBinding throws
     * outside that window.
     */
    private ProgressButtonBinding binding;
    /**
     * True after onStop has stopped the presenter and before it is started again.
     */
    private boolean presenterStopped;

    public UserChallengeFragment() {
    }

    /**
     * Handler for the bottom button: it hands the current challenge to the presenter through
     * submit.
     */
    private static final void onCancelClick(UserChallengeFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ChallengeSetupState current = fragment.challengePresenter;
        ChallengeSetupState presenterState = current;
        if (current == null) {
            // Throws when the presenter was never created, so the null assignment that follows is
            // never reached and submit always runs on a real presenter.
            Intrinsics.throwUninitializedPropertyAccessException("challengePresenter");
            presenterState = null;
        }

        presenterState.submit();
    }

    private final UserChallengeFragmentArgs getViewModel() {
        return (UserChallengeFragmentArgs) this.viewModel$delegate.getValue();
    }

    private final ProgressButtonBinding getBinding() {
        ProgressButtonBinding currentBinding = this.binding;
        // checkNotNull throws if called before onCreateView or after onDestroyView, so delayed
        // callbacks that touch the binding must arrive while the view exists.
        Intrinsics.checkNotNull(currentBinding);
        return currentBinding;
    }

    private final void setUpListeners() {
        OnBackPressedDispatcher dispatcher = this.requireActivity().getOnBackPressedDispatcher();
        LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "viewLifecycleOwner");
        // Tied to the view lifecycle, so the callback is removed together with the view; it is
        // enabled from the start, so the system back action opens the exit dialog instead of
        // leaving directly.
        dispatcher.addCallback(lifecycleOwner, new OnBackPressedCallback(true) {
            public void handleOnBackPressed() {
                UserChallengeFragment.this.showExitDialog();
            }
        });
        this.getBinding().button.setOnClickListener((view) -> {
            onCancelClick(UserChallengeFragment.this, view);
        });
    }

    private final void createPresenter() {
        DtoNetworkDevice device = this.getViewModel().getDevice();
        DeviceListRepository deviceListRepository = this.getDeviceListRepository();
        SensorDeviceFactory deviceFactory = this.getDeviceRepoProvider();
        LanguageFactory languageFactory = this.getDeviceSharedPreferencesProvider();
        AnalyticsTracker analytics = this.getAnalytics();

        // The coroutine scope uses the main dispatcher, so presenter work launched in it resumes
        // on the UI thread, where it may touch this view. The profile is created from the same
        // navigation-argument device that the presenter receives.
        challengePresenter = new DeviceChallengePresenterImpl(getViewModel().getDevice(),
                this.getSetupApiDataSourceProvider().createProfile(device),
                deviceListRepository,
                deviceFactory, languageFactory,
                kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()),
                analytics);
    }

    private final void showChallengeError(ChallengeType challengeType, ChallengeError challengeError, ChallengeErrorParams params) {
        // The product from the navigation arguments, together with the challenge type and error,
        // selects the error fragment; the bottom button is then shown again so the user can act on
        // the error.
        Fragment errorFragment = ChallengeType.Companion.getChallengeErrorFragment(this.getViewModel().getProduct(), challengeType, challengeError, params);
        this.showChildFragment(errorFragment);
        this.getBinding().button.setVisibility(View.VISIBLE);
    }

    public void showChallenge(ChallengeType challengeType, ChallengeParameters challengeParameters) {
        Intrinsics.checkNotNullParameter(challengeType, "challengeType");
        Intrinsics.checkNotNullParameter(challengeParameters, "challengeParameters");
        Fragment challengeFragment = ChallengeType.Companion.getChallengeFragment(this.getViewModel().getProduct(), challengeType);
        // Only a ChallengeFragment child can report a color choice back, through onColorSelected;
        // other challenge fragments get no listener.
        if (challengeFragment instanceof ChallengeFragment) {
            ((ChallengeFragment) challengeFragment).setSelectionListener(this);
        }

        // The child receives its parameters under the CHALLENGE_PARAMETERS key, next to the
        // arguments it already has.
        Bundle arguments = challengeFragment.getArguments() != null ? challengeFragment.getArguments() : new Bundle();
        arguments.putParcelable("CHALLENGE_PARAMETERS", challengeParameters);
        challengeFragment.setArguments(arguments);
        this.showChildFragment(challengeFragment);
    }

    /**
     * Logs the device-added event, then pops back to the final setup step. If that destination is
     * not on the back stack, popBackStack returns false and the whole activity finishes instead.
     */
    public void hideLoading() {
        AnalyticsTracker tracker = this.getAnalytics();
        String productCode = this.getViewModel().getDevice().getProductCode();
        tracker.logEvent(new AppEvent.AddDevice(productCode));
        if (!FragmentKt.findNavController(this).popBackStack(R.id.setup_step_final, false)) {
            this.requireActivity().finish();
        }

    }

    /**
     * Replaces whatever is in setup_step_challenge and records each change on the child fragment
     * back stack, so showing an error after a challenge keeps the challenge as an earlier entry.
     */
    private final void showChildFragment(Fragment f) {
        FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "childFragmentManager.beginTransaction()");
        transaction.replace(R.id.setup_step_challenge, f);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public void onDestroyView() {
        // Cleared before super so the binding does not outlive its view; any later getBinding call
        // throws.
        this.binding = null;
        super.onDestroyView();
    }

    /**
     * Starts the presenter, clears presenterStopped so the onStart that follows does not start it
     * a second time, registers this fragment as its view and then shows the progress indicator.
     */
    private final void startPresenter() {
        ListenerController current = this.challengePresenter;
        ListenerController controller = current;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("challengePresenter");
            controller = null;
        }

        controller.start();
        this.presenterStopped = false;
        current = this.challengePresenter;
        controller = current;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("challengePresenter");
            controller = null;
        }

        controller.register(this);
        // Here onBack only makes the progress indicator visible while the presenter begins the
        // challenge.
        this.onBack();
    }

    /**
     * Adds no menu items; the provider is registered only so onMenuItemSelected can catch the
     * toolbar home button.
     */
    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "menuInflater");
    }

    public boolean onMenuItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        // The toolbar Up button asks for the same confirmation as system back; returning true
        // marks the item as handled.
        if (menuItem.getItemId() == android.R.id.home) {
            this.showExitDialog();
            return true;
        } else {
            return false;
        }
    }

    public void onStop() {
        super.onStop();
        ListenerController current = this.challengePresenter;
        ListenerController controller = current;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("challengePresenter");
            controller = null;
        }

        // Stops the presenter on every onStop. onStart starts it again when the screen returns
        // from the background.
        controller.stop();
        // Lifecycle order matters here: onPause has already unregistered the view before onStop,
        // and onStart runs before onResume registers it again.
        this.presenterStopped = true;
    }

    public void onStart() {
        super.onStart();
        // On first display this flag is false, because startPresenter already ran in
        // onViewCreated, so only a return after onStop restarts the presenter.
        if (this.presenterStopped) {
            ListenerController controller = this.challengePresenter;
            if (controller == null) {
                Intrinsics.throwUninitializedPropertyAccessException("challengePresenter");
            }

            controller.start();
            this.presenterStopped = false;
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The parent is not attached here, because the fragment manager adds the returned root to
        // the container itself.
        this.binding = ProgressButtonBinding.inflate(inflater, container, false);
        ConstraintLayout root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ComponentActivity activity = this.getActivity();
        if (activity != null) {
            LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
            Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "viewLifecycleOwner");
            // The menu provider follows the view lifecycle, so it is removed when the view is
            // destroyed and added again with a new view.
            activity.addMenuProvider(this, lifecycleOwner);
        }

        // createPresenter must come first, because setUpListeners' handlers and startPresenter
        // both read the presenter field, and all three rely on the binding made in onCreateView.
        this.createPresenter();
        this.setUpListeners();
        this.startPresenter();
    }

    /**
     * Hides the progress indicator once the challenge is reported as done.
     */
    public void onChallengeDone() {
        this.getBinding().progress.setVisibility(View.GONE);
    }

    /**
     * Called by a ChallengeFragment child when the user picks a color; the color string is passed
     * on to the presenter as its pin.
     */
    public void onColorSelected(String color) {
        Intrinsics.checkNotNullParameter(color, "color");
        ChallengeSetupState current = this.challengePresenter;
        ChallengeSetupState presenterState = current;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("challengePresenter");
            presenterState = null;
        }

        presenterState.setPin(color);
    }

    public void onPause() {
        super.onPause();
        ListenerController current = this.challengePresenter;
        ListenerController controller = current;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("challengePresenter");
            controller = null;
        }

        // Unregisters the view so the presenter does not call back into a paused screen; onResume
        // registers it again.
        controller.register(null);
    }

    /**
     * Shows the error child fragment, then a contact-support dialog, but only if a context is
     * still available; the dialog's DismissListener does nothing when it closes.
     */
    public void showError(ChallengeType challengeType, ChallengeError error, ChallengeErrorParams params) {
        Intrinsics.checkNotNullParameter(challengeType, "challengeType");
        Intrinsics.checkNotNullParameter(error, "challengeError");
        this.showChallengeError(challengeType, error, params);
        // getContext can be null once the fragment is detached, which skips the dialog but keeps
        // the child error fragment.
        Context context = this.getContext();
        if (context != null) {
            DialogAction.ContactSupportAction action = new DialogAction.ContactSupportAction(new UserChallengeFragment.DismissListener());
            DialogActionFactory.INSTANCE.create(context, action).show();
        }

    }

    /**
     * Shows the progress indicator.
     */
    public void onBack() {
        this.getBinding().progress.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a dialog that either dismisses itself or leaves the current setup screen.
     */
    public void showExitDialog() {
        // Kept for the static navigateUp helper, which needs the fragment to find its
        // NavController.
        final UserChallengeFragment fragment = this;
        (new MaterialAlertDialogBuilder(this.requireContext()))
                .setMessage(this.getString(R.string.setup_dialog_returning_title))
                .setPositiveButton(this.getString(R.string.button_dismiss), new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialogInterface, int i) {
                dismissDialog(dialogInterface, i);
            }
        })
                .setNegativeButton(this.getString(R.string.setup_make_new_action), new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialog, int which) {
                navigateUp(fragment, dialog, which);
            }
        })
                .show();
    }

    public void showDevice(DtoNetworkDevice device) {
        Intrinsics.checkNotNullParameter(device, "device");
        AnalyticsTracker tracker = this.getAnalytics();
        // The event uses the product code of the device from the navigation arguments, not of the
        // device passed in; the directions then take the passed device and true as their second
        // argument.
        String productCode = this.getViewModel().getDevice().getProductCode();
        tracker.logEvent(new AppEvent.AddDevice(productCode));
        NavDirections action = UserChallengeStepToWifiChooseNetworkSetupDirections.Companion.create(device, true);
        FragmentKt.findNavController(this).navigate(action);
    }

    /**
     * Unlike showError, this shows no extra dialog: it shows only the bottom button and the error
     * child fragment.
     */
    public void showErrorDialog(ChallengeType challengeType, ChallengeError error, ChallengeErrorParams params) {
        Intrinsics.checkNotNullParameter(challengeType, "challengeType");
        Intrinsics.checkNotNullParameter(error, "challengeError");
        this.getBinding().button.setVisibility(View.VISIBLE);
        this.showChallengeError(challengeType, error, params);
    }

    public void showLoading() {
        // Hides the bottom button while the presenter works; both error paths make it visible
        // again.
        this.getBinding().button.setVisibility(View.GONE);
    }

    public void onResume() {
        super.onResume();
        ListenerController current = this.challengePresenter;
        ListenerController controller = current;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("challengePresenter");
            controller = null;
        }

        // Re-registers the view after onPause, so presenter callbacks reach the screen again.
        controller.register(this);
        ChallengeSetupState currentState = this.challengePresenter;
        ChallengeSetupState presenterState = currentState;
        if (currentState == null) {
            Intrinsics.throwUninitializedPropertyAccessException("challengePresenter");
            presenterState = null;
        }

        // When the presenter reports isValid on resume, the screen shows a TIME_IS_UP error for
        // the presenter's current challenge type, with no error parameters.
        if (presenterState.isValid()) {
            currentState = this.challengePresenter;
            presenterState = currentState;
            if (currentState == null) {
                Intrinsics.throwUninitializedPropertyAccessException("challengePresenter");
                presenterState = null;
            }

            this.showErrorDialog(presenterState.getChallengeType(), ChallengeError.TIME_IS_UP, null);
        }

    }

    /**
     * Positive dialog button: it closes only the dialog, so the challenge stays on screen.
     */
    private static final void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Negative dialog button: it leaves the current destination through the fragment's
     * NavController.
     */
    private static final void navigateUp(UserChallengeFragment fragment, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FragmentKt.findNavController(fragment).navigateUp();
    }

    /**
     * Each getter below returns its injected field, or throws UninitializedPropertyAccessException
     * when injection has not run; the null return after the throw is never reached.
     */
    public final SensorDeviceFactory getDeviceRepoProvider() {
        SensorDeviceFactory provider = this.deviceRepoProvider;
        if (provider != null) {
            return provider;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("deviceRepoProvider");
            return null;
        }
    }

    public final LanguageFactory getDeviceSharedPreferencesProvider() {
        LanguageFactory provider = this.deviceSharedPreferencesProvider;
        if (provider != null) {
            return provider;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("deviceSharedPreferencesProvider");
            return null;
        }
    }

    public final ProfileFactory getSetupApiDataSourceProvider() {
        ProfileFactory provider = this.setupApiDataSourceProvider;
        if (provider != null) {
            return provider;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("setupApiDataSourceProvider");
            return null;
        }
    }

    public final AnalyticsTracker getAnalytics() {
        AnalyticsTracker tracker = this.analytics;
        if (tracker != null) {
            return tracker;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("analytics");
            return null;
        }
    }

    public final DeviceListRepository getDeviceListRepository() {
        DeviceListRepository repository = this.deviceListRepository;
        if (repository != null) {
            return repository;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("deviceListRepository");
            return null;
        }
    }

    /**
     * Dialog callback whose dismiss does nothing, passed with the contact-support action in
     * showError.
     */
    public static final class DismissListener implements DialogCallback {
        DismissListener() {
        }

        public void onDismissed() {
        }
    }

    // Supplies the fragment's navigation arguments to NavArgsLazy
    public static final class ArgumentsProvider extends Lambda implements Function0 {
        final Fragment fragment;

        public Bundle invoke() {
            Bundle arguments = this.fragment.getArguments();
            // Throws IllegalStateException when the fragment was created without arguments, so the
            // first read of the navigation arguments fails at once with the fragment named in the
            // message.
            if (arguments == null) {
                throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
            } else {
                return arguments;
            }
        }

        public ArgumentsProvider(Fragment fragment) {
            // Arity 0 for the Kotlin Lambda base, matching Function0's no-argument invoke.
            super(0);
            this.fragment = fragment;
        }
    }
}
