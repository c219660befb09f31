/*
 * List adapter that stores Uri.parse results per source string in a map that lasts as long as the
 * adapter and is never trimmed. parseUri returns null for a null source and the same Uri instance
 * for a repeated string.
 */
package com.jalvazo.platform.ui.widget;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public abstract class UriCachingAdapter extends ObjectListAdapter
{
    private final Map uriCache = new HashMap<>();

    public UriCachingAdapter(Context context)
    {
        super(context);
    }

    protected final Uri parseUri(String src)
    {
        if (src == null) return null;

        Uri uri = (Uri) uriCache.get(src);
        if (uri == null)
        {
            uri = Uri.parse(src);
            uriCache.put(src, uri);
        }
        return uri;
    }
}
