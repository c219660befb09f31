/*
 * Binds a screen-saver settings layout to a ScreenSaverSettingsViewModel. A progress bar follows
 * the view model's loading LiveData, and an empty-message text appears only when the list of
 * screen-saver-capable apps is empty and loading is false. Two observer slots, 0 for the list and
 * 1 for loading, feed onFieldChange. Like setViewModel and invalidateAll, onFieldChange sets bits
 * in mDirtyFlags. executeBindings snapshots and clears those bits and recomputes only what they
 * affect, and the constructor's invalidateAll makes the first pass update both views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.jalvazo.platform.sky.ui.device.settings.nativeimpl.screen_saver.ScreenSaverSettingsViewModel;
import com.jalvazo.platform.ui.widget.typeface.FontTextView;

import java.util.List;

public class ScreenSaverBindingImpl extends ScreenSaverSettingsBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the list view lacks a binding tag and is found by id, into slot 3; slots 0 to 2
        // come from tagged views.
        sViewsWithIds.put(com.jalvazo.platform.sky.R.id.listView, 3);
    }
    // views
    @androidx.annotation.NonNull
    private final ConstraintLayout mboundView0;

    public ScreenSaverBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4/*number of views to bind*/, sIncludes, sViewsWithIds));
    }
    private ScreenSaverBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields reserve observer slots for the list and loading. bindings[2] is the
        // empty text, [3] the list view and [1] the progress bar.
        super(bindingComponent, root, 2
            , (FontTextView) bindings[2]
            , (ListView) bindings[3]
            , (ProgressBar) bindings[1]
            );
        // These tags were needed only while mapBindings located the views, and they are cleared
        // now that the views are held.
        this.emptyText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of both the 0xf and 0xe masks, so on its own it triggers every
                // recompute and both visibility updates.
                mDirtyFlags = 0x8L;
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
    public void setViewModel(@androidx.annotation.Nullable ScreenSaverSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 marks a new view model. It is part of both masks, so both LiveData are re-read
            // from the new instance and re-registered.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls, 0 for the list and 1 for
        // loading; any other slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onListChanged((LiveData) object, fieldId);
            case 1 :
                return onLoadingChanged((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onListChanged(LiveData ViewModelList, int fieldId) {
            // 0 stands for a change of the whole value
            if (fieldId == 0) {
                // 0x1 is only in the 0xf mask, so a list change recomputes the empty text but
                // leaves the progress bar as it is.
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
    }
    private boolean onLoadingChanged(LiveData ViewModelLoading, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                    // 0x2 is in the 0xe mask, so a loading change updates the progress bar as well
                    // as the empty text.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing under the lock lets a change that arrives during this pass set
            // fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelLoadingGetValue = null;
        List viewModelListGetValue = null;
        LiveData viewModelList = null;
        ScreenSaverSettingsViewModel viewModel = mViewModel;
        LiveData viewModelLoading = null;
        boolean viewModelLoadingBoolean = false;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        boolean viewModelListEmpty = false;
        boolean notLoading = false;
        boolean showEmptyText = false;
        int showEmptyTextViewVISIBLEViewGONE = 0;

        // 0xf matches any of the four input bits, so the list is read and registered in slot 0
        // whenever anything changed. A null list value counts as not empty and therefore never
        // shows the empty text.
        if ((dirtyFlags & 0xfL) != 0) {

                    // read viewModel.list
                    if (viewModel != null) {
                        viewModelList = viewModel.getScreenSaverCapableApps();
                    }
                    updateLiveDataRegistration(0, viewModelList);

                    if (viewModelList != null) {
                        // read viewModel.list.getValue()
                        viewModelListGetValue = (List) viewModelList.getValue();
                    }

                    // read viewModel.list.getValue().isEmpty()
                    viewModelListEmpty = (viewModelListGetValue != null) ? viewModelListGetValue.isEmpty() : false;
                    if((dirtyFlags & 0xfL) != 0) {
                        if (viewModelListEmpty) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
            // 0xe excludes the list-only bit, so loading is read here only when loading, the view
            // model or everything changed. The progress-bar visibility is computed only in this
            // branch, and it is applied only under the same mask.
            if ((dirtyFlags & 0xeL) != 0) {

                    // read viewModel.loading
                    if (viewModel != null) {
                        viewModelLoading = viewModel.isLoading();
                    }
                    updateLiveDataRegistration(1, viewModelLoading);

                    if (viewModelLoading != null) {
                        // read viewModel.loading.getValue()
                        viewModelLoadingGetValue = (java.lang.Boolean) viewModelLoading.getValue();
                    }

                    // read viewModel.loading.getValue().booleanValue()
                    viewModelLoadingBoolean = ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
                    if((dirtyFlags & 0xeL) != 0) {
                        if (viewModelLoadingBoolean) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }

                    // read viewModel.loading.getValue().booleanValue() ? View.VISIBLE : View.GONE
                    viewModelLoadingViewVISIBLEViewGONE = ((viewModelLoadingBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // the loading state is read again only for an empty list
        if ((dirtyFlags & 0x200L) != 0) {

                    // read viewModel.loading
                    if (viewModel != null) {
                        // This re-read covers a list-only change, where the 0xe branch was skipped
                        // but notLoading is still needed. For a non-empty list notLoading stays
                        // false and is never used.
                        viewModelLoading = viewModel.isLoading();
                    }
                    updateLiveDataRegistration(1, viewModelLoading);

                    if (viewModelLoading != null) {
                        // read viewModel.loading.getValue()
                        viewModelLoadingGetValue = (java.lang.Boolean) viewModelLoading.getValue();
                    }

                    // read viewModel.loading.getValue().booleanValue()
                    viewModelLoadingBoolean = ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
                    if((dirtyFlags & 0xeL) != 0) {
                        if (viewModelLoadingBoolean) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }

                    // Example: an empty list with loading false gives notLoading true and an empty
                    // text that is VISIBLE; an empty list with loading true gives GONE.
                    notLoading = !viewModelLoadingBoolean;
        }

        // For a list with one item, viewModelListEmpty is false, so showEmptyText is false and the
        // text is GONE without loading being consulted.
        if ((dirtyFlags & 0xfL) != 0) {

                    // read viewModel.list.getValue().isEmpty() ? !loading : false
                    showEmptyText = ((viewModelListEmpty) ? (notLoading) : (false));
                    if((dirtyFlags & 0xfL) != 0) {
                        if(showEmptyText) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }

                    // read showEmptyText ? View.VISIBLE : View.GONE
                    showEmptyTextViewVISIBLEViewGONE = ((showEmptyText) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The empty text is refreshed on any bit and the progress bar below only on 0xe bits,
        // matching where each value was computed.
        if ((dirtyFlags & 0xfL) != 0) {

            this.emptyText.setVisibility(showEmptyTextViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.progressBar.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.list
        flag 1 (0x2L): viewModel.loading
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): empty text GONE
        flag 5 (0x20L): empty text VISIBLE
        flag 6 (0x40L): viewModel.loading false
        flag 7 (0x80L): viewModel.loading true
        flag 8 (0x100L): viewModel.list not empty
        flag 9 (0x200L): viewModel.list empty
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Any other variable id returns false; a value of the wrong type throws ClassCastException
        // in the cast.
        if (15 == variableId) {
            setViewModel((ScreenSaverSettingsViewModel) variable);
            return true;
        }
        return false;
    }
}
