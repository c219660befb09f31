/*
 * Shows store categories in a RecyclerView, each row with an icon, a name and an optional plus
 * badge. Tapping a row reports the category's id and name to an optional listener. setData
 * replaces the whole list and redraws it. One Handler on the context's main looper is created by
 * the adapter and passed to every holder, which passes it on to the pixelated image loader.
 */
package app.store;

import com.jalvazo.platform.R;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvazo.platform.model.store.StoreCategory;
import com.jalvazo.platform.ui.widget.OverlayPixelatedDraweeView;
import com.jalvazo.platform.ui.widget.typeface.FontTextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.ui.list.GrayscaleViewHolder;

import app.util.PixelatedImageLoader;

public final class CategoryAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final CategoryClickListener listener;
    /**
     * Bound to the main looper of the given context, so work it runs happens on the main thread.
     */
    private final Handler handler;

    /**
     * Owned by the adapter; setData copies into it and never keeps the caller's list.
     */
    private ArrayList items;

    public interface CategoryClickListener {
        void onCategoryClick(long id, String title);
    }

    /**
     * Finds its child views once; bind then sets them for each category it shows.
     */
    public static final class CategoryViewHolder extends GrayscaleViewHolder {

        private final Context context;
        private final CategoryClickListener listener;
        private final Handler handler;

        private FrameLayout iconContainer;
        private OverlayPixelatedDraweeView icon;
        private FontTextView title;
        private TextView plusBadge;

        public CategoryViewHolder(View root, Context context, CategoryClickListener listener, Handler handler) {
            super(root);

            // These Kotlin checks throw if a required argument is null; the listener may be null.
            Intrinsics.checkNotNullParameter(root, "itemView");
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(handler, "handler");

            this.context = context;
            this.listener = listener;
            this.handler = handler;

            View findViewById = root.findViewById(R.id.icon_container);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.icon_container)");
            this.iconContainer = (FrameLayout) findViewById;
            View findViewById2 = root.findViewById(android.R.id.icon);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(android.R.id.icon)");
            this.icon = (OverlayPixelatedDraweeView) findViewById2;
            View findViewById3 = root.findViewById(android.R.id.title);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(android.R.id.title)");
            this.title = (FontTextView) findViewById3;
            View findViewById4 = root.findViewById(R.id.ftvIsPlusView);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.ftvIsPlusView)");
            this.plusBadge = (TextView) findViewById4;
        }

        /**
         * Does nothing without a listener; a category with a null name is reported with an empty
         * string.
         */
        private static final void onCategoryClicked(CategoryViewHolder this$0, StoreCategory device, View v) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(device, "$device");
            CategoryClickListener category_listener = this$0.listener;
            if (category_listener != null) {
                long categoryId = device.getId();
                String categoryName = device.getName();
                category_listener.onCategoryClick(categoryId, categoryName == null ? "" : categoryName);
            }
        }

        /**
         * Rebinds every view, because a recycled holder still shows the values of its last
         * category.
         */
        public void bind(StoreCategory device) {
            Intrinsics.checkNotNullParameter(device, "device");
            title.setText(device.getName());
            this.itemView.setOnClickListener(view -> onCategoryClicked(this, device, view));
            String str = device.getIcon();
            // With no icon URL, no load is started and the icon is cleared.
            if (str != null) {
                // The icon is loaded through the pixelated loader with the shared main-thread
                // handler.
                PixelatedImageLoader.loadInto(
                    this.icon,
                    str,
                    this.handler
                );
            } else {
                this.icon.setImageDrawable(null);
            }
            plusBadge.setVisibility(View.VISIBLE);
            // Only an explicit TRUE shows the badge; false or null hide it.
            if (Intrinsics.areEqual(device.isPlus(), Boolean.TRUE)) {
                this.plusBadge.setText(this.context.getString(2132018027));
                this.plusBadge.setVisibility(View.VISIBLE);
            } else {
                this.plusBadge.setVisibility(View.GONE);
            }
            // For a category with id -2 the icon area is made INVISIBLE, so the row keeps its
            // space without showing an icon.
            this.iconContainer.setVisibility(device.getId() == -2 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    public CategoryAdapter(Context context, CategoryClickListener listener) {
        super();

        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.listener = listener;
        this.items = new ArrayList();
        this.handler = new Handler(context.getMainLooper());
    }

    /**
     * Casts the item, so every element of items must be a StoreCategory.
     */
    public void bindCategory(CategoryViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object obj = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "items[position]");
        holder.bind((StoreCategory) obj);
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false, since the RecyclerView attaches the row itself; the holder gets
        // the adapter's context, listener and handler.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(2131558668, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf…, false\n                )");
        Context context = this.context;
        CategoryClickListener categories_listener = this.listener;
        Handler handler = this.handler;
        return new CategoryViewHolder(inflate, context, categories_listener, handler);
    }

    /**
     * Clears and refills the list, then redraws all rows; an empty list clears the view.
     */
    public final void setData(List data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.items.clear();
        this.items.addAll((Collection) data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindCategory((CategoryViewHolder) viewHolder, position);
    }
}
