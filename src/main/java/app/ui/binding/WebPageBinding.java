/*
 * Holds typed references to a FrameLayout root and its progress bar and WebView children. inflate
 * builds the view detached and optionally attaches it to parent. bind finds both children by id,
 * throwing with the resource name of the first id that is missing, and casts the root to
 * FrameLayout.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;

public final class WebPageBinding {

    @androidx.annotation.NonNull
    private final android.widget.FrameLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.ProgressBar progressBar;

    @androidx.annotation.NonNull
    public final android.webkit.WebView webView;

    private WebPageBinding(@androidx.annotation.NonNull android.widget.FrameLayout rootView, @androidx.annotation.NonNull android.widget.ProgressBar progressBar, @androidx.annotation.NonNull android.webkit.WebView webView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @androidx.annotation.NonNull
    public android.widget.FrameLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static WebPageBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Inflating detached lets bind get the layout's own root. If attachToParent is true,
        // parent must be non-null or addView throws NullPointerException.
        android.view.View root = inflater.inflate(2131558546, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static WebPageBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        int id;
        // The progress bar is checked first, so if both children are absent the message names the
        // progress bar's id and the WebView is never searched.
        missingId: {
            android.widget.ProgressBar progressBar = ViewBindings.findChildViewById(rootView, 2131362809);
            if (progressBar == null) {
                id = 2131362809;
                break missingId;
            }

            android.webkit.WebView webView = ViewBindings.findChildViewById(rootView, 2131363218);
            if (webView == null) {
                id = 2131363218;
                break missingId;
            }

            // A root that is not a FrameLayout throws ClassCastException here, after both children
            // were found.
            return new WebPageBinding((android.widget.FrameLayout) rootView, progressBar, webView);
        }
        // getResourceName converts the stored id into its "package:type/entry" name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));    }
}
