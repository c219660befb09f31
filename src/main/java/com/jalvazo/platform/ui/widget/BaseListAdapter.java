/*
 * Keeps a private copy of a list and reports its size to RecyclerView, leaving subclasses to
 * create and bind the rows. The constructor and setItems both copy the given list, treating null
 * as empty, and setItems signals a full data change. The inflater is made once from the
 * constructor's context for subclasses to reuse.
 */
package com.jalvazo.platform.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A recycler adapter over its own copy of a list; subclasses make and bind the rows.
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final LayoutInflater inflater;
    private final List items = new ArrayList();

    protected BaseListAdapter(Context context, List items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        if (items != null) this.items.addAll(items);
    }

    public Context getContext() {
        return context;
    }

    public LayoutInflater getLayoutInflater() {
        return inflater;
    }

    /**
     * The internal list itself is returned, not a copy, and changing it sends no change notice.
     */
    public List getItems() {
        return items;
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public void setItems(List list) {
        items.clear();
        if (list != null) items.addAll(list);
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
