// Stands for dagger.hilt.android.internal.managers.ActivityComponentManager (second shrunk name).
package Ma;

public class ActivityComponentManager extends a_2 {
    public ActivityComponentManager(android.app.Activity activity) { super(activity); }
}
