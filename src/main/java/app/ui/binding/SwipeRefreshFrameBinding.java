/*
 * View-binding holder for a SwipeRefreshLayout root around a frame. bind looks up the single frame
 * child by id and throws a NullPointerException naming the id if it is absent. The same root
 * object is stored as both rootView and refreshLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;

public final class SwipeRefreshFrameBinding {
  @NonNull
  public final FrameLayout frame;

  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private SwipeRefreshFrameBinding(@NonNull SwipeRefreshLayout rootView, @NonNull FrameLayout frame,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.frame = frame;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static SwipeRefreshFrameBinding bind(@NonNull View rootView) {
    int id = 2131362238;
    FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
    if (frame == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // refreshLayout is the root itself; a root of any other type fails here with a
    // ClassCastException.
    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

    return new SwipeRefreshFrameBinding((SwipeRefreshLayout) rootView, frame, refreshLayout);
  }
}
