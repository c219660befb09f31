/*
 * Shows every MarketPrivateCategory as an icon-and-title row in a vertical list, and navigates to
 * that category's private app list when a row is tapped. The view binding is created in
 * onCreateView, filled with all category values in onViewCreated, and dropped in onDestroyView.
 * CategoryAdapter binds each row through CategoryViewHolder. It forwards clicks to a callback
 * supplied by the fragment, which builds the navigation directions.
 */
package app.nordenix;

import kotlin.collections.ArraysKt;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.market.AppStoreActions;
import app.ui.binding.IconTitleItemBinding;
import app.ui.binding.RecyclerBinding;

import com.jalvazo.platform.sky.ui.device.apps_tab.market.apps.personal.MarketPrivateCategory;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CategoryListFragment extends Fragment {
    public static final Companion COMPANION = new Companion((DefaultConstructorMarker) null);
    private RecyclerBinding binding;

    /**
     * Throws if called outside the span between onCreateView and onDestroyView, when binding is
     * null.
     */
    private final RecyclerBinding getBinding() {
        RecyclerBinding recyclerBinding = this.binding;
        Intrinsics.checkNotNull(recyclerBinding);
        return recyclerBinding;
    }

    private final void setupCategories(List categories) {
        // A LinearLayoutManager gives a vertical, single-column list.
        this.getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this.requireContext()));
        // This click callback holds a reference to the enclosing fragment, so navigation uses that
        // fragment's NavController.
        final class CategoryClickAction extends Lambda implements Function1 {
            CategoryClickAction() {
                super(1);
            }

            public final void onCategoryClicked(MarketPrivateCategory it) {
                Intrinsics.checkNotNullParameter(it, "it");
                NavDirections directions = AppStoreActions.AppStoreActionFactory.openPrivateAppList(it);
                FragmentKt.findNavController(CategoryListFragment.this).navigate(directions);
            }

            @Override
            public Object invoke(Object p1) {
                // This is the Function1 entry point: it casts the untyped argument to a category
                // and returns Unit, as Kotlin lambdas must.
                this.onCategoryClicked((MarketPrivateCategory) p1);
                return Unit.INSTANCE;
            }
        }
        this.getBinding().recyclerView.setAdapter(new CategoryAdapter(categories, new CategoryClickAction()));
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The list holds every value of MarketPrivateCategory in the order values() returns, so a
        // new value appears without other changes here.
        this.setupCategories(ArraysKt.toList(MarketPrivateCategory.values()));
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        this.binding = RecyclerBinding.inflate(inflater, container, false);
        RecyclerView root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding lets the old view hierarchy be released while the fragment instance
        // lives on, such as on the back stack.
        this.binding = null;
    }

    /**
     * Adapter over a list of categories; it never modifies the list and sends no change
     * notifications.
     */
    private static final class CategoryAdapter extends RecyclerView.Adapter {
        private final List categories;
        private final Function1 onCategoryClick;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder creates only CategoryViewHolder instances.
            this.bindCategory((CategoryAdapter.CategoryViewHolder) holder, position);
        }

        public CategoryAdapter(List categories, Function1 onCategoryClick) {
            super();
            Intrinsics.checkNotNullParameter(categories, "categories");
            Intrinsics.checkNotNullParameter(onCategoryClick, "onCategoryClick");
            this.categories = categories;
            this.onCategoryClick = onCategoryClick;
        }

        /**
         * Static click handler that the listener lambda delegates to; it passes the bound category
         * to the fragment's callback.
         */
        private static final void bindCategory$handleClick(CategoryAdapter this$0, MarketPrivateCategory $category, View view) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter($category, "$category");
            this$0.onCategoryClick.invoke($category);
        }

        public void bindCategory(final CategoryViewHolder holder, int position) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            // The category is captured on each bind, so a recycled row's listener is replaced and
            // reports the row's current category.
            final MarketPrivateCategory category = (MarketPrivateCategory) this.categories.get(position);
            holder.itemView.setOnClickListener(view -> bindCategory$handleClick(this, category, view));
            holder.bind(category);
        }

        @Override
        public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // attachToRoot is false so that RecyclerView can attach the row itself.
            IconTitleItemBinding binding = IconTitleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               …      false\n            )");
            return new CategoryViewHolder(binding);
        }

        @Override
        public int getItemCount() {
            // The row count equals the category count, so an empty list shows nothing.
            return this.categories.size();
        }

        public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
            private final IconTitleItemBinding binding;

            public CategoryViewHolder(IconTitleItemBinding binding) {
                super(binding.getRoot());
                Intrinsics.checkNotNullParameter(binding, "binding");
                this.binding = binding;
            }

            public final void bind(MarketPrivateCategory category) {
                Intrinsics.checkNotNullParameter(category, "category");
                Context context = this.itemView.getContext();
                // The icon and title come from resource ids on the category, resolved against the
                // row's context.
                Drawable icon = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, category.getImage());
                this.binding.iconView.setImageDrawable(icon);
                String title = context.getString(category.getTitle());
                Intrinsics.checkNotNullExpressionValue(title, "context.getString(category.title)");
                this.binding.titleText.setText(title);
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Factory that returns a fragment with no arguments, since the category list needs none.
         */
        public final CategoryListFragment newInstance() {
            return new CategoryListFragment();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
