/*
 * Shows language-and-region settings as a RecyclerView list of header rows and item rows,
 * assembled with ItemListBuilder. The ListAdapter diffs each submitted list through the callback
 * given in the constructor. getItemViewType maps each ListItem's type to a view type,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder fills in the titles. Item
 * rows report clicks to the one listener set through setOnItemClickListener; header rows get no
 * click handler here.
 */
package com.jalvazo.platform.sky.ui.device.settings.nativeimpl.language_and_region;

import app.ui.binding.SingleTextBinding3;
import app.ui.binding.TextValueBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.jalvazo.platform.ui.widget.typeface.FontTextView;

import java.util.ArrayList;
import java.util.List;

import pelrotro.ListItem;
import pelrotro.ListItemType;

public final class LanguageAndRegionAdapter extends ListAdapter<ListItem, RecyclerView.ViewHolder> {
    /**
     * Null until it is set; while it is null, clicks on item rows do nothing.
     */
    private Function1 onItemClickListener;

    /**
     * Reads the listener when the click happens rather than when the row was bound, so a listener
     * set or replaced later still gets clicks on rows already on screen.
     */
    private static final void onBindViewHolder$lambda$1(LanguageAndRegionAdapter this$0, ListItem item, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Function1 function1 = this$0.onItemClickListener;
        if (function1 != null) {
            Intrinsics.checkNotNullExpressionValue(item, "item");
            function1.invoke(item);
        }
    }

    public final void setOnItemClickListener(Function1<? super ListItem, Unit> listener) {
        this.onItemClickListener = listener;
    }

    /**
     * The view type is the enum ordinal; onCreateViewHolder turns it back with values(), so the two must stay
     * paired.
     */
    @Override
    public int getItemViewType(int position) {
        return (getItem(position)).getType().ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // onCreateViewHolder makes only these two holder kinds, so this instanceof chain covers
        // each row; the header branch sets the title only.
        if (holder instanceof ItemViewHolder) {
            final ListItem item = getItem(position);
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.getBinding().textView.setText(item.getTitle());
            // Rebinding a recycled holder replaces this listener, so a click reports the item last
            // bound to this holder.
            itemViewHolder.getBinding().textView.setOnClickListener(v -> onBindViewHolder$lambda$1(this, item, v));
        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).getBinding().textView.setText((getItem(position)).getTitle());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Reverses getItemViewType; a viewType outside the enum's range throws
        // ArrayIndexOutOfBoundsException.
        ListItemType type = ListItemType.values()[viewType];
        RecyclerView.ViewHolder viewHolder;
        switch ((type)) {
            case TYPE_HEADER:
                SingleTextBinding3 headerBinding = SingleTextBinding3.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                Intrinsics.checkNotNullExpressionValue(headerBinding, "inflate(LayoutInflater.f….context), parent, false)");
                // The binding's root is the text view itself, so the holder wraps only that view.
                FontTextView headerRoot = headerBinding.getRoot();
                Intrinsics.checkNotNullExpressionValue(headerRoot, "binding.root");
                viewHolder = new HeaderViewHolder(headerRoot);
                break;
            // Any type other than TYPE_HEADER falls through to the item layout, not just
            // TYPE_ITEM.
            default:
                TextValueBinding itemBinding = TextValueBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                Intrinsics.checkNotNullExpressionValue(itemBinding, "inflate(LayoutInflater.f….context), parent, false)");
                FontTextView itemRoot = itemBinding.getRoot();
                Intrinsics.checkNotNullExpressionValue(itemRoot, "binding.root");
                viewHolder = new ItemViewHolder(itemRoot);
        }
        return viewHolder;
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        private final TextValueBinding binding;

        public ItemViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            // Binds the view that onCreateViewHolder inflated, so getBinding exposes the same text
            // view that onBindViewHolder writes to.
            TextValueBinding viewBinding = TextValueBinding.bind(view);
            Intrinsics.checkNotNullExpressionValue(viewBinding, "bind(view)");
            this.binding = viewBinding;
        }

        public final TextValueBinding getBinding() {
            return this.binding;
        }
    }

    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final SingleTextBinding3 binding;

        public HeaderViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            SingleTextBinding3 viewBinding = SingleTextBinding3.bind(view);
            Intrinsics.checkNotNullExpressionValue(viewBinding, "bind(view)");
            this.binding = viewBinding;
        }

        public final SingleTextBinding3 getBinding() {
            return this.binding;
        }
    }

    public static final class ItemListBuilder {
        /**
         * Entries keep insertion order, which becomes row order; getItems returns this list
         * itself, so later adds also change a list already handed out.
         */
        private final List items = new ArrayList();

        /**
         * Returns the builder for chaining: addHeader("Language").addItem("English", "en") gives
         * one header row followed by one item row. Only title is null-checked; value is passed
         * through as given.
         */
        public final ItemListBuilder addItem(String title, String value) {
            Intrinsics.checkNotNullParameter(title, "title");
            this.items.add(new ListItem(ListItemType.TYPE_ITEM, title, value));
            return this;
        }

        public final ItemListBuilder addHeader(String title) {
            Intrinsics.checkNotNullParameter(title, "title");
            this.items.add(new ListItem(ListItemType.TYPE_HEADER, title, null, 4, null));
            return this;
        }

        public final List<ListItem> getItems() {
            return this.items;
        }
    }

    /**
     * Row identity is the value string: an old item and a new item that both have value "en" count
     * as the same row even if their titles differ, and areContentsTheSame then uses ListItem
     * equality to decide whether to rebind it.
     */
    public LanguageAndRegionAdapter() {
        super(new DiffUtil.ItemCallback<ListItem>() {

            @Override
            public boolean areItemsTheSame(ListItem oldItem, ListItem newItem) {
                return sameValue(oldItem, newItem);
            }

            @Override
            public boolean areContentsTheSame(ListItem oldItem, ListItem newItem) {
                return sameContent(oldItem, newItem);
            }

            public boolean sameValue(ListItem oldItem, ListItem newItem) {
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                // Intrinsics.areEqual accepts nulls, so two items whose values are both null are
                // also treated as the same row.
                return Intrinsics.areEqual(oldItem.getValue(), newItem.getValue());
            }

            public boolean sameContent(ListItem oldItem, ListItem newItem) {
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                return Intrinsics.areEqual(oldItem, newItem);
            }
        });
    }
}
