// Stands for androidx.databinding.adapters.TextViewBindingAdapter under its shrunk name; hands on to it.
package j0;

import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class b_2 {
    public static void b(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }
}
