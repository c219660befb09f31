/*
 * Holds typed references to every view of a main-screen layout rooted at a ConstraintLayout,
 * including three nested layout bindings for the toolbar, footer and header. inflate builds the
 * tree detached, attaches it if asked, and passes it to bind. bind searches the root for each
 * required child in a fixed order and wraps the three nested views with their own binding classes.
 * It throws, naming the first id it fails to find. The resulting holder is immutable and keeps no
 * state beyond these references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.jalvazo.platform.ui.widget.DisableViewPagerClassic;
import com.jalvazo.platform.ui.widget.DropListenerLinearLayout;
import com.jalvazo.platform.ui.widget.HidableSlidingDrawer;

public final class MainScreenBinding {

    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final FrameLayout contentFrame;

    @androidx.annotation.NonNull
    public final TextView titleText;

    @androidx.annotation.NonNull
    public final DropListenerLinearLayout listContainer;

    @androidx.annotation.NonNull
    public final LinearLayout bottomLayout;

    /**
     * These three fields are bindings built over child views, not views. Their bind methods run
     * inside this class's bind, before the remaining lookups.
     */
    @androidx.annotation.NonNull
    public final SeekSwitchBinding toolbarBinding;

    @androidx.annotation.NonNull
    public final HidableTitleBinding footerBinding;

    @androidx.annotation.NonNull
    public final FourFrameBinding headerBinding;

    @androidx.annotation.NonNull
    public final LinearLayout headerLayout;

    /**
     * The root layout itself rather than a child.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout mainLayout;

    @androidx.annotation.NonNull
    public final FrameLayout panelOne;

    @androidx.annotation.NonNull
    public final FrameLayout panelTwo;

    @androidx.annotation.NonNull
    public final FrameLayout panelThree;

    @androidx.annotation.NonNull
    public final Guideline guideline;

    @androidx.annotation.NonNull
    public final HidableSlidingDrawer drawer;

    @androidx.annotation.NonNull
    public final FrameLayout panelFour;

    @androidx.annotation.NonNull
    public final FrameLayout panelFive;

    @androidx.annotation.NonNull
    public final TabLayout tabs;

    @androidx.annotation.NonNull
    public final DisableViewPagerClassic pager;

    private MainScreenBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull FrameLayout contentFrame, @androidx.annotation.NonNull TextView titleText, @androidx.annotation.NonNull DropListenerLinearLayout listContainer, @androidx.annotation.NonNull LinearLayout bottomLayout, @androidx.annotation.NonNull SeekSwitchBinding toolbarBinding, @androidx.annotation.NonNull HidableTitleBinding footerBinding, @androidx.annotation.NonNull FourFrameBinding headerBinding, @androidx.annotation.NonNull LinearLayout headerLayout, @androidx.annotation.NonNull ConstraintLayout mainLayout, @androidx.annotation.NonNull FrameLayout panelOne, @androidx.annotation.NonNull FrameLayout panelTwo, @androidx.annotation.NonNull FrameLayout panelThree, @androidx.annotation.NonNull Guideline guideline, @androidx.annotation.NonNull HidableSlidingDrawer drawer, @androidx.annotation.NonNull FrameLayout panelFour, @androidx.annotation.NonNull FrameLayout panelFive, @androidx.annotation.NonNull TabLayout tabs, @androidx.annotation.NonNull DisableViewPagerClassic pager) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.titleText = titleText;
        this.listContainer = listContainer;
        this.bottomLayout = bottomLayout;
        this.toolbarBinding = toolbarBinding;
        this.footerBinding = footerBinding;
        this.headerBinding = headerBinding;
        this.headerLayout = headerLayout;
        this.mainLayout = mainLayout;
        this.panelOne = panelOne;
        this.panelTwo = panelTwo;
        this.panelThree = panelThree;
        this.guideline = guideline;
        this.drawer = drawer;
        this.panelFour = panelFour;
        this.panelFive = panelFive;
        this.tabs = tabs;
        this.pager = pager;
    }

    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static MainScreenBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false lets bind receive the layout root. Attaching
        // afterwards needs a non-null parent whenever attachToParent is true, or addView throws
        // NullPointerException.
        View root = inflater.inflate(2131558547, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static MainScreenBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // Lookups run in the order written, and the first null jumps out of this block with its
        // id. For example, if both tabs and pager are absent, only the tabs id appears in the
        // message, and every view checked before it has already been found.
        missingId: {
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, 2131362047);
            if (contentFrame == null) {
                id = 2131362047;
                break missingId;
            }

            TextView titleText = ViewBindings.findChildViewById(rootView, 2131362040);
            if (titleText == null) {
                id = 2131362040;
                break missingId;
            }

            DropListenerLinearLayout listContainer = ViewBindings.findChildViewById(rootView, 2131362059);
            if (listContainer == null) {
                id = 2131362059;
                break missingId;
            }

            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, 2131362083);
            if (bottomLayout == null) {
                id = 2131362083;
                break missingId;
            }

            // The toolbar, footer and header are found as plain Views and wrapped only after their
            // null checks, so their own bind methods never receive null.
            View toolbarView = ViewBindings.findChildViewById(rootView, 2131362084);
            if (toolbarView == null) {
                id = 2131362084;
                break missingId;
            }
            SeekSwitchBinding toolbarBinding = SeekSwitchBinding.bind(toolbarView);

            View footerView = ViewBindings.findChildViewById(rootView, 2131362085);
            if (footerView == null) {
                id = 2131362085;
                break missingId;
            }
            HidableTitleBinding footerBinding = HidableTitleBinding.bind(footerView);

            View headerView = ViewBindings.findChildViewById(rootView, 2131362086);
            if (headerView == null) {
                id = 2131362086;
                break missingId;
            }
            FourFrameBinding headerBinding = FourFrameBinding.bind(headerView);

            // The header layout is a different view from the header binding above and needs an id
            // of its own.
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, 2131362204);
            if (headerLayout == null) {
                id = 2131362204;
                break missingId;
            }

            // The root is cast rather than looked up, so it needs no null check; a root of any
            // other type throws ClassCastException.
            ConstraintLayout mainLayout = (ConstraintLayout) rootView;

            FrameLayout panelOne = ViewBindings.findChildViewById(rootView, 2131362374);
            if (panelOne == null) {
                id = 2131362374;
                break missingId;
            }

            FrameLayout panelTwo = ViewBindings.findChildViewById(rootView, 2131362440);
            if (panelTwo == null) {
                id = 2131362440;
                break missingId;
            }

            FrameLayout panelThree = ViewBindings.findChildViewById(rootView, 2131362441);
            if (panelThree == null) {
                id = 2131362441;
                break missingId;
            }

            // The guideline is looked up like any other child, so it too must carry its id in the
            // layout or bind throws.
            Guideline guideline = ViewBindings.findChildViewById(rootView, 2131362481);
            if (guideline == null) {
                id = 2131362481;
                break missingId;
            }

            HidableSlidingDrawer drawer = ViewBindings.findChildViewById(rootView, 2131362952);
            if (drawer == null) {
                id = 2131362952;
                break missingId;
            }

            FrameLayout panelFour = ViewBindings.findChildViewById(rootView, 2131362953);
            if (panelFour == null) {
                id = 2131362953;
                break missingId;
            }

            FrameLayout panelFive = ViewBindings.findChildViewById(rootView, 2131362954);
            if (panelFive == null) {
                id = 2131362954;
                break missingId;
            }

            TabLayout tabs = ViewBindings.findChildViewById(rootView, 2131363044);
            if (tabs == null) {
                id = 2131363044;
                break missingId;
            }

            // pager is the last lookup; passing it means every required child and nested view was
            // found.
            DisableViewPagerClassic pager = ViewBindings.findChildViewById(rootView, 2131363045);
            if (pager == null) {
                id = 2131363045;
                break missingId;
            }

            // mainLayout is passed twice: once as rootView, returned by getRoot, and once as the
            // mainLayout field.
            return new MainScreenBinding(mainLayout, contentFrame, titleText, listContainer, bottomLayout, toolbarBinding, footerBinding, headerBinding, headerLayout, mainLayout, panelOne, panelTwo, panelThree, guideline, drawer, panelFour, panelFive, tabs, pager);
        }
        // getResourceName converts the stored id into its "package:type/entry" name, and the
        // thrown NullPointerException carries that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));    }
}
