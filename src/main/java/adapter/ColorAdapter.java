package adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.sky.colorpicker.ColorItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The colour challenge grid: one round swatch per colour; inactive colours are dimmed and a tap
 * hands the item to the callback.
 */
public final class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.SwatchHolder> {
    private final Function1 onSelected;
    private final List<ColorItem> items = new ArrayList<>();

    public ColorAdapter(Function1 onSelected) {
        this.onSelected = onSelected;
    }

    /** The view model changes items in place, so every list is redrawn whole. */
    public void submitList(List colors) {
        items.clear();
        if (colors != null) items.addAll(colors);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public SwatchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View swatch = new View(parent.getContext());
        int size = (int) (72 * parent.getResources().getDisplayMetrics().density);
        swatch.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        return new SwatchHolder(swatch);
    }

    @Override
    public void onBindViewHolder(SwatchHolder holder, int position) {
        final ColorItem item = items.get(position);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        int color;
        try {
            color = Color.parseColor(item.getColor());
        } catch (IllegalArgumentException e) {
            color = Color.GRAY;
        }
        shape.setColor(color);
        holder.itemView.setBackground(shape);
        holder.itemView.setAlpha(item.isActive() ? 1f : 0.3f);
        holder.itemView.setOnClickListener(v -> onSelected.invoke(item));
    }

    static final class SwatchHolder extends RecyclerView.ViewHolder {
        SwatchHolder(View itemView) {
            super(itemView);
        }
    }
}
