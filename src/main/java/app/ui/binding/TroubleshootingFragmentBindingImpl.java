/*
 * Concrete binding for the troubleshooting layout. mapBindings fills four slots: the root layout,
 * the included device header, the tabs and the pager. The header binding is registered as a
 * contained binding, so it is rebound together with this one. This binding has no variables and
 * observes no fields, so invalidateAll, hasPendingBindings and executeBindings mostly pass the
 * work on to the header.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jalvazo.platform.R;

/** Troubleshooting screen: holds the included device header; the fragment fills it and the pager. */
public class TroubleshootingFragmentBindingImpl extends TroubleshootingFragmentBinding {
    /**
     * Slot 1, inside the root in slot 0, is filled by the view_troubleshooting_device include and
     * yields the header binding.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(0, new String[] {"view_troubleshooting_device"}, new int[] {1},
                new int[] {R.layout.view_troubleshooting_device});
        // Tabs and pager take slots 2 and 3 by id, matching the casts in the constructor.
        sViewsWithIds.put(R.id.tabs, 2);
        sViewsWithIds.put(R.id.pager, 3);
    }

    private long mDirtyFlags = -1L;

    public TroubleshootingFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TroubleshootingFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FontTextBinding2) bindings[1], (ViewPager2) bindings[3],
                (TabLayout) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Registering the header as contained lets this binding drive its rebinds through
        // executeBindingsOn.
        setContainedBinding(deviceView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The header is invalidated too, so a full rebind does not leave it stale.
        deviceView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the header counts as pending for this binding.
        return deviceView.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This binding declares no layout variables, so every variable id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings as part of this pass.
        executeBindingsOn(deviceView);
    }
}
