/*
 * Data-binding implementation of a dialog layout whose only expression sets the positive button's
 * text from a string resource formatted with the title variable. setTitle stores the title, sets
 * bit 0x1 and requests a rebind; executeBindings then formats the string and writes it to the
 * button. No LiveData or observable is watched, so the text changes only through setTitle or
 * setVariable.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.jalvazo.platform.sky.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class StatusTextBinding extends DialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2, 3 and 4, the text, title and negative button, are found by id; slot 0, the root,
     * and slot 1, the positive button, come from their tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.negative_button, 4);
    }

    /**
     * Bit 0x1 means the title was set, 0x2 a full invalidation; 0x3 tests either. The initial -1
     * is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;

    public StatusTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private StatusTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 means nothing is observed, which is why onFieldChange always returns
        // false; the views are passed as positive button, negative button, title, text.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[1]
            , (MaterialButton) bindings[4]
            , (MaterialTextView) bindings[3]
            , (TextView) bindings[2]
            );
        // Tags exist only so mapBindings can locate these views; they are cleared once stored.
        this.positiveButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, since a full pass rebinds the only expression anyway.
                mDirtyFlags = 0x2L;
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
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            // Title is written outside the lock; this bit makes the next pass reformat the button
            // text.
            mDirtyFlags |= 0x1L;
        }
        // BR id of this variable
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed slots every index falls to the default.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        java.lang.String mboundView1AndroidStringYourPassNewsIsOutdatedAlert = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // The title is passed as the format argument of the string resource, read through
                // the button's resources; this runs on a full pass and on each title change.
                mboundView1AndroidStringYourPassNewsIsOutdatedAlert = positiveButton.getResources().getString(R.string.your_pass_news_is_outdated_alert, title);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.positiveButton, mboundView1AndroidStringYourPassNewsIsOutdatedAlert);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Id 6 matches the one setTitle announces; a non-String value fails on the cast, and other
        // ids return false.
        if (6 == variableId) {
            setTitle((String) variable);
            return true;
        }
        return false;
    }
}
