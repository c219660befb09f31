// Stands for androidx.databinding.BaseObservable under its shrunk name.
package androidx.databinding;

public class a_2 extends BaseObservable {
}
