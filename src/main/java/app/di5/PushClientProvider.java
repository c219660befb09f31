package app.di5;

import dagger.internal.Preconditions;
import app.cloud.ClockFaceRepository;

import javax.inject.Provider;

public abstract class PushClientProvider implements Provider {
    /**
     * Needs a ClockFaceRepository first; module.provideApiRepository hands it on as the icon editor's repository.
     */
    public static ClockFaceRepository providePushClient(AppModule module, ClockFaceRepository clockFaceRepository) {
        return (ClockFaceRepository) Preconditions.checkNotNullFromProvides(
                module.provideApiRepository(clockFaceRepository));
    }
}
