// Stands for androidx.fragment.app.FragmentViewModelLazyKt: b() is createViewModelLazy(), a() reads the owner out of its lazy.
package x0;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

public class s_2 {
    public static ViewModelStoreOwner a(Lazy<? extends ViewModelStoreOwner> owner) { return owner.getValue(); }
    public static ViewModelStoreOwner getValue(Lazy<? extends ViewModelStoreOwner> owner) { return owner.getValue(); }

    public static <VM extends ViewModel> Lazy<VM> b(Fragment fragment, KClass<VM> viewModelClass, Function0 storeProducer, Function0 extrasProducer, Function0 factoryProducer) {
        return androidx.fragment.app.FragmentViewModelLazyKt.createViewModelLazy(fragment, viewModelClass, storeProducer, extrasProducer, factoryProducer);
    }

    public static <VM extends ViewModel> Lazy<VM> createViewModelLazy(Fragment fragment, KClass<VM> viewModelClass, Function0 storeProducer, Function0 extrasProducer, Function0 factoryProducer) {
        return b(fragment, viewModelClass, storeProducer, extrasProducer, factoryProducer);
    }

    public static <VM extends ViewModel> Lazy<VM> createViewModelLazy(Fragment fragment, KClass<VM> viewModelClass, Function0 storeProducer, Function0 factoryProducer) {
        return b(fragment, viewModelClass, storeProducer, (Function0) fragment::getDefaultViewModelCreationExtras, factoryProducer);
    }
}
