package com.jalvazo.platform.ui.widget;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView adapter that keeps the context it was made with. */
public abstract class ContextBoundWidget extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private final Context context;

    public ContextBoundWidget(Context context)
    {
        this.context = context;
    }

    public final Context getContext()
    {
        return context;
    }
}
