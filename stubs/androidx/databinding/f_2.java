// Stands for androidx.databinding.DataBindingUtil under its shrunk name; hands on to it.
package androidx.databinding;

public class f_2 {
    public static DataBindingComponent d() {
        return DataBindingUtil.getDefaultComponent();
    }
}
