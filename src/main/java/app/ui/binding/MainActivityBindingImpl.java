/*
 * Copies the view model's name and e-mail LiveData into the title and subtitle texts. Setting the
 * view model, invalidateAll and LiveData changes each set bits in mDirtyFlags; the first two also
 * request a rebind. executeBindings later takes and clears the bits under the lock and refreshes
 * only the texts whose bits are set. The two LiveData objects are observed in local field slots 0
 * and 1.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.jalvazo.platform.R;
import com.jalvazo.platform.sky.ui.MainActivityViewModel;

/** Drawer header: the signed-in user's name and e-mail from the view model. */
public class MainActivityBindingImpl extends MainActivityBinding {
    /**
     * Maps header_image to slot 3 of the array that mapBindings fills, so that view is found even
     * though no expression binds it.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.header_image, 3);
    }

    // 0x1 name changed, 0x2 e-mail changed, 0x4 view model set, 0x8 full rebind
    private long mDirtyFlags = -1L;

    public MainActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects four views: slot 3 is the header image from sViewsWithIds, and the
        // other slots hold the views the constructor below passes on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private MainActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two is the count of observable local fields, one each for the name and e-mail LiveData.
        super(bindingComponent, root, 2, (ImageView) bindings[3], (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        setRootTag(root);
        // Runs last, so the first binding pass is requested only after the views are prepared.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, because the full-rebind bit alone makes both masks in
            // executeBindings match.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True whenever any bit remains, including right after construction.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only this variable id is accepted and routed to setViewModel; any other id returns
        // false, so the caller knows it was not handled.
        if (variableId == 15) {
            setViewModel((MainActivityViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable MainActivityViewModel viewModel) {
        // The new model is stored before the flag is set, so the next executeBindings reads it.
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object changes (fieldId 0) of slots 0 and 1 count; anything else is reported
        // as unhandled.
        if (fieldId != 0 || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            // Example: a new e-mail value arrives with localFieldId 1 and sets 0x2. In
            // executeBindings 0x2 & 0xe is nonzero but 0x2 & 0xd is zero, so only the subtitle is
            // refreshed.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes that arrive during this pass set fresh
            // bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainActivityViewModel viewModel = mViewModel;
        LiveData<?> name = null;
        LiveData<?> email = null;
        // With no view model both LiveData stay null and the texts keep their current values.
        if (viewModel != null) {
            name = viewModel.getNameLiveData();
            email = viewModel.getEmailLiveData();
        }
        // 0xd combines name changed, view model set and full rebind, so any of these refreshes the
        // title.
        if ((dirtyFlags & 0xdL) != 0) {
            // Observes the current name LiveData in slot 0 so its later changes reach
            // onFieldChange.
            updateLiveDataRegistration(0, name);
            Object value = name != null ? name.getValue() : null;
            if (value != null && value.toString().length() > 0) titleText.setText(value.toString()); // signed out: MainActivity's fallback stays
        }
        // 0xe is the same mask with e-mail changed in place of name changed.
        if ((dirtyFlags & 0xeL) != 0) {
            updateLiveDataRegistration(1, email);
            Object value = email != null ? email.getValue() : null;
            if (value != null && value.toString().length() > 0) subtitleText.setText(value.toString()); // signed out: MainActivity's fallback stays
        }
    }
}
