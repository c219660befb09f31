/*
 * Holds the category list for CategoriesFragment by mapping a repository's categories LiveData
 * through ListTransformer each time it emits.
 */
package app.market.ui;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.market2.MarketRepository;
import app.store.MarketRepositoryHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CategoriesViewModel extends ViewModel
{
    private final LiveData categories;

    public CategoriesViewModel()
    {
        // Passes mask 1 so the three-argument constructor substitutes the shared apps repository
        // for the null.
        this(null, 1, null);
    }

    public CategoriesViewModel(@NonNull MarketRepository repository)
    {
        super();
        Intrinsics.checkNotNullParameter(repository, "repository");
        categories = Transformations.map(repository.getCategories(), ListTransformer.INSTANCE);
    }

    /**
     * When bit 1 of mask is set, MarketRepositoryHolder's apps repository replaces the argument;
     * otherwise the given repository is used.
     */
    public CategoriesViewModel(MarketRepository repository, int mask, DefaultConstructorMarker marker)
    {
        this((mask & 1) != 0 ? MarketRepositoryHolder.INSTANCE.getAppsRepository() : repository);
    }

    @NonNull
    public LiveData getCategories()
    {
        return categories;
    }
}
