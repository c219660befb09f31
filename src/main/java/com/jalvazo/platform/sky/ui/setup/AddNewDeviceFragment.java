/*
 * Screen of three product cards. A click passes the matching Product to AddNewDeviceViewModel,
 * which posts an Event on one of three LiveData streams. The fragment observes those streams and
 * either navigates with the product code to the get-more-features or mount-to-the-wall
 * destination, or opens a store URI. The view binding exists only between onCreateView and
 * onDestroyView, and onViewCreated wires listeners and observers after it is set. The view model
 * is obtained lazily and is scoped to this fragment through the provider lambdas built in the
 * constructor.
 */
package com.jalvazo.platform.sky.ui.setup;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import androidx.navigation.NavDirections;

import app.ui.binding.CardsScrollBinding;

import app.lifecycle2.EventObserver;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.fragment.FragmentKt;

import com.jalvazo.platform.sky.model.device.Product;

public final class AddNewDeviceFragment extends InjectableFragment {

    /**
     * Resolved on the first getViewModel call, which creates or fetches the AddNewDeviceViewModel
     * from this fragment's ViewModelStore.
     */
    private final Lazy viewModel;

    /**
     * Non-null only while the view exists; cleared in onDestroyView so the fragment does not keep
     * the destroyed view hierarchy.
     */
    private CardsScrollBinding binding;

    /**
     * Throws if called outside the view's lifetime, for example from a callback that arrives after
     * onDestroyView, because binding is then null.
     */
    private final CardsScrollBinding getBinding() {
        CardsScrollBinding value = binding;
        Intrinsics.checkNotNull(value);
        return value;
    }

    private final AddNewDeviceViewModel getViewModel() {
        return (AddNewDeviceViewModel) viewModel.getValue();
    }

    /**
     * Card-to-product mapping: firstCard is SKY, secondCard is TIME and thirdCard is TIME2. The
     * order in which the listeners are set does not affect behaviour.
     */
    private final void bindClickListeners() {
        AddNewDeviceFragment self = this;
        getBinding().firstCard.setOnClickListener(view -> onSkyClick(self, view));
        getBinding().thirdCard.setOnClickListener(view -> onTime2Click(self, view));
        getBinding().secondCard.setOnClickListener(view -> onTimeClick(self, view));
    }

    private static final void onSkyClick(AddNewDeviceFragment self, View view) {
        Intrinsics.checkNotNullParameter(self, "this$0");
        self.getViewModel().selectProduct(Product.SKY.INSTANCE);
    }

    private static final void onTime2Click(AddNewDeviceFragment self, View view) {
        Intrinsics.checkNotNullParameter(self, "this$0");
        self.getViewModel().selectProduct(Product.TIME2.INSTANCE);
    }

    private static final void onTimeClick(AddNewDeviceFragment self, View view) {
        Intrinsics.checkNotNullParameter(self, "this$0");
        self.getViewModel().selectProduct(Product.TIME.INSTANCE);
    }

    /**
     * The observers are bound to the view lifecycle owner. They are dropped when the view is
     * destroyed and registered again on the next onViewCreated, so they do not pile up across view
     * recreations.
     */
    private final void observeEvents() {
        getViewModel().getTimeEvents().observe(getViewLifecycleOwner(), new EventObserver(new Function1() {
            public final void onGetMoreFeatures(AddNewDeviceEvent.GetMoreFeaturesEvent eventData) {
                Intrinsics.checkNotNullParameter(eventData, "eventData");
                // The product code becomes the product_code navigation argument through
                // AddNewDeviceFragmentDirections.
                String strActionGetMoreFeatures = eventData.getProduct().getCode();
                AddNewDeviceFragmentDirections.DirectionsFactory directionsFactory = AddNewDeviceFragmentDirections.Companion;
                NavDirections navDirectionsActionGetMoreFeatures = directionsFactory.actionGetMoreFeatures(strActionGetMoreFeatures);
                FragmentKt.findNavController(AddNewDeviceFragment.this).navigate(navDirectionsActionGetMoreFeatures);
            }

            @Override
            public Object invoke(Object obj) {
                onGetMoreFeatures((AddNewDeviceEvent.GetMoreFeaturesEvent) obj);
                return Unit.INSTANCE;
            }
        }));

        getViewModel().getStoreLinkEvents().observe(getViewLifecycleOwner(), new EventObserver(new Function1() {
            public final void onOpenApp(AddNewDeviceEvent.OpenAppEvent eventData) {
                Intrinsics.checkNotNullParameter(eventData, "eventData");
                // Falls back to the second URI when nothing can handle the first one.
                try {
                    AddNewDeviceFragment fragment = AddNewDeviceFragment.this;
                    // startActivity throws ActivityNotFoundException synchronously when no
                    // activity resolves the intent, and the catch below depends on that.
                    fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(eventData.getAppUri())));
                } catch (ActivityNotFoundException unused) {
                    AddNewDeviceFragment fragment = AddNewDeviceFragment.this;
                    fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(eventData.getFallbackAppUri())));
                }
            }

            @Override
            public Object invoke(Object obj) {
                onOpenApp((AddNewDeviceEvent.OpenAppEvent) obj);
                return Unit.INSTANCE;
            }
        }));

        // skyEvents carries only MountToTheWallEvent, which selectProduct posts for Product.SKY.
        getViewModel().getSkyEvents().observe(getViewLifecycleOwner(), new EventObserver(new Function1() {
            public final void onMountToTheWall(AddNewDeviceEvent.MountToTheWallEvent eventData) {
                Intrinsics.checkNotNullParameter(eventData, "eventData");
                String strActionMountToTheWall = eventData.getProduct().getCode();
                AddNewDeviceFragmentDirections.DirectionsFactory directionsFactory = AddNewDeviceFragmentDirections.Companion;
                NavDirections navDirectionsActionMountToTheWall = directionsFactory.actionMountToTheWall(strActionMountToTheWall);
                FragmentKt.findNavController(AddNewDeviceFragment.this).navigate(navDirectionsActionMountToTheWall);
            }

            @Override
            public Object invoke(Object obj) {
                onMountToTheWall((AddNewDeviceEvent.MountToTheWallEvent) obj);
                return Unit.INSTANCE;
            }
        }));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        bindClickListeners();
        observeEvents();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = CardsScrollBinding.inflate(inflater, container, false);
        ScrollView root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        // Dropping the binding lets the old views be collected while the fragment instance itself
        // lives on, for example on the back stack.
        binding = null;
        super.onDestroyView();
    }

    /**
     * FragmentOwnerProvider yields this fragment and ViewModelStoreOwnerProvider casts it to
     * ViewModelStoreOwner. ownerLazy caches that owner without synchronization (mode NONE). The
     * store, extras and factory providers all read the same owner. CreationExtrasProvider receives
     * a null producer, so it falls back to the owner's default extras.
     */
    public AddNewDeviceFragment() {
        FragmentOwnerProvider ownerProvider = new FragmentOwnerProvider(this);
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(ownerProvider));
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AddNewDeviceViewModel.class), new ViewModelStoreProvider(ownerLazy),
                new CreationExtrasProvider(null, ownerLazy), new ViewModelFactoryProvider(this, ownerLazy));
    }
}
