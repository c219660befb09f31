/*
 * Binds the progress_web layout under a ConstraintLayout root: an included header bound through
 * TextPairBinding, a LinearProgressIndicator and a WebView. inflate creates it, and bind resolves
 * the ids in order, throwing a NullPointerException that names the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.jalvazo.platform.R;

public final class ProgressWebBinding {
    
    @NonNull
    private final ConstraintLayout rootView;
    
    /**
     * A nested binding over the included header view, so the header's children are reached through
     * its fields.
     */
    @NonNull
    public final TextPairBinding includedHeader;
    
    @NonNull
    public final LinearProgressIndicator progressIndicator;
    
    @NonNull
    public final WebView webview;
    
    private ProgressWebBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextPairBinding includedHeader,
            @NonNull LinearProgressIndicator progressIndicator, @NonNull WebView webview) {
        this.rootView = rootView;
        this.includedHeader = includedHeader;
        this.progressIndicator = progressIndicator;
        this.webview = webview;
    }
    
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static ProgressWebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout parameters. The addView below does the attaching, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.progress_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static ProgressWebBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.include_header;
            // The include is looked up as a plain View and bound by TextPairBinding.bind before
            // the indicator and web view are searched for, so that binding's checks run first.
            View includedHeader = ViewBindings.findChildViewById(rootView, id);
            if (includedHeader != null) {
                TextPairBinding binding_includedHeader = TextPairBinding.bind(includedHeader);
                id = R.id.progress_indicator;
                LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
                if (progressIndicator != null) {
                    id = R.id.web_view;
                    WebView webview = ViewBindings.findChildViewById(rootView, id);
                    if (webview != null) {
                        // Throws ClassCastException if the root is not a ConstraintLayout.
                        return new ProgressWebBinding((ConstraintLayout) rootView,
                                binding_includedHeader, progressIndicator, webview);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
