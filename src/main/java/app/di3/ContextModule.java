package app.di3;

import android.app.Application;
import android.content.Context;

public final class ContextModule {

    // region Members
    private final Context context;
    // endregion

    // region Public Constructors
    public ContextModule(Context context) {
        this.context = context;
    }
    // endregion

    // region Public Methods (Providers)
    Context provideContext() {
        return context;
    }

    /**
     * Derives the Application from the stored context on every call instead of keeping a second
     * field.
     */
    Application provideApplication() {
        return dagger.hilt.android.internal.Contexts.getApplication(context);
    }
    // endregion
}
