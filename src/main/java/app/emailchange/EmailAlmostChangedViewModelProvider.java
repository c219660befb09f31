package app.emailchange;

import Pa.Preconditions;

import javax.inject.Provider;

public abstract class EmailAlmostChangedViewModelProvider implements Provider {
    public static String getViewModelClassName() {
        // Same class name as EmailAlmostChangedViewModelName, passed through Preconditions.c.
        return (String) Preconditions.c(EmailAlmostChangedViewModelName.getViewModelClassName());
    }
}
