/*
 * Wraps a settings row of two check boxes, a seek bar, a linear layout and a text view, with no
 * variables and no observed fields. Because nothing is bound, executeBindings only clears the
 * dirty flag. Its work lies in the typed view references passed to CheckBoxSeekBarBinding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SettingsItemBinding extends CheckBoxSeekBarBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Every child view is listed here with its bindings slot, 1 to 5, since none has a binding
        // expression; slot 0 is the root.
        sViewsWithIds.put(2131362196, 1);
        sViewsWithIds.put(2131362917, 2);
        sViewsWithIds.put(2131362069, 3);
        sViewsWithIds.put(2131362105, 4);
        sViewsWithIds.put(2131362495, 5);
    }
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public SettingsItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SettingsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which handles no field and always
        // returns false.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[3]
            , (SeekBar) bindings[4]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[5]
            , (CheckBox) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag in use, so hasPendingBindings is true only from an
                // invalidation until the next executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the flag under the lock is all a binding
            // pass has to do.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
