/*
 * Shows a widget's actions as a horizontally scrolling row of icon-and-title items and reports
 * taps to one listener. The scroll view owns a single ActionListLayout child. bindWidget hands the
 * widget and its action map to that layout, which sorts the entries, reuses or creates one
 * ActionItemView per valid entry, and removes leftover children. Item clicks go from the layout's
 * click listener through relayListener to the listener currently set on the scroll view. Item
 * layout params depend on the measured width, so the row is rebuilt on every size change.
 */
package com.jalvazo.platform.ui.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import app.util2.ViewUtils;

import com.jalvazo.platform.model.device.DeviceAppAction;
import com.jalvazo.platform.model.device.DeviceAppWidget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

import common.ObjectUtils;

public final class AppActionScrollView extends HorizontalScrollView
{
    /**
     * The only child of this scroll view, created once in initView and never replaced.
     */
    private ActionListLayout actionList;
    /**
     * May be null, in which case item clicks are dropped.
     */
    private ActionClickListener actionListener;

    /**
     * Registered on the inner layout once at construction. It reads actionListener at click time,
     * so a listener set later still receives clicks without rewiring the layout.
     */
    private final ActionClickListener relayListener = new ActionClickListener()
    {
        @Override
        public void onActionClick(DeviceAppWidget widget, String actionId)
        {
            if (actionListener != null) actionListener.onActionClick(widget, actionId);
        }
    };

    public AppActionScrollView(Context context)
    {
        super(context);
        initView(context);
    }

    private void initView(Context context)
    {
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        // Stretches the inner layout to at least the viewport width, so weighted items can share
        // the full width when they fit.
        setFillViewport(true);

        actionList = new ActionListLayout(context);
        actionList.setOnActionClickListener(relayListener);
        addView(actionList);
    }

    /**
     * The map is expected to hold String keys and DeviceAppAction values, because the layout casts
     * to those types.
     */
    public void bindWidget(DeviceAppWidget widget, Map actions)
    {
        actionList.bind(widget, actions);
    }

    public void setOnActionClickListener(ActionClickListener listener)
    {
        this.actionListener = listener;
    }

    public interface ActionClickListener
    {
        void onActionClick(DeviceAppWidget widget, String actionId);
    }

    /**
     * Row with one ActionItemView per action. columnCount is how many items of itemMinWidth fit in
     * the current width. While the actions fit, items share the width by weight; otherwise they
     * wrap their content and the parent scrolls.
     */
    public static final class ActionListLayout extends LinearLayout
    {
        private Map actions;
        private DeviceAppWidget widget;
        /**
         * Stays 0 until the first non-zero size change.
         */
        private int columnCount;
        private int itemMinWidth;
        private AppActionScrollView.ActionClickListener actionListener;
        /**
         * False until the first onSizeChanged. Until then chooseLayoutParams treats the row as
         * fitting.
         */
        private boolean laidOut;

        public ActionListLayout(Context context)
        {
            super(context);
            initDimensions(context);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh)
        {
            super.onSizeChanged(w, h, oldw, oldh);

            // The count is updated before rebuilding so the new params match the new width.
            updateColumnCount(w);
            laidOut = true;
            rebuildItems();
        }

        private void updateColumnCount(int newWidth)
        {
            // Example: a width of 1080 and an itemMinWidth of 300 give floor(3.6) = 3 columns. A
            // width of zero leaves the previous count in place.
            if (newWidth != 0) this.columnCount = (int) Math.floor((double) newWidth / itemMinWidth);
        }

        private LayoutParams chooseLayoutParams()
        {
            // With 3 columns, four actions get wrap-content params so the row overflows and
            // scrolls. Three or fewer get weight 1 each and split the width evenly.
            return actions.size() > columnCount && laidOut ? createWrapParams() : createWeightedParams();
        }

        private LayoutParams createWeightedParams()
        {
            // A zero width plus weight 1 lets LinearLayout divide the space equally among the
            // items.
            final LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            params.weight = 1;
            return params;
        }

        private LayoutParams createWrapParams()
        {
            return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }

        /**
         * Gives two known app groups a fixed action order by writing indices 0, 1 and 2 into their
         * actions, which are then sorted in rebuildItems with DeviceAppAction.compareTo. It writes
         * only when all three looked-up actions still have index 0, so an index already set
         * elsewhere is left alone. The actions are changed in place before bind stores the map.
         */
        private void adjustActionIndices(DeviceAppWidget widget, Map actions)
        {
            if (actions == null) return;

            final DeviceAppAction start;
            final DeviceAppAction reset;
            final DeviceAppAction pause;
            final DeviceAppAction play;
            final DeviceAppAction stop;
            final DeviceAppAction next;

            switch (widget.getPackageName())
            {
                case "com.jalvazo.radio":
                    play = (DeviceAppAction) actions.get("radio.play");
                    stop = (DeviceAppAction) actions.get("radio.stop");
                    next = (DeviceAppAction) actions.get("radio.next");

                    // Any non-zero index means an order was already assigned, so the defaults are
                    // skipped.
                    if (play.getIndex() != 0 || stop.getIndex() != 0 || next.getIndex() != 0)
                    {
                        return;
                    }

                    play.setIndex(0);
                    stop.setIndex(1);
                    next.setIndex(2);
                    break;

                case "com.jalvazo.countdown":
                case "com.jalvazo.stopwatch":
                    // One branch serves both apps. Each lookup prefers the countdown key and falls
                    // back to the stopwatch key when the countdown one is absent.
                    start = (DeviceAppAction) actions.get(actions.get(
                            "countdown.start") == null ? "stopwatch.start" : "countdown.start");
                    reset = (DeviceAppAction) actions.get(actions.get(
                            "countdown.reset") == null ? "stopwatch.reset" : "countdown.reset");
                    pause = (DeviceAppAction) actions.get(actions.get(
                            "countdown.pause") == null ? "stopwatch.pause" : "countdown.pause");

                    if (start.getIndex() != 0 || reset.getIndex() != 0 || pause.getIndex() != 0)
                    {
                        return;
                    }

                    start.setIndex(0);
                    reset.setIndex(1);
                    pause.setIndex(2);
                    break;

                // Actions of other packages keep whatever indices they already carry.
                default:
                    break;
            }
        }

        private void initDimensions(Context context)
        {
            setMinimumHeight((int) context.getResources().getDimension(2131166140));
            // getDimension gives pixels, truncated here. itemMinWidth drives both the column count
            // and each item's minimum width.
            itemMinWidth = (int) context.getResources().getDimension(2131166139);
        }

        /**
         * Brings the children in line with the sorted entries. Existing children are reused by
         * position and only given a new entry and new params.
         */
        private void rebuildItems()
        {
            // Nothing can be bound or clicked without a widget, so the existing children are left
            // as they are.
            if (widget == null)
            {
                return;
            }

            if (actions == null || actions.isEmpty())
            {
                removeAllViews();
                return;
            }

            final Context context = getContext();

            final Set set = actions.entrySet();
            // The entries are copied into a list so they can be sorted.
            final List list = new ArrayList(set);

            Collections.sort(list, entryComparator);

            // Counts only accepted entries. It is both the next child position and, at the end,
            // the number of children to keep.
            int currIdx = 0;

            final Iterator iterator = list.iterator();

            while (iterator.hasNext())
            {
                final Map.Entry entry = (Map.Entry) iterator.next();
                // Entries with an empty key or a null value are skipped and take no child slot.
                if (!TextUtils.isEmpty((CharSequence) entry.getKey()) && entry.getValue() != null)
                {
                    // getChildAt returns null past the last child, and that is when a new view is
                    // created.
                    ActionItemView itemView = (ActionItemView) getChildAt(currIdx);
                    if (itemView == null)
                    {
                        itemView = new ActionItemView(context);
                    }

                    itemView.setEntry(entry);
                    itemView.setOnClickListener(itemClickListener);
                    itemView.setMinimumWidth(itemMinWidth);
                    // Newly created views are added with layout params. Reused children get their
                    // params refreshed for the current width.
                    if (itemView.getParent() == null)
                    {
                        addView(itemView, chooseLayoutParams());
                    }
                    else
                    {
                        itemView.setLayoutParams(chooseLayoutParams());
                    }

                    currIdx++;
                }
            }

            // remove excess
            while (currIdx < getChildCount())
            {
                // Removing at currIdx shifts the next child down, so the index stays fixed while
                // the count shrinks. Example: with 5 children and 3 accepted entries, index 3 is
                // removed twice.
                removeView(getChildAt(currIdx));
            }
        }

        /**
         * Always records the widget, but rebuilds only when ObjectUtils.equal reports a different
         * map. If the same map is bound with a new widget, the children are kept, and clicks still
         * pick up the new widget because the click listener reads the field.
         */
        public void bind(DeviceAppWidget widget, Map actions)
        {
            this.widget = widget;
            if (!ObjectUtils.equal(this.actions, actions))
            {
                // Indices are adjusted before the map is stored, so the sort in rebuildItems sees
                // them.
                adjustActionIndices(widget, actions);
                this.actions = actions;
                rebuildItems();
            }
        }

        public void setOnActionClickListener(AppActionScrollView.ActionClickListener listener)
        {
            this.actionListener = listener;
        }

        /**
         * Shared by all items. It forwards the tapped item's entry key as the action id, together
         * with the bound widget. It throws if no widget is bound, and ignores clicks when there is
         * no listener or the key is empty.
         */
        private final View.OnClickListener itemClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {
                if (widget == null)
                {
                    throw new IllegalStateException(
                            "mWidget cannot be null when action clicked");
                }

                final Map.Entry entry = ((ActionItemView) v).getEntry();
                if (actionListener != null && entry != null && !TextUtils.isEmpty(
                        (CharSequence) entry.getKey()))
                {
                    actionListener.onActionClick(widget, (String) entry.getKey());
                }
            }
        };

        /**
         * Orders entries by their DeviceAppAction values. A null value sorts after every non-null
         * one, and two nulls compare equal. Example: values (A, null) give -1, so A stays first.
         */
        private final Comparator entryComparator = new Comparator()
        {
            @Override
            public int compare(Object o1, Object o2)
            {
                return compareEntries((Map.Entry) o1, (Map.Entry) o2);
            }

            public int compareEntries(Map.Entry entry1, Map.Entry entry2)
            {
                final DeviceAppAction action1 = (DeviceAppAction) entry1.getValue();
                final DeviceAppAction action2 = (DeviceAppAction) entry2.getValue();
                if (action1 == null || action2 == null)
                {
                    return action1 == action2 ? 0 : (action1 == null ? 1 : -1);
                }
                return action1.compareTo(action2);
            }
        };

        /**
         * Inflates its content into itself and switches between its own children: child 0 when the
         * icon has a drawable, child 1 otherwise. A nested flipper from the inflated layout is
         * switched separately, on load failure and when the icon has a drawing cache.
         */
        private static final class ActionItemView extends ViewAnimator
        {
            private Map.Entry entry;
            private SimpleDraweeView2 iconView;
            private TextView titleView;
            private ViewAnimator flipper;

            public ActionItemView(Context context)
            {
                super(context);
                initViews(context);
            }

            private void initViews(Context context)
            {
                final LayoutInflater inflater = LayoutInflater.from(context);
                // Passing this as the root attaches the inflated views as children of this
                // animator.
                final View rootView = inflater.inflate(2131558688, this);

                this.flipper = (ViewAnimator) rootView.findViewById(2131362028);
                this.titleView = (TextView) findViewById(android.R.id.title);
                this.iconView = (SimpleDraweeView2) findViewById(android.R.id.button1);
                // After a new image URI is set, updateViews checks this drawing cache to decide
                // whether the flipper shows child 0.
                iconView.setDrawingCacheEnabled(true);
                iconView.buildDrawingCache(true);

                // Handles image pipeline results. A final image shows child 0 of this item if the
                // view holds a top-level drawable, else child 1. A failure switches the flipper to
                // child 1.
                iconView.setExternalListener(new BaseControllerListener<Object>()
                {
                    @Override
                    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable)
                    {
                        handleFinalImage(id, (ImageInfo) imageInfo, animatable);
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable)
                    {
                        super.onFailure(id, throwable);
                        ViewUtils.setDisplayedChildIfChanged(flipper, 1);
                    }

                    public void handleFinalImage(String id, ImageInfo imageInfo, Animatable animatable)
                    {
                        super.onFinalImageSet(id, imageInfo, animatable);
                        ViewUtils.setDisplayedChildIfChanged(ActionItemView.this,
                                iconView.getTopLevelDrawable() != null ? 0 : 1);
                    }
                });
            }

            /**
             * A null entry or value clears the title, the description and the image. Otherwise the
             * item first shows child 1, then loads the icon URI; the image listener switches to
             * child 0 once a final image with a drawable arrives.
             */
            private void updateViews()
            {
                if (entry == null || entry.getValue() == null)
                {
                    titleView.setText(null);
                    iconView.setContentDescription(null);
                    iconView.setImageURI((Uri) null, null);
                }
                else
                {
                    DeviceAppAction action = (DeviceAppAction) entry.getValue();
                    titleView.setText(action.getTitle());
                    iconView.setContentDescription(action.getTitle());

                    final String iconSrc = action.getIcon();

                    // Resets to child 1 before loading, so a reused item does not keep the state
                    // of its previous entry until the listener reports.
                    ViewUtils.setDisplayedChildIfChanged(this, 1);

                    iconView.setImageURI(parseIconUri(iconSrc), null);
                    if (iconView.getDrawingCache() != null)
                    {
                        ViewUtils.setDisplayedChildIfChanged(flipper, 0);
                    }
                }
            }

            private Uri parseIconUri(String src)
            {
                // A null or empty source maps to a null URI, so setImageURI is given no image.
                if (TextUtils.isEmpty(src)) return null;
                return Uri.parse(src);
            }

            public Map.Entry getEntry()
            {
                return entry;
            }

            /**
             * Refreshes the views only when ObjectUtils.equal reports a different entry, so
             * binding an equal entry on a rebuild starts no new image load.
             */
            public void setEntry(Map.Entry entry)
            {
                if (!ObjectUtils.equal(this.entry, entry))
                {
                    this.entry = entry;
                    updateViews();
                }
            }
        }
    }
}
