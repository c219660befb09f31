/*
 * Supplies the LayoutFactory from provideDelegateFactory, which takes no inputs. A null result
 * throws NullPointerException.
 */
package app.di5;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class ClockProvider implements Provider {
    public static LayoutFactory provideClock(AppModule module) {
        return (LayoutFactory) Preconditions.checkNotNullFromProvides(
                module.provideDelegateFactory());
    }
}
