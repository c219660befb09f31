/*
 * Shows a preference screen whose BSP entry follows a view model's product and BSP version.
 * Navigation arguments are read lazily from the fragment arguments. The view model is also created
 * lazily and scoped to this fragment, by a factory that combines the injected assisted factory
 * with the device from those arguments. onViewCreated observes both LiveData values with the
 * view's lifecycle and writes them into one preference's title and summary.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.about;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavArgsLazy;
import androidx.preference.Preference;

import app.device.settings.HiltAboutFirmwareVersionFragment;
import app.device.settings.AboutFirmwareVersionFragmentArgs;

import com.jalvazo.platform.sky.model.device.Product;

import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class AboutFirmwareVersionFragment extends HiltAboutFirmwareVersionFragment {
    private final NavArgsLazy aboutViewModelDelegate = new NavArgsLazy(
            Reflection.getOrCreateKotlinClass(AboutFirmwareVersionFragmentArgs.class),
            new ArgumentsProvider(this)
    );
    /**
     * Set by AboutFirmwareVersionFragmentInjector, and must be set before the view model is first
     * read.
     */
    public AboutSettingsViewModel.AssistedFactory viewModelAssistedFactory;
    /**
     * Assigned in the constructor because its factory lambda needs the enclosing instance.
     */
    private final Lazy viewModelDelegate;

    private final AboutFirmwareVersionFragmentArgs getAboutViewModel() {
        return (AboutFirmwareVersionFragmentArgs) aboutViewModelDelegate.getValue();
    }

    private final AboutSettingsViewModel getViewModel() {
        return (AboutSettingsViewModel) viewModelDelegate.getValue();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Observing with the view lifecycle owner removes the observers when the view is
        // destroyed, so a recreated view registers fresh ones without duplicates.
        final LiveData<Product> productLiveData = getViewModel().getProduct();
        final LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        final class ProductUpdater extends Lambda implements Function1 {
            ProductUpdater() {
                super(1);
            }

            public final void update(Product p0) {
                // An UNKNOWN product leaves the title unchanged. Otherwise the code is upper-cased
                // with Locale.ROOT so locale rules cannot alter letters; a code abc becomes the
                // title ABC BSP.
                if (!Intrinsics.areEqual(p0, Product.UNKNOWN.INSTANCE)) {
                    // The preference is looked up by a key from a string resource; if it is
                    // absent, the update is skipped.
                    final Preference bspPreference = findPreference(getString(2132018029));
                    if (bspPreference != null) {
                        final String s = p0.getCode().toUpperCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(s, "toUpperCase(...)");
                        bspPreference.setTitle(s + " BSP");
                    }
                }
            }

            @Override
            public Object invoke(Object o) {
                update((Product) o);
                return Unit.INSTANCE;
            }
        }
        final ProductUpdater productUpdater = new ProductUpdater();
        productLiveData.observe(viewLifecycleOwner, new FunctionObserver(productUpdater));

        final LiveData<String> versionLiveData = getViewModel().getBspVersion();
        final LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        final class NameUpdater extends Lambda implements Function1 {
            NameUpdater() {
                super(1);
            }

            /**
             * Writes each BSP version value into the summary of the same preference whose title
             * the product observer sets.
             */
            public final void update(String p0) {
                final Preference bspPreference = findPreference(getString(2132018029));
                if (bspPreference != null) {
                    bspPreference.setSummary(p0);
                }
            }

            @Override
            public Object invoke(Object o) {
                update((String) o);
                return Unit.INSTANCE;
            }
        }
        final NameUpdater nameUpdater = new NameUpdater();
        versionLiveData.observe(viewLifecycleOwner2, new FunctionObserver(nameUpdater));
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(2132279301, rootKey);
    }

    public final AboutSettingsViewModel.AssistedFactory getViewModelAssistedFactory() {
        final AboutSettingsViewModel.AssistedFactory factory = viewModelAssistedFactory;
        if (factory != null) {
            return factory;
        }
        // Throws UninitializedPropertyAccessException when injection has not run, so the return
        // after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("viewModelAssistedFactory");
        return null;
    }

    public AboutFirmwareVersionFragment() {
        final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
            ViewModelFactoryProvider() {
                super(0);
            }

            @Override
            public final ViewModelProvider.Factory invoke() {
                // Runs when the view model is first requested, so the injected factory and the
                // device argument are read then, not at construction.
                return new AboutSettingsViewModel.Factory(
                        getViewModelAssistedFactory(),
                        aboutViewModelOf(AboutFirmwareVersionFragment.this).getDevice()
                );
            }
        }
        final ViewModelFactoryProvider viewModelFactoryProvider = new ViewModelFactoryProvider();
        final FragmentProvider fragmentProvider = new FragmentProvider(this);
        // The owner is this fragment, resolved on first use. NONE adds no locking around that
        // resolution.
        final Lazy ownerLazy = LazyKt.lazy(
                LazyThreadSafetyMode.NONE,
                new ViewModelStoreOwnerProvider(fragmentProvider)
        );
        // No extras producer is passed, so creation extras come from the fragment's defaults.
        viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(AboutSettingsViewModel.class),
                new ViewModelStoreProvider(ownerLazy),
                new CreationExtrasProvider(null, ownerLazy),
                viewModelFactoryProvider
        );
    }

    /**
     * Static accessor the factory lambda uses to reach the parsed arguments.
     */
    public static final AboutFirmwareVersionFragmentArgs aboutViewModelOf(AboutFirmwareVersionFragment fragment) {
        return fragment.getAboutViewModel();
    }
}
