/*
 * Connects a screen's four shape cards and one button to a SelectShapeViewModel through click
 * listeners. The private constructor receives the mapped views, clears their tags, creates five
 * PositionedClickListener objects (each built with this binding and a source id), then calls
 * invalidateAll. executeBindings attaches those listeners. Every click arrives at invoke, which
 * switches on the source id and forwards to whatever model is held at click time, so setting a new
 * model needs no listener rewiring.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import app.ui.listeners.PositionedClickListener;

import com.jalvazo.platform.R;
import com.jalvazo.platform.sky.model.layout.ScreenLayoutType;
import com.jalvazo.platform.sky.ui.setup.wall_mount.SelectShapeViewModel;
import com.jalvazo.platform.sky.widgets.SelectShapeCardView;

public class ListenerBinding extends ShapeSelectionBinding implements PositionedClickListener.OnPositionClickAction {
    
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of untagged views to their slots in the array mapBindings returns. The
     * remaining slots, 0 to 5, hold the root, the cards and the button.
     */
    private static final SparseIntArray sViewsWithIds;
    
    @NonNull
    private final ScrollView scrollView;
    
    @Nullable
    private final View.OnClickListener mCallback5;
    @NonNull
    private final Button button;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full rebind; only 0x2 makes executeBindings
     * attach listeners. The starting value of -1 marks every bit pending until the constructor's
     * invalidateAll replaces it.
     */
    private long dirtyFlags = -1l ;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 6);
        sViewsWithIds.put(R.id.title_text, 7);
        sViewsWithIds.put(R.id.guideline, 8);
    }
    
    public ListenerBinding (@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots in total: 0 to 5 for tagged views and 6 to 8 for the entries in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    
    @Override
    protected boolean onFieldChange (final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered (the local field count passed up is 0), so there is
        // never a change to handle.
        return false;
    }
    
    /**
     * Only sets bit 0x1, which executeBindings does not act on. That is enough because the
     * listeners read mViewModel on each click, not at bind time.
     */
    @Override
    public void setViewModel (@Nullable final SelectShapeViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= ( 0x1L );
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    
    @Override
    public final void invoke (int sourceId, View callbackArg) {
        // Source ids match the listeners built in the constructor: 1 is the first shape card, 2
        // the third, 3 the fourth, 4 the second and 5 the button. For example, tapping the third
        // card reaches case 2 and calls onShapeSelected with SCREEN and 8.
        switch (sourceId) {
            case 1:
                {
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel
                    SelectShapeViewModel viewModel = mViewModel;
                    
                    
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    // A click that arrives before setViewModel, or after the model is set to null,
                    // does nothing.
                    if (viewModelJavaLangObjectNull) {
                        
                        
                        viewModel.onShapeSelected(ScreenLayoutType.FREEFORM, 2);
                    }
                    break;
                }
            case 2:
                {
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel
                    SelectShapeViewModel viewModel = mViewModel;
                    
                    
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        
                        
                        viewModel.onShapeSelected(ScreenLayoutType.SCREEN, 8);
                    }
                    break;
                }
            case 3:
                {
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel
                    SelectShapeViewModel viewModel = mViewModel;
                    
                    
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        
                        
                        viewModel.onShapeSelected(ScreenLayoutType.FREEFORM, 16);
                    }
                    break;
                }
            case 4:
                {
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel
                    SelectShapeViewModel viewModel = mViewModel;
                    
                    
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        
                        
                        viewModel.onShapeSelected(ScreenLayoutType.FRAME, 2);
                    }
                    break;
                }
            case 5:
                {
                    // viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // viewModel
                    SelectShapeViewModel viewModel = mViewModel;
                    
                    
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        
                        
                        // Case 5 belongs to the button and opens the video guide instead of
                        // selecting a shape.
                        viewModel.onVideoGuideClicked();
                    }
                    break;
                }
        }
    }
    
    @Override
    protected void executeBindings () {
        // Flags are copied and cleared under the lock, so changes made during the rebind set fresh
        // bits and are not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Listeners are attached only when the full-rebind bit is set, as it is after
        // invalidateAll.
        if ((dirtyFlags & ( 0x2L )) != 0) {
            this.button.setOnClickListener(mCallback5);
            this.firstShapeCard.setOnClickListener(mCallback1);
            this.secondShapeCard.setOnClickListener(mCallback4);
            this.thirdShapeCard.setOnClickListener(mCallback2);
            this.fourthShapeCard.setOnClickListener(mCallback3);
        }
    }
    
    @Override
    public boolean hasPendingBindings () {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void invalidateAll () {
        synchronized (this) {
            // Assigns rather than ORs, leaving only the full-rebind bit set.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    private ListenerBinding (@Nullable DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (Guideline) bindings[8], (ConstraintLayout) bindings[6], (SelectShapeCardView) bindings[1], (SelectShapeCardView) bindings[4], (SelectShapeCardView) bindings[2], (SelectShapeCardView) bindings[3], (TextView) bindings[7]);
        this.scrollView = (ScrollView) bindings[0] ;
        // Tags are cleared once the views have been captured into fields.
        this.scrollView.setTag(null);
        this.button = (Button) bindings[5];
        this.button.setTag(null);
        this.firstShapeCard.setTag(null);
        this.secondShapeCard.setTag(null);
        this.thirdShapeCard.setTag(null);
        this.fourthShapeCard.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new PositionedClickListener(this, 5) ;
        mCallback3 = new PositionedClickListener(this, 3) ;
        mCallback4 = new PositionedClickListener(this, 4) ;
        mCallback1 = new PositionedClickListener(this, 1) ;
        mCallback2 = new PositionedClickListener(this, 2) ;
        // Runs last, so every listener field is set before the first rebind is requested.
        invalidateAll() ;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Accepts only variable id 15, the same id setViewModel notifies; any other id returns
        // false so the caller knows nothing was applied. A value of the wrong type makes the cast
        // throw ClassCastException.
        if (15 == variableId) {
            setViewModel((SelectShapeViewModel) variable);
            return true;
        }
        return false;
    }
}
