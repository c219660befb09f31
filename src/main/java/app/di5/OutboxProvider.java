/*
 * Unlike most providers here it takes no Context, so it can be called as soon as the
 * JalvaZoDatabase exists. A null repository from the module throws NullPointerException instead of
 * being cast and returned.
 */
package app.di5;

import dagger.internal.Preconditions;
import app.market2.SearchHistoryRepository;
import com.jalvazo.platform.sky.data.db.JalvaZoDatabase;

import javax.inject.Provider;

public abstract class OutboxProvider implements Provider {
    /**
     * Needs only the database; module.provideDatabaseRepository yields the search history repository.
     */
    public static SearchHistoryRepository provideOutbox(AppModule module, JalvaZoDatabase jalvaZoDatabase) {
        return (SearchHistoryRepository) Preconditions.checkNotNullFromProvides(
                module.provideDatabaseRepository(jalvaZoDatabase));
    }
}
