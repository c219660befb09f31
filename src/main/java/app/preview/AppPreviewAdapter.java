/*
 * Supplies pager pages for app previews. It keeps its own copy of the preview list. For each
 * position it inflates a pixelated overlay view, fills it from the item's screen drawable or else
 * its screenshot URI, attaches it to the container and returns it. updatePreviews replaces the
 * copy only when the new list differs, then passes it to the inherited notifyPreviewsChanged.
 */
package app.preview;

import app.pager.ViewPagerAdapter;

import app.ui.binding.PixelatedOverlayBinding;

import androidx.collection.ArrayMap;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvazo.platform.ui.widget.OverlayPixelatedDraweeView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class AppPreviewAdapter extends ViewPagerAdapter {
    private final ArrayMap viewPool = new ArrayMap(10);
    private final LayoutInflater inflater;
    private final List<AppPreviewItem> previews;

    public AppPreviewAdapter(final Context context, List<AppPreviewItem> list) {
        super();
        this.inflater = LayoutInflater.from(context);
        // Copying decouples the adapter from later edits to the caller's list, though the
        // constructor passes the caller's list rather than the copy to notifyPreviewsChanged.
        this.previews = new ArrayList<AppPreviewItem>((Collection<? extends AppPreviewItem>) list);
        this.notifyPreviewsChanged(list);
    }

    @Override
    public View createView(final ViewGroup viewGroup, final int n) {
        final PixelatedOverlayBinding binding = PixelatedOverlayBinding.inflate(this.inflater, viewGroup, false);
        final AppPreviewItem appPreviewItem = (AppPreviewItem) getItemAt(n);
        // checkNotNull throws NullPointerException if getItemAt yields null, instead of binding a
        // page with no item.
        Intrinsics.checkNotNull(appPreviewItem);
        final Drawable drawable = appPreviewItem.getScreen();
        // A ready drawable takes priority over the screenshot URI; with neither set the overlay is
        // given a null URI.
        if (drawable != null) {
            binding.overlay.setImageDrawable(drawable);
        }
        else {
            final Uri uri = appPreviewItem.getScreenshotUri();
            if (uri != null) {
                // the drawee form, which loads remote screenshots too
                binding.overlay.setImageURI(uri, (Object) this.inflater.getContext());
            }
            else {
                binding.overlay.setImageUri(null, null);
            }
        }
        // The page is added to the container here as well as returned, so the caller gets a view
        // that already has a parent.
        viewGroup.addView(binding.getRoot());
        final OverlayPixelatedDraweeView root = binding.getRoot();
        return root;
    }

    public final void updatePreviews(final List<AppPreviewItem> list) {
        // areEqual uses the lists' own equals, so an equal list does nothing; a null list never
        // equals the copy, so it clears it and still notifies.
        if (!Intrinsics.areEqual(this.previews, list)) {
            this.previews.clear();
            if (list != null) {
                this.previews.addAll((Collection<? extends AppPreviewItem>) list);
            }
            this.notifyPreviewsChanged(this.previews);
        }
    }
}
