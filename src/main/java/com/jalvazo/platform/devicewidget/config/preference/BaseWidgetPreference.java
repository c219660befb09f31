/*
 * Base for a settings row that draws its title and summary into an inflated layout, holds one
 * value and opens an edit dialog when clicked. Setters that change shown state call notifyChanged,
 * which tells a PreferenceChangeListener set through setListener so the owner can rebind the row
 * with getView2. performClick runs showDialog, which calls createDialog; subclasses build a
 * PreferenceDialogBuilder that reports results to getInternalListener. That listener sends
 * positive, negative and cancel results into the onDialog hooks, where a positive result is stored
 * with setValue before the optional external dialog listener hears of it. The nested IdGenerator
 * gives each instance the next number from a shared counter.
 */
package com.jalvazo.platform.devicewidget.config.preference;

import com.jalvazo.platform.R;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import common.ObjectUtils;

public abstract class BaseWidgetPreference {

    /**
     * Adapter given to dialog builders through getInternalListener; it turns each builder callback
     * into the matching overridable onDialog hook, so subclasses can intercept results without
     * replacing the builder's listener.
     */
    private final PreferenceDialogBuilder.PreferenceDialogListener internalListener = new PreferenceDialogBuilder.PreferenceDialogListener() {
        @Override
        public void onNegative(PreferenceDialogBuilder builder, Object value) {
            onDialogNegative(builder, value);
        }

        @Override
        public void onPositive(PreferenceDialogBuilder builder, Object value) {
            onDialogPositive(builder, value);
        }

        @Override
        public void onCancel2(PreferenceDialogBuilder builder, Object value) {
            onDialogCancel(builder, value);
        }
    };
    private final Activity activity;
    private final LayoutInflater inflater;
    private final long uniqueId;
    /**
     * While true, a positive dialog result is written to the value with setValue before the
     * external dialog listener runs.
     */
    private boolean updateOnResult = true;
    protected PreferenceChangeListener listener;
    private Bundle extras;
    private CharSequence title;
    private CharSequence summary;
    private PreferenceDialogBuilder.PreferenceDialogListener dialogListener;
    private boolean enabled = true;
    private boolean propagateEnabled = true;
    private boolean clickable = true;
    private Object value;
    /**
     * Set by the base onValueChanged2; lets setValue run onValueChanged2 once for a first value
     * that equals the stored one.
     */
    private boolean valueSet;
    private boolean showAsTitle;
    private CharSequence dialogTitle;
    private int layoutResId;
    /**
     * Compared as a string in setVisibility2; rows start as "visible".
     */
    private String visibility = "visible";
    private boolean valueVisible;

    interface PreferenceChangeListener {
        void onChanged(BaseWidgetPreference preference);

        void onDetached(BaseWidgetPreference preference);
    }

    /**
     * Applies the flag to the view and then, depth first, to every descendant, so disabling a row
     * also disables each child widget inside it; visiting children in reverse order does not
     * change the result.
     */
    private void setEnabledRecursive(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup root = (ViewGroup) view;
            for (int i = root.getChildCount() - 1; i >= 0; --i) {
                setEnabledRecursive(root.getChildAt(i), enabled);
            }
        }
    }

    /**
     * The base hook only records that a value has been applied; an override must call super, or
     * setValue keeps re-running the hook for values equal to the stored one.
     */
    protected void onValueChanged2(Object value) {
        valueSet = true;
    }

    /**
     * Called when the preference has been clicked.
     */
    public void performClick() {
        // A disabled preference ignores clicks, so no dialog is built.
        if (!enabled) {
            return;
        }
        showDialog();
    }

    public void setDialogListener(PreferenceDialogBuilder.PreferenceDialogListener listener) {
        this.dialogListener = listener;
    }

    public void setDialogTitle(CharSequence dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    public void setShowAsTitle(boolean showAsTitle) {
        // Notifies only on a real change, so the listener does not rebind the row for nothing.
        if (this.showAsTitle != showAsTitle) {
            this.showAsTitle = showAsTitle;
            notifyChanged();
        }
    }

    public void setLayoutResId(int layoutResId) {
        if (this.layoutResId != layoutResId) {
            this.layoutResId = layoutResId;
            notifyChanged();
        }
    }

    /**
     * Package-private, so registration happens from this package; a later call replaces the
     * earlier listener because only one is held.
     */
    final void setListener(PreferenceChangeListener listener) {
        this.listener = listener;
    }

    public void setValueVisible(boolean visible) {
        this.valueVisible = visible;
    }

    /**
     * Sets the summary for this Preference and calls notifyChanged() if it has changed.
     */
    public void setSummary(CharSequence summary) {
        if (!ObjectUtils.equal(this.summary, summary)) {
            this.summary = summary;
            notifyChanged();
        }
    }

    /**
     * Sets the title for this Preference from a string resource.
     */
    public void setTitle3(@StringRes int titleResId) {
        // Resolved through the activity's getText, so the title stays a CharSequence and keeps any
        // styled text from the resource.
        setTitle2(activity.getText(titleResId));
    }

    /**
     * Sets the title for this Preference and calls notifyChanged() if it has changed.
     */
    public void setTitle2(CharSequence title) {
        if (!ObjectUtils.equal(this.title, title)) {
            this.title = title;
            notifyChanged();
        }
    }

    public void setVisibility2(String visibility) {
        // The argument must be non-null, since equals is called on it.
        if (!visibility.equals(this.visibility)) {
            this.visibility = visibility;
            notifyChanged();
        }
    }

    /**
     * Sets the value of this Preference, then calls onValueChanged2() and notifyChanged() if it has changed.
     * <br>
     * Even if the value is the same, onValueChanged2() is called if no value has been applied yet.
     */
    public void setValue(Object value) {
        // Changed value: store it, run the hook, then notify. A later call with an equal value,
        // once a value has been applied, does nothing.
        if (!ObjectUtils.equal(this.value, value)) {
            this.value = value;
            onValueChanged2(value);
            notifyChanged();
        } else if (!valueSet) {
            onValueChanged2(value);
        }
    }

    boolean isAvailable() {
        return true;
    }

    /**
     * The base builds no dialog, so clicking does nothing visible unless a subclass overrides
     * this.
     */
    public PreferenceDialogBuilder createDialog() {
        return null;
    }

    protected final Activity getActivity() {
        return activity;
    }

    public CharSequence getDialogTitle() {
        return dialogTitle;
    }

    public Bundle getExtras() {
        // Created lazily, so preferences that never use extras allocate no Bundle; later calls
        // return the same instance.
        if (this.extras == null) {
            this.extras = new Bundle();
        }
        return this.extras;
    }

    public long getUniqueId() {
        return uniqueId;
    }

    /**
     * Subclasses pass this as the builder's listener so that dialog results reach
     * onDialogPositive, onDialogNegative and onDialogCancel.
     */
    protected final PreferenceDialogBuilder.PreferenceDialogListener getInternalListener() {
        return internalListener;
    }

    /**
     * Return the layout resource ID that is inflated for the preference view.
     */
    public int getLayoutResId() {
        return layoutResId;
    }

    /**
     * Returns the summary of this Preference.
     */
    public CharSequence getSummary() {
        return summary;
    }

    /**
     * @return The id of the {@link TextView} in the preference layout that will bind to the summary.
     */
    protected int getSummaryViewId() {
        return android.R.id.summary;
    }

    /**
     * Returns the title of this Preference.
     */
    public CharSequence getTitle() {
        return title;
    }

    /**
     * @return The id of the {@link TextView} in the preference layout that will bind to the title.
     */
    protected int getTitleViewId() {
        return android.R.id.title;
    }

    /**
     * Returns the view for this preference, inflating it if needed, and binds it.
     */
    public View getView2(View convertView, ViewGroup parent) {

        // A recycled view is reused as is; a null convertView inflates a new row from layoutResId.
        if (convertView == null) {
            convertView = createView(parent);
        }

        // Binding runs on every call, so a recycled view takes this preference's current title,
        // summary and enabled state.
        bindView(convertView);

        return convertView;
    }

    String getVisibility() {
        return visibility;
    }

    /**
     * Gets the value that was stored by setValue(Object), or null.
     */
    public Object getValue2() {
        return value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isShowAsTitle() {
        return showAsTitle;
    }

    public boolean isValueVisible() {
        return valueVisible;
    }

    /**
     * Checks whether this {@link com.jalvazo.platform.devicewidget.config.preference.BaseWidgetPreference} is clickable.
     *
     * @return true if it is clickable.
     */
    public boolean isClickable() {
        return clickable;
    }

    /**
     * Should be called when any of the properties of the preference are changed.
     */
    protected void notifyChanged() {
        // No-op until setListener has been called, so setters used during construction notify
        // nobody.
        if (listener != null) {
            listener.onChanged(this);
        }
    }

    /**
     * Binds the title and summary of this preference to the given view and propagates the enabled state.
     */
    protected void bindView(View view) {
        // A layout without a title view is skipped; a null or empty title hides the view with GONE
        // so it takes no space.
        TextView textView = view.findViewById(getTitleViewId());
        if (textView != null) {
            final CharSequence title = getTitle();
            if (!TextUtils.isEmpty(title)) {
                textView.setText(title);
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }

        }
        textView = view.findViewById(getSummaryViewId());
        if (textView != null) {
            final CharSequence summary = getSummary();
            if (!TextUtils.isEmpty(summary)) {
                textView.setText(summary);
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
        // The enabled state is pushed to the whole view tree after the text is bound.
        if (propagateEnabled) {
            setEnabledRecursive(view, isEnabled());
        }
    }

    /**
     * Shows the dialog associated with this Preference.
     */
    public void showDialog() {
        // The builder returned by createDialog is dropped here, so a subclass's createDialog has
        // to show the dialog itself, as DurationPreference does by calling show().
        createDialog();
    }

    protected View createView(ViewGroup parent) {
        // attachToRoot is false: the parent only supplies layout parameters, and attaching the row
        // is left to the caller.
        return inflater.inflate(layoutResId, parent, false);
    }

    /**
     * Called when the dialog has been cancelled.
     *
     * @param value The current value of the dialog.
     */
    protected void onDialogCancel(PreferenceDialogBuilder builder, Object value) {
        // Forwards the cancel to the external dialog listener when one is set.
        if (this.dialogListener != null) {
            this.dialogListener.onCancel2(builder, value);
        }
    }

    /**
     * Called when the negative or neutral button of the dialog has been clicked.
     *
     * @param value The current value of the dialog.
     */
    protected void onDialogNegative(PreferenceDialogBuilder builder, Object value) {
        // Reached for both the negative and the neutral button, because the builder routes both to
        // onNegative.
        if (this.dialogListener != null) {
            this.dialogListener.onNegative(builder, value);
        }
    }

    /**
     * Called when the dialog has been confirmed.
     *
     * @param value The current value of the dialog
     */
    protected void onDialogPositive(PreferenceDialogBuilder builder, Object value) {
        // The value is stored first, so an external listener reading getValue2 sees the confirmed
        // value; setValue also runs onValueChanged2 and notifyChanged when the value changed.
        if (updateOnResult)
            setValue(value);
        if (dialogListener != null) {
            this.dialogListener.onPositive(builder, value);
        }
    }

    /**
     * Builds one dialog and reuses it across show calls; value2 is bound into the content view on
     * each show and passed to listener3 with every result.
     */
    public abstract static class PreferenceDialogBuilder {

        private final Activity activity;
        private PreferenceDialogListener listener3;
        private View view;
        private CharSequence message;
        private final BaseWidgetPreference preference;
        private Object value2;
        private Dialog dialog;

        protected PreferenceDialogBuilder(@NonNull Activity activity,
                                          @Nullable PreferenceDialogListener listener,
                                          CharSequence message) {
            // Chains to the four-argument constructor with no owning preference.
            this(activity, listener, message, null);
        }

        @Nullable
        protected Dialog createDialog() {
            // The content view comes from createView and the title from getTitleText; each button
            // is added only when its text getter returns non-null, and all three getters return
            // null by default.
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            final View contentView = createView(activity);
            // createView must return a view; a null result aborts dialog creation with this
            // exception.
            if (contentView == null)
                throw new NullPointerException("onCreateDialogView() must not return null");
            // Kept so that show() can bind value2 into it again on each show.
            this.view = contentView;
            builder.setView(contentView);

            builder.setTitle(getTitleText(activity));

            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    PreferenceDialogBuilder.this.onCancel();
                }
            });
            builder.setCancelable(true);
            // Example: a subclass that returns text only from getPositiveButtonText gets a dialog
            // with a single button, and onPositive is its only button result.
            CharSequence str = getPositiveButtonText(activity);
            if (str != null) {
                builder.setPositiveButton(str, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PreferenceDialogBuilder.this.onPositive();
                    }
                });
            }
            str = getNegativeButtonText(activity);
            if (str != null) {
                builder.setNegativeButton(str, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PreferenceDialogBuilder.this.onNegative();
                    }
                });
            }
            str = getNeutralButtonText(activity);
            if (str != null) {
                // The neutral button also calls onNegative, so listeners cannot tell it apart from
                // the negative button.
                builder.setNeutralButton(str, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PreferenceDialogBuilder.this.onNegative();
                    }
                });
            }

            // Runs after any button press or cancel that dismisses the dialog; it calls the
            // builder's own notifyChanged hook, not the preference's.
            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    notifyChanged();
                }
            });
            final Dialog dialog = builder.create();
            // Set on the built dialog and forwarded to onShow2 so subclasses can react once the
            // dialog is visible.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    onShow2(dialog);
                }
            });
            return dialog;
        }

        protected abstract View createView(@NonNull Activity activity);

        @Nullable
        protected CharSequence getNegativeButtonText(Context context) {
            return null;
        }

        @Nullable
        protected CharSequence getNeutralButtonText(Context context) {
            return null;
        }

        @Nullable
        protected CharSequence getPositiveButtonText(Context context) {
            return null;
        }

        @Nullable
        protected CharSequence getTitleText(Context context) {
            return null;
        }

        /**
         * Does nothing if the dialog was never created.
         */
        public final void dismiss() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        /**
         * The dialog is created on the first show and reused after that; the content view is bound
         * with the current value2 on every show, so a setValue2 made between shows appears the
         * next time.
         */
        public PreferenceDialogBuilder show() {
            if (dialog == null)
                dialog = createDialog();
            if (view != null) {
                onBindView(view, this.value2);
            }
            dialog.show();
            return this;
        }

        @NonNull
        protected final Activity getActivity() {
            return activity;
        }

        @Nullable
        protected final Dialog getDialog() {
            return dialog;
        }

        @Nullable
        public BaseWidgetPreference getPreference() {
            return preference;
        }

        @Nullable
        protected final CharSequence getMessage() {
            return message;
        }

        @Nullable
        public final Object getValue() {
            return value2;
        }

        protected void onBindView(@NonNull View contentView, @Nullable Object value2) {
        }

        /**
         * The three result hooks pass the builder and its current value2 to listener3 and do
         * nothing when there is no listener.
         */
        protected void onCancel() {
            if (listener3 != null) {
                this.listener3.onCancel2(this, value2);
            }
        }

        protected void onNegative() {
            if (listener3 != null) {
                this.listener3.onNegative(this, value2);
            }
        }

        protected void onPositive() {
            if (listener3 != null) {
                this.listener3.onPositive(this, value2);
            }
        }


        protected void notifyChanged() {
        }

        protected void onShow2(DialogInterface dialog) {

        }

        /**
         * Sets the value reported with results; the view picks it up only on the next show().
         */
        public void setValue2(Object value2) {
            this.value2 = value2;
        }

        protected PreferenceDialogBuilder(@NonNull Activity activity,
                                          @Nullable PreferenceDialogListener listener,
                                          CharSequence message,
                                          @Nullable BaseWidgetPreference preference) {
            this(activity, listener, message, preference, null);
        }

        /**
         * Main constructor; preference may be null when the dialog is used without an owning
         * preference, and value2 seeds the dialog.
         */
        protected PreferenceDialogBuilder(@NonNull Activity activity,
                                          @Nullable PreferenceDialogListener listener,
                                          CharSequence message,
                                          @Nullable BaseWidgetPreference preference,
                                          @Nullable Object value2) {
            this.activity = activity;
            this.listener3 = listener;
            this.message = message;
            this.preference = preference;
            this.value2 = value2;
        }


        public interface PreferenceDialogListener {
            void onNegative(PreferenceDialogBuilder builder, Object value);

            void onPositive(PreferenceDialogBuilder builder, Object value);

            void onCancel2(PreferenceDialogBuilder builder, Object value);
        }

    }

    /**
     * Caches an inflater for createView, takes the next id from the shared generator, and selects
     * the default row layout.
     */
    public BaseWidgetPreference(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.uniqueId = IdGenerator.getInstance().nextId();
        layoutResId = R.layout.widget_preference;
    }

    /**
     * Lazily created singleton whose counter starts at 0: the first preference built gets id 0,
     * the next gets 1, and so on.
     */
    private static final class IdGenerator {

        private static volatile IdGenerator instance;
        private long counter;

        static IdGenerator getInstance() {
            if (instance == null) {
                instance = new IdGenerator();
            }
            return instance;
        }

        /**
         * Returns the current count and then increments it.
         */
        public long nextId() {
            final long id = counter;
            ++counter;
            return id;
        }

    }

}
