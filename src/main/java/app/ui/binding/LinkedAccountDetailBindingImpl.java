/*
 * Concrete binding for one linked-account entry that unpacks six mapped views, passes five to the
 * superclass and keeps the scroll-view root itself. A click on the action button asks the view
 * model to unlink the account named by the current title. setTitle and setViewModel store their
 * values and set dirty bits 2 and 1, and setVariable routes ids 6 and 15 to them. executeBindings
 * acts only on bit 4 from invalidateAll, which attaches the click listener, so title and view
 * model are read at click time in invoke.
 */
package app.ui.binding;

import com.jalvazo.platform.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.listeners.PositionedClickListener;

import com.jalvazo.platform.sky.ui.account.profile.linked_accounts.LinkedAccountsViewModel;

public class LinkedAccountDetailBindingImpl extends LinkedAccountsBinding implements PositionedClickListener.OnPositionClickAction {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Fills slots 2-5 of the bindings array by view id. Slots 0 and 1 are not in this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(android.R.id.title, 2);
        sViewsWithIds.put(R.id.description, 3);
        sViewsWithIds.put(R.id.linked_accounts_title, 4);
        sViewsWithIds.put(R.id.view_animator, 5);
    }

    private final ScrollView scrollView;
    private final View.OnClickListener clickListener;

    private long dirtyFlags = -1L;

    public LinkedAccountDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 is the size of the bindings array, covering slots 0-5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LinkedAccountDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0, so no observable is registered, and onFieldChange returns false
        // for any input.
        super(bindingComponent, root, 0, (ViewAnimator) bindings[5], (TextView) bindings[3],
                (TextView) bindings[4], (Button) bindings[1], (TextView) bindings[2]);
        scrollView = (ScrollView) bindings[0];
        scrollView.setTag(null);
        actionButton.setTag(null);
        setRootTag(root);
        // invoke ignores the source id, so id 1 here does not affect what a click does.
        clickListener = new PositionedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldID, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setViewModel(LinkedAccountsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public final void invoke(int i, View view) {
        // Copied to locals so the null check and the call use the same view model even if a setter
        // runs in between.
        LinkedAccountsViewModel viewModel = this.viewModel;
        String title = this.title;
        // With no view model, a click does nothing. A null title is passed through unchanged.
        if (viewModel != null) {
            viewModel.unlinkAccount(title);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 4 comes only from invalidateAll. Bits 1 and 2 request a pass that changes no view.
        if ((dirtyFlags & 4L) != 0) {
            actionButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the mask with bit 4 alone, dropping any pending 1 or 2, which this pass
            // does not test.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        if (6 == variableId) {
            setTitle((String) variable);
            return true;
        }
        if (15 == variableId) {
            setViewModel((LinkedAccountsViewModel) variable);
            return true;
        }
        return false;
    }
}
