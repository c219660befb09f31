package app.di5;

import Pa.b_2;
import app.cloud.ClockFaceRepository;

import javax.inject.Provider;

public abstract class PushClientProvider implements Provider {
    /**
     * Needs a ClockFaceRepository first; module.provideApiRepository hands it on as the icon editor's repository.
     */
    public static ClockFaceRepository providePushClient(AppModule module, ClockFaceRepository clockFaceRepository) {
        return (ClockFaceRepository) b_2.c(
                module.provideApiRepository(clockFaceRepository));
    }
}
