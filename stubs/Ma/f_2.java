// Stands for dagger.hilt.android.internal.managers.FragmentComponentManager; the shrunk static names hand on to the real ones.
package Ma;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import androidx.fragment.app.Fragment;

public class f_2 extends dagger.hilt.android.internal.managers.FragmentComponentManager {
    public Object f() { return generatedComponent(); }

    public f_2(Fragment fragment) { super(fragment); }

    public static ContextWrapper b(Context context, Fragment fragment) { return createContextWrapper(context, fragment); }
    public static ContextWrapper c(LayoutInflater inflater, Fragment fragment) { return createContextWrapper(inflater, fragment); }
    public static Context d(Context context) { return findActivity(context); }

    public interface a_2 extends FragmentComponentBuilderEntryPoint {}
}
