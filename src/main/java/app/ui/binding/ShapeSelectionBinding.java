/*
 * Abstract base for a data-bound shape-selection screen. It holds final references to a guideline,
 * the root layout, a title and four shape cards, plus a view model field for a subclass to bind.
 * Callers get an instance through inflate, which lets ViewDataBinding inflate the layout and casts
 * the returned binding to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalvazo.platform.sky.ui.setup.wall_mount.SelectShapeViewModel;
import com.jalvazo.platform.sky.widgets.SelectShapeCardView;

public abstract class ShapeSelectionBinding extends ViewDataBinding {
    public final Guideline guideline;
    public final SelectShapeCardView firstShapeCard;
    public final SelectShapeCardView fourthShapeCard;
    public final ConstraintLayout rootLayout;
    public final SelectShapeCardView secondShapeCard;
    public final SelectShapeCardView thirdShapeCard;
    public final TextView titleText;
    protected SelectShapeViewModel mViewModel;

    public abstract void setViewModel(SelectShapeViewModel selectShapeViewModel);

    /**
     * The four cards arrive in order first to fourth. They are stored as passed, with no null
     * checks.
     */
    protected ShapeSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline guideline2, ConstraintLayout rootLayout2, SelectShapeCardView firstShapeCard2, SelectShapeCardView secondShapeCard2, SelectShapeCardView thirdShapeCard2, SelectShapeCardView fourthShapeCard2, TextView titleText2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline2;
        this.rootLayout = rootLayout2;
        this.firstShapeCard = firstShapeCard2;
        this.secondShapeCard = secondShapeCard2;
        this.thirdShapeCard = thirdShapeCard2;
        this.fourthShapeCard = fourthShapeCard2;
        this.titleText = titleText2;
    }

    /**
     * This overload passes a null binding component to the four-argument inflate.
     */
    public static ShapeSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, parent, attachToParent, null);
    }

    public static ShapeSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // The layout id selects which binding inflateInternal builds. If that binding is not a
        // ShapeSelectionBinding, the cast throws ClassCastException.
        return (ShapeSelectionBinding) ViewDataBinding.inflateInternal(inflater, 2131558790, parent, attachToParent, component);
    }
}
