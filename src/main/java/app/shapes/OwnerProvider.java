/*
 * Calls another provider and casts its result to ViewModelStoreOwner. ShapePickerFragment passes
 * it a ParentFragmentProvider, so the store owner is the fragment itself.
 */
package app.shapes;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStoreOwner;

public final class OwnerProvider extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
    final Function0 parentProvider;

    public OwnerProvider(Function0 parentProvider) {
        super(0);
        this.parentProvider = parentProvider;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) this.parentProvider.invoke();
    }
}
