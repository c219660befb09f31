package app.di5;

import Pa.b_2;
import app.market2.MarketRepository;
import com.jalvazo.platform.sky.data.db.JalvaZoDatabase;

import javax.inject.Provider;

public abstract class OutboxProvider implements Provider {
    /**
     * Needs only the database; module.provideDatabaseRepository yields the MarketRepository.
     */
    public static MarketRepository provideOutbox(AppModule module, JalvaZoDatabase jalvaZoDatabase) {
        return (MarketRepository) b_2.c(
                module.provideDatabaseRepository(jalvaZoDatabase));
    }
}
