/*
 * Lets a widget setting pick one or several mail folders from a remote account. The static create
 * method finds the credentials property in the app's settings schema, copies its client keys into
 * the folder property, and parses the widget's stored credentials. createDialog then builds a
 * RemoteFolderProvider from them and opens a FolderPickerPreference. That builder shows a
 * FolderSelectionDialog, which starts a background FolderLoaderTask each time it is shown, fills a
 * FolderListAdapter with the result, and re-checks folders already stored in the value. Picked
 * folders come back through a listener and are stored as id/title maps in multi-select mode, or as
 * a bare id in single-select mode.
 */
package email.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.jalvazo.platform.R;
import com.jalvazo.platform.devicewidget.config.email.SMTPCredentialSetting;
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsSchema;
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsSchemaHelper;
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsSchemaProperty;
import com.jalvazo.platform.devicewidget.config.preference.BaseWidgetPreference;
import com.jalvazo.platform.model.local.AccountVO;
import com.jalvazo.platform.sky.ui.device._common.model.DeviceAppAndWidgetContainer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import mailauth.FolderAuthenticator;
import mailfolder.FolderItem;
import mailfolder.RemoteFolderProvider;
import mailfolder.RemoteFolderProviderFactory;
import collection.ParamMap;

import app.base2.LocaleUtils;
import app.json.JsonFieldConverter;
import app.util2.AppLogger;
import app.util2.ConvertUtils;
import app.util2.ToastManager;
import app.util2.ViewUtils;
import app.util2.WifiUtils;

import org.json.JSONException;

public class ImapFolderWidgetPreference extends BaseWidgetPreference {

    /**
     * Parsed from the widget's stored settings in create. It stays null when the settings hold no
     * map under the credentials key or parsing fails, and then createDialog refuses to open.
     */
    private SMTPCredentialSetting credentialSetting;

    /**
     * True gives a checkbox list with an OK button; false gives a single list where one tap picks.
     * It is false until setMultiSelect is called.
     */
    private boolean multiSelect;

    /**
     * Set only when the parsed credentials carry an email address; otherwise null is passed on to
     * RemoteFolderProviderFactory.
     */
    private FolderAuthenticator authenticator;

    /**
     * Read in the constructor from the property, where create has copied it from the credentials
     * property.
     */
    private final String googleClientId;

    private final String googleClientSecret;

    private final ToastManager toaster = ToastManager.getInstance();

    private ImapFolderWidgetPreference(Activity activity,
                                       WidgetSettingsSchemaProperty property) {
        super(activity);
        // A null property leaves both client values null.
        if (property != null) {
            googleClientId = ConvertUtils.asString(property
                    .get("google_client_id"));
            googleClientSecret = ConvertUtils.asString(property
                    .get("google_client_secret"));
        } else {
            googleClientId = null;
            googleClientSecret = null;
        }
    }

    /**
     * Returns null when the schema has none of the three credentials properties. Otherwise it
     * always returns a preference, even when the credentials are missing or unparsable. property
     * is written to, so it must be non-null here.
     */
    public static ImapFolderWidgetPreference create(Activity activity, AccountVO mailAccount,
                                                    long accountId,

                                                    WidgetSettingsSchemaProperty property,
                                                    DeviceAppAndWidgetContainer container) {
        WidgetSettingsSchema schema = container.getApp().getSettingsSchema();
        // Property names are tried in the order email_credentials, email_credentials2,
        // email_credentials3, and the first one found wins.
        Map.Entry field = WidgetSettingsSchemaHelper.findPropertyByName(
                schema, "email_credentials");
        if (field == null) {
            field = WidgetSettingsSchemaHelper.findPropertyByName(
                    schema, "email_credentials2");
            if (field == null) {
                field = WidgetSettingsSchemaHelper.findPropertyByName(
                        schema, "email_credentials3");
            }
        }
        if (field == null) {
            AppLogger.warn("IMAPFolderWidgetPreference",
                    "Property with class EMAIL_CREDENTIALS settings not found");
            return null;
        }
        // Copying these keys is what lets the constructor read google_client_id and
        // google_client_secret from property.
        property.put("google_client_id",
                ((WidgetSettingsSchemaProperty) field.getValue()).get("google_client_id"));
        property.put("google_client_secret",
                ((WidgetSettingsSchemaProperty) field.getValue()).get("google_client_secret"));
        property.put("google_scope",
                ((WidgetSettingsSchemaProperty) field.getValue()).get("google_scope"));

        ImapFolderWidgetPreference preference = new ImapFolderWidgetPreference(activity, property);
        Map settings = container.getWidget().getSettings();
        if (settings != null) {
            // Stored credentials are looked up under the same key that was found in the schema, so
            // a widget using email_credentials2 reads its own entry.
            Object credentialsObj = settings.get(field.getKey());
            if (credentialsObj instanceof Map) {
                try {
                    SMTPCredentialSetting credentialSetting =
                            (SMTPCredentialSetting) JsonFieldConverter.mapToObject((Map) credentialsObj,
                                    SMTPCredentialSetting.class);
                    preference.setCredentialSetting(credentialSetting);
                    // Without an email no authenticator is created; the preference still opens
                    // with the credentials alone.
                    if (credentialSetting.getEmail() != null) {
                        preference.setAuthenticator(new FolderAuthenticator(activity,
                                mailAccount,
                                accountId,
                                (String) field.getKey(),
                                container.getWidget(),
                                credentialSetting.getEmail()));
                    }
                } catch (JSONException e) {
                    // A parse failure is only logged. credentialSetting stays null, and the dialog
                    // later shows the configure-credentials toast.
                    AppLogger.warnWithCause("IMAPFolderWidgetPreference",
                            "MAIL_FOLDER: Exception when parsing SMTPCredentialSetting", e);
                }
            }
        }
        return preference;
    }

    /**
     * Static entry point for callers without a preference instance. It uses the builder
     * constructor that has no summary provider or prior value, so no folders start checked. It
     * returns null after a toast when credentials are absent or not configured.
     */
    public static PreferenceDialogBuilder createFolderPicker(Activity activity,
                                                             final PreferenceDialogBuilder.PreferenceDialogListener listener,
                                                             final CharSequence title,
                                                             RemoteFolderProvider loader,
                                                             SMTPCredentialSetting credentialSetting,
                                                             boolean multiSelect) {
        if (credentialSetting == null || !credentialSetting.isConfigured()) {
            ToastManager.getInstance().showResource(activity,
                    R.string.lib_mail_imap_popup_please_configure_credentials,
                    Toast.LENGTH_LONG);
            return null;
        }
        return new FolderPickerPreference(activity, listener, title, loader, multiSelect).show();
    }

    @Nullable
    private String extractFolderName(Map value) {
        Object folderId = value.get("title");
        if (folderId == null) {
            folderId = value.get("id");
        }
        if (folderId == null) {
            return null;
        }
        if (!(folderId instanceof String)) {
            return null;
        }
        String folderName;
        String pathID = (String) folderId;
        int length = pathID.length();
        // remove trailing '/'
        int slash = pathID.lastIndexOf('/'); // last slash in path
        if (slash == -1) {
            return pathID;
        }
        if (slash == length - 1) { // trailing slash
            // replace "key/longname/" with "key/longname"
            pathID = pathID.substring(0, slash);
            // extract name between last and slash before last
            length = pathID.length();
            slash = pathID.lastIndexOf('/');
        }
        folderName = pathID.substring(slash + 1,
                length);
        return folderName;
    }

    @Override
    protected void onValueChanged2(@Nullable Object value) {
        super.onValueChanged2(value);
        String valueToShow = null;
        if (value instanceof Map) {
            valueToShow = extractFolderName((Map) value);
        } else if (value instanceof List) {
            int valueSize = ((List) value).size();
            if (valueSize != 0) {
                valueToShow = String.format(LocaleUtils.getDefaultLocale(), "%d",
                        valueSize);
            } // else - no values selected
        }
        // In title mode the text goes to the title and the summary is cleared.
        if (isShowAsTitle()) {
            setTitle2(valueToShow);
            setSummary(null);
        } else {
            setSummary(valueToShow);
        }
    }


    private void setCredentialSetting(SMTPCredentialSetting setting) {
        this.credentialSetting = setting;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    @Override
    @Nullable
    public PreferenceDialogBuilder createDialog() {
        Activity context = getActivity();

        if (credentialSetting == null || !credentialSetting.isConfigured()) {
            toaster.showResource(context, R.string.lib_mail_imap_popup_please_configure_credentials,
                    Toast.LENGTH_LONG);
            return null;
        }

        RemoteFolderProvider loader = RemoteFolderProviderFactory.create(
                context, credentialSetting, googleClientId, googleClientSecret,
                credentialSetting.getAccessToken(),
                credentialSetting.getRefreshToken(), authenticator);

        return new FolderPickerPreference(context,
                getInternalListener(),
                getDialogTitle(),
                this,
                getValue2(),
                loader, multiSelect).show();
    }

    private void setAuthenticator(FolderAuthenticator authenticator) {
        this.authenticator = authenticator;
    }

    /**
     * Dialog builder that wraps FolderSelectionDialog and turns its selected FolderItems into the
     * preference value.
     */
    private static final class FolderPickerPreference extends PreferenceDialogBuilder {

        private final RemoteFolderProvider loader;

        private final boolean multiSelect;

        private FolderPickerPreference(Activity context,
                                       PreferenceDialogListener listener,
                                       CharSequence title,

                                       RemoteFolderProvider loader, boolean multiSelect) {
            super(context, listener, title);
            this.loader = loader;
            this.multiSelect = multiSelect;
        }

        private FolderPickerPreference(Activity context,
                                       PreferenceDialogListener listener,
                                       CharSequence title,
                                       BaseWidgetPreference summaryProvider,
                                       Object value,
                                       RemoteFolderProvider loader,
                                       boolean multiSelect) {
            super(context, listener, title, summaryProvider, value);
            this.loader = loader;
            this.multiSelect = multiSelect;
        }

        /**
         * The whole dialog comes from createDialog below, so no content view is supplied here.
         */
        @Override
        @Nullable
        protected View createView(Activity context) {
            // do not use this path
            return null;
        }

        @Override
        protected Dialog createDialog() {
            // getValue() supplies the prior selection, which the dialog re-checks once the folders
            // have loaded.
            FolderSelectionDialog dialog = new FolderSelectionDialog(
                    getActivity(),
                    loader,
                    getValue(),
                    multiSelect);
            dialog.setListener(folderListener);
            dialog.setCancelable(true);
            // A back press or an outside tap is reported to the builder as a cancel.
            dialog.setOnCancelListener(
                    new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            FolderPickerPreference.this.onCancel();
                        }
                    });
            return dialog;
        }

        /**
         * Multi-select stores a list of id/title maps, the shape that extractFolderName and
         * containsFolder read back. Single-select stores only the first folder's id. onPositive
         * runs in both modes, also when the list is empty and no value was set.
         */
        private final FolderSelectionDialog.FolderSelectionListener folderListener
                = new FolderSelectionDialog.FolderSelectionListener() {

            @Override
            public void onFoldersSelected(List folders) {
                if (multiSelect) {
                    List selectedItems = new ArrayList<>(folders.size());
                    for (int i = 0; i < folders.size(); ++i) {
                        FolderItem folder = (FolderItem) folders.get(i);
                        selectedItems.add(toMap(folder));
                    }
                    setValue2(selectedItems);
                } else { // single select
                    if (!folders.isEmpty()) {
                        FolderItem folder = (FolderItem) folders.get(0);
                        setValue2(folder.getId());
                    } // else - nothing selected
                }
                onPositive();
            }

            private Map toMap(FolderItem folder) {
                // ParamMap sized for the two keys id and title.
                Map item = new ParamMap(2);
                item.put("id", folder.getId());
                item.put("title", folder.getTitle());
                return item;
            }

        };

        /**
         * AlertDialog with a list that fills from the remote provider once the dialog is shown. It
         * acts as its own show, dismiss and item-tap listener.
         */
        private static final class FolderSelectionDialog extends AlertDialog implements
                DialogInterface.OnDismissListener,
                DialogInterface.OnShowListener,
                AdapterView.OnItemClickListener {

            private final FolderListAdapter adapter;

            private final RemoteFolderProvider loader;

            private final boolean multiSelect;

            private final Activity activity;

            /**
             * Value held before the dialog opened. Only a List of maps with an id key is used to
             * pre-check rows.
             */
            private final Object selection;

            private AbsListView listView;

            private ViewAnimator animator;

            private FolderSelectionListener listener;

            /**
             * Current background load. It is replaced on each show and cancelled on dismiss.
             */
            private FolderLoaderTask loadTask;

            /**
             * Used only in multi-select mode. getCheckedItemPositions can keep entries for rows
             * that were unchecked, so only keys mapped to true become folders, in ascending row
             * order. The dialog is dismissed even when there is no listener.
             */
            private final OnClickListener positiveClickListener = new OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        SparseBooleanArray checkedItems = listView.getCheckedItemPositions();
                        int size = checkedItems.size();
                        List checkedFoldersList = new ArrayList<>(size);
                        for (int i = 0; i < size; ++i) {
                            int key = checkedItems.keyAt(i);
                            if (checkedItems.get(key)) {
                                FolderItem folder = (FolderItem) listView.getItemAtPosition(key);
                                checkedFoldersList.add(folder);
                            }
                        }
                        listener.onFoldersSelected(checkedFoldersList);
                    }
                    dismiss();
                }

            };

            FolderSelectionDialog(Activity activity,
                                  RemoteFolderProvider loader,
                                  Object selection,
                                  boolean multiSelect) {
                super(activity);
                this.activity = activity;
                this.multiSelect = multiSelect;
                this.selection = selection;

                setTitle(R.string.lib_mail_select_folder);
                setOnShowListener(this);
                setOnDismissListener(this);

                adapter = new FolderListAdapter(activity, multiSelect);
                this.loader = loader;

                // createContentView also assigns listView and animator and attaches the adapter,
                // which the loader task and restoreSelection rely on.
                View v = createContentView(LayoutInflater.from(activity));
                setView(v);

                // The negative button has no listener, so it only closes the dialog.
                setButton(
                        DialogInterface.BUTTON_NEGATIVE,
                        activity.getText(2132017208),
                        (DialogInterface.OnClickListener) null);
                // Only multi-select gets an OK button; single-select finishes on a row tap
                // instead.
                if (multiSelect) {
                    setButton(
                            DialogInterface.BUTTON_POSITIVE,
                            activity.getText(R.string.app_common_ok),
                            positiveClickListener);
                }
            }


            private View createContentView(LayoutInflater inflater) {
                View contentView = inflater.inflate(R.layout.lib_mail_list_with_progress,
                        null);
                animator = (ViewAnimator) contentView.findViewById(R.id.animator);
                listView = (AbsListView) contentView.findViewById(android.R.id.list);
                listView.setAdapter(adapter);
                // Multiple choice lets rows keep a checked state. In single mode rows are not
                // checkable, and a tap goes to onItemClick.
                listView.setChoiceMode(multiSelect ?
                        AbsListView.CHOICE_MODE_MULTIPLE : AbsListView.CHOICE_MODE_NONE);
                if (!multiSelect) {
                    listView.setOnItemClickListener(this);
                }
                // The adapter is still empty at this point, so this call checks nothing; the real
                // restore runs after loading.
                restoreSelection();

                return contentView;
            }

            public void setListener(FolderSelectionListener listener) {
                this.listener = listener;
            }

            @Override
            public void onDismiss(DialogInterface dialog) {
                // Stops a running load so that its result is not applied to a closed dialog.
                cancelLoadTask();
            }

            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onFoldersSelected(Collections.singletonList((FolderItem) parent.getItemAtPosition(
                            position)));
                }
                dismiss();
            }

            private void cancelLoadTask() {
                // A finished task needs no cancel. cancel(true) also interrupts the worker thread.
                if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
                    loadTask.cancel(true);
                }
            }

            @Override
            public void onShow(DialogInterface dialog) {
                // Each show cancels any earlier load and starts a new one, so reopening refreshes
                // the list. The thread pool executor lets this load run alongside other
                // AsyncTasks.
                cancelLoadTask();
                loadTask = new FolderLoaderTask(loader);
                loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }

            private void restoreSelection() {
                // Single-select or a non-list value has nothing to restore. For example, a prior
                // value of [{id: "a"}] checks every loaded row whose id equals "a".
                if (!multiSelect || !(selection instanceof List)) {
                    return;
                }
                List previousSelection = (List) selection;
                ListAdapter adapter = listView.getAdapter();
                for (int i = 0; i < adapter.getCount(); i++) {
                    FolderItem adapterItem = (FolderItem) adapter.getItem(i);
                    if (containsFolder(previousSelection,
                            adapterItem.getId())) {
                        listView.setItemChecked(i, true);
                    }
                }
            }

            /**
             * Linear scan over the list. Entries that are not maps are skipped, and each map's id
             * is matched with equals.
             */
            private static boolean containsFolder(List list, String id) {
                for (int i = 0; i < list.size(); i++) {
                    Object item = list.get(i);
                    if (!(item instanceof Map)) {
                        continue;
                    }
                    Object listId = ((Map) item).get("id");
                    if (id.equals(listId)) {
                        return true;
                    }
                }
                return false;
            }

            interface FolderSelectionListener {
                void onFoldersSelected(List folders);
            }

            /**
             * Loads folders off the main thread. Its result is either the folder list or the
             * thrown exception, so onPostExecute can tell them apart on the main thread.
             */
            private final class FolderLoaderTask extends AsyncTask {

                private final String threadName = "RemoteFolderLoaderTask";

                private final RemoteFolderProvider loader;

                private FolderLoaderTask(RemoteFolderProvider loader) {
                    this.loader = loader;
                }

                protected Object loadFolders(Void... params) {
                    // Names the pool thread for logs. The name stays on the reused thread after
                    // the task ends.
                    Thread.currentThread().setName(threadName);
                    try {
                        return loader.load();
                    } catch (Exception e) {
                        AppLogger.warnWithError(threadName, e);
                        return e;
                    }
                }

                @Override
                protected Object doInBackground(Object ... params) {
                    return loadFolders((Void[]) params);
                }

                @Override
                protected void onPostExecute(Object o) {
                    super.onPostExecute(o);
                    if (o instanceof Exception) {
                        ToastManager.getInstance().showResource(
                                getContext(),
                                WifiUtils.getErrorMessageId((Exception) o, false),
                                Toast.LENGTH_LONG);
                        dismiss();
                        return;
                    }
                    adapterOf(FolderSelectionDialog.this).replaceItems((List) o);
                    refreshSelection(FolderSelectionDialog.this);
                    ViewUtils.setDisplayedChildIfChanged(
                            animatorOf(FolderSelectionDialog.this),
                            adapterOf(FolderSelectionDialog.this).isEmpty() ? 2 : 1);
                }
            }

            private static void refreshSelection(FolderSelectionDialog folderSelection) {
                folderSelection.restoreSelection();
            }

            static FolderListAdapter adapterOf(FolderSelectionDialog dialog) {
                return dialog.adapter;
            }

            static ViewAnimator animatorOf(FolderSelectionDialog dialog) {
                return dialog.animator;
            }
        }

        /**
         * Holds the loaded FolderItems; each row shows only the title.
         */
        private static final class FolderListAdapter extends BaseAdapter {

            private final List items = new ArrayList();

            private final LayoutInflater inflater;

            private final boolean multiChoice;

            FolderListAdapter(Context context, boolean multiChoice) {
                this.inflater = LayoutInflater.from(context);
                this.multiChoice = multiChoice;
            }

            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public FolderItem getItem(int position) {
                return (FolderItem) items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled row when one is given. In multi-choice mode the layout is a
                // checkable row, otherwise a plain text row.
                TextView view = (TextView) convertView;
                if (view == null) {
                    int layout = multiChoice ?
                            android.R.layout.simple_list_item_multiple_choice :
                            android.R.layout.simple_list_item_1;
                    view = (TextView) inflater.inflate(layout,
                            parent, false);
                }
                int index = position;
                FolderItem item = getItem(index);
                view.setText(item.getTitle());
                return view;
            }

            /**
             * A null list just clears the items. The notify call makes the list redraw.
             */
            public void replaceItems(List items) {
                this.items.clear();
                if (items != null) {
                    this.items.addAll(items);
                }
                notifyDataSetChanged();
            }

            @Override
            public boolean isEmpty() {
                return items.isEmpty();
            }

        }

    }

}
