/*
 * Backs a list adapter with its own ArrayList of arbitrary objects. setItems, insert and removeAt
 * change that list and then call notifyDataSetChanged so attached views refresh. getItems exposes
 * the live list, and direct edits to it send no notification; getItemsCopy returns a separate
 * snapshot. Subclasses build rows using getInflater and getContext.
 */
package com.jalvazo.platform.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ObjectListAdapter extends BaseAdapter
{
    private final LayoutInflater inflater;
    private final ArrayList items = new ArrayList<>();
    private final Context context;

    public ObjectListAdapter(Context context)
    {
        this(context, (List) null);
    }

    public ObjectListAdapter(Context context, List items)
    {
        this.context = context;
        inflater = LayoutInflater.from(context);
        setItems(items);
    }

    public ObjectListAdapter(Context context, Object[] items)
    {
        this(context, items != null ? Arrays.asList(items) : null);
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int i)
    {
        return items.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    public void insert(int index, Object object)
    {
        // An index at or past the end appends, so a large index does not throw. A negative index
        // still reaches ArrayList.add.
        if (index >= items.size())
        {
            items.add(object);
        }
        else items.add(index, object);

        notifyDataSetChanged();
    }

    @Override
    public boolean isEmpty()
    {
        return items.isEmpty();
    }

    protected final Context getContext()
    {
        return context;
    }

    public int indexOf(Object object)
    {
        for (int i = 0, max = items.size(); i < max; i++)
        {
            // equals is called on the argument, so the argument must be non-null.
            if (object.equals(items.get(i))) return i;
        }

        return -1;
    }

    public final List getItemsCopy()
    {
        return new ArrayList(items);
    }

    protected final LayoutInflater getInflater()
    {
        return inflater;
    }

    public final List getItems()
    {
        return items;
    }

    public void removeAt(int index)
    {
        items.remove(index);
        notifyDataSetChanged();
    }

    public void setItems(List items)
    {
        // Skips the clear and the notification when nothing would change: a null argument against
        // an empty list, or an equal list. Otherwise the elements are copied into the adapter's
        // own list, so later changes to the argument list are not seen.
        if ((items == null && this.items.isEmpty()) || (items != null && this.items.equals(items)))
            return;

        this.items.clear();
        if (items != null)
        {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }
}
