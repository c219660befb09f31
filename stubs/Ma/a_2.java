// Stands for dagger.hilt.android.internal.managers.ActivityComponentManager; hands on to it.
package Ma;

public class a_2 extends dagger.hilt.android.internal.managers.ActivityComponentManager {
    public Object f() { return generatedComponent(); }

    public a_2(android.app.Activity activity) { super(activity); }

    public interface a_3 extends ActivityComponentBuilderEntryPoint {}
}
