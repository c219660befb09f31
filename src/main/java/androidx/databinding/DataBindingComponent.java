package androidx.databinding;

/** The app's binding component (what the data-binding compiler writes): the app declares no instance binding adapters. */
public interface DataBindingComponent {
}
