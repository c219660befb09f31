/*
 * Supplies AppPreferences from the module's provideAppSharedPreferences for a context. Three other
 * providers here take AppPreferences as input, and a null result throws NullPointerException.
 */
package app.di5;

import dagger.internal.Preconditions;
import android.content.Context;
import app.preferences.AppPreferences;

import javax.inject.Provider;

public abstract class TrackerProvider implements Provider {
    public static AppPreferences provideTracker(AppModule module, Context context) {
        return (AppPreferences) Preconditions.checkNotNullFromProvides(
                module.provideAppSharedPreferences(context));
    }
}
