// Stands for androidx.databinding.adapters.TextViewBindingAdapter (package adapters); its members are the real ones.
package adapters;

public class TextBindingAdapter extends androidx.databinding.adapters.TextViewBindingAdapter {
}
