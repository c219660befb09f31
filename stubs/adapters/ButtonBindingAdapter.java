// Stands for androidx.databinding.adapters.ViewBindingAdapter (package adapters); its members are the real ones.
package adapters;

public class ButtonBindingAdapter extends androidx.databinding.adapters.ViewBindingAdapter {
}
