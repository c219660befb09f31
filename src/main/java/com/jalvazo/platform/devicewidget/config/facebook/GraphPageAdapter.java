/*
 * Binds Graph page search results to list rows, each showing the page's name, category and
 * picture. Rows are inflated once and reused through a holder kept in the view tag. The picture
 * loads into a drawee view that has a placeholder.
 */
package com.jalvazo.platform.devicewidget.config.facebook;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvazo.platform.R;
import com.jalvazo.platform.client.facebook.GraphPage;
import com.jalvazo.platform.client.facebook.GraphPicture;
import com.jalvazo.platform.ui.widget.UriCachingAdapter;

final class GraphPageAdapter extends UriCachingAdapter {

    GraphPageAdapter(@NonNull Context context) {
        super(context);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PageViewHolder holder;
        // A new row caches its child views in a holder and gets a drawee hierarchy with the small
        // dummy picture as placeholder. A recycled row reuses both from its tag.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.search_list_page_item, parent, false);
            holder = new PageViewHolder();
            holder.icon = (SimpleDraweeView) convertView.findViewById(android.R.id.icon);
            holder.titleView = (TextView) convertView.findViewById(android.R.id.title);
            holder.summaryView = (TextView) convertView.findViewById(android.R.id.summary);

            Resources res = getContext().getResources();
            com.facebook.drawee.generic.GenericDraweeHierarchy hierarchy = new com.facebook.drawee.generic.GenericDraweeHierarchyBuilder(res)
                    .setPlaceholderImage(ResourcesCompat.getDrawable(res, R.drawable.fb_dummy_pic_small, getContext().getTheme()))
                    .build();
            holder.icon.setHierarchy(hierarchy);
            convertView.setTag(holder);
        } else {
            holder = (PageViewHolder) convertView.getTag();
        }

        GraphPage page = (GraphPage) getItem(position);

        holder.titleView.setText(page.getName());
        holder.summaryView.setText(page.getCategory());

        GraphPicture picture = page.getPicture();
        // A URL is loaded only when the picture, its data and a URL all exist and the picture is
        // not a silhouette.
        if (picture != null) {
            GraphPicture.Data data = picture.getData();
            if (data != null && !data.isSilhouette()) {
                String imageUrl = data.getUrl();
                if (imageUrl != null) {
                    holder.icon.setImageURI(parseUri(imageUrl), null);
                    return convertView;
                }
            }
        }
        // Otherwise the image is cleared, so a recycled row doesn't keep the previous page's
        // picture and falls back to the placeholder.
        holder.icon.setImageURI((Uri) null, null);

        return convertView;
    }

    /**
     * Holds a row's views so getView skips the findViewById lookups on reuse.
     */
    private static final class PageViewHolder {

        TextView summaryView;
        TextView titleView;
        SimpleDraweeView icon;

    }

}
