// Stands for dagger.hilt.android.internal.managers.ServiceComponentManager (a final class); holds one and hands on to it.
package Ma;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

public final class g_2 implements Oa.b_2<Object> {
    private final ServiceComponentManager manager;

    public g_2(android.app.Service service) { manager = new ServiceComponentManager(service); }

    public Object f() { return manager.generatedComponent(); }

    public interface a_2 extends ServiceComponentManager.ServiceComponentBuilderEntryPoint {}
}
