/*
 * Exposes the repository's categories as LiveData, with each emission mapped by StatusListMapper.
 * The no-argument constructor goes through the Kotlin default-argument constructor, which takes
 * the repository from MarketRepositoryHolder.
 */
package app.viewmodel2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.market2.MarketRepository;

import app.store.MarketRepositoryHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StatusViewModel extends ViewModel {
    private final LiveData state;

    public StatusViewModel() {
        // Mask 1 sets bit 0, which marks the repository as omitted, so the null passed here is
        // replaced by defaultRepository().
        this(null, 1, null);
    }

    public final LiveData getState() {
        return this.state;
    }

    public StatusViewModel(MarketRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        // Transformations.map is lazy: the mapper runs only while the returned LiveData has an
        // active observer.
        this.state = Transformations.map(repository.getCategories(), StatusListMapper.INSTANCE);
    }

    public StatusViewModel(MarketRepository marketRepository, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // The repository argument is used only when bit 0 of i is clear.
        this((i & 1) != 0 ? defaultRepository() : marketRepository);
    }

    // Repository used when none is passed in; it must not be null.
    private static MarketRepository defaultRepository() {
        MarketRepository repository = MarketRepositoryHolder.INSTANCE.getAppsRepository();
        Intrinsics.checkNotNull(repository);
        return repository;
    }
}
