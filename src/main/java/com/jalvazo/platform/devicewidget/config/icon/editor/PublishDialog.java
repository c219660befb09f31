/*
 * A dialog that asks for an icon name and category, then sends the icon contents to the server,
 * either as a new icon or as an update of an existing one. Attaching to a window starts a
 * background category load that fills the spinner, or shows a toast and dismisses the dialog on
 * failure. The spinner selection sets the category id. Submitting a valid name hides the keyboard
 * and buttons and switches the animator to its progress child. It then runs a publish task, whose
 * result reaches the listener before the dialog is dismissed.
 */
package com.jalvazo.platform.devicewidget.config.icon.editor;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.jalvazo.platform.client.RequestResult;
import com.jalvazo.platform.client.RequestResult2;
import com.jalvazo.platform.devicewidget.config.icon.Base64IconInfo;
import com.jalvazo.platform.devicewidget.config.icon.Base64IconUtils;
import com.jalvazo.platform.model.local.AccountVO;
import com.jalvazo.platform.model.web.IconCategory;
import com.jalvazo.platform.ui.widget.ObjectListAdapter;

import java.security.cert.CertificateException;
import java.util.Collections;
import java.util.List;

import filter.RegexInputFilter;

import app.jalvazo.net.HttpRequestFactories;
import app.jalvazo.net.IconApi;

import app.util2.AppLogger;
import app.util2.ToastManager;
import android.util.Patterns;
import app.util2.ViewUtils;
import app.util2.WifiUtils;

/**
 * Icon name input and confirmation dialog that initiates publish.
 */
public final class PublishDialog extends AlertDialog implements DialogInterface.OnShowListener, DialogInterface.OnCancelListener, AdapterView.OnItemSelectedListener {
    private final Activity activity;
    final PublishListener listener;
    /**
     * When this is false and icon info is present, the existing icon is updated by its id and its
     * stored name is submitted on show; otherwise a new icon is published.
     */
    private final boolean autoPublish;
    private final InputMethodManager inputMethodManager;
    private final IconContents contents;
    private final Base64IconInfo iconInfo;
    /**
     * The most recent category load; it is replaced on each attach and cancelled on detach.
     */
    private CategoriesLoadTask loadTask;
    /**
     * Non-null once a publish has started; onShow checks it to decide whether the name input page
     * is still needed.
     */
    private PublishTask publishTask;
    private CategoryAdapter categoryAdapter;
    private EditText input;
    private ViewAnimator animator;
    private final AccountVO account;
    /**
     * Set from the spinner selection and passed unchanged to the publish request; it stays null
     * until a category is selected.
     */
    private String categoryId;

    /**
     * These static accessors let the inner task classes and listeners reach this dialog's private
     * state.
     */
    static Base64IconInfo getIconInfo(PublishDialog publishDialog) {
        return publishDialog.iconInfo;
    }

    static IconContents getContents(PublishDialog publishDialog) {
        return publishDialog.contents;
    }

    static InputMethodManager getInputMethodManager(PublishDialog publishDialog) {
        return publishDialog.inputMethodManager;
    }

    static EditText getInput(PublishDialog publishDialog) {
        return publishDialog.input;
    }

    static void submitName(PublishDialog publishDialog, CharSequence charSequence) {
        publishDialog.validateAndPublish(charSequence);
    }

    private void cancelCategoriesLoad() {
        // Only an unfinished task is cancelled. cancel(true) may interrupt its thread, and a
        // cancelled AsyncTask skips onPostExecute, so it can no longer fill the adapter.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }
    }

    private void startCategoriesLoad() {
        // Any earlier load is cancelled first, so only the newest load can deliver categories.
        cancelCategoriesLoad();
        loadTask = new CategoriesLoadTask(account);
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    private View buildContentView(LayoutInflater layoutInflater) {
        final View contentView = layoutInflater.inflate(2131558501, (ViewGroup) null);
        animator = (ViewAnimator) contentView.findViewById(2131362026);
        input = (EditText) contentView.findViewById(2131363104);
        final Spinner categorySpinner = (Spinner) contentView.findViewById(2131362995);
        // The adapter is created here, during construction, so it exists before onAttachedToWindow
        // starts a load that fills it.
        categorySpinner.setAdapter(categoryAdapter = new CategoryAdapter(activity));
        categorySpinner.setOnItemSelectedListener(this);
        // The name field is given a filter built from a character class of digits, ASCII letters,
        // whitespace and hyphen.
        ViewUtils.addInputFilter(input, new RegexInputFilter("[0-9A-Za-z\\s\\-]"));
        input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View view, boolean focused) {
                // When the field gains focus, the soft keyboard is requested and the window's soft
                // input state is set to visible; onShow's focus request relies on this to bring
                // the keyboard up.
                if (focused) {
                    inputMethodManager.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                }

            }
        });
        // A name already stored on the icon info pre-fills the field. When autoPublish is false,
        // onShow publishes at once, so the animator switches to the child used while publishing
        // (onShow switches back when the stored name can't be sent).
        if (iconInfo != null) {
            if (!TextUtils.isEmpty(iconInfo.getName())) {
                input.append(iconInfo.getName());
            }
            if (!autoPublish) {
                ViewUtils.setDisplayedChildIfChanged(animator, 1);
            }
        }
        return contentView;
    }

    private void startPublish(String name, String categoryId) {
        // Once publishing begins, the dialog can no longer be cancelled, so the listener receives
        // a result instead of a cancellation.
        setCancelable(false);
        // An unfinished earlier publish task is cancelled before the new one replaces it.
        cancelPublish();
        listener.onPublishStarted();
        publishTask = new PublishTask(name, categoryId);
        publishTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    private void validateAndPublish(CharSequence charSequence) {
        // The raw length is checked first, then the trimmed length. So "  a " (4 characters)
        // passes the first check but trims to "a" and gets the same message.
        if (charSequence.length() < 2) {
            Toast.makeText(getContext().getApplicationContext(), 2132017783, Toast.LENGTH_SHORT).show();
        } else {
            String inputName = charSequence.toString().trim();
            if (inputName.length() < 2) {
                ToastManager.getInstance().showResource(getContext().getApplicationContext(), 2132017783, Toast.LENGTH_SHORT);
            } else {
                // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
                inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(), 2);
                // INVISIBLE keeps the buttons' space in the layout while stopping further taps
                // during the publish.
                getButton(DialogInterface.BUTTON_POSITIVE).setVisibility(View.INVISIBLE);
                getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(View.INVISIBLE);
                ViewUtils.setDisplayedChildIfChanged(animator, 1);
                // The trimmed name is sent together with the currently selected category id, which
                // may still be null.
                startPublish(inputName, categoryId);
            }
        }
    }

    private void cancelPublish() {
        if (publishTask != null && publishTask.getStatus() != AsyncTask.Status.FINISHED) {
            publishTask.cancel(true);
        }

    }

    static AccountVO getAccount(PublishDialog publishDialog) {
        return publishDialog.account;
    }

    static Activity getActivity(PublishDialog publishDialog) {
        return publishDialog.activity;
    }

    static boolean isAutoPublish(PublishDialog publishDialog) {
        return publishDialog.autoPublish;
    }

    static CategoryAdapter getCategoryAdapter(PublishDialog publishDialog) {
        return publishDialog.categoryAdapter;
    }

    /**
     * Both buttons get null listeners here. The negative button keeps AlertDialog's default
     * dismiss, while onShow replaces the positive button's click handling.
     */
    PublishDialog(Context context, AccountVO account, PublishListener listener, IconContents contents, Base64IconInfo iconInfo, boolean autoPublish, FragmentActivity activity) {
        super(context);
        this.account = account;
        this.contents = contents;
        this.iconInfo = iconInfo;
        this.autoPublish = autoPublish;
        this.activity = activity;
        this.listener = listener;
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        setTitle(2132017484);
        setButton(android.content.DialogInterface.BUTTON_POSITIVE, context.getText(2132017298), (DialogInterface.OnClickListener) null);
        setButton(android.content.DialogInterface.BUTTON_NEGATIVE, context.getText(2132017208), (DialogInterface.OnClickListener) null);
        // The content view is built during construction, which also pre-fills any stored name.
        setView(buildContentView(LayoutInflater.from(context)));
        setOnShowListener(this);
        setOnCancelListener(this);
    }

    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Categories are loaded on every attach, paired with the cancellation in
        // onDetachedFromWindow.
        startCategoriesLoad();
    }

    public void onCancel(DialogInterface dialogInterface) {
        listener.onPublishCancelled();
    }

    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelCategoriesLoad();
    }

    public void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        // The selected category's id is stored as a string for the publish request.
        categoryId = String.valueOf(((IconCategory) adapterView.getItemAtPosition(position)).getId());
    }

    public void onNothingSelected(AdapterView adapterView) {
    }

    public void onShow(DialogInterface dialogInterface) {
        // With an existing icon and autoPublish off, the stored name is submitted straight away
        // and the input step is skipped. A stored name that is missing or too short starts no
        // publish, so the name is then asked for as for a new icon.
        if (iconInfo != null && !autoPublish) {
            // An empty string fails the length check, so only the short-name toast appears before
            // the input page is shown.
            validateAndPublish(TextUtils.isEmpty(iconInfo.getName()) ? "" : iconInfo.getName());
        }
        // publishTask is still null when no publish was started, so the input page is shown and
        // the positive button is wired to validate the typed name.
        if (publishTask == null) {
            ViewUtils.setDisplayedChildIfChanged(animator, 0);
            // Clearing focus before requesting it makes the focus listener fire even if the field
            // already had focus, so the keyboard is requested.
            input.clearFocus();
            input.requestFocus();
            // The click listener is set directly on the button view, replacing AlertDialog's
            // handler, so a rejected name leaves the dialog open.
            getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    submitName(PublishDialog.this, getInput(PublishDialog.this).getText());
                }
            });
        }

    }

    /**
     * Callbacks used by both this dialog and the rename dialog. onPublishStarted comes before the
     * task runs, and onPublished comes on the UI thread with the result just before dismissal.
     */
    public interface PublishListener {

        void onPublishStarted();

        void onPublished(RequestResult2 requestResult);

        /**
         * Called when the dialog is cancelled.
         */
        void onPublishCancelled();
    }

    private static final class CategoryAdapter extends ObjectListAdapter {
        private boolean isFirstInGroup(Integer position) {
            // Returns true when an item's group id differs from the previous item's; position 0 is
            // never marked. For group ids 1, 1, 2, only position 2 gets a divider. Because only
            // neighbours are compared, a group is separated only where its items sit next to each
            // other.
            return position != 0 && ((IconCategory) getItem(position)).getGroupId() != ((IconCategory) getItem(position - 1)).getGroupId();
        }

        public View getDropDownView(int position, View convertView, ViewGroup group) {
            View _convertView = convertView;
            // A recycled row is reused as is; otherwise a new row is inflated into the parent
            // without being attached.
            if (convertView == null) {
                _convertView = this.getInflater().inflate(2131558795, group, false);
            }

            TextView textView = (TextView) ((ViewGroup) _convertView).findViewById(2131363077);
            textView.setText(((IconCategory) getItem(position)).getName());
            View topDivider = ((ViewGroup) _convertView).findViewById(2131363200);
            // The divider is set both ways on every bind, so a recycled row never keeps a stale
            // divider.
            if (isFirstInGroup(position)) {
                topDivider.setVisibility(View.VISIBLE);
            } else {
                topDivider.setVisibility(View.GONE);
            }

            return _convertView;
        }

        public View getView(int position, View convertView, ViewGroup group) {
            // The closed spinner shows the item's name in a single TextView, inflated only when no
            // view is recycled.
            View localConvertView = (TextView) (convertView == null ? this.getInflater().inflate(2131558796, group, false) : convertView);
            ((TextView) localConvertView).setText(((IconCategory) getItem(position)).getName());
            return localConvertView;
        }

        CategoryAdapter(Context context) {
            super(context);
        }
    }

    /**
     * Publishes the icon, or updates the existing one, and then loads the
     * published image into the returned icon info.
     */
    private final class PublishTask extends AsyncTask {
        private final String name;
        private final String categoryId;

        protected RequestResult2 publish(Void... params) {
            HttpRequestFactories factories;
            try {
                // A certificate problem while building the request factories becomes an error
                // result instead of an exception.
                factories = HttpRequestFactories.getInstance(PublishDialog.this.getContext());
            } catch (CertificateException e) {
                return new RequestResult2(e);
            }

            // The request carries the name, the icon contents and the category id.
            PublishIcon icon = new PublishIcon();
            icon.setName(this.name);
            icon.setBody(getContents(PublishDialog.this));
            icon.setCategoryId(this.categoryId);

            RequestResult2 result;
            // This is the same condition that makes onShow submit the stored name: existing icon
            // info with autoPublish off means an update by id.
            if (getIconInfo(PublishDialog.this) != null && !isAutoPublish(PublishDialog.this)) {
                result = IconApi.updateIcon(
                        factories.getPrimaryFactory(),
                        getAccount(PublishDialog.this),
                        icon,
                        getIconInfo(PublishDialog.this).getId());
            } else {
                result = IconApi.publishIcon(factories.getPrimaryFactory(),
                        getAccount(PublishDialog.this),
                        icon);
            }

            // The returned icon info is read from result, or else from errorValue. Its image is
            // then downloaded from its url and stored as Base64, so the listener receives the icon
            // with its image data.
            if (result.result != null || result.errorValue != null) {
                Base64IconInfo icon2 = (Base64IconInfo) (result.result != null ? result.result : result.errorValue);
                String url = icon2.getUrl();

                if (!TextUtils.isEmpty(url)) {
                    // Only URLs that match the web URL pattern are fetched; any other non-empty
                    // url is logged and skipped.
                    if (Patterns.WEB_URL.matcher(url).matches()) {
                        try {
                            Object iconBinary = IconApi.getIconBinary(factories.getPrimaryFactory(), getAccount(PublishDialog.this), url).result;
                            if (iconBinary != null) {
                                Base64IconUtils.setBase64IconFromBytes(icon2, (byte[]) iconBinary);
                            }
                        } catch (OutOfMemoryError e) {
                            AppLogger.warnWithCause("PublishDialog", "OutOfMemoryError when reading icon GIF " +
                                    "and encoding it to Base64", e);
                        }
                    } else {
                        AppLogger.warn("PublishDialog", "Response contains invalid \"url\": " + url);
                    }
                }
            }

            return result;
        }

        /**
         * Delivers result to the listener. This is done on the UI thread.
         */
        protected void deliverResult(RequestResult2 result) {
            // The listener sees the result before the dialog is dismissed.
            listener.onPublished(result);
            dismiss();
        }

        protected Object doInBackground(Object[] params) {
            return this.publish((Void[]) params);
        }

        protected void onPostExecute(Object result) {
            this.deliverResult((RequestResult2) result);
        }

        PublishTask(String name,
                    String categoryId) {
            this.name = name;
            this.categoryId = categoryId;
        }
    }

    /**
     * Loads the icon categories.
     */
    private final class CategoriesLoadTask extends AsyncTask {
        private final String threadName;
        private final AccountVO account;

        protected RequestResult loadCategories(Void... params) {
            // Renames the pool thread that runs this load.
            Thread.currentThread().setName(this.threadName);

            try {
                return IconApi.getFilteredCategories(
                        HttpRequestFactories.getInstance(getActivity(PublishDialog.this)).getPrimaryFactory(),
                        this.account);
            } catch (CertificateException e) {
                return new RequestResult(e);
            }
        }

        protected void onCategoriesLoaded(RequestResult result) {
            // Results are ignored once the dialog is no longer showing or the activity is
            // finishing, so neither a toast nor an adapter update reaches a closing screen.
            if (PublishDialog.this.isShowing() && !getActivity(PublishDialog.this).isFinishing()) {
                if (result.exception != null) {
                    // The message is chosen from the exception, and the dialog is then dismissed
                    // because no category list is available.
                    ToastManager.getInstance().show(getActivity(PublishDialog.this).getApplicationContext(), getActivity(PublishDialog.this).getText(WifiUtils.getErrorMessageId(result.exception, false)), Toast.LENGTH_LONG);
                    PublishDialog.this.dismiss();
                } else {
                    // The categories are sorted in place by their natural order before the adapter
                    // gets them, and this order decides where the group dividers appear.
                    Collections.sort((List) result.result);
                    getCategoryAdapter(PublishDialog.this).setItems((List) result.result);
                }
            }

        }

        protected Object doInBackground(Object[] params) {
            return loadCategories((Void[]) params);
        }

        protected void onPostExecute(Object result) {
            onCategoriesLoaded((RequestResult) result);
        }

        CategoriesLoadTask(AccountVO account) {
            threadName = "CategoriesLoadTask";
            this.account = account;
        }
    }
}
