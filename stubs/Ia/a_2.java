// Stands for dagger.hilt.android.flags.FragmentGetContextFix; hands on to it.
package Ia;

import android.content.Context;
import dagger.hilt.android.flags.FragmentGetContextFix;

public class a_2 {
    public static boolean a(Context context) { return FragmentGetContextFix.isFragmentGetContextFixDisabled(context); }

    public interface a_3 extends FragmentGetContextFix.FragmentGetContextFixEntryPoint {}
}
