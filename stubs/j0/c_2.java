// Stands for androidx.databinding.adapters.ViewBindingAdapter under its shrunk name; hands on to it.
package j0;

import android.view.View;

import androidx.databinding.adapters.ViewBindingAdapter;

public class c_2 {
    public static void a(View view, View.OnClickListener listener, boolean clickable) {
        ViewBindingAdapter.setOnClick(view, listener, clickable);
    }
}
