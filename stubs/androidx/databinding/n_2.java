// Stands for androidx.databinding.ViewDataBinding under its shrunk name: the bindings' shrunk
// overrides and calls hand on to the real members.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;

public abstract class n_2 extends ViewDataBinding {
    protected n_2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /** ViewDataBinding.IncludedLayouts. */
    public static class i_2 extends IncludedLayouts {
        public i_2(int bindingCount) {
            super(bindingCount);
        }

        public void a(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            setIncludes(index, layouts, indexes, layoutIds);
        }
    }

    /** onFieldChange. */
    protected boolean C(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** executeBindings. */
    protected void n() {
    }

    /** hasPendingBindings. */
    public boolean w() {
        return false;
    }

    /** invalidateAll. */
    public void y() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return C(localFieldId, object, fieldId);
    }

    @Override
    protected void executeBindings() {
        n();
    }

    @Override
    public boolean hasPendingBindings() {
        return w();
    }

    @Override
    public void invalidateAll() {
        y();
    }

    /** No binding here sets variables by id. */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    protected void L(View root) {
        setRootTag(root);
    }

    protected void G() {
        requestRebind();
    }

    public void f(int fieldId) {
        notifyPropertyChanged(fieldId);
    }

    protected boolean N(int localFieldId, LiveData<?> observable) {
        return updateLiveDataRegistration(localFieldId, observable);
    }

    protected boolean O(int localFieldId, Observable observable) {
        return updateRegistration(localFieldId, observable);
    }

    protected void J(ViewDataBinding binding) {
        setContainedBinding(binding);
    }

    protected static Object[] B(DataBindingComponent component, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return mapBindings(component, root, numBindings, includes, viewsWithIds);
    }

    protected static void p(ViewDataBinding binding) {
        executeBindingsOn(binding);
    }

    protected static boolean I(Boolean value) {
        return safeUnbox(value);
    }

    protected static <T extends ViewDataBinding> T x(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return inflateInternal(inflater, layoutId, parent, attachToParent, bindingComponent);
    }
}
