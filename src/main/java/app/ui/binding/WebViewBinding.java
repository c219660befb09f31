/*
 * Abstract data-binding base exposing a progress bar and a WebView from one layout. inflate
 * delegates to ViewDataBinding.inflateInternal and casts the result, and the shorter overload
 * passes a null binding component. No view model field is declared.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {
    public final ProgressBar progressBar;
    public final WebView webView;

    protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressBar2, WebView webView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar2;
        this.webView = webView2;
    }

    public static WebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, parent, attachToParent, null);
    }

    public static WebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // If the layout id yields another binding class, the cast throws ClassCastException.
        return (WebViewBinding) ViewDataBinding.inflateInternal(inflater, 2131558607, parent, attachToParent, component);
    }
}
