package app.account.manage;

import Pa.b_2;

import javax.inject.Provider;

public abstract class ManageAccountViewModelProvider implements Provider {
    public static String resolveViewModelClassName() {
        // The result is cast to String, so any other return type throws ClassCastException.
        return (String) b_2.c(ManageAccountViewModelName.getViewModelClassName());
    }
}
