/*
 * Turns a list of color strings into ColorItem entries that all start active and publishes them as
 * LiveData. Choosing one item leaves only the matching entries active. Timer and challenge state
 * come from UserChallengeViewModel. The nested Factory carries the color list so ViewModelProvider
 * can build this view model with it.
 */
package app.sky.colorpicker;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KClass;

import device.setup.challenge.UserChallengeViewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.JvmClassMappingKt;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ColorPickerViewModel extends UserChallengeViewModel {
    private final MutableLiveData colors;

    public static final class Factory implements ViewModelProvider.Factory {
        private final List<String> colors;

        public Factory(List<String> colors) {
            Intrinsics.checkNotNullParameter(colors, "colors");
            this.colors = colors;
        }

        @Override
        public ViewModel create(Class modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            // Ignores the requested class and any extras. Every create overload ends here with the
            // stored colors.
            return new ColorPickerViewModel(this.colors);
        }

        @Override
        public ViewModel create(Class cls, CreationExtras creationExtras) {
            return create(cls);
        }

        public ViewModel create(KClass kClass, CreationExtras creationExtras) {
            return create(JvmClassMappingKt.getJavaClass(kClass));
        }
    }

    public ColorPickerViewModel(List<String> list) {
        super();
        Intrinsics.checkNotNullParameter(list, "colors");
        Iterable<String> iterable = list;
        // The list is a Collection, so the initial capacity equals its size. The default of 10
        // applies only to other iterables.
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (String color : iterable) {
            destination.add(new ColorItem(color, true));
        }
        this.colors = new MutableLiveData(CollectionsKt.toMutableList(destination));
    }

    public final LiveData getColors() {
        return this.colors;
    }

    public final void selectColor(ColorItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        List list = (List) this.colors.getValue();
        // If the LiveData holds null, the loop does nothing and an empty list is posted.
        if (list == null) {
            list = new ArrayList<>();
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // Matching uses equals, so both color and flag must match. With [red active, blue
            // active] and red active chosen, red stays active and blue becomes inactive.
            boolean active = Intrinsics.areEqual(list.get(i), item);
            ((ColorItem) list.get(i)).setActive(active);
        }
        // postValue may be called from any thread. The same list instance, now changed in place,
        // reaches observers later on the main thread.
        this.colors.postValue(list);
    }
}
