/*
 * Hosts the icon editor fragment for creating a new icon or editing an existing one. startNewIcon
 * and startEditIcon keep a result callback in a static weak reference, while the two preference
 * starters pass preference data as an extra instead. When an account is set, a new icon shows the
 * editor at once. An existing icon first loads its contents on a background task, and the result
 * comes back through deliverLoadResult. applyEditedIcon either writes the icon into the widget's
 * settings and pushes an update, or hands the settings map to the callback, then navigates up.
 */
package com.jalvazo.platform.devicewidget.config.icon.editor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;

import com.jalvazo.platform.client.RequestResult;
import com.jalvazo.platform.devicewidget.config.icon.Base64IconInfo;
import com.jalvazo.platform.devicewidget.config.icon.Base64IconUtils;
import com.jalvazo.platform.devicewidget.config.preference.ActivityWidgetPreference;
import com.jalvazo.platform.model.local.AccountVO;
import com.jalvazo.platform.model.web.IconInfo;
import com.jalvazo.platform.services.WidgetManagerService;

import java.lang.ref.WeakReference;
import java.security.cert.CertificateException;
import java.util.Map;

import collection.ParamMap;
import app.jalvazo.net.HttpRequestFactories;
import app.jalvazo.net.IconApi;

import app.util2.FragmentNavigator;
import app.util2.ViewUtils;

public final class IconEditorActivity extends GeneratedComponentActivity {

    /**
     * Shared by every instance: each startNewIcon or startEditIcon call replaces it, and the last
     * call wins. Because the reference is weak, get() can return null once the callback has been
     * collected.
     */
    private static WeakReference listenerRef = new WeakReference(null);

    /**
     * Non-null means edit mode; it is read from the EXTRA_EDIT_ICON_INFO extra in onCreate.
     */
    private IconInfo iconToEdit;

    /**
     * Set only after a successful load, and showIconEditorFragment requires it whenever iconToEdit
     * is set.
     */
    private IconContents iconContentsToEdit;

    private LoadIconContentsTask loadTask;

    /**
     * Once set by markChanged it is never cleared in this class. It makes back and up ask before
     * discarding.
     */
    private boolean hasChanges;

    private ViewAnimator animator;

    private Dialog discardDialog;

    /**
     * Builds the dialog once and reuses it. Nothing is shown while the activity is finishing, and
     * the isShowing check prevents a second show when back is pressed twice.
     */
    private void showDiscardDialog() {
        if (!isFinishing()) {
            if (discardDialog == null) {
                discardDialog = new AlertDialog.Builder(this)
                        .setCancelable(true)
                        .setTitle(2132017208)
                        .setMessage(2132017186)
                        .setPositiveButton(2132017288, (dialogInterface, which) -> onDiscardConfirmed(dialogInterface, which))
                        .setNegativeButton(2132017421, null)
                        .create();
            }
            if (!discardDialog.isShowing()) {
                discardDialog.show();
            }
        }
    }

    /**
     * Switches the animator to child 1 and passes the account in the bundle. In edit mode it also
     * passes the icon and its loaded contents, and throws IllegalStateException if the contents
     * have not arrived yet.
     */
    private void showIconEditorFragment() {
        ViewUtils.setDisplayedChildIfChanged(animator, 1);

        Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRA_ACCOUNT", getAccount());
        if (iconToEdit != null) {
            bundle.putParcelable("EXTRA_EDIT_ICON_INFO", iconToEdit);
            if (iconContentsToEdit == null) {
                throw new IllegalStateException("showIconEditorFragment() is called when "
                        + "mIconToEdit is not null but mIconToEditContents is null");
            }
            bundle.putParcelable("EXTRA_EDIT_ICON_CONTENTS", iconContentsToEdit);
        }

        showNavigation(new FragmentNavigator.FragmentRequest.FragmentRequestBuilder()
                .setContainerId(2131362617)
                .setFragmentClass(IconEditorFragment.class)
                .setArguments(bundle)
                .build());
    }

    /**
     * Replaces the shared callback before launching, so a callback from an earlier start is
     * dropped.
     */
    public static void startEditIcon(Activity activity, IconInfo iconInfo, MapCallback callback) {
        listenerRef = new WeakReference(callback);
        Intent intent = new Intent(activity, IconEditorActivity.class);
        intent.putExtra("EXTRA_EDIT_ICON_INFO", iconInfo);
        activity.startActivity(intent);
    }

    /**
     * Cancels any pending load first so only the newest request can deliver. Running on
     * THREAD_POOL_EXECUTOR lets the load proceed alongside other AsyncTasks rather than queueing
     * behind them.
     */
    private void loadIconContents(AccountVO account, IconInfo info) {
        cancelLoadTask();
        loadTask = new IconEditorActivity.LoadIconContentsTask(account, info);
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558808);
        animator = findViewById(2131362616);

        // A missing extra leaves iconToEdit null, which setAccount treats as creating a new icon.
        iconToEdit = getIntent().getParcelableExtra("EXTRA_EDIT_ICON_INFO");
        if (iconToEdit != null) {
            // Use the icon name as the title.
            setTitle(iconToEdit.getName());
        }

        // Re-applying the current account starts either the editor or the load. When getAccount
        // returns null here, neither starts from onCreate.
        if (getAccount() != null) {
            setAccount(getAccount());
        }
    }

    /**
     * Passes no icon extra, so the activity opens on an empty editor.
     */
    public static void startNewIcon(final Context context, final MapCallback mapCallback) {
        listenerRef = new WeakReference(mapCallback);
        context.startActivity(new Intent(context, IconEditorActivity.class));
    }

    /**
     * Does not touch listenerRef; because preference data is present, applyEditedIcon writes into
     * the widget settings instead of calling back.
     */
    public static void startFromPreference(Context context, ActivityWidgetPreference.ActivityPreferenceData data) {
        Intent startIntent = new Intent(context, IconEditorActivity.class);
        startIntent.putExtra("com.smartatoms.jalvazo.ui.preference.ActivityPreference.extras.EXTRA_DATA", data);
        context.startActivity(startIntent);
    }


    /**
     * Supplies both preference data and the icon, so the contents are loaded first and the result
     * is saved into the widget settings.
     */
    public static void startFromPreferenceEdit(Activity activity, ActivityWidgetPreference.ActivityPreferenceData data, IconInfo iconToEdit) {
        Intent startIntent = new Intent(activity, IconEditorActivity.class);
        startIntent.putExtra("com.smartatoms.jalvazo.ui.preference.ActivityPreference.extras.EXTRA_DATA", data);
        startIntent.putExtra("EXTRA_EDIT_ICON_INFO", iconToEdit);
        activity.startActivity(startIntent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // AsyncTask skips onPostExecute for a cancelled task, so a late load result is not
        // delivered to this destroyed activity.
        cancelLoadTask();
        // A dialog still showing when its activity is destroyed would leak its window, so it is
        // dismissed here.
        if (discardDialog != null && discardDialog.isShowing()) {
            discardDialog.dismiss();
        }
    }

    private void cancelLoadTask() {
        // Only an unfinished task is cancelled, and cancel(true) also interrupts its worker
        // thread.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The toolbar's up button follows the same discard rule as the back button.
        if (item.getItemId() ==  android.R.id.home) {
            if (hasChanges) {
                showDiscardDialog();
            } else {
                navigateUp();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void setAccount(AccountVO account) {
        super.setAccount(account);

        // Every call re-runs this choice: in edit mode each new account starts a fresh load, and
        // for a new icon the editor is shown again.
        if (iconToEdit == null) {
            showIconEditorFragment();
        } else {
            loadIconContents(account, iconToEdit);
        }
    }

    /**
     * Static entry point the load task uses to hand its result back to the activity on the main
     * thread.
     */
    static void deliverLoadResult(final IconEditorActivity activity, final RequestResult<IconContents> result) {
        activity.handleIconContentsResult(result);
    }

    private void handleIconContentsResult(final RequestResult<IconContents> result) {
        // An exception or a null result counts as failure: a toast is shown and the activity
        // closes without opening the editor.
        if (result.exception != null || result.result == null) {
            Toast.makeText(getApplicationContext(), 2132017331, Toast.LENGTH_LONG).show();
            finish();
        } else {
            iconContentsToEdit = result.result;
            showIconEditorFragment();
        }
    }

    /**
     * The settings map holds id, name and icon, where icon is the data URI if one is set and the
     * url otherwise. With preference data, the map is stored under settingKey in the widget
     * settings, creating the settings map if it is missing, and an update is sent when an account
     * exists. Without it, the map goes to the callback if that is still alive. Both paths then
     * navigate up.
     */
    void applyEditedIcon(Base64IconInfo iconInfo) {
        ActivityWidgetPreference.ActivityPreferenceData preferenceData = getPreferenceData();
        final Map map = Base64IconUtils.toSettingsMap(iconInfo);
        if (preferenceData != null) {
            Map parameters = preferenceData.container.getWidget().getSettings();
            if (parameters == null) {
                parameters = new ParamMap(1);
                preferenceData.container.getWidget().setSettings(parameters);
            }
            parameters.put(preferenceData.settingKey, map);
            markDataSet();
            AccountVO account = getAccount();
            if (account != null) {
                WidgetManagerService.updateWidgetSettingsFromWidget(this, account, preferenceData.deviceId, preferenceData.container);
            }
        } else {
            if (IconEditorActivity.listenerRef.get() != null)
                ((MapCallback) listenerRef.get()).handleMap(map);
        }

        navigateUp();
    }


    void markChanged() {
        hasChanges = true;
    }

    @Override
    public void onBackPressed() {
        if (hasChanges) {
            showDiscardDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Leaves the editor without saving; hasChanges is not consulted again.
     */
    private void onDiscardConfirmed(DialogInterface dialogInterface, int i) {
        navigateUp();
    }

    /**
     * A non-static inner class, so it keeps a reference to the activity until it completes or is
     * cancelled.
     */
    private final class LoadIconContentsTask extends AsyncTask<Void, Void, RequestResult<IconContents>> {

        private final AccountVO account;
        private final IconInfo iconInfo;

        LoadIconContentsTask(final AccountVO account, final IconInfo iconInfo) {
            this.account = account;
            this.iconInfo = iconInfo;
        }

        @Override
        protected RequestResult<IconContents> doInBackground(final Void... params) {
            return loadContents(params);
        }

        @Override
        protected void onPostExecute(final RequestResult<IconContents> result) {
            deliverResult(result);
        }

        /**
         * A CertificateException becomes a RequestResult holding the exception, which
         * handleIconContentsResult treats as a failure. Any other exception is not caught here.
         */
        protected RequestResult<IconContents> loadContents(final Void[] params) {
            try {
                // Keeps the catch clause valid for the checked exception.
                if (false) {
                    throw (CertificateException) null;
                }
                // Fetches the contents by icon id through the primary request factory with the
                // given account.
                return IconApi.getIconContents(HttpRequestFactories.getInstance(IconEditorActivity.this).getPrimaryFactory(),
                        account,
                        iconInfo.getId());
            } catch (CertificateException e) {
                return new RequestResult<>(e);
            }
        }

        /**
         * Runs from onPostExecute on the main thread, so handleIconContentsResult can update the
         * UI directly.
         */
        protected void deliverResult(final RequestResult<IconContents> result) {
            deliverLoadResult(IconEditorActivity.this, result);
        }

    }
}
