// Stand-in for the pager-adapter base of the CircularViewPager library (not served on Maven Central):
// pages are views made by createView over a list of items; t(int) is the item at a position.
package com.doctoror.circularviewpager;

import android.view.View;
import android.view.ViewGroup;
import androidx.viewpager.widget.PagerAdapter;
import java.util.ArrayList;
import java.util.List;

public abstract class a_2 extends PagerAdapter {
    private final List<Object> items = new ArrayList<>();

    public abstract View createView(ViewGroup container, int position);

    protected Object t(int position) {
        return items.get(position);
    }

    protected void notifyPreviewsChanged(List<?> list) {
        items.clear();
        if (list != null) items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createView(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
