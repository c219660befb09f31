/*
 * Static Dagger-style provider that takes the Application from a ContextModule and throws instead
 * of returning null.
 */
package app.di3;

import android.app.Application;

import javax.inject.Provider;

public abstract class ApplicationProvider implements Provider {

    public static Application provideApplication(ContextModule instance) {
        return (Application) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideApplication());
    }
}
