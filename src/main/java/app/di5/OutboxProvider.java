package app.di5;

import Pa.b_2;
import app.market2.SearchHistoryRepository;
import com.jalvazo.platform.sky.data.db.JalvaZoDatabase;

import javax.inject.Provider;

public abstract class OutboxProvider implements Provider {
    /**
     * Needs only the database; module.provideDatabaseRepository yields the search history repository.
     */
    public static SearchHistoryRepository provideOutbox(AppModule module, JalvaZoDatabase jalvaZoDatabase) {
        return (SearchHistoryRepository) b_2.c(
                module.provideDatabaseRepository(jalvaZoDatabase));
    }
}
