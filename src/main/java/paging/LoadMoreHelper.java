package paging;

import android.widget.AbsListView;

/**
 * Asks for the next page when a list or grid is scrolled to within one screen of its end. It asks
 * once per page: setHasMore(true) after a page arrives arms it again.
 */
public final class LoadMoreHelper implements AbsListView.OnScrollListener {

    public interface LoadMoreListener {
        void onLoadMore(int maxCount);
    }

    private LoadMoreListener listener;
    private boolean hasMore = true;

    public void setListener(LoadMoreListener listener) {
        this.listener = listener;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void attach(AbsListView view) {
        view.setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (hasMore && listener != null && visibleItemCount > 0 && firstVisibleItem + 2 * visibleItemCount >= totalItemCount) {
            hasMore = false;
            listener.onLoadMore(Math.max(20, 2 * visibleItemCount));
        }
    }
}
