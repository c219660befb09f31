/*
 * Pages a fixed list of four display modes in a ViewPager, with one card per page. ModeList builds
 * the list once, at construction. getCount, getModeKey, instantiateItem and indexOfMode all read
 * that same list by position, so page index, mode key and mode lookup stay in step.
 * instantiateItem inflates each page, adds it to the container and returns the view itself as the
 * page key, which isViewFromObject and destroyItem rely on. Clicks on a page's card go to the
 * single optional listener set through setOnItemClickListener.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import app.displaymode.DisplayMode;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ModePagerAdapter extends PagerAdapter implements View.OnClickListener {
    /**
     * Holds the four modes in a fixed order, and that order is the page order.
     */
    private final List modes = (new ModeList());
    private OnItemClickListener listener;

    private final LayoutInflater inflater;

    public ModePagerAdapter(Context context) {
        super();
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        return this.modes.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A plain identity test is enough because instantiateItem returns the page view itself as
        // its key.
        return view == object;
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped while no listener is set. The listener receives the card view that
        // was clicked, not a page position.
        OnItemClickListener listener = this.listener;
        if (listener != null) {
            listener.onItemClick(v);
        }

    }

    public final String getModeKey(int position) {
        // Positions outside [0, count) are rejected; with four modes, position 4 throws "position
        // '4' is out of bounds [0:4)".
        if (position >= 0 && position < this.getCount()) {
            return ((DisplayMode)this.modes.get(position)).getModeKey();
        } else {
            String message = "position '" + position + "' is out of bounds [0:" + this.getCount() + ")";
            throw new IndexOutOfBoundsException(message);
        }
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        // The view is inflated without attaching and then added by hand below, so it is in the
        // container exactly once before it is returned.
        View view = this.inflater.inflate(com.jalvazo.platform.R.layout.layout_display_mode, container, false);
        View card = view.findViewById(com.jalvazo.platform.R.id.cardContentContainer);
        card.setOnClickListener(this);
        DisplayMode mode = (DisplayMode)this.modes.get(position);
        TextView tvTitle;
        int rightIcon;
        // The schedule check ignores case and adds a time icon on the right. Any other mode passes
        // 0, which sets no right drawable.
        if (StringsKt.equals(mode.getMode(), "schedule", true)) {
            rightIcon = com.jalvazo.platform.R.drawable.ic_time;
            tvTitle = (TextView)view.findViewById(com.jalvazo.platform.R.id.tvTitle);
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(mode.getIconRes(), 0, rightIcon, 0);
            tvTitle.setText(mode.getTitleRes());
            container.addView(view);
            return view;
        } else {
            rightIcon = 0;
            tvTitle = (TextView)view.findViewById(com.jalvazo.platform.R.id.tvTitle);
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(mode.getIconRes(), 0, rightIcon, 0);
            tvTitle.setText(mode.getTitleRes());
            container.addView(view);
            return view;
        }
    }

    public final int indexOfMode(String item) {
        int size = this.modes.size();

        for(int i = 0; i < size; ++i) {
            // Unlike the schedule check in instantiateItem, this match is case-sensitive and
            // null-safe. It returns the first matching index, or -1 when no mode matches.
            if (Intrinsics.areEqual(item, ((DisplayMode)this.modes.get(i)).getMode())) {
                return i;
            }
        }

        return -1;
    }

    public final void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    public static final class ModeList extends ArrayList<DisplayMode> {
        /**
         * The order of these calls fixes the page positions 0 to 3.
         */
        ModeList() {
            DisplayMode.DisplayModeFactory factory = DisplayMode.Companion;
            add(factory.fromMode("manual"));
            add(factory.fromMode("schedule"));
            add(factory.fromMode("auto"));
            add(factory.fromMode("kiosk"));
        }

        @Override
        public final boolean contains(Object o) {
            // An argument that is not a DisplayMode gives false or -1 at once, without reaching
            // the list's own search. The same holds for indexOf, lastIndexOf and remove.
            return o instanceof DisplayMode ? this.containsItem((DisplayMode)o) : false;
        }

        public boolean containsItem(DisplayMode o) {
            return super.contains(o);
        }

        public int count() {
            // This must call super.size(); calling size() here would loop forever, since size() is
            // routed through count().
            return super.size();
        }

        @Override
        public final int indexOf(Object o) {
            return o instanceof DisplayMode ? this.indexOfItem((DisplayMode)o) : -1;
        }

        @Override
        public final int lastIndexOf(Object o) {
            return o instanceof DisplayMode ? this.lastIndexOfItem((DisplayMode)o) : -1;
        }

        public int indexOfItem(DisplayMode o) {
            return super.indexOf(o);
        }

        public int lastIndexOfItem(DisplayMode o) {
            return super.lastIndexOf(o);
        }

        public boolean removeItem(DisplayMode o) {
            return super.remove(o);
        }

        @Override
        public final boolean remove(Object o) {
            return o instanceof DisplayMode ? this.removeItem((DisplayMode)o) : false;
        }

        @Override
        public final int size() {
            return this.count();
        }
    }
}
