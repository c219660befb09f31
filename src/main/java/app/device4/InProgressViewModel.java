/*
 * Holds one observable busy flag that starts as false and can be set from any thread. The nested
 * Factory creates this model whatever class is asked for.
 */
package app.device4;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class InProgressViewModel extends ViewModel {

    public static final class Factory implements ViewModelProvider.Factory {
        @Override
        public ViewModel create(Class cls) {
            Intrinsics.checkNotNullParameter(cls, "modelClass");
            // The requested class is only null-checked; a new InProgressViewModel is returned for
            // any class.
            return new InProgressViewModel();
        }

        @Override
        public ViewModel create(Class cls, androidx.lifecycle.viewmodel.CreationExtras creationExtras) {
            // Creation extras are ignored, and the call falls through to the single-argument
            // create.
            return create(cls);
        }

        public ViewModel create(kotlin.reflect.KClass kClass, androidx.lifecycle.viewmodel.CreationExtras creationExtras) {
            // The Kotlin class is turned into its Java class and sent down the same path.
            return create(kotlin.jvm.JvmClassMappingKt.getJavaClass(kClass), creationExtras);
        }
    }

    private MutableLiveData<Boolean> inProgress = new MutableLiveData<>(false);

    public final LiveData<Boolean> getInProgress() {
        return this.inProgress;
    }

    public final void setInProgress(boolean z) {
        // postValue hands the value to the main thread, so callers on any thread may use it.
        // Observers see the change later, and when several posts come close together only the last
        // may be delivered.
        this.inProgress.postValue(Boolean.valueOf(z));
    }
}
