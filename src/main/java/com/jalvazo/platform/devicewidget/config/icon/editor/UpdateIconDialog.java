/*
 * A dialog that renames an existing icon. It pre-fills the current name, validates the edited name
 * and sends an update carrying only the new name for the icon's id. It reports to the publish
 * dialog's listener type: onPublishStarted when the request begins, onPublished with the result
 * before dismissing, and onPublishCancelled when the user cancels. It loads no categories and
 * fetches no image.
 */
package com.jalvazo.platform.devicewidget.config.icon.editor;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;

import com.jalvazo.platform.client.RequestResult2;
import com.jalvazo.platform.model.local.AccountVO;
import com.jalvazo.platform.model.web.IconInfo;

import java.security.cert.CertificateException;

import filter.RegexInputFilter;

import app.jalvazo.net.HttpRequestFactories;
import app.jalvazo.net.IconApi;

import app.util2.ViewUtils;

public final class UpdateIconDialog extends AlertDialog implements DialogInterface.OnShowListener, DialogInterface.OnCancelListener {
    private final PublishDialog.PublishListener listener;
    private final InputMethodManager inputMethodManager;
    private final IconInfo iconInfo;
    private EditText input;
    private ViewAnimator animator;
    /**
     * The most recent update task; it stays null until the first valid submit.
     */
    private UpdateTask publishTask;
    private final AccountVO account;

    /**
     * These static accessors let the inner task and listeners reach this dialog's private state.
     */
    static EditText getInput(UpdateIconDialog updateDialog) {
        return updateDialog.input;
    }

    static void submitName(UpdateIconDialog updateDialog, CharSequence charSequence) {
        updateDialog.validateAndUpdate(charSequence);
    }

    static AccountVO getAccount(UpdateIconDialog updateDialog) {
        return updateDialog.account;
    }

    static IconInfo getIconInfo(UpdateIconDialog updateDialog) {
        return updateDialog.iconInfo;
    }

    static InputMethodManager getInputMethodManager(UpdateIconDialog updateDialog) {
        return updateDialog.inputMethodManager;
    }

    static PublishDialog.PublishListener getListener(UpdateIconDialog updateDialog) {
        return updateDialog.listener;
    }

    private void cancelPublish() {
        // Only an unfinished task is cancelled, and with cancel(true) it skips onPostExecute, so
        // the cancelled task delivers no result.
        if (this.publishTask != null && this.publishTask.getStatus() != AsyncTask.Status.FINISHED) {
            this.publishTask.cancel(true);
        }

    }

    /**
     * This method does no cancelling or UI work itself; validateAndUpdate does that just before
     * calling it.
     */
    private void startPublish(String name) {

        this.publishTask = new UpdateTask(name);
        this.publishTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    private View buildContentView(LayoutInflater inflater) {
        final View v = inflater.inflate(2131558502, (ViewGroup) null);
        this.animator = (ViewAnimator) v.findViewById(2131362026);
        this.input = (EditText) v.findViewById(2131363104);
        // The current name is appended before the input filter is added, so it is not filtered.
        // iconInfo must be non-null here because its name is read during construction.
        this.input.append(this.iconInfo.getName());
        ViewUtils.addInputFilter(this.input, new RegexInputFilter("[0-9A-Za-z\\s\\-]"));
        this.input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View view, boolean focused) {
                // When the field gains focus, the soft keyboard is requested and the window's soft
                // input state is set to visible, so onShow's focus request brings the keyboard up.
                if (focused) {
                    getInputMethodManager(UpdateIconDialog.this).showSoftInput(getInput(UpdateIconDialog.this), InputMethodManager.SHOW_IMPLICIT);
                    UpdateIconDialog.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                }

            }
        });
        return v;
    }

    private void validateAndUpdate(CharSequence text) {
        // This uses the same two-step rule as the publish dialog: raw length first, then trimmed
        // length, both needing at least 2 characters.
        if (text.length() < 2) {
            Toast.makeText(this.getContext().getApplicationContext(), 2132017783, Toast.LENGTH_SHORT).show();
        } else {
            String _text = text.toString().trim();
            if (_text.length() < 2) {
                Toast.makeText(this.getContext().getApplicationContext(), 2132017783, Toast.LENGTH_SHORT).show();
            } else {
                // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
                this.inputMethodManager.hideSoftInputFromWindow(this.input.getWindowToken(), 2);
                this.getButton(DialogInterface.BUTTON_POSITIVE).setVisibility(View.INVISIBLE);
                this.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(View.INVISIBLE);
                ViewUtils.setDisplayedChildIfChanged(this.animator, 1);
                // The order is: progress page shown, dialog made non-cancellable, earlier task
                // cancelled, listener told, then the new task started with the trimmed name.
                this.setCancelable(false);
                this.cancelPublish();
                this.listener.onPublishStarted();
                this.startPublish(_text);
            }
        }
    }

    public UpdateIconDialog(Context context, AccountVO account, PublishDialog.PublishListener listener, IconInfo iconInfo) {
        super(context);
        this.account = account;
        this.iconInfo = iconInfo;
        this.listener = listener;
        this.inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        this.setTitle(2132017572);
        // The null listeners leave the default dismiss on the negative button; onShow replaces the
        // positive button's click handling.
        this.setButton(android.content.DialogInterface.BUTTON_POSITIVE, context.getText(2132017571), (DialogInterface.OnClickListener) null);
        this.setButton(android.content.DialogInterface.BUTTON_NEGATIVE, context.getText(2132017208), (DialogInterface.OnClickListener) null);
        this.setView(this.buildContentView(LayoutInflater.from(context)));
        this.setOnShowListener(this);
        this.setOnCancelListener(this);
    }

    public void onCancel(DialogInterface dialogInterface) {
        this.listener.onPublishCancelled();
    }

    public void onShow(DialogInterface dialogInterface) {
        // Clearing focus before requesting it makes the focus listener fire even if the field
        // already had focus.
        this.input.clearFocus();
        this.input.requestFocus();
        // Setting the listener on the button view replaces AlertDialog's handler, so a rejected
        // name keeps the dialog open.
        this.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                submitName(UpdateIconDialog.this, getInput(UpdateIconDialog.this).getText());
            }
        });
    }

    private final class UpdateTask extends AsyncTask {
        private final String name;

        protected RequestResult2 publish(Void... params) {
            com.google.api.client.http.HttpRequestFactory factory;
            try {
                // A certificate problem becomes an error result that is delivered to the listener
                // like any other result.
                factory = HttpRequestFactories.getInstance(UpdateIconDialog.this.getContext()).getPrimaryFactory();
            } catch (CertificateException e) {
                return new RequestResult2(e);
            }

            PublishIcon icon = new PublishIcon();
            // Only the name is set; the request object carries no body or category.
            icon.setName(this.name);

            // The update targets the icon's id, which is taken from the icon info passed in at
            // construction.
            return IconApi.updateIcon(
                    factory,
                    getAccount(UpdateIconDialog.this),
                    icon,
                    getIconInfo(UpdateIconDialog.this).getId());
        }

        /**
         * Delivers result to the listener. This is done on the UI thread.
         */
        protected void deliverResult(RequestResult2 result) {
            // The listener gets the result on the UI thread, and then the dialog closes.
            getListener(UpdateIconDialog.this).onPublished(result);
            UpdateIconDialog.this.dismiss();
        }

        protected Object doInBackground(Object[] params) {
            return this.publish((Void[]) params);
        }

        protected void onPostExecute(Object result) {
            this.deliverResult((RequestResult2) result);
        }

        public UpdateTask(String name) {
            this.name = name;
        }
    }
}
