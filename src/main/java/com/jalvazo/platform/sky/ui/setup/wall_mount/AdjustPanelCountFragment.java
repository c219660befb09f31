/*
 * A fragment that shows the wall-mount panel-count screen through a data-binding layout backed by
 * AdjustPanelCountViewModel. The view model is created lazily from an assisted factory plus the
 * product code, panel count and screen type taken from the navigation arguments. Once the view
 * exists, the fragment observes two things. Changes to isScreenLayout invalidate the options menu,
 * and onCreateMenu then shows or hides the select-shape item. Navigation events are routed to
 * nav-graph destinations or to an opened URL. A fragment-result listener sends the chosen shape id
 * back to the view model.
 */
package com.jalvazo.platform.sky.ui.setup.wall_mount;

import app.lifecycle2.EventObserver;
import app.ui.binding.WallMountBinding;
import app.util.IntentLauncher;
import setup.mount.AdjustPanelCountFragmentArgs;

import androidx.core.view.MenuProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavArgsLazy;

import com.jalvazo.platform.sky.model.layout.ScreenLayoutType;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public final class AdjustPanelCountFragment extends AdjustPanelCountFragmentBase implements MenuProvider {
    /**
     * Non-null only between onCreateView and onDestroyView. It is cleared afterwards so the
     * fragment does not keep the destroyed view hierarchy.
     */
    private WallMountBinding binding;
    /**
     * Must be assigned before the view model is first read, because the factory provider reads it
     * through the getter, and the getter throws while the field is unset.
     */
    public AdjustPanelCountViewModel.AssistedFactory viewModelAssistedFactory;
    /**
     * The arguments are parsed on first access from the fragment's Bundle. ArgumentsProvider
     * throws if the fragment has no arguments.
     */
    private final NavArgsLazy<AdjustPanelCountFragmentArgs> args = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(AdjustPanelCountFragmentArgs.class), new ArgumentsProvider(this));
    private final Lazy viewModel$delegate;

    private final AdjustPanelCountFragmentArgs getArgs() {
        return (AdjustPanelCountFragmentArgs) this.args.getValue();
    }

    /**
     * Throws if called outside the view's lifetime, that is, before onCreateView or after
     * onDestroyView.
     */
    private final WallMountBinding getRequireBinding() {
        WallMountBinding wallMountBinding = this.binding;
        Intrinsics.checkNotNull(wallMountBinding);
        return wallMountBinding;
    }

    private final AdjustPanelCountViewModel getViewModel() {
        return (AdjustPanelCountViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * The observer ignores the boolean and only invalidates the menu. onCreateMenu then re-reads
     * isScreenLayout, so that method decides the item's visibility.
     */
    private final void observeMenuVisibility() {
        LiveData<Boolean> isScreenLayout = getViewModel().isScreenLayout();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        final InvalidateMenuCallback invalidateMenuCallback = new InvalidateMenuCallback();
        isScreenLayout.observe(viewLifecycleOwner, new ObserverAdapter(invalidateMenuCallback));
    }

    private final void observeNavigation() {
        getViewModel().getNavigation().observe(getViewLifecycleOwner(), new EventObserver(new NavigationCallback()));
    }

    private final void navigateToGetMore(String str) {
        androidx.navigation.fragment.FragmentKt.findNavController(this).navigate(PanelCountActions.factory.toGetMoreNavGraph(str));
    }

    private final void navigateToSyviMex(ScreenLayoutType screenLayoutType, int i) {
        String[] strArr;
        switch (screenLayoutType) {
            case FRAME:
            case SCREEN:
                strArr = new String[]{"infoscreen"};
                break;
            default:
                strArr = new String[0];
                break;
        }
        // Bitmask 28 keeps the third to fifth arguments at their defaults.
        androidx.navigation.fragment.FragmentKt.findNavController(this).navigate(PanelCountActions.Factory.toSyviMex$default(PanelCountActions.factory, getArgs().getProductCode(), i, null, false, false, strArr, 28, null));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Tied to the view lifecycle with STARTED, so the menu items are added only while the view
        // is at least started and are removed when the view is destroyed.
        requireActivity().addMenuProvider(this, getViewLifecycleOwner(), Lifecycle.State.STARTED);
        observeMenuVisibility();
        observeNavigation();
    }

    public final AdjustPanelCountViewModel.AssistedFactory getViewModelAssistedFactory() {
        AdjustPanelCountViewModel.AssistedFactory assistedFactory = this.viewModelAssistedFactory;
        if (assistedFactory != null) {
            return assistedFactory;
        }
        // This call always throws, so the return below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("viewModelAssistedFactory");
        return null;
    }

    @Override // androidx.core.view.MenuProvider
    public void onPrepareMenu(Menu menu) {
        MenuProvider.super.onPrepareMenu(menu);
    }

    @Override // androidx.core.view.MenuProvider
    public void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "menuInflater");
        // A null isScreenLayout value, meaning nothing has been posted yet, is treated as false,
        // so the select-shape item starts hidden.
        menuInflater.inflate(2131689484, menu);
        MenuItem findItem = menu.findItem(2131362586);
        if (findItem != null) {
            Boolean bool = getViewModel().isScreenLayout().getValue();
            findItem.setVisible(bool != null ? bool.booleanValue() : false);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registered in onCreate, once per fragment instance rather than once per view. The shape
        // chosen on the catalog screen therefore reaches the view model even across view
        // recreation.
        FragmentKt.setFragmentResultListener(this, "shape_catalog_select_shape", new ShapeSelectedCallback());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Passing false leaves the root unattached, because the fragment framework adds the
        // returned view to the container itself.
        this.binding = WallMountBinding.inflate(inflater, viewGroup, false);
        getRequireBinding().setViewModel(getViewModel());
        // Giving the binding the view's lifecycle owner lets LiveData expressions in the layout
        // update and stop with the view.
        getRequireBinding().setLifecycleOwner(getViewLifecycleOwner());
        View root = getRequireBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override // androidx.core.view.MenuProvider
    public void onMenuClosed(Menu menu) {
        MenuProvider.super.onMenuClosed(menu);
    }

    @Override // androidx.core.view.MenuProvider
    public boolean onMenuItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        // Only the select-shape item is handled here. Returning false for other items leaves them
        // to other menu handlers.
        if (menuItem.getItemId() != 2131362586) {
            return false;
        }
        getViewModel().navigateToSelectShape();
        return true;
    }

    /**
     * The same lazy owner is shared by the store and creation-extras providers, so both resolve to
     * this fragment. No creation-extras producer is given, so the fragment's default extras are
     * used. Nothing is created until getViewModel is first called, and that first call also reads
     * the assisted factory and the arguments.
     */
    public AdjustPanelCountFragment() {
        ViewModelFactoryProvider viewModelFactoryProvider = new ViewModelFactoryProvider();
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(fragmentProvider));
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AdjustPanelCountViewModel.class), new ViewModelStoreProvider(ownerLazy), new CreationExtrasProvider(null, ownerLazy), viewModelFactoryProvider);
    }

    final class InvalidateMenuCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
        InvalidateMenuCallback() {
            super(1);
        }

        public final void invalidate(Boolean bool) {
            AdjustPanelCountFragment.this.requireActivity().invalidateOptionsMenu();
        }

        @Override // kotlin.jvm.functions.Function1
        public Unit invoke(Boolean bool) {
            invalidate(bool);
            return Unit.INSTANCE;
        }
    }

    final class NavigationCallback extends Lambda<Unit> implements Function1<WallMountEvent, Unit> {
        NavigationCallback() {
            super(1);
        }

        public final void handle(WallMountEvent wallMountEvent) {
            Intrinsics.checkNotNullParameter(wallMountEvent, "target");
            // Only three event types are handled. Any other WallMountEvent is ignored without
            // error.
            if (wallMountEvent instanceof WallMountEvent.SyviMex) {
                WallMountEvent.SyviMex syviMex = (WallMountEvent.SyviMex) wallMountEvent;
                AdjustPanelCountFragment.this.navigateToSyviMex(syviMex.getScreenType(), syviMex.getPanelCount());
            } else if (wallMountEvent instanceof WallMountEvent.GetMoreFeatures) {
                AdjustPanelCountFragment.this.navigateToGetMore(((WallMountEvent.GetMoreFeatures) wallMountEvent).getProductCode());
            } else if (wallMountEvent instanceof WallMountEvent.LearnMoreAboutScreens) {
                IntentLauncher intentLauncher = IntentLauncher.INSTANCE;
                FragmentActivity requireActivity = AdjustPanelCountFragment.this.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                // Mask 4 keeps the third openUrl argument at its default, so the 0 passed here is
                // not used.
                IntentLauncher.openUrl$default(intentLauncher, requireActivity, ((WallMountEvent.LearnMoreAboutScreens) wallMountEvent).getUrl(), 0, 4, null);
            }
        }

        @Override // kotlin.jvm.functions.Function1
        public Unit invoke(WallMountEvent wallMountEvent) {
            handle(wallMountEvent);
            return Unit.INSTANCE;
        }
    }

    final class ShapeSelectedCallback extends Lambda<Unit> implements Function2<String, Bundle, Unit> {
        ShapeSelectedCallback() {
            super(2);
        }

        /**
         * The request key is ignored. bundle.getString returns null when shape_id is absent, so
         * the view model may receive null.
         */
        public final void handle(String str, Bundle bundle) {
            Intrinsics.checkNotNullParameter(str, "requestKey");
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            AdjustPanelCountFragment.this.getViewModel().onShapeSelected(bundle.getString("shape_id"));
        }

        @Override // kotlin.jvm.functions.Function2
        public Unit invoke(String str, Bundle bundle) {
            handle(str, bundle);
            return Unit.INSTANCE;
        }
    }

    // Builds the view model factory from the injected assisted factory and the navigation arguments.
    final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
        ViewModelFactoryProvider() {
            super(0);
        }

        @Override // kotlin.jvm.functions.Function0
        public final ViewModelProvider.Factory invoke() {
            // Each value is read from the navigation arguments at the moment the view model is
            // first created, not when the fragment is constructed.
            return new AdjustPanelCountViewModel.Factory(AdjustPanelCountFragment.this.getViewModelAssistedFactory(),
                    AdjustPanelCountFragment.this.getArgs().getProductCode(),
                    AdjustPanelCountFragment.this.getArgs().getPanelsCount(),
                    AdjustPanelCountFragment.this.getArgs().getScreenType());
        }
    }
}
