package app.account.signup;

import Pa.Preconditions;

import javax.inject.Provider;

public abstract class NewsAndUpdatesViewModelProvider implements Provider<String> {

    /**
     * Passes the class name through Preconditions.c before returning it.
     */
    public static String resolveViewModelName() {
        return (String) Preconditions.c(NewsAndUpdatesViewModelClass.getClassName());
    }
}
