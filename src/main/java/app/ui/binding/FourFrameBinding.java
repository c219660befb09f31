/*
 * View-binding holder for a HidableLinearLayout root with four FrameLayout cells. bind looks up
 * the cells in the order one, two, three, four, keeping the id being tried in id. The first one
 * not found stops the search and its resource name goes into a NullPointerException.
 */
package app.ui.binding;

import com.jalvazo.platform.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.jalvazo.platform.ui.widget.HidableLinearLayout;

public final class FourFrameBinding {

    /**
     * Same object as rootLayout; bind passes the root for both.
     */
    private final HidableLinearLayout rootView;

    public final FrameLayout cellFour;

    public final FrameLayout cellOne;

    public final FrameLayout cellThree;

    public final FrameLayout cellTwo;

    public final HidableLinearLayout rootLayout;

    private FourFrameBinding(HidableLinearLayout rootView, HidableLinearLayout rootLayout, FrameLayout cellOne,
                             FrameLayout cellTwo, FrameLayout cellThree, FrameLayout cellFour) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.cellOne = cellOne;
        this.cellTwo = cellTwo;
        this.cellThree = cellThree;
        this.cellFour = cellFour;
    }

    public static FourFrameBinding bind(View rootView) {
        // Cast before any lookup, so a root of another type throws ClassCastException before any
        // child is searched.
        HidableLinearLayout hidableLinearLayout = (HidableLinearLayout) rootView;

        int id;
        // The labelled block lets a failed lookup jump to the error path with id still naming the
        // missing view. For example, if cell_three is absent, id is R.id.cell_three when the block
        // is left.
        missingId:
        {
            id = R.id.cell_one;
            FrameLayout cellOne = ViewBindings.findChildViewById(rootView, id);
            if (cellOne != null) {
                id = R.id.cell_two;
                FrameLayout cellTwo = ViewBindings.findChildViewById(rootView, id);
                if (cellTwo != null) {
                    id = R.id.cell_three;
                    FrameLayout cellThree = ViewBindings.findChildViewById(rootView, id);
                    if (cellThree != null) {
                        id = R.id.cell_four;
                        FrameLayout cellFour = ViewBindings.findChildViewById(rootView, id);
                        if (cellFour != null) {
                            return new FourFrameBinding((HidableLinearLayout) rootView,
                                    hidableLinearLayout, cellOne, cellTwo, cellThree, cellFour);
                        }
                    }
                }
                // Reached when cell two, three or four is null. A null cell one skips the inner
                // code and leaves the block the same way, with id still R.id.cell_one.
                break missingId;
            }
        }
        // getResourceName returns the package:type/entry form, so the message names the exact id.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
