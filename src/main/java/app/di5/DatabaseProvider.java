/*
 * Builds the JalvaZoDatabase through the module's provideDatabase, which takes a StringCipher
 * along with the context, so a cipher must exist before this call. A null result throws
 * NullPointerException.
 */
package app.di5;

import dagger.internal.Preconditions;
import android.content.Context;
import app.secure.strings.StringCipher;
import com.jalvazo.platform.sky.data.db.JalvaZoDatabase;

import javax.inject.Provider;

public abstract class DatabaseProvider implements Provider {
    public static JalvaZoDatabase provideDatabase(AppModule module, Context context, StringCipher stringCipher) {
        return (JalvaZoDatabase) Preconditions.checkNotNullFromProvides(
                module.provideDatabase(context, stringCipher));
    }
}
