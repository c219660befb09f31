/*
 * Implemented by the application component; InjectedApplicationBase calls inject once from
 * onCreate.
 */
package app.base2;

import com.jalvazo.platform.App;

public interface AppInjector {
    void inject(App app);
}
