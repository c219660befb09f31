package app.account.signup;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class NewsAndUpdatesViewModelProvider implements Provider<String> {

    /**
     * Passes the class name through Preconditions.checkNotNullFromProvides before returning it.
     */
    public static String resolveViewModelName() {
        return (String) Preconditions.checkNotNullFromProvides(NewsAndUpdatesViewModelClass.getClassName());
    }
}
