// Stands for dagger.hilt.android.flags.FragmentGetContextFix (package contexts); hands on to it.
package contexts;

import android.content.Context;

import dagger.hilt.android.flags.FragmentGetContextFix;

public class ContextUtils {
    public static boolean a(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }

    public static boolean isHiltContext(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}
