/*
 * Offers the user a way to send a support request about the local device or a listed device,
 * ending in a call to SupportUtils.sendSupportEmail. The outer fragment's showTopicDialog picks
 * one of three dialog fragments from its topic list: a list to choose from, a single topic, or a
 * dialog that first probes the local device and then hands on to one of the other two. All three
 * extend TopicDialogFragment, which holds the shared path: optional confirmation through
 * SingleTopicDialogFragment, then FetchDeviceInfoTask, which gathers device info, downloads a log
 * file and writes an info file in the app's files directory. Topics move between fragments as
 * Parcelable TopicDisplayable values in argument bundles, and the topic under fetch is kept in
 * instance state so onStart can restart a fetch that onStop cancelled. Requests sent with the
 * empty key stub are retried with the account after an HTTP 401.
 */
package com.jalvazo.platform.helpers;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.jalvazo.platform.ui.BaseFragment;
import app.util2.AppLogger;
import app.util2.CollectionUtils;
import app.util2.DialogUtils;
import app.util2.FileSizeFormatter;
import app.util2.Preconditions2;
import app.util2.SupportUtils;

import app.base2.AppPreferences;
import app.base2.LocaleUtils;

import app.jalvazo.net.AccountAuth;
import app.jalvazo.net.DeviceApi;
import app.jalvazo.net.HttpRequestFactories;
import app.jalvazo.net.RequestTimeout;

import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestFactory;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.http.HttpResponseException;
import android.app.Application;
import com.jalvazo.platform.R;
import com.jalvazo.platform.client.NoContentException;
import com.jalvazo.platform.client.RequestResult;
import com.jalvazo.platform.model.device.DeviceInfo;
import com.jalvazo.platform.model.device.DeviceInfoInfo;
import com.jalvazo.platform.model.local.AccountVO;
import com.jalvazo.platform.model.local.DeviceVO;
import com.jalvazo.platform.ui.widget.ObjectListAdapter;

import com.google.common.io.Closer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class SupportHelper extends BaseFragment {

    /**
     * Forwarded to whichever dialog showTopicDialog opens; when true, a chosen topic goes through
     * SingleTopicDialogFragment before any fetch starts.
     */
    private boolean askForConfirmation;

    /**
     * Raw list whose items are cast to TopicDisplayable; showTopicDialog does nothing while it is
     * null.
     */
    private List topicList;
    /**
     * Set in onAttach and cleared in onDetach, so a non-null value means the fragment is attached
     * to a host.
     */
    private Activity activity;

    /**
     * Picks the first dialog of the flow; nothing happens unless the fragment is attached, the
     * host is not finishing and topicList is set.
     */
    private void showTopicDialog() {
        if (activity != null && !activity.isFinishing() && topicList != null) {
            boolean found = false;
            final int size = topicList.size();
            TopicDisplayable topicDisplayable = null;
            // Scans until the first device topic marked primary; found stays false when the list
            // is empty or holds only root topics and non-primary devices. Example: [device A
            // non-primary, device B primary] stops at index 1 with found true.
            for (int i = 0; i < size && !found; i++) {
                topicDisplayable = (TopicDisplayable) topicList.get(i);
                found = topicDisplayable.type == TopicDisplayable.TYPE_DEVICE && topicDisplayable.primary;
            }
            if (found) {
                // With more than one topic the user picks from a list; with exactly one, the
                // primary device just found is at index 0 and goes straight to
                // TopicDialogFragment.
                if (size > 1) {
                    TopicListDialogFragment.show4(activity, topicList, askForConfirmation);
                } else {
                    TopicDialogFragment.show2(activity, (TopicDisplayable) topicList.get(0), askForConfirmation);
                }
            } else {
                // Without a primary device the local device is probed first and may be added as a
                // topic; with an empty list and a failed probe no further dialog appears.
                CheckForLocalJalvaZoSupportDialogFragment.show3(activity, topicList, askForConfirmation);
            }
        }
    }


    // Lifecycle
    // ---------

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference makes showTopicDialog a no-op after detaching, as its first check
        // requires a non-null activity.
        this.activity = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity host is accepted, since the dialog fragments are shown through
        // Activity.getFragmentManager.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        } else {
            throw new RuntimeException("Must be attached to Activity");
        }
    }


    // Methods
    // -------

    public void setAskForConfirmation(boolean askForConfirmation) {
        // Storing the flag also opens the dialog at once, so topicList must be filled and the
        // fragment attached before this is called, otherwise nothing is shown.
        this.askForConfirmation = askForConfirmation;
        showTopicDialog();
    }

    public void showWithConfirmation() {
        // Shorthand that opens the flow with confirmation turned on.
        this.setAskForConfirmation(true);
    }


    // Type
    // ----

    private static final class TopicDisplayable implements Parcelable {

        /**
         * Rebuilds items from a parcel so topic lists survive in fragment argument bundles and
         * saved state.
         */
        public static final Creator<TopicDisplayable> CREATOR = new Creator<TopicDisplayable>() {
            @Override
            public TopicDisplayable createFromParcel(Parcel in) {
                return new TopicDisplayable(in);
            }

            @Override
            public TopicDisplayable[] newArray(int size) {
                return new TopicDisplayable[size];
            }
        };

        /**
         * Codes 0 and 1 are the topic kinds; TopicListAdapter also draws types 2 and 3 as
         * separator and placeholder rows, and onTopicChosen treats any other type as a request
         * without device info.
         */
        public static final int TYPE_DEVICE = 1;
        public static final int TYPE_ROOT = 0;

        /**
         * Builds a root topic, used for the local device, with the given text as its label; it is
         * marked primary and gets deviceId -1.
         */
        static TopicDisplayable ofText(@NonNull String text) {
            return new TopicDisplayable(TYPE_ROOT, text, true);
        }

        public final int type;
        public final long deviceId;
        public final String label;

        /**
         * Chooses the list icon: primary items show vec_user, others vec_device.
         */
        public final boolean primary;

        /**
         * This constructor always sets deviceId to -1; only the Parcel constructor can bring in
         * another id.
         */
        TopicDisplayable(int type, @NonNull String label, boolean primary) {
            this.type = type;
            this.label = label;
            this.primary = primary;
            this.deviceId = -1L;
        }

        /**
         * Root topics report -1 whatever deviceId holds; device topics report their stored id,
         * which also serves as the adapter's stable item id.
         */
        public long getDeviceId() {
            return type == TYPE_DEVICE ? deviceId : -1;
        }


        // Serialization
        // -------------

        TopicDisplayable(Parcel in) {
            // Fields are read in exactly the order writeToParcel writes them (int, long, string,
            // int flag); changing one side without the other corrupts every later field.
            this.type = in.readInt();
            this.deviceId = in.readLong();
            this.label = in.readString();
            this.primary = in.readInt() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(type);
            dest.writeLong(deviceId);
            dest.writeString(label);
            // primary travels as 1 or 0 because Parcel has no boolean here; the reader treats any
            // non-zero value as true.
            dest.writeInt(primary ? 1 : 0);
        }
    }


    // Confirmation Dialog
    // -------------------

    private final static class TopicConfirmDialog extends AlertDialog
            implements DialogInterface.OnClickListener, DialogInterface.OnShowListener {

        /**
         * The topic handed back to the listener on confirm.
         */
        private final TopicDisplayable topic;
        /**
         * May stay null; each click path checks it before calling.
         */
        private TopicConfirmListener listener;

        /**
         * Callbacks for the two buttons; onConfirm receives the topic the dialog was built with.
         */
        interface TopicConfirmListener {
            void onDecline();

            void onConfirm(TopicDisplayable topic);
        }

        public void setListener(TopicConfirmListener listener) {
            this.listener = listener;
        }


        // Lifecycle
        // ---------

        TopicConfirmDialog(Context context, TopicDisplayable topic) {
            super(context);
            this.topic = topic;

            // A back press cancels the dialog without reaching either callback.
            setCancelable(true);
            setTitle(context.getText(R.string.dialog_title_send_support_request));
            // Both buttons start with this as their listener; onShow then replaces the button
            // views' click handlers, so taps go to the listeners set there.
            setButton(BUTTON_POSITIVE, context.getText(R.string.action_confirm), this);
            setButton(BUTTON_NEGATIVE, context.getText(R.string.action_cancel), this);
            setOnShowListener(this);
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case Dialog.BUTTON_POSITIVE:
                    if (listener != null) {
                        listener.onConfirm(topic);
                    }
                    break;
                case Dialog.BUTTON_NEGATIVE:
                    if (listener != null) {
                        listener.onDecline();
                    }
                    break;
            }
        }

        @Override
        public void onShow(DialogInterface dialog) {
            // Replacing the button view's click listener bypasses AlertDialog's own handler, which
            // would dismiss the dialog after the tap; with it replaced, the dialog stays open and
            // the owning fragment decides when to close it.
            View positive = getButton(BUTTON_POSITIVE);
            if (positive != null) {
                positive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onConfirm(topic);
                        }
                    }
                });
            }
            // Decline is rewired the same way, so it also leaves closing to the owning fragment.
            View negative = getButton(BUTTON_NEGATIVE);
            if (negative != null) {
                negative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onDecline();
                        }
                    }
                });
            }
        }
    }


    // Topic List
    // ----------

    private final static class TopicListDialog extends AlertDialog {

        interface TopicSelectionListener {
            void onTopicSelected(TopicDisplayable topic);
        }

        /**
         * Stays null for a bare dialog, in which case a tap on a row just dismisses it.
         */
        private TopicSelectionListener listener;

        public void setListener(TopicSelectionListener listener) {
            this.listener = listener;
        }

        private View createListView(Context context, List topicList) {
            // The layout must contain an AbsListView with id android.R.id.list, or the next call
            // fails.
            View view = LayoutInflater.from(context).inflate(R.layout.fragment_list, null, false);
            AbsListView listView = view.findViewById(android.R.id.list);
            listView.setAdapter(new TopicListAdapter(context, topicList));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView parent, View view, int position, long id) {
                    if (listener != null) {
                        // The clicked item is passed on as is, including separator or placeholder
                        // rows; onTopicChosen routes those to a request without device info.
                        listener.onTopicSelected((TopicDisplayable) parent.getItemAtPosition(position));
                    } else {
                        // Without a listener the list dialog closes itself; otherwise the owning
                        // fragment closes it once the pick has been handled.
                        dismiss();
                    }
                }
            });
            return view;
        }

        TopicListDialog(Context context, List topicList) {
            super(context);
            setCancelable(true);

            TextView title = new TextView(context);
            // Padding values are raw pixels, not density-independent units.
            title.setPadding(64, 24, 64, 24);
            // Multi-line so a long header wraps instead of being cut.
            title.setSingleLine(false);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setText(R.string.header_text_select_a_device_to_support);
            setCustomTitle(title);

            setView(createListView(context, topicList));
            // A null listener leaves AlertDialog's default behaviour: the button only dismisses
            // the dialog.
            setButton(Dialog.BUTTON_NEGATIVE, context.getText(R.string.action_close), (OnClickListener) null);
        }


        // Adapter
        // -------

        private static final class TopicListAdapter extends ObjectListAdapter {

            /**
             * Loaded once per adapter and shared by all topic rows.
             */
            private final Drawable primaryIcon;
            private final Drawable secondaryIcon;

            TopicListAdapter(Context context, List topics) {
                super(context, topics);

                Resources resources = context.getResources();

                Resources.Theme theme = context.getTheme();
                // Resolved with the context theme so theme attributes in the vector drawables
                // apply.
                this.primaryIcon = ResourcesCompat.getDrawable(resources, R.drawable.vec_user, theme);
                this.secondaryIcon = ResourcesCompat.getDrawable(resources, R.drawable.vec_device, theme);
            }

            @Override
            public boolean hasStableIds() {
                // Ids come from getDeviceId: a device's stored id, or -1 for a root topic.
                return true;
            }

            @Override
            public long getItemId(int position) {
                TopicDisplayable item = (TopicDisplayable) getItem(position);
                return item.getDeviceId();
            }

            @Override
            public int getItemViewType(int position) {
                TopicDisplayable topic = (TopicDisplayable) getItem(position);
                // The topic's type doubles as the view type, so it must stay below
                // getViewTypeCount for ListView recycling.
                return topic.type;
            }

            @Override
            public int getViewTypeCount() {
                // Covers types 0 to 3 handled in getView; ListView requires every getItemViewType
                // result to be below this count.
                return 4;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows of type 0 and 1 share one layout; any other type throws.
                switch (getItemViewType(position)) {
                    case TopicDisplayable.TYPE_ROOT:
                    case TopicDisplayable.TYPE_DEVICE:
                        return getTopicView(position, convertView, parent);
                    case 2:
                        return getSeparatorView(position, convertView, parent);
                    case 3:
                        return getPlaceholderView(position, convertView, parent);
                }
                throw new IllegalArgumentException("Unexpected view type: " + getItemViewType(position));
            }

            public View getTopicView(int position, View convertView, ViewGroup parent) {
                // A recycled view comes from a row of the same view type, which here is always the
                // TextView inflated below.
                TextView textView = convertView != null ?
                        (TextView) convertView :
                        (TextView) getInflater().inflate(R.layout.list_item_text_topic, parent, false);

                TopicDisplayable item = (TopicDisplayable) getItem(position);
                textView.setText(item.label);
                // Sets the icon at the end edge at its intrinsic size; primary rows get
                // primaryIcon.
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        item.primary ? primaryIcon : secondaryIcon, null);
                return textView;
            }

            public View getSeparatorView(int position, View convertView, ViewGroup parent) {
                // Separators carry no data, so a recycled view is returned unchanged.
                return convertView != null ?
                        convertView :
                        getInflater().inflate(R.layout.list_item_separator_topic, parent, false);
            }

            public View getPlaceholderView(int position, View convertView, ViewGroup parent) {
                TextView textView = convertView != null ?
                        (TextView) convertView :
                        (TextView) getInflater().inflate(R.layout.list_item_text_topic, parent, false);
                textView.setText(R.string.text_device_not_found);
                // Clears any drawable on the reused TextView so the placeholder row shows no icon.
                textView.setCompoundDrawables(null, null, null, null);
                return textView;
            }
        }
    }


    // Dialogs
    // -------

    public static class TopicDialogFragment extends DialogFragment {

        /**
         * Package-private so FetchDeviceInfoTask can create it lazily and reuse it across fetches
         * of this fragment.
         */
        ProgressDialog progressDialog;
        /**
         * Read from the arguments in onCreate; decides in onTopicChosen whether a confirmation
         * dialog comes first.
         */
        private boolean askForConfirmation;

        /**
         * The running or last started fetch; onStart checks it before starting another.
         */
        private FetchDeviceInfoTask fetchTask;
        /**
         * Topic whose fetch is pending or running; it is saved with instance state and cleared in
         * onPostExecute, and a non-null value lets onStart start the fetch again.
         */
        private TopicDisplayable topic;


        // Tasks
        // -----

        protected final void cancelFetch() {
            // cancel(true) may interrupt the worker thread; a finished task is left alone.
            if (fetchTask != null
                    && fetchTask.getStatus() != AsyncTask.Status.FINISHED) {
                fetchTask.cancel(true);
            }
        }

        protected final void reportNoResult() {
            // Calls sendSupportEmail with null info and closes this dialog; does nothing once the
            // fragment has no activity.
            Activity activity = getActivity();
            if (activity != null) {
                SupportUtils.sendSupportEmail(activity, null);
                dismiss();
            }
        }

        protected final void startFetch(TopicDisplayable topic) {
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                // Each guard drops the request silently: no activity, a finishing activity, no
                // application or no account means no fetch.
                Application app = activity.getApplication();
                if (app != null) {
                    AccountVO account = AccountVO.emptyKeyStub(); // what App.getAccount() returns
                    if (account != null) {
                        // Stored before starting so onSaveInstanceState and onStart can resume the
                        // fetch after a stop.
                        this.topic = topic;
                        fetchTask = new FetchDeviceInfoTask(account, topic);
                        // The thread pool executor lets the task run in parallel with other
                        // AsyncTasks rather than waiting on the default serial executor.
                        fetchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
            }
        }

        protected final boolean getAskForConfirmation() {
            return askForConfirmation;
        }

        /**
         * Hands the topic to SingleTopicDialogFragment and closes this dialog; the new fragment
         * starts the fetch only after the user confirms.
         */
        private void showConfirmation(TopicDisplayable topic) {
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                SingleTopicDialogFragment.show5(activity, topic);
                dismiss();
            }
        }

        protected final void onTopicChosen(TopicDisplayable topicDisplayable) {
            // Root and device topics go on to confirmation or fetch; any other type, such as the
            // separator and placeholder rows, ends in a request with null info.
            switch (topicDisplayable.type) {
                case TopicDisplayable.TYPE_DEVICE:
                case TopicDisplayable.TYPE_ROOT:
                    if (askForConfirmation) {
                        showConfirmation(topicDisplayable);
                    } else {
                        startFetch(topicDisplayable);
                    }
                    break;
                default:
                    reportNoResult();
            }
        }


        // Fragment Lifecycle
        // ------------------

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            Bundle argument = getArguments();
            if (argument != null) {
                // A missing flag counts as true, so SingleTopicDialogFragment, whose arguments
                // omit it, reads true.
                askForConfirmation = argument.getBoolean(EXTRA_ASK_FOR_CONFIRMATION, true);
                // A topic in the arguments is acted on straight away during onCreate; only show2
                // puts this key, so the list, single and probe fragments skip this step.
                if (argument.containsKey(EXTRA_CHOSEN_TOPIC)) {
                    TopicDisplayable topicDisplayable = argument.getParcelable(EXTRA_CHOSEN_TOPIC);
                    if (topicDisplayable != null) {
                        onTopicChosen(topicDisplayable);
                    }
                }
            }

            if (savedInstanceState != null) {
                // Restores the topic that was being fetched, so onStart can start it again when no
                // live task exists.
                this.topic = savedInstanceState.getParcelable(STATE_FETCHING_DEVICE_INFO_TOPIC);
            }
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // topic may be null, which restores as null.
            outState.putParcelable(STATE_FETCHING_DEVICE_INFO_TOPIC, this.topic);
        }

        @Override
        public void onStart() {
            super.onStart();
            // Starts again only when a topic is pending and there is no task or the last one was
            // cancelled, e.g. by onStop; a task still running is left alone.
            if (topic != null && (fetchTask == null || fetchTask.isCancelled())) {
                startFetch(topic);
            }
        }

        @Override
        public void onStop() {
            super.onStop();
            // Stopping cancels any running fetch but keeps topic, so the next onStart restarts it;
            // the progress dialog is hidden as well.
            cancelFetch();
            if (progressDialog != null
                    && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }


        // Task
        // ----

        private final class FetchDeviceInfoTask extends AsyncTask<Void, Void, SupportUtils.SupportInfo> {

            /**
             * Used as the worker thread's name and as the log tag.
             */
            private final String tag = "FetchDeviceInfoTask";
            /**
             * Both files are written with MODE_PRIVATE into the app's files directory, replacing
             * any earlier copy on each fetch.
             */
            private final String logsFileName = "jalvazo_logs.tar";
            private final String infoFileName = "info.txt";

            private final TopicDisplayable topic;
            private final AccountVO account;

            FetchDeviceInfoTask(AccountVO account, TopicDisplayable topic) {
                this.account = account;
                this.topic = topic;
            }

            /**
             * Downloads the log file into logsFileName and returns either a file result or an
             * error result; IO and certificate failures come back as error results rather than
             * exceptions.
             */
            private SupportUtils.LogResult downloadLogs(Activity activity,
                                                        DeviceVO device,
                                                        AccountVO account) {
                Closer resources = Closer.create();

                // With a device the request goes to that device's host with secure set to true;
                // without one it goes to DeviceApi's default host with secure false.
                String launcher = device != null ? device.host : DeviceApi.getApiHost();
                String path = DeviceApi.getApiPath().concat("/log");
                boolean secure = device != null;
                String urlString = DeviceApi.buildUrl(launcher, path, secure);

                HttpResponse response = null;

                try {

                    InputStream in;
                    OutputStream out;

                    HttpRequestFactories requestFactories = HttpRequestFactories.getInstance(activity);
                    // Device requests use the long factory and the local request the primary
                    // factory; both get JALVAZO_LONG as connect timeout below.
                    HttpRequestFactory factory = device != null ?
                            requestFactories.getLongFactory() :
                            requestFactories.getPrimaryFactory();

                    HttpRequest request = factory.buildGetRequest(new GenericUrl(urlString));
                    AccountAuth.applyAuth(request, account);
                    request.setConnectTimeout(RequestTimeout.JALVAZO_LONG.timeout);
                    response = request.execute();
                    int statusCode = response.getStatusCode();
                    // A non-200 answer that reaches this point, and an HttpResponseException
                    // thrown by execute(), both end as an error result carrying an
                    // HttpResponseException, which the 401 retry in doInBackground inspects.
                    if (statusCode != 200) {
                        AppLogger.warn(tag, "getLogsFile() status not OK: " + statusCode);
                        return SupportUtils.LogResult.ofError(new HttpResponseException(response), "request response not OK: " + statusCode);
                    }
                    // Checked once after the headers so a cancelled task skips the body.
                    if (isCancelled()) {
                        return SupportUtils.LogResult.ofError(null, "request canceled");
                    }

                    Long contentLength = response.getHeaders().getContentLength();
                    // Only a known, positive length is checked. Example: 50 MB announced with 20
                    // MB free returns an error result before anything is written.
                    if(contentLength != null && contentLength > 0) {
                        long freeSize = activity.getFilesDir().getFreeSpace();
                        if (freeSize < contentLength) {
                            String msg = String.format(LocaleUtils.getDefaultLocale(), "Files dir has not enough space for downloading JalvaZo logs file. Free space: %s, log file size: %s",
                                    FileSizeFormatter.formatFileSize(freeSize, false, true),
                                    FileSizeFormatter.formatFileSize(contentLength, false, true));
                            AppLogger.warn(tag, msg);
                            return SupportUtils.LogResult.ofError(null, msg);
                        }
                    }

                    in = resources.register(response.getContent());
                    // Both streams are registered with the Closer so the finally block closes them
                    // on every return path, including cancellation inside the loop.
                    out = Preconditions2.checkNotNull(resources.register(activity.openFileOutput(logsFileName, Context.MODE_PRIVATE)));

                    byte[] buffer = new byte[4096];
                    int i;
                    // read returns -1 at end of stream; each chunk of up to 4096 bytes is written
                    // only after a cancellation check, and a cancel leaves a partial file that the
                    // finally block deletes.
                    while ((i = in.read(buffer, 0, buffer.length)) != -1) {
                        if (isCancelled()) {
                            return SupportUtils.LogResult.ofError(null, "request canceled");
                        }
                        out.write(buffer, 0, i);
                    }
                    // Closed here so the file is complete before its size is checked; the Closer
                    // closes it again in finally.
                    out.flush();
                    out.close();

                    File outFile = new File(activity.getFilesDir(), logsFileName);
                    if (!outFile.exists()) {
                        AppLogger.warn(tag, "getLogsFile() result file does not exist");
                        return SupportUtils.LogResult.ofError(new NoContentException(), "result file does not exist");
                    }
                    if (outFile.length() == 0L) {
                        AppLogger.warn(tag, "getLogsFile() result file is empty");
                        // An empty file is removed before the error is returned.
                        outFile.delete();
                        return SupportUtils.LogResult.ofError(new NoContentException(), "result file is empty");
                    }

                    // When log grabbing is enabled in preferences, a logcat capture is added as a
                    // second file; its name is null if capture failed.
                    if(isLoggingEnabled(activity)){
                        String createLogcatFileName = createLogcatFile();
                        return SupportUtils.LogResult.ofFile(logsFileName, createLogcatFileName);
                    }
                    else {
                        return SupportUtils.LogResult.ofFile(logsFileName, null);
                    }
                } catch (IOException | CertificateException e) {
                    AppLogger.warnWithError(tag, e);
                    return SupportUtils.LogResult.ofError(e, e.toString());
                } finally {
                    try {
                        // Errors while closing are only logged; they do not change the returned
                        // result.
                        resources.close();
                    } catch (IOException innerE) {
                        AppLogger.warnWithCause(tag, "getLogsFile() Closer threw", innerE);
                    }
                    if (response != null) {
                        try {
                            response.disconnect();
                        } catch (IOException innerE) {
                            AppLogger.warnWithCause(tag, "getLogsFile() disconnect() threw", innerE);
                        }
                    }
                    // A cancelled download removes the file, whatever result is being returned.
                    if (isCancelled()) {
                        //noinspection ResultOfMethodCallIgnored
                        activity.deleteFile(logsFileName);
                    }
                }
            }

            /**
             * Writes the text summary via SupportUtils.writeSupportInfo and returns the file name,
             * or null if space is short or writing fails; deviceInfo and logResult may be null.
             */
            private String createInfoFile2(Context context, DeviceVO device,
                                           @Nullable DeviceInfo deviceInfo,
                                           SupportUtils.LogResult logResult) {
                PrintWriter pw = null;
                try {
                    long freeSize = context.getFilesDir().getFreeSpace();
                    // 10 * 1024 = 10240 bytes, the minimum free space required before writing the
                    // info file.
                    int fileSize = 10 * 1024;
                    if (freeSize < fileSize) {
                        AppLogger.warn(tag, String.format(Locale.US,
                                "Files dir has not enough space for downloading logs file. Free space: %s, log file size: %s",
                                FileSizeFormatter.formatFileSize(freeSize, false, true),
                                FileSizeFormatter.formatFileSize(fileSize, false, true)));
                        return null;
                    }

                    // openFileOutput throws FileNotFoundException, an IOException, which the catch
                    // turns into a null return.
                    pw = new PrintWriter(context.openFileOutput(infoFileName, Context.MODE_PRIVATE));
                    SupportUtils.writeSupportInfo(context, pw, device, deviceInfo, logResult);

                    pw.flush();
                    pw.close();

                    return infoFileName;
                } catch (IOException innerE) {
                    AppLogger.warnWithCause(tag, "createInfoFile() Closer threw", innerE);
                } finally {
                    if (pw != null) {
                        // Closes the writer on the IOException path too; PrintWriter ignores a
                        // second close after the normal path.
                        pw.close();
                    }
                }
                return null;
            }

            private boolean isLoggingEnabled(Context context) {
                AppPreferences preferences = AppPreferences.getInstance(context);
                return preferences.isGrabLogsEnabled();
            }

            private String createLogcatFile(){
                // A millisecond timestamp gives each capture its own file name.
                String filename = "androidLogs" + System.currentTimeMillis() + ".txt";
                Activity activity = getActivity();
                if (activity == null) {
                    return null;
                }
                File logcatFile = new File(activity.getFilesDir(), filename);
                try {
                    // Opening the writer creates or empties the file before the shell redirect
                    // writes into the same path; nothing is written through the writer itself.
                    FileWriter fileWriter = new FileWriter(logcatFile);
                    // Dumps the current log buffer (-d), keeps only lines containing the app's
                    // package name, and redirects them into the file; the path is single-quoted
                    // for the shell.
                    String logcatCommand = "logcat -d | grep com.jalvazo.platform > '" + logcatFile.getAbsolutePath() + "'";
                    Process process = Runtime.getRuntime().exec(new String[]{"sh", "-c", logcatCommand});
                    try {
                        // Blocks the worker thread until the shell finishes; an interrupt, e.g.
                        // from cancel(true), restores the flag and the file keeps whatever was
                        // written so far.
                        process.waitFor();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    } finally {
                        process.destroy();
                    }
                    fileWriter.flush();
                    fileWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
                // Only the bare name is returned, relative to getFilesDir(), matching how
                // logsFileName is reported.
                return logcatFile.getName();
            }

            @Override
            protected SupportUtils.SupportInfo doInBackground(Void... params) {
                Thread.currentThread().setName(tag);

                // Without an activity nothing is collected and null is returned, which
                // onPostExecute treats as nothing to send.
                Activity activity = getActivity();
                if (activity == null) {
                    return null;
                }

                // Only device topics look up a stored device; root topics keep device null, which
                // later selects the default host and the empty key stub.
                DeviceVO device = topic.type == TopicDisplayable.TYPE_DEVICE ?
                        DeviceVO.getByID(activity.getContentResolver(), topic.deviceId) :
                        null;
                DeviceInfo deviceInfo = null;
                SupportUtils.SupportInfo supportInfo = new SupportUtils.SupportInfo();

                // Info and logs are fetched only from an online device or for a root topic; an
                // offline or unknown device skips both and still gets an info file.
                if ((device != null && device.online) || topic.type == TopicDisplayable.TYPE_ROOT) {
                    boolean retryWithKey;
                    RequestResult<DeviceInfo> deviceInfoResult;

                    try {
                        // A known device is queried once with the account, so no retry follows.
                        if (device != null) {
                            deviceInfoResult = DeviceApi.DeviceRequests.getDeviceInfo(HttpRequestFactories.getInstance(activity).getLongFactory(),
                                    RequestTimeout.JALVAZO_DEFAULT, account, device,
                                    "info", "memory", "wifi", "bluetooth");
                            retryWithKey = false;
                        } else {
                            deviceInfoResult = DeviceApi.DeviceRequests.getLocalDeviceInfo(HttpRequestFactories.getInstance(activity).getLongFactory(),
                                    RequestTimeout.JALVAZO_DEFAULT, AccountVO.emptyKeyStub(),
                                    "info", "memory", "wifi", "bluetooth");
                            // The local device rejected the empty key stub, so retry with the account key
                            retryWithKey = deviceInfoResult != null
                                    && deviceInfoResult.exception instanceof HttpResponseException
                                    && ((HttpResponseException) deviceInfoResult.exception).getStatusCode() == 401;
                            if (retryWithKey) {
                                deviceInfoResult = DeviceApi.DeviceRequests.getLocalDeviceInfo(HttpRequestFactories.getInstance(activity).getLongFactory(),
                                        RequestTimeout.JALVAZO_DEFAULT, account,
                                        "info", "memory", "wifi", "bluetooth");
                            }
                        }
                    } catch (CertificateException e) {
                        // A certificate failure becomes an error result so the rest of the
                        // collection carries on.
                        deviceInfoResult = new RequestResult<>(e);
                    }

                    // A null result is replaced by a NoContentException result, so the checks
                    // below need no null test.
                    if (deviceInfoResult == null) {
                        deviceInfoResult = new RequestResult<>(new NoContentException());
                    }
                    if (deviceInfoResult.exception != null) {
                        AppLogger.warn(tag, "Get device info failed for online device, reason: " + deviceInfoResult.exception);
                    }
                    // Null on any failure, which the info file writer accepts.
                    deviceInfo = deviceInfoResult.result;

                    // Same key order as the info request: the local device is first tried with the
                    // empty key stub, a known device with the account; a 401 triggers one more
                    // attempt with the account.
                    SupportUtils.LogResult logResult = downloadLogs(activity, device, device == null ?
                            AccountVO.emptyKeyStub() :
                            account);
                    if (logResult.getException() instanceof HttpResponseException
                            && ((HttpResponseException) logResult.getException()).getStatusCode() == 401) {
                        logResult = downloadLogs(activity, device, account);
                    }
                    supportInfo.setLog(logResult);
                }
                // Written in every branch; its name, or null on failure, becomes the SupportInfo
                // message.
                String infoFileName = createInfoFile2(activity, device, deviceInfo, supportInfo.getLog());
                supportInfo.setMessage(infoFileName);
                return supportInfo;
            }

            @Override
            protected void onPreExecute() {
                // Created once per fragment and reused; if the activity is gone no dialog is shown
                // and the fetch still runs.
                if (progressDialog == null) {
                    Context context = getActivity();
                    if (context != null) {
                        progressDialog = new ProgressDialog(context);
                        progressDialog.setMessage(context.getText(R.string.message_fetch_device_info));
                        // Cancelling the progress dialog dismisses the whole fragment; as the
                        // fragment then stops, onStop cancels the task.
                        progressDialog.setOnCancelListener(di ->
                                FetchDeviceInfoTask.this.onProgressCancel(di));
                    }
                }
                if (progressDialog != null
                        && !progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }

            private void onProgressCancel(DialogInterface di) {
                TopicDialogFragment.this.dismiss();
            }

            @Override
            protected void onPostExecute(SupportUtils.SupportInfo supportInfo) {
                if (progressDialog != null
                        && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Clearing topic keeps onStart from repeating a finished fetch and keeps it out of
                // saved state.
                TopicDialogFragment.this.topic = null;

                // AsyncTask skips onPostExecute for a cancelled task, so only completed runs reach
                // here; a null result sends nothing and leaves the dialog open.
                if (supportInfo != null) {
                    Activity activity = getActivity();
                    if (activity != null && !activity.isFinishing()) {
                        SupportUtils.sendSupportEmail(activity, supportInfo);
                        dismiss();
                    }
                }
            }
        }


        // Public Interface
        // ----------------

        static void show2(Activity activity, TopicDisplayable topic, boolean askForConfirmation) {
            // Arguments carry the topic and flag so onCreate can act on them, including after
            // recreation.
            Bundle extras = new Bundle();
            extras.putParcelable(EXTRA_CHOSEN_TOPIC, topic);
            extras.putBoolean(EXTRA_ASK_FOR_CONFIRMATION, askForConfirmation);

            TopicDialogFragment fragment = new TopicDialogFragment();
            fragment.setArguments(extras);
            fragment.show(activity.getFragmentManager(), TAG_DIALOG_FRAGMENT);
        }

        private static final String EXTRA_CHOSEN_TOPIC = "EXTRA_CHOSEN_TOPIC";
        private static final String EXTRA_ASK_FOR_CONFIRMATION = "EXTRA_ASK_FOR_CONFIRMATION";

        private static final String STATE_FETCHING_DEVICE_INFO_TOPIC = "STATE_FETCHING_DEVICE_INFO_TOPIC";
        /**
         * The list, single and probe fragments declare the same tag string, so all dialogs of this
         * flow share one fragment-manager tag.
         */
        private static final String TAG_DIALOG_FRAGMENT = "TAG_DIALOG_FRAGMENT";
    }


    // Topic List Dialog
    // -----------------

    public static final class TopicListDialogFragment extends TopicDialogFragment {

        /**
         * Forwards picks into the shared flow; because this listener is set, TopicListDialog does
         * not dismiss itself and this fragment closes when the flow moves on.
         */
        private final TopicListDialog.TopicSelectionListener listener = new TopicListDialog.TopicSelectionListener() {
            @Override
            public void onTopicSelected(TopicDisplayable topic) {
                onTopicChosen(topic);
            }
        };

        static void show4(Activity activity, List topicList, boolean askForConfirmation) {
            Bundle extras = new Bundle();
            // Copied into an ArrayList for the bundle; items must be TopicDisplayable to parcel.
            extras.putParcelableArrayList(EXTRA_TOPIC_LIST, CollectionUtils.toArrayList(topicList));
            extras.putBoolean(TopicDialogFragment.EXTRA_ASK_FOR_CONFIRMATION, askForConfirmation);

            TopicListDialogFragment fragment = new TopicListDialogFragment();
            fragment.setArguments(extras);
            fragment.show(activity.getFragmentManager(), TAG_DIALOG_FRAGMENT);
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle argument = getArguments();
            if (argument == null) {
                throw new RuntimeException("Must contain arguments with EXTRA_TOPIC_LIST");
            }
            ArrayList topicList = argument.getParcelableArrayList(EXTRA_TOPIC_LIST);
            if (topicList == null) {
                throw new IllegalArgumentException("EXTRA_TOPIC_LIST must not be null");
            }
            TopicListDialog dialog = new TopicListDialog(getActivity(), topicList);
            dialog.setListener(listener);
            return dialog;
        }


        // Constants
        // ---------

        private static final String TAG_DIALOG_FRAGMENT = "TAG_DIALOG_FRAGMENT";

        private static final String EXTRA_TOPIC_LIST = "EXTRA_TOPIC_LIST";
    }


    // Single Topic Dialog
    // -------------------

    public static final class SingleTopicDialogFragment extends TopicDialogFragment {

        private final TopicConfirmDialog.TopicConfirmListener listener = new TopicConfirmDialog.TopicConfirmListener() {
            @Override
            public void onDecline() {
                // Declining calls sendSupportEmail with null info and closes the dialog.
                reportNoResult();
            }

            @Override
            public void onConfirm(TopicDisplayable topic) {
                // Confirming starts the fetch directly rather than through onTopicChosen, so
                // confirmation is not asked again; the confirm dialog stays open under the
                // progress dialog.
                startFetch(topic);
            }
        };

        static void show5(Activity activity, @NonNull TopicDisplayable topic) {
            Bundle extras = new Bundle();
            // Only the topic is passed; the flag defaults to true in onCreate, and since
            // EXTRA_CHOSEN_TOPIC is absent nothing starts before the user answers.
            extras.putParcelable(EXTRA_TOPIC, topic);

            SingleTopicDialogFragment fragment = new SingleTopicDialogFragment();
            fragment.setArguments(extras);
            fragment.show(activity.getFragmentManager(), TAG_DIALOG_FRAGMENT);
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle argument = getArguments();
            if (argument == null) {
                throw new IllegalArgumentException("Must have arguments with EXTRA_TOPIC");
            }
            TopicDisplayable topic = argument.getParcelable(EXTRA_TOPIC);
            if (topic == null) {
                throw new IllegalArgumentException("EXTRA_TOPIC argument must not be null");
            }

            TopicConfirmDialog dialog = new TopicConfirmDialog(getActivity(), topic);
            dialog.setListener(listener);
            return dialog;
        }


        // Constants
        // ---------

        private static final String TAG_DIALOG_FRAGMENT = "TAG_DIALOG_FRAGMENT";

        private static final String EXTRA_TOPIC = "EXTRA_TOPIC";
    }


    // Check for Local Support Dialog
    // ------------------------------

    public static final class CheckForLocalJalvaZoSupportDialogFragment extends TopicDialogFragment {

        /**
         * Copy of the topic list; handleResult may insert the local device at its front.
         */
        private List topics;
        /**
         * Separate from the base class's progressDialog, which the fetch task uses.
         */
        private ProgressDialog progressDialog2;
        private CheckSupportTask checkTask;

        private void cancelCheck() {
            if (checkTask != null
                    && checkTask.getStatus() != AsyncTask.Status.FINISHED) {
                checkTask.cancel(true);
            }
        }

        private void startCheck() {
            checkTask = new CheckSupportTask();
            checkTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        static void show3(Activity activity, List topicList, boolean askForConfirmation) {
            Bundle extras = new Bundle();
            // This class's key holds the same string as TopicDialogFragment's, which matters
            // because the base onCreate reads the flag under its own constant.
            extras.putBoolean(EXTRA_ASK_FOR_CONFIRMATION, askForConfirmation);
            extras.putParcelableArrayList(EXTRA_TOPIC_LIST, CollectionUtils.toArrayList(topicList));

            CheckForLocalJalvaZoSupportDialogFragment fragment = new CheckForLocalJalvaZoSupportDialogFragment();
            fragment.setArguments(extras);
            fragment.show(activity.getFragmentManager(), TAG_DIALOG_FRAGMENT);
        }


        // Lifecycle
        // ---------

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            Bundle argument = getArguments();
            if (argument == null) {
                throw new IllegalArgumentException("args must not be null");
            }
            topics = argument.getParcelableArrayList(EXTRA_TOPIC_LIST);
            if (topics == null) {
                throw new IllegalArgumentException("EXTRA_TOPIC_LIST must not be null");
            }
            // Copying means the insert in handleResult works on this list rather than on the one
            // held in the arguments bundle.
            topics = new ArrayList(topics);
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The dialog carries no content of its own; progress is shown by progressDialog2.
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            dialog.setTitle(null);
            return dialog;
        }

        @Override
        public void onStart() {
            super.onStart();
            // Every start runs a fresh probe, cancelling one still running from before.
            cancelCheck();
            startCheck();
        }

        @Override
        public void onStop() {
            super.onStop();
            cancelCheck();
            if (progressDialog2 != null) {
                progressDialog2.dismiss();
            }
        }


        // Task
        // ----

        private final class CheckSupportTask extends AsyncTask<Void, Void, RequestResult> {

            /**
             * Asks the local device for short info with the empty key stub and retries with the
             * account on HTTP 401; returns null when there is no activity or application, or the
             * factories fail with a certificate error.
             */
            protected RequestResult checkSupport(Void... params) {
                Activity activity = getActivity();
                if (activity != null) {
                    Application app = activity.getApplication();
                    if (app != null) {
                        try {
                            RequestResult result = DeviceApi.DeviceRequests.getShortInfo(HttpRequestFactories.getInstance(app).getPrimaryFactory(), AccountVO.emptyKeyStub());
                            if (result.exception instanceof HttpResponseException && ((HttpResponseException) result.exception).getStatusCode() == 401) {
                                AccountVO account = AccountVO.emptyKeyStub(); // what App.getAccount() returns
                                if (account != null) {
                                    result = DeviceApi.DeviceRequests.getShortInfo(HttpRequestFactories.getInstance(app).getPrimaryFactory(), account);
                                }
                            }
                            return result;
                        } catch (CertificateException e) {
                            AppLogger.warnWithCause("CheckForLocalJalvaZoSupportDialogFragment", "Failed creating HttpRequestFactories", e);
                        }
                    }
                }
                return null;
            }

            protected void handleResult(RequestResult result) {
                // Results arriving after the fragment was removed are dropped.
                if (isAdded()) {
                    DialogUtils.dismissSafely(progressDialog2);
                    if (result != null) {
                        if (result.result != null) {
                            // A reachable local device without confirmation starts the fetch at
                            // once in this fragment, which stays open for it, so the method
                            // returns before dismissing.
                            if (!getAskForConfirmation()) {
                                onTopicChosen(TopicDisplayable.ofText(((DeviceInfoInfo) result.result).getDeviceName()));
                                return;
                            } else {
                                // With confirmation the local device joins the list at position 0.
                                // Example: one device topic plus a successful probe gives two
                                // topics, so the list dialog opens.
                                topics.add(0, TopicDisplayable.ofText(((DeviceInfoInfo) result.result).getDeviceName()));
                            }
                        }
                        // One topic goes straight to the single-topic dialog; an empty list opens
                        // nothing.
                        if (topics.size() > 1) {
                            TopicListDialogFragment.show4(getActivity(), topics, getAskForConfirmation());
                        } else if (!topics.isEmpty()) {
                            TopicDialogFragment.show2(getActivity(), (TopicDisplayable) topics.get(0), getAskForConfirmation());
                        }

                    }
                    // Reached also for a null result, which closes the probe without showing
                    // anything further.
                    dismiss();
                }
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (!CheckForLocalJalvaZoSupportDialogFragment.this.getActivity().isFinishing()) {
                    CheckForLocalJalvaZoSupportDialogFragment.this.progressDialog2 = new ProgressDialog(CheckForLocalJalvaZoSupportDialogFragment.this.getActivity());
                    progressDialog2.setMessage(CheckForLocalJalvaZoSupportDialogFragment.this.getText(R.string.device_check_for_support_title));
                    // Cancelling the progress dialog stops the probe and closes this fragment.
                    progressDialog2.setCancelable(true);
                    progressDialog2.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            CheckSupportTask.this.cancel(true);
                            CheckForLocalJalvaZoSupportDialogFragment.this.dismiss();
                        }
                    });
                    progressDialog2.show();
                }
            }

            @Override
            protected void onCancelled() {
                super.onCancelled();
                // AsyncTask calls onCancelled instead of onPostExecute after a cancel, so the
                // progress dialog is hidden here.
                DialogUtils.dismissSafely(progressDialog2);
            }

            @Override
            protected RequestResult doInBackground(Void... params) {
                return checkSupport(params);
            }

            @Override
            protected void onPostExecute(RequestResult result) {
                handleResult(result);
            }
        }


        // Constants
        // ---------

        private static final String EXTRA_TOPIC_LIST = "EXTRA_TOPIC_LIST";
        private static final String EXTRA_ASK_FOR_CONFIRMATION = "EXTRA_ASK_FOR_CONFIRMATION";

        private static final String TAG_DIALOG_FRAGMENT = "TAG_DIALOG_FRAGMENT";
    }
}
