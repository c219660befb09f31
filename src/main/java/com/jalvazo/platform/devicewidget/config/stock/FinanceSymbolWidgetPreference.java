/*
 * Implements a widget preference whose value is a stock symbol, edited through a search dialog
 * that suggests symbols from a remote autocomplete service. The preference creates an editor,
 * which builds the dialog and turns the dialog's selection into a stored value and a positive
 * result. Typing in the search field is debounced by a main-thread handler, which starts a
 * background task. The task fetches the callback-wrapped reply, unwraps and parses its JSON, and
 * returns either suggestions or an exception. The dialog then shows the suggestions as a list or
 * the exception as a toast.
 */
package com.jalvazo.platform.devicewidget.config.stock;

import com.jalvazo.platform.client.OutsideHosts;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;

import com.google.gson.JsonParseException;
import com.jalvazo.platform.R;
import com.jalvazo.platform.client.NoContentException;
import com.jalvazo.platform.client.RequestResult;
import com.jalvazo.platform.devicewidget.config.preference.BaseWidgetPreference;

import app.json.Content;
import app.json.GsonUtils;
import app.jalvazo.net.HttpRequestFactories;
import com.google.gson.annotations.SerializedName;
import app.jalvazo.net.RequestRunner;
import app.util2.AppLogger;
import app.util2.Preconditions2;
import app.util2.ToastManager;
import app.util2.ViewUtils;
import app.util2.WifiUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FinanceSymbolWidgetPreference extends BaseWidgetPreference {

    /**
     * Unlike createDialog, this path gives the editor no preference and no starting symbol, only
     * the listener and the title.
     */
    public static PreferenceDialogBuilder create(Activity activity, PreferenceDialogBuilder.PreferenceDialogListener listener, CharSequence dialogTitle) {
        return new FinanceSymbolEditor(activity, listener, dialogTitle).show();
    }

    /**
     * Routes every value change through setStringValue so the title or summary follows the stored
     * value; the value must be a String or null for the cast to succeed.
     */
    @Override
    protected void onValueChanged2(Object obj) {
        setStringValue((String) obj);
    }

    @Override
    public PreferenceDialogBuilder createDialog() {
        return new FinanceSymbolEditor(
                getActivity(), getInternalListener(), getDialogTitle(), this, (String) getValue2()
        ).show();
    }


    public FinanceSymbolWidgetPreference(Activity activity) {
        super(activity);
    }

    /**
     * Stores the value through the base class, then shows it as either the title or the summary,
     * never both. For example, with show-as-title on, "XYZ" becomes the title and the summary is
     * cleared by passing null.
     */
    protected void setStringValue(String s) {
        super.onValueChanged2(s);
        if (isShowAsTitle()) {
            setTitle2(s);
            s = null;
        }
        setSummary(s);
    }

    /**
     * Supplies a whole FinanceSymbolDialog instead of an inflated view, and turns the dialog's
     * selection into setValue2 followed by onPositive.
     */
    private static final class FinanceSymbolEditor extends PreferenceDialogBuilder {

        /**
         * Handed to each dialog this editor creates; its onDismiss does nothing because
         * cancellation reaches the builder separately through the cancel listener.
         */
        private final FinanceSymbolDialog.SelectionListener dismissListener;

        private FinanceSymbolEditor(Activity activity, PreferenceDialogListener listener, CharSequence title) {
            super(activity, listener, title);
            this.dismissListener = new FinanceSymbolDialog.SelectionListener() {

                @Override
                public void onSelected(String symbol) {
                    FinanceSymbolEditor.this.setValue2(symbol);
                    FinanceSymbolEditor.this.onPositive();
                }

                @Override
                public void onDismiss() {
                }
            };
        }

        /**
         * Bound variant used by the preference's createDialog, passing the preference and its
         * current symbol on to the base builder.
         */
        private FinanceSymbolEditor(Activity activity, PreferenceDialogListener listener, CharSequence title, BaseWidgetPreference preference, String symbol) {
            super(activity, listener, title, preference, symbol);
            this.dismissListener = new FinanceSymbolDialog.SelectionListener() {

                @Override
                public void onSelected(String symbol) {
                    FinanceSymbolEditor.this.setValue2(symbol);
                    FinanceSymbolEditor.this.onPositive();
                }

                @Override
                public void onDismiss() {
                }
            };
        }

        @Override
        protected View createView(Activity activity) {
            return null;
        }

        @Override
        protected Dialog createDialog() {
            FinanceSymbolDialog dialog = new FinanceSymbolDialog(
                    getActivity(),
                    (String) getValue()
            );
            dialog.setListener(this.dismissListener);
            dialog.setCancelable(true);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    FinanceSymbolEditor.this.onCancel();
                }
            });
            return dialog;
        }

        /**
         * Text changes are debounced into SuggestQueryTask runs, results fill the list, and OK or
         * an item tap reports a symbol to the listener before the dialog is dismissed.
         */
        private static final class FinanceSymbolDialog extends AlertDialog implements DialogInterface.OnShowListener,
                DialogInterface.OnDismissListener, SearchView.OnQueryTextListener, AdapterView.OnItemClickListener {

            /**
             * Base suggestion URL; each search appends a query parameter. Replies must start with
             * the callback name concatenated here.
             */
            private static final Uri suggestUri = Uri.parse(OutsideHosts.url("http://d.yimg.com/aq/autoc?region=US&lang=en-US&callback=")
                    .concat("YAHOO.util.ScriptNodeDataSource.callbacks"));
            private SelectionListener listener;
            private ViewAnimator animator;
            private SearchView searchView;
            /**
             * Only the most recent task is kept, and it is the one cancelled when a newer search
             * starts or the dialog is dismissed.
             */
            private SuggestQueryTask queryTask;
            private final ToastManager toaster;
            private final Activity activity;
            private final InputMethodManager inputMethodManager;
            private final String symbol;
            private final MessageHandler handler;
            private final SuggestionAdapter adapter;

            /**
             * Cancels with interruption. A cancelled AsyncTask does not call onPostExecute, so its
             * result never reaches handleResult.
             */
            private void cancelQuery() {
                if (queryTask != null && queryTask.getStatus() != AsyncTask.Status.FINISHED) {
                    queryTask.cancel(true);
                }
            }

            /**
             * Static accessors through which the inner classes read the dialog's private fields.
             */
            static Activity accessActivity(FinanceSymbolDialog financeSymbolDialog) {
                return financeSymbolDialog.activity;
            }

            static SearchView accessSearchView(FinanceSymbolDialog financeSymbolDialog) {
                return financeSymbolDialog.searchView;
            }

            static Uri accessSuggestUri() {
                return suggestUri;
            }


            /**
             * The query listener is set before setQuery, so the starting symbol passes through
             * onQueryTextChange and schedules a search. That call needs handler and adapter, which
             * the constructor creates before calling this method.
             */
            public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                View contentView = inflater.inflate(R.layout.dialog_yahoo_finance_symbol_selection, container, false);

                this.animator = (ViewAnimator) contentView.findViewById(R.id.content);

                this.searchView = (SearchView) contentView.findViewById(R.id.dialog_yahoo_finance_symbol_selection_search_view);
                this.searchView.setIconifiedByDefault(false);
                this.searchView.setIconified(false);
                this.searchView.setQueryHint(this.activity.getText(R.string.yahoo_finance_hint_enter_stock_symbol));
                this.searchView.setOnQueryTextListener(this);
                this.searchView.setQuery(this.symbol, true);

                AbsListView listResults = (AbsListView) contentView.findViewById(android.R.id.list);
                listResults.setAdapter(this.adapter);
                listResults.setOnItemClickListener(this);
                return contentView;
            }

            static SelectionListener accessListener(FinanceSymbolDialog financeSymbolDialog) {
                return financeSymbolDialog.listener;
            }

            /**
             * Receives whatever the background task returned. An Exception becomes a toast whose
             * message id WifiUtils chooses, a parsed callback fills the list, and any other value
             * is treated as a programming error.
             */
            void handleResult(Object result) {
                if (result instanceof Exception) {
                    this.toaster.showResource(
                            this.activity, WifiUtils.getErrorMessageId((Exception) result, false), 0
                    );
                } else if (result instanceof YahooFinanceSymbolSuggestCallback) {
                    showSuggestions(((YahooFinanceSymbolSuggestCallback) result).getResultSet().getResults());
                } else {
                    throw new RuntimeException("Unexpected result type: " + result);
                }
            }

            /**
             * Runs on the main thread from the handler. The previous task is cancelled first so an
             * older reply cannot overwrite a newer one. An empty query clears the list and shows
             * the empty state instead of calling the service.
             */
            void search(String query) {
                cancelQuery();
                if (query.isEmpty()) {
                    this.adapter.setItems(null);
                    setLoading(false);
                    return;
                }
                setLoading(true);
                this.queryTask = new SuggestQueryTask(query);
                this.queryTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }

            void setListener(SelectionListener listener) {
                this.listener = listener;
            }

            /**
             * Chooses the animator child: 1 while loading; otherwise 0 when the adapter holds no
             * items and 2 when it does.
             */
            void setLoading(boolean enable) {
                ViewAnimator viewAnimator;
                int flipperState;
                if (enable) {
                    viewAnimator = this.animator;
                    flipperState = 1;
                } else {
                    viewAnimator = this.animator;
                    flipperState = this.adapter.isEmpty() ? 0 : 2;
                }
                ViewUtils.setDisplayedChildIfChanged(viewAnimator, flipperState);
            }

            /**
             * Picks child 0 for a null or empty list and 2 otherwise, which also replaces the
             * loading child.
             */
            void showSuggestions(List suggestResults) {
                this.adapter.setItems(suggestResults);
                ViewUtils.setDisplayedChildIfChanged(this.animator, (suggestResults == null || suggestResults.isEmpty()) ? 0 : 2);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                newText = newText.trim();
                if (this.adapter.isEmpty()) {
                    if (newText.length() >= 1) {
                        ViewUtils.setDisplayedChildIfChanged(this.animator, 1);
                    }
                }
                this.handler.scheduleSearch(newText);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return true;
            }

            /**
             * Order matters here: handler and adapter must exist before createContentView, because
             * setting the initial query there calls onQueryTextChange.
             */
            FinanceSymbolDialog(Activity act, String symbol) {
                super(act);
                this.toaster = ToastManager.getInstance();
                this.activity = act;
                this.inputMethodManager = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
                this.symbol = symbol;
                this.handler = new MessageHandler(act.getMainLooper(), this);
                this.adapter = new SuggestionAdapter(act);
                setView(createContentView(act.getLayoutInflater(), null, null));
                setButton(-2, act.getText(R.string.cancel), (DialogInterface.OnClickListener) null);
                // OK reports the typed text rather than a list item. The text is trimmed and
                // upper-cased with Locale.US so the result does not depend on the device locale,
                // e.g. " abc " becomes "ABC".
                setButton(-1, act.getText(R.string.ok), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (FinanceSymbolDialog.accessListener(FinanceSymbolDialog.this) != null) {
                            FinanceSymbolDialog.accessListener(FinanceSymbolDialog.this)
                                    .onSelected(FinanceSymbolDialog.accessSearchView(FinanceSymbolDialog.this).getQuery().toString().trim().toUpperCase(Locale.US));
                        }
                        FinanceSymbolDialog.this.dismiss();
                    }
                });
                setOnShowListener(this);
                setOnDismissListener(this);
            }

            @Override
            public void onDismiss(DialogInterface dialog) {
                this.handler.removeCallbacksAndMessages(null);
                cancelQuery();
                if (this.listener != null) {
                    this.listener.onDismiss();
                }
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                YahooFinanceSymbolSuggestResultItem item = (YahooFinanceSymbolSuggestResultItem) parent.getItemAtPosition(position);
                if (item != null) {
                    if (this.listener != null) {
                        this.listener.onSelected(item.getSymbol());
                    }
                    dismiss();
                }
            }

            @Override
            public void onShow(DialogInterface dialog) {

            }

            @Override
            protected void onStart() {
                super.onStart();
                getWindow().setSoftInputMode(5);
                this.inputMethodManager.showSoftInput(this.searchView, 1);
            }

            @Override
            protected void onStop() {
                super.onStop();
                getWindow().setSoftInputMode(0);
            }

            /**
             * Non-static so that onPostExecute can deliver to the enclosing dialog. The URL is
             * built once, in the constructor, on the main thread.
             */
            private final class SuggestQueryTask extends AsyncTask {
                private final String tag;
                private final String url;

                SuggestQueryTask(String query) {
                    this.tag = "FinanceSymbolQueryTask";
                    this.url = FinanceSymbolDialog.accessSuggestUri().buildUpon().appendQueryParameter("query", query).toString();
                }

                /**
                 * Failures are returned, not thrown. IO, response-format, JSON and certificate
                 * exceptions are logged and returned, so onPostExecute gets either an Exception or
                 * a parsed callback, the two types handleResult accepts.
                 */
                protected Object queryInBackground(Void... params) {
                    Thread.currentThread().setName("FinanceSymbolQueryTask");
                    Exception e;
                    try {
                        if (false) {
                            throw (CertificateException) null;
                        }
                        RequestResult result = (RequestResult) Preconditions2.checkNotNull(
                                RequestRunner.builder().setRequestFactory2(HttpRequestFactories.getInstance(FinanceSymbolDialog.accessActivity(FinanceSymbolDialog.this)).getPrimaryFactory()).setMethod2("GET").setUrl(this.url).setResultType(String.class).build().execute()
                        );
                        // Only IOException failures are rethrown; in any other case the reply is
                        // read from result.result.
                        if (result.exception != null && (result.exception instanceof IOException)) {
                            throw (IOException) result.exception;
                        }
                        String reply = (String) result.result;
                        // A null or empty reply throws NoContentException instead of being parsed.
                        if (!TextUtils.isEmpty(reply)) {
                            String json;
                            int leftBracket;
                            if (reply.startsWith("YAHOO.util.ScriptNodeDataSource.callbacks")) {
                                // The JSON payload is wrapped in the callback's parentheses
                                leftBracket = reply.indexOf(40, 41);
                                // The opening bracket search starts at index 41, the length of the
                                // callback prefix checked above. The closing bracket is the last
                                // one in the reply, so brackets inside the JSON are kept. For
                                // example, the prefix followed by "({...})" yields "{...}".
                                int rightBracket = reply.lastIndexOf(41);
                                if (leftBracket == -1 || rightBracket == -1) {
                                    throw new InvalidYahooResponseException("Expected JSON in () brackets, but the brackets were not found");
                                }
                                json = reply.substring(leftBracket + 1, rightBracket);
                            } else {
                                throw new InvalidYahooResponseException("The response doesn't start with "
                                        + "YAHOO.util.ScriptNodeDataSource.callbacks");
                            }
                            // Gson maps the ResultSet and Result keys into the callback classes
                            // declared below.
                            return GsonUtils.parseString(json, YahooFinanceSymbolSuggestCallback.class);
                        }
                        throw new NoContentException();
                    } catch (IOException ex) {
                        e = ex;
                        AppLogger.warnWithCause("StockQueryTask", "doInBackground()", e);
                        return e;
                    } catch (InvalidYahooResponseException ex2) {
                        e = ex2;
                        AppLogger.warnWithCause("StockQueryTask", "doInBackground()", e);
                        return e;
                    } catch (JsonParseException ex3) {
                        e = ex3;
                        AppLogger.warnWithCause("StockQueryTask", "doInBackground()", e);
                        return e;
                    } catch (CertificateException ex4) {
                        e = ex4;
                        AppLogger.warnWithCause("StockQueryTask", "doInBackground()", e);
                        return e;
                    }
                }

                @Override
                protected Object doInBackground(Object[] objects) {
                    return queryInBackground((Void[]) objects);
                }

                @Override
                protected void onPostExecute(Object object) {
                    FinanceSymbolDialog.this.handleResult(object);
                }
            }

            /**
             * Keeps its own list of the items, so later changes to a list passed in do not appear
             * until setItems runs again.
             */
            private static final class SuggestionAdapter extends BaseAdapter {
                private final LayoutInflater inflater;
                private final List items = new ArrayList();

                private static final class ResultViewHolder {
                    TextView summaryView;
                    TextView titleView;

                    private ResultViewHolder() {
                    }
                }

                SuggestionAdapter(Context ctx) {
                    this.inflater = LayoutInflater.from(ctx);
                }

                /**
                 * Skips notifyDataSetChanged when nothing changed: null while already empty, or a
                 * list equal element by element, which relies on the result item's equals over
                 * name and symbol.
                 */
                public void setItems(List items) {
                    if ((items == null && this.items.isEmpty()) || (items != null && this.items.equals(items))) {
                        return;
                    }
                    this.items.clear();
                    if (items != null) {
                        this.items.addAll(items);
                    }
                    notifyDataSetChanged();
                }

                @Override
                public int getCount() {
                    return this.items.size();
                }

                @Override
                public YahooFinanceSymbolSuggestResultItem getItem(int position) {
                    return (YahooFinanceSymbolSuggestResultItem) this.items.get(position);
                }

                @Override
                public long getItemId(int position) {
                    // Every id is 0, consistent with hasStableIds returning false.
                    return 0;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    ResultViewHolder holder;
                    if (convertView == null) {
                        convertView = this.inflater.inflate(R.layout.list_item_icon_title_summary, parent, false);
                        holder = new ResultViewHolder();
                        holder.titleView = (TextView) convertView.findViewById(android.R.id.title);
                        holder.summaryView = (TextView) convertView.findViewById(android.R.id.summary);
                        convertView.setTag(holder);
                    } else {
                        holder = (ResultViewHolder) convertView.getTag();
                    }
                    YahooFinanceSymbolSuggestResultItem result = (YahooFinanceSymbolSuggestResultItem) this.items.get(position);
                    holder.titleView.setText(result.getSymbol());
                    holder.summaryView.setText(result.getName());
                    return convertView;
                }

                @Override
                public boolean hasStableIds() {
                    return false;
                }

                @Override
                public boolean isEmpty() {
                    return this.items.isEmpty();
                }
            }

            private static final class InvalidYahooResponseException extends Exception {
                private InvalidYahooResponseException(String s) {
                    super(s);
                }
            }

            /**
             * Debounces searches on the main looper. The dialog is held weakly, so a pending
             * message does not keep it reachable; if the dialog has been collected, the message is
             * dropped.
             */
            private static final class MessageHandler extends Handler {
                private final WeakReference dialogRef;

                MessageHandler(Looper looper, FinanceSymbolDialog dialog) {
                    super(looper);
                    this.dialogRef = new WeakReference(dialog);
                }

                /**
                 * Replaces any pending search with the new query, due 1500 ms from now. For
                 * example, typing "a", "ab" and "abc" within that time runs one search, for "abc".
                 */
                void scheduleSearch(String query) {
                    removeMessages(1);
                    sendMessageDelayed(obtainMessage(1, query), 1500);
                }

                @Override
                public void handleMessage(Message msg) {
                    if (msg.what != 1) {
                        super.handleMessage(msg);
                        return;
                    }
                    FinanceSymbolDialog dialog = (FinanceSymbolDialog) this.dialogRef.get();
                    if (dialog != null) {
                        dialog.search((String) Preconditions2.checkNotNull(msg.obj));
                    }
                }
            }

            /**
             * Gson target for the unwrapped JSON: a ResultSet object holding a Result array of
             * items.
             */
            private static final class YahooFinanceSymbolSuggestCallback implements Content {
                @SerializedName("ResultSet")
                private YahooFinanceSymbolSuggestResultSet resultSet;

                static final class YahooFinanceSymbolSuggestResultSet implements Content {

                    @SerializedName("Result")
                    private List<YahooFinanceSymbolSuggestResultItem> results;

                    YahooFinanceSymbolSuggestResultSet() {
                    }

                    public List getResults() {
                        return this.results;
                    }
                }

                YahooFinanceSymbolSuggestCallback() {
                }

                public YahooFinanceSymbolSuggestResultSet getResultSet() {
                    return this.resultSet;
                }
            }

            /**
             * onSelected carries the chosen symbol; onDismiss fires on every dismissal, including
             * one that follows a selection.
             */
            interface SelectionListener {
                void onDismiss();

                void onSelected(String str);
            }

            /**
             * Suggestion row data filled by Gson from the name and symbol fields; equals and
             * hashCode cover both fields, which lets setItems detect an unchanged list.
             */
            private static final class YahooFinanceSymbolSuggestResultItem implements Content, Parcelable {

                public static final Parcelable.Creator<YahooFinanceSymbolSuggestResultItem> CREATOR = new Parcelable.Creator<YahooFinanceSymbolSuggestResultItem>() {

                    @Override
                    public YahooFinanceSymbolSuggestResultItem createFromParcel(Parcel source) {
                        return new YahooFinanceSymbolSuggestResultItem(source);
                    }

                    @Override
                    public YahooFinanceSymbolSuggestResultItem[] newArray(int size) {
                        return new YahooFinanceSymbolSuggestResultItem[size];
                    }
                };

                @SerializedName("name")
                private String name;

                @SerializedName("symbol")
                private String symbol;

                YahooFinanceSymbolSuggestResultItem() {
                }

                /**
                 * Reads symbol, then name, the same order writeToParcel writes them; the two
                 * methods must stay in step.
                 */
                YahooFinanceSymbolSuggestResultItem(Parcel in) {
                    this.symbol = in.readString();
                    this.name = in.readString();
                }

                public String getName() {
                    return this.name;
                }

                public String getSymbol() {
                    return this.symbol;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public boolean equals(Object o) {
                    if (this == o) {
                        return true;
                    }
                    if (o == null || getClass() != o.getClass()) {
                        return false;
                    }
                    YahooFinanceSymbolSuggestResultItem that = (YahooFinanceSymbolSuggestResultItem) o;
                    if (this.name != null) {
                        if (!this.name.equals(that.name)) {
                            return false;
                        }
                    } else if (that.name != null) {
                        return false;
                    }
                    boolean same;
                    if (this.symbol != null) {
                        same = this.symbol.equals(that.symbol);
                    } else {
                        same = that.symbol == null;
                    }
                    return same;
                }

                @Override
                public int hashCode() {
                    // Combines the same two fields that equals compares, so equal items hash
                    // alike.
                    int hashCode = ((this.symbol != null ? this.symbol.hashCode() : 0) * 31) + (this.name != null ? this.name.hashCode() : 0);
                    return hashCode;
                }

                @Override
                public String toString() {
                    return "StockResultItem{mSymbol='" + this.symbol + '\'' + ", mName='" + this.name + '\'' + '}';
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.symbol);
                    dest.writeString(this.name);
                }
            }
        }
    }

}
