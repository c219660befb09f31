/*
 * Shows ColorItem values as full-width swatch views that are 72dp tall and built in code. DiffUtil
 * matches rows by their colour string and redraws a row when equals differs. submitList remembers
 * the last list reference, so resubmitting that same list forces a full refresh. Each bind parses
 * the colour, dims inactive items and sets a click that passes the bound item to onClick.
 */
package app.sky.colorlist;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.sky.colorpicker.ColorItem;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** The challenge's colours as square swatches; inactive ones are dimmed; a tap hands the item to onClick. */
public final class ColorAdapter extends ListAdapter<ColorItem, ColorAdapter.Holder> {
    /**
     * The value that onClick returns is ignored.
     */
    private final Function1<ColorItem, ?> onClick;
    /**
     * Used only for the reference comparison in submitList.
     */
    private List<ColorItem> last;

    @SuppressWarnings("unchecked")
    public ColorAdapter(Function1 onClick) {
        super(new DiffUtil.ItemCallback<ColorItem>() {
            // Items with equal colour strings count as the same row, so a changed item is updated
            // in place rather than replaced.
            @Override public boolean areItemsTheSame(@NonNull ColorItem a, @NonNull ColorItem b) { return a.getColor().equals(b.getColor()); }
            @Override public boolean areContentsTheSame(@NonNull ColorItem a, @NonNull ColorItem b) { return a.equals(b); }
        });
        this.onClick = onClick;
    }

    /** The challenge marks the picked colour in place and hands the same list again, which ListAdapter alone would skip. */
    @Override
    public void submitList(List<ColorItem> list) {
        // A null list always goes to super, which clears the list shown.
        if (list != null && list == last) {
            notifyDataSetChanged();
            return;
        }
        last = list;
        super.submitList(list);
    }

    @NonNull @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View swatch = new View(parent.getContext());
        // Multiplying by density turns 72dp into pixels, e.g. 216px at density 3.0; the cast
        // truncates any fraction.
        swatch.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (72 * parent.getResources().getDisplayMetrics().density)));
        return new Holder(swatch);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ColorItem item = getItem(position);
        int color;
        try {
            // parseColor accepts #RRGGBB, #AARRGGBB or a known colour name; any other text throws.
            color = Color.parseColor(item.getColor());
        } catch (IllegalArgumentException e) {
            color = Color.GRAY;
        }
        holder.itemView.setBackgroundColor(color);
        // Inactive items are drawn at 30% opacity.
        holder.itemView.setAlpha(item.isActive() ? 1f : 0.3f);
        holder.itemView.setContentDescription(item.getColor());
        // The listener captures the item bound at this position, so a later rebind replaces it.
        holder.itemView.setOnClickListener(v -> onClick.invoke(item));
    }

    static final class Holder extends RecyclerView.ViewHolder {
        Holder(View view) {
            super(view);
        }
    }
}
