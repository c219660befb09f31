package app.account2;

import Pa.b_2;

import javax.inject.Provider;

public abstract class AccountViewModelProvider implements Provider {
    public static String lookupViewModel() {
        // The result is cast to String, so a non-String value fails here with ClassCastException.
        return (String) b_2.c(AccountViewModelRef.getViewModelClassName());
    }
}
