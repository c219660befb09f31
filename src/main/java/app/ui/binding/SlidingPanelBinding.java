/*
 * View-binding holder for a ConstraintLayout screen with a toolbar, a ViewPager, a fragment
 * container, a sliding-up panel and two frames. inflate builds the tree, and bind resolves each
 * child by id in a fixed order. The first view not found ends the lookup, and the resource name of
 * its id goes into a NullPointerException. The root is cast to ConstraintLayout and stored twice:
 * as contentLayout and as the private rootLayout that getRoot returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import androidx.viewbinding.ViewBindings;

public final class SlidingPanelBinding {
  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final SlidingUpPanelLayout activityElraViaModeDrawer;

  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final MaterialToolbar toolbar;

  private SlidingPanelBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout topFrame,
      @NonNull SlidingUpPanelLayout activityElraViaModeDrawer, @NonNull FrameLayout bottomFrame,
      @NonNull ConstraintLayout contentLayout, @NonNull FragmentContainerView fragmentContainer,
      @NonNull ViewPager viewPager, @NonNull MaterialToolbar toolbar) {
    this.rootLayout = rootLayout;
    this.topFrame = topFrame;
    this.activityElraViaModeDrawer = activityElraViaModeDrawer;
    this.bottomFrame = bottomFrame;
    this.contentLayout = contentLayout;
    this.fragmentContainer = fragmentContainer;
    this.viewPager = viewPager;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SlidingPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters during inflation. The root is added afterwards when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static SlidingPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558436, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidingPanelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: topFrame, the sliding panel, bottomFrame, fragmentContainer,
    // viewPager, toolbar. A layout missing two of them reports only the first in this order.
    missingId: {
      id = 2131361984;
      FrameLayout topFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (topFrame == null) {
        break missingId;
      }

      id = 2131361985;
      SlidingUpPanelLayout activityElraViaModeDrawer = (SlidingUpPanelLayout) ViewBindings.findChildViewById(rootView, id);
      if (activityElraViaModeDrawer == null) {
        break missingId;
      }

      id = 2131361986;
      FrameLayout bottomFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      // contentLayout is the root itself, not a child, so it needs no lookup and cannot be
      // missing. The cast fails with a ClassCastException if the root is another type.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131362631;
      FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = 2131362794;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = 2131363138;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A second cast of the same root, so rootLayout and contentLayout are the same object.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new SlidingPanelBinding(rootLayout, topFrame, activityElraViaModeDrawer, bottomFrame, contentLayout,
          fragmentContainer, viewPager, toolbar);
    }
    // id still holds the failed lookup, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
