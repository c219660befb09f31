package app.di5;

import Pa.b_2;
import android.content.Context;
import app.secure.strings.StringCipher;

import javax.inject.Provider;

public abstract class IdentityProvider implements Provider {
    /**
     * Returns the StringCipher built by module.provideCryptoService(context).
     */
    public static StringCipher provideIdentity(AppModule module, Context context) {
        return (StringCipher) b_2.c(
                module.provideCryptoService(context));
    }
}
