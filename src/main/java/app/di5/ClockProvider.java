package app.di5;

import Pa.b_2;

import javax.inject.Provider;

public abstract class ClockProvider implements Provider {
    /**
     * Returns the LayoutFactory built by module.provideDelegateFactory().
     */
    public static LayoutFactory provideClock(AppModule module) {
        return (LayoutFactory) b_2.c(
                module.provideDelegateFactory());
    }
}
