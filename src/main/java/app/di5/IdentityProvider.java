/*
 * Supplies the StringCipher that the module's provideCryptoService builds for a context.
 * DatabaseProvider takes a StringCipher as input, and a null result here throws
 * NullPointerException.
 */
package app.di5;

import dagger.internal.Preconditions;
import android.content.Context;
import app.secure.strings.StringCipher;

import javax.inject.Provider;

public abstract class IdentityProvider implements Provider {
    public static StringCipher provideIdentity(AppModule module, Context context) {
        return (StringCipher) Preconditions.checkNotNullFromProvides(
                module.provideCryptoService(context));
    }
}
