/*
 * Holds the views of the fragment_calibration layout for data binding. A subclass constructor
 * receives the six views and stores them as non-null public fields, and the subclass also stores
 * the view model through setViewModel. Both inflate overloads end in
 * ViewDataBinding.inflateInternal, which picks the concrete binding for that layout; the result is
 * returned as this base type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.jalvazo.platform.R;
import com.jalvazo.platform.sky.ui.setup.recognition.manual.ManualShapeConfigurationViewModel;
import com.jalvazo.platform.sky.ui.setup.recognition.manual.view.CalibrationControlView;
import com.jalvazo.platform.sky.ui.setup.recognition.manual.view.CalibrationProgressView;
import com.jalvazo.platform.sky.widgets.device_shape.DeviceShapeWidget;

public abstract class CalibrationBindingBase extends ViewDataBinding {
    @NonNull
    public final CalibrationControlView controlView;

    @NonNull
    public final CalibrationProgressView progressView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final DeviceShapeWidget deviceShape;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    /**
     * Written by the subclass's setViewModel; the shown code does not read it.
     */
    protected ManualShapeConfigurationViewModel viewModel;

    /**
     * _localFieldCount is the number of observable local fields the concrete subclass tracks; it
     * goes straight to ViewDataBinding with the other binding arguments.
     */
    protected CalibrationBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            CalibrationControlView controlView, CalibrationProgressView progressView,
            ConstraintLayout contentLayout, DeviceShapeWidget deviceShape, TextView title,
            TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.controlView = controlView;
        this.progressView = progressView;
        this.contentLayout = contentLayout;
        this.deviceShape = deviceShape;
        this.title = title;
        this.subtitle = subtitle;
    }

    public abstract void setViewModel(@Nullable ManualShapeConfigurationViewModel viewModel);

    @NonNull
    public static CalibrationBindingBase inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Only this overload calls DataBindingUtil.getDefaultComponent() before delegating. Calling the four-argument form
        // directly skips that call.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, parent, attachToParent, null);
    }

    @NonNull
    public static CalibrationBindingBase inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The cast works only if the binding built for fragment_calibration extends this class;
        // any other type throws ClassCastException here.
        return (CalibrationBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_calibration, parent, attachToParent, component);
    }
}
