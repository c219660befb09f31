// Stands for dagger.hilt.android.internal.managers.ApplicationComponentManager (a final class); holds one and hands on to it.
package Ma;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

public final class d_2 implements Oa.b_2<Object> {
    private final ApplicationComponentManager manager;

    public d_2(e_2 supplier) { manager = new ApplicationComponentManager(supplier); }

    public Object f() { return manager.generatedComponent(); }
}
