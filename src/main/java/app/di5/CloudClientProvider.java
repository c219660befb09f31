/*
 * Passes a context and a DtoCloud to the module's provideAppInboxDataSource and returns the
 * resulting InboxStatusApiStub. If that value is null it throws NullPointerException instead of
 * returning it.
 */
package app.di5;

import dagger.internal.Preconditions;
import android.content.Context;
import app.inbox2.InboxStatusApiStub;
import com.jalvazo.platform.sky.model.DtoCloud;

import javax.inject.Provider;

public abstract class CloudClientProvider implements Provider {
    public static InboxStatusApiStub provideCloudClient(AppModule module, Context context, DtoCloud dtoCloud) {
        return (InboxStatusApiStub) Preconditions.checkNotNullFromProvides(
                module.provideAppInboxDataSource(context, dtoCloud));
    }
}
