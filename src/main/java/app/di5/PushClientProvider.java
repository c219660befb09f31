package app.di5;

import Pa.b_2;
import app.cloud.ClockFaceRepository;
import app.icons.IconRepository;

import javax.inject.Provider;

public abstract class PushClientProvider implements Provider {
    /**
     * Needs a ClockFaceRepository first; module.provideApiRepository turns it into the IconRepository.
     */
    public static IconRepository providePushClient(AppModule module, ClockFaceRepository clockFaceRepository) {
        return (IconRepository) b_2.c(
                module.provideApiRepository(clockFaceRepository));
    }
}
