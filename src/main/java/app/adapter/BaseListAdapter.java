package app.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over its own copy of the items; subclasses make the rows. Changing the items tells
 * the attached list view.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    private final Context context;
    private final List<T> items = new ArrayList<>();

    /** resource is the row layout; the subclasses inflate their rows themselves. */
    public BaseListAdapter(Context context, int resource) {
        this.context = context;
    }

    public BaseListAdapter(Context context, List<? extends T> items, int resource) {
        this(context, resource);
        if (items != null) this.items.addAll(items);
    }

    public Context getContext() {
        return context;
    }

    public List<T> getItems() {
        return items;
    }

    public void addItem(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    public void setItems(List<? extends T> list) {
        items.clear();
        if (list != null) items.addAll(list);
        notifyDataSetChanged();
    }

    /** Whether the row at position shows an item rather than a placeholder. */
    public boolean isContentType(int position) {
        return true;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
