/*
 * Binds a layout with a FrameLayout root, a WebView and a ProgressBar, and declares no variables.
 * mapBindings fills three slots, and the constructor passes the web view and progress bar up to
 * WebViewBinding. invalidateAll marks one pending rebind, whose executeBindings only clears the
 * flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalvazo.platform.R;

public class WebProgressBinding extends WebViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout root;
    private long dirtyFlags=-1l ;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 come from these ids; slot 0 is the root.
        sViewsWithIds.put( R.id.web_view_page, 1 );
        sViewsWithIds.put( R.id.web_view_progress, 2 );
    }

    public WebProgressBinding (@Nullable DataBindingComponent bindingComponent, @NonNull View root ) {
        this( bindingComponent, root, mapBindings( bindingComponent, root, 3, sIncludes, sViewsWithIds ) );
    }

    @Override
    protected boolean onFieldChange (final int localFieldId, final Object object, final int fieldId) {
        // Nothing observable is registered (the local field count is 0), so there is never a
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings () {
        synchronized (this) {
            // No views depend on variables, so a rebind only clears the flags, after which
            // hasPendingBindings returns false.
            this.dirtyFlags = 0l ;
        }

    }

    @Override
    public boolean hasPendingBindings () {
        synchronized (this) {
            if (this.dirtyFlags != 0l)
                return true;
        }

        return false;
    }

    @Override
    public void invalidateAll () {
        synchronized (this) {
            dirtyFlags = 1 ;
        }
        requestRebind() ;
    }

    private WebProgressBinding (@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings ) {
        super( bindingComponent, root, 0, (ProgressBar) bindings[ 2 ], (WebView) bindings[ 1 ] );
        this.root = (( FrameLayout ) bindings[0] );
        this.root.setTag( null );
        setRootTag( root );
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }
}
