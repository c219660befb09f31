package app.di5;

import Pa.b_2;
import app.cloud.ClockFaceRepository;
import app.push.PushClient;

import javax.inject.Provider;

public abstract class PushClientProvider implements Provider {
    /**
     * Needs a ClockFaceRepository first; module.provideApiRepository turns it into a PushClient.
     */
    public static PushClient providePushClient(AppModule module, ClockFaceRepository clockFaceRepository) {
        return (PushClient) b_2.c(
                module.provideApiRepository(clockFaceRepository));
    }
}
