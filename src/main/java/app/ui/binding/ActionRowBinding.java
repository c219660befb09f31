/*
 * Declares the data-binding type for a row with a title, a subtitle and two buttons in an actions
 * layout. It holds the StepListener and TroubleshootingStepHolder variables that a concrete
 * subclass binds to those views. Both inflate methods end in ViewDataBinding.inflateInternal,
 * whose result is cast to this type, and callers then supply the row's data through setItem and
 * setHandler.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.troubleshooting.StepListener;
import app.troubleshooting.TroubleshootingStepHolder;

import com.google.android.material.button.MaterialButton;

public abstract class ActionRowBinding extends ViewDataBinding {
    public final MaterialButton positiveButton;
    public final MaterialButton negativeButton;
    public final LinearLayoutCompat actionsLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    /**
     * Set through setHandler and setItem, and protected so the generated subclass can read them
     * when a click or a rebind happens.
     */
    protected StepListener handler;
    protected TroubleshootingStepHolder item;

    protected ActionRowBinding(Object obj, View view, int i, MaterialButton materialButton, MaterialButton materialButton2,
                               LinearLayoutCompat linearLayoutCompat, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.positiveButton = materialButton;
        this.negativeButton = materialButton2;
        this.actionsLayout = linearLayoutCompat;
        this.titleView = textView;
        this.subtitleView = textView2;
    }

    public static ActionRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null component; z keeps LayoutInflater's attachToParent meaning and
        // decides whether the inflated row is added to viewGroup.
        return inflate(layoutInflater, viewGroup, z, null);
    }

    public static ActionRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z,
                                           Object obj) {
        return (ActionRowBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131558741, viewGroup, z, obj);
    }

    public abstract void setHandler(StepListener stepListener);

    public abstract void setItem(TroubleshootingStepHolder troubleshootingStepHolder);
}
