// Stands for androidx.databinding.adapters.CompoundButtonBindingAdapter (package adapters); its members are the real ones.
package adapters;

public class BindingAdapters extends androidx.databinding.adapters.CompoundButtonBindingAdapter {
}
