/*
 * Holds the views of a scrolling layout that mixes plain views with three included layouts, each
 * held by its own binding class. bind looks up the children in a fixed order. For an include, it
 * first finds the include root by id and then calls that layout's bind on it. The holder is built
 * only when every lookup succeeds, and inflate creates the layout and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.ViewAnimator;

import com.jalvazo.platform.ui.widget.typeface.FontTextView;

public final class ProgressScrollBinding
{

    public final FontTextBinding includeHeader;
    public final TextLineBinding includeEmpty;
    public final FilterRowBinding includeRow;
    private final ScrollView root;
    public final LinearLayout contentContainer;
    public final FontTextView titleText;
    public final ProgressBar loadingBar;
    public final FontTextView footerText;
    public final ViewAnimator contentSwitcher;

    private ProgressScrollBinding(ScrollView scrollview, FontTextBinding fontTextBinding, TextLineBinding textLineBinding, ViewAnimator viewAnimator, FilterRowBinding filterRowBinding, LinearLayout linearLayout, FontTextView fontTextView, ProgressBar progressBar, FontTextView fontTextView1)
    {
        root = scrollview;
        includeHeader = fontTextBinding;
        includeEmpty = textLineBinding;
        contentSwitcher = viewAnimator;
        includeRow = filterRowBinding;
        contentContainer = linearLayout;
        titleText = fontTextView;
        loadingBar = progressBar;
        footerText = fontTextView1;
    }

    public static ProgressScrollBinding bind(View view)
    {
        // i holds the id being looked up, so a null result falls through to the throw with that
        // id; with both includes found but the ViewAnimator missing, the message names the third
        // id tried.
        int i = 0x7f0a0153;
        View view2 = androidx.viewbinding.ViewBindings.findChildViewById(view, 0x7f0a0153);
        if (view2 != null)
        {
            FontTextBinding fontTextBinding = FontTextBinding.bind(view2);
            i = 0x7f0a0162;
            View view3 = androidx.viewbinding.ViewBindings.findChildViewById(view, 0x7f0a0162);
            if (view3 != null)
            {
                // TextLineBinding.bind casts the include root to LinearLayout and requires its
                // FontTextView, so a bad include throws from there instead of here.
                TextLineBinding textLineBinding = TextLineBinding.bind(view3);
                i = 0x7f0a03cb;
                ViewAnimator viewAnimator = (ViewAnimator)androidx.viewbinding.ViewBindings.findChildViewById(view, 0x7f0a03cb);
                if (viewAnimator != null)
                {
                    i = 0x7f0a03ce;
                    View view1 = androidx.viewbinding.ViewBindings.findChildViewById(view, 0x7f0a03ce);
                    if (view1 != null)
                    {
                        // FilterRowBinding.bind casts the include root to RelativeLayout and
                        // requires all four of its children.
                        FilterRowBinding filterrowbinding = FilterRowBinding.bind(view1);
                        i = 0x7f0a03cc;
                        LinearLayout linearLayout = (LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(view, 0x7f0a03cc);
                        if (linearLayout != null)
                        {
                            i = 0x7f0a03cf;
                            FontTextView fonttextview = (FontTextView)androidx.viewbinding.ViewBindings.findChildViewById(view, 0x7f0a03cf);
                            if (fonttextview != null)
                            {
                                i = 0x7f0a0413;
                                ProgressBar progressbar = (ProgressBar)androidx.viewbinding.ViewBindings.findChildViewById(view, 0x7f0a0413);
                                if (progressbar != null)
                                {
                                    i = 0x7f0a04ff;
                                    FontTextView fonttextview1 = (FontTextView)androidx.viewbinding.ViewBindings.findChildViewById(view, 0x7f0a04ff);
                                    if (fonttextview1 != null)
                                    {
                                        // The root is cast to ScrollView only after all lookups
                                        // succeed, so a root of another type throws
                                        // ClassCastException here.
                                        return new ProgressScrollBinding((ScrollView)view, fontTextBinding, textLineBinding, viewAnimator, filterrowbinding, linearLayout, fonttextview, progressbar, fonttextview1);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ProgressScrollBinding inflate(LayoutInflater layoutinflater, ViewGroup viewgroup, boolean flag)
    {
        // Inflated detached and added to viewgroup only when flag is true.
        View view = layoutinflater.inflate(0x7f0d00ac, viewgroup, false);
        if (flag)
        {
            viewgroup.addView(view);
        }
        return bind(view);
    }

    public ScrollView getRoot()
    {
        return root;
    }
}
