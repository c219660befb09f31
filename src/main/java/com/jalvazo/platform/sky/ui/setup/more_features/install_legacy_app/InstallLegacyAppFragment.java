/*
 * Shows a data-bound card for a DetailsActions view model and turns each of its events into
 * opening a package through IntentLauncher. The constructor builds the view model lazily from the
 * helper getter classes, with this fragment as store owner. onCreateView inflates the binding.
 * onViewCreated registers the menu provider, sets the toolbar icon and starts observing events,
 * whose string values reach installPackage through PackageSelectionHandler. The back button and
 * the home menu item both end in navigateBackOrFinish.
 */
package com.jalvazo.platform.sky.ui.setup.more_features.install_legacy_app;

import details.DetailsActions;
import app.lifecycle2.EventObserver;
import app.ui.binding.IconCardBinding;
import app.util.IntentLauncher;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.fragment.FragmentKt;

public final class InstallLegacyAppFragment extends Fragment implements MenuProvider {

    /**
     * Empty companion with no members, built through the marker constructor.
     */
    public static final InstallLegacyAppFragment.Companion companion = new InstallLegacyAppFragment.Companion(
            null);
    /**
     * Resolved on first getValue through createViewModelLazy. Reading it needs the fragment to be
     * attached so its store and factory exist.
     */
    private final Lazy viewModel;
    /**
     * Non-null only from onCreateView until onDestroyView. getBinding fails outside that window.
     */
    private IconCardBinding binding;

    private final IconCardBinding getBinding() {
        IconCardBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    private final DetailsActions getViewModel() {
            return (DetailsActions) this.viewModel.getValue();
        }

    private final void observeInstallPackage() {
        // Observing with the view lifecycle owner ties the subscription to the view, so a
        // recreated view subscribes once more instead of stacking observers.
        getViewModel().getEvents().observe(getViewLifecycleOwner(), new EventObserver(new PackageSelectionHandler()));
    }

    private final void setupToolbar() {
        FragmentActivity activity = this.getActivity();
        AppCompatActivity hostActivity;
        // Only an AppCompatActivity exposes a support action bar. Any other host, or a missing
        // action bar, leaves the toolbar unchanged.
        if (activity instanceof AppCompatActivity) {
            hostActivity = (AppCompatActivity) activity;
        } else {
            hostActivity = null;
        }

        AppCompatActivity appCompatActivity = hostActivity;
        if (appCompatActivity != null) {
            ActionBar actionBar = appCompatActivity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(2131231011);
            }
        }
    }

    // Pops back to the given destination; finishes the activity when that is not possible.
    private final boolean navigateBackOrFinish() {
        // Passing false keeps the target destination on the stack. A false result means that
        // destination was not on the back stack.
        if (!FragmentKt.findNavController(this).popBackStack(2131362285, false)) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }

        // Always reports handled, so both the back callback and the menu handler treat the event
        // as consumed.
        return true;
    }

    private final void installPackage(String packageName) {
        // requireActivity throws if the fragment is not attached to an activity.
        IntentLauncher.INSTANCE.openPackage(this.requireActivity(), packageName, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ComponentActivity activity = this.getActivity();
        if (activity != null) {
            // Registering with the view lifecycle owner removes the menu provider when the view is
            // destroyed.
            activity.addMenuProvider(this, this.getViewLifecycleOwner());
        }

        this.setupToolbar();
        this.observeInstallPackage();
    }

    @Override
    public void onPrepareMenu(Menu menu) {
        MenuProvider.super.onPrepareMenu(menu);
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Registered in onAttach with this fragment as lifecycle owner and enabled set to true, so
        // while the fragment is started, back presses go to navigateBackOrFinish instead of
        // default handling.
        Function1 onBackPressed = new BackPressedHandler();
        OnBackPressedDispatcher dispatcher = this.requireActivity().getOnBackPressedDispatcher();
        OnBackPressedDispatcherKt.addCallback(dispatcher, this, true, onBackPressed);
    }

    @Override
    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "menuInflater");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The container is passed for layout parameters only, since the fragment manager attaches
        // the returned view itself.
        this.binding = IconCardBinding.inflate(inflater, container, false);
        this.getBinding().setViewModel(this.getViewModel());
        // Without a lifecycle owner, observable values in the binding would not update the views.
        this.getBinding().setLifecycleOwner(this.getViewLifecycleOwner());
        View view = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "binding.root");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view hierarchy reference so the fragment does not hold destroyed views while
        // on the back stack.
        this.binding = null;
    }

    @Override
    public void onMenuClosed(Menu menu) {
        MenuProvider.super.onMenuClosed(menu);
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        // Short-circuits, so navigation runs only for the matching id. Other items return false
        // and remain free for other handlers.
        return menuItem.getItemId() == 16908332 && this.navigateBackOrFinish();
    }

    /**
     * Function1 adapter for EventObserver. invoke casts each value to String, so a non-String
     * event throws ClassCastException.
     */
    final class PackageSelectionHandler extends Lambda implements Function1 {

        PackageSelectionHandler() {
            super(1);
        }

        public final void handle(String packageName) {
            Intrinsics.checkNotNullParameter(packageName, "packageName");
            InstallLegacyAppFragment.this.installPackage(packageName);
        }

        @Override
        public Object invoke(Object p1) {
            this.handle((String) p1);
            return Unit.INSTANCE;
        }
    }

    /**
     * Back-press callback body. The callback argument is only null-checked and not otherwise used.
     */
    final class BackPressedHandler extends Lambda implements Function1 {

        BackPressedHandler() {
            super(1);
        }

        public final void handle(OnBackPressedCallback $this$addCallback) {
            Intrinsics.checkNotNullParameter($this$addCallback, "$this$addCallback");
            InstallLegacyAppFragment.this.navigateBackOrFinish();
        }

        @Override
        public Object invoke(Object p1) {
            this.handle((OnBackPressedCallback) p1);
            return Unit.INSTANCE;
        }
    }

    public InstallLegacyAppFragment() {
        InstallLegacyAppFragmentFragmentOwnerProvider ownerProvider =
                new InstallLegacyAppFragmentFragmentOwnerProvider(this);
        // LazyThreadSafetyMode.NONE skips synchronization, so the owner lazy must only be read
        // from one thread. The owner chain resolves to this fragment.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE,
                new InstallLegacyAppFragmentViewModelStoreOwnerProvider(ownerProvider));
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DetailsActions.class),
                new InstallLegacyAppFragmentViewModelStoreGetter(owner),
                new InstallLegacyAppFragmentDefaultExtrasGetter(null, owner),
                new InstallLegacyAppFragmentViewModelFactoryGetter(this, owner));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }


}
