/*
 * Provides a widget preference that lets the user pick a Twitter account by searching users by
 * name. The static create method copies the consumer key and secret from the schema's
 * "twitter_auth" property into the given property, then restores the saved access token pair from
 * the widget's settings. createDialog checks that all four credentials are non-empty before
 * building a UserPickerTask. That task's dialog delays typed queries through a main-looper
 * Handler, runs the twitter4j user search on an AsyncTask and lists the results. Picking a user
 * stores a map of its id, name and screen name as the preference value, and that name then becomes
 * the title or summary.
 */
package com.jalvazo.platform.devicewidget.config.twitter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.SearchView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvazo.platform.R;
import com.jalvazo.platform.client.RequestResult;
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsSchemaHelper;
import com.jalvazo.platform.devicewidget.config.general.WidgetSettingsSchemaProperty;
import com.jalvazo.platform.devicewidget.config.preference.BaseWidgetPreference;
import com.jalvazo.platform.sky.ui.device._common.model.DeviceAppAndWidgetContainer;
import com.jalvazo.platform.ui.widget.UriCachingAdapter;

import app.image.FrescoManager;
import app.util2.ConvertUtils;
import app.util2.Preconditions2;
import app.util2.ToastManager;
import app.util2.ViewUtils;
import app.util2.WifiUtils;
import collection.ParamMap;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.User;
import twitter4j.auth.AccessToken;

public final class TwitterUserSearchConfig extends BaseWidgetPreference {

  /**
   * Consumer credentials read from the schema property in the constructor; both stay null when no
   * property is given.
   */
  private final String consumerKey;
  private final String consumerSecret;
  /**
   * Access token pair, set after construction by create; createDialog refuses to open while either
   * one is empty.
   */
  private String authTokenSecret;
  private String authToken;

  /**
   * Routes every new value through applyLoadedData so the shown name always matches the stored
   * map.
   */
  @Override protected void onValueChanged2(Object newValue) {
    applyLoadedData((Map<String, Object>) newValue);
  }

  /**
   * Stores the map through the base class, then shows its "name" entry either as the title
   * (clearing the summary) or as the summary; a null map shows no name in either place.
   */
  protected void applyLoadedData(Map<String, Object> data) {
    super.onValueChanged2(data);
    String title = (data == null) ? null : (String)data.get("name");
    if (isShowAsTitle()) {
      setTitle2(title);
      setSummary(null);
    } else {
      setSummary(title);
    }
  }

  public void setAuthTokenSecret(String authTokenSecret) {
    this.authTokenSecret = authTokenSecret;
  }

  public void setAuthToken(String authToken) {
    this.authToken = authToken;
  }

  @Override
  public PreferenceDialogBuilder createDialog() {
    // The credentials are checked in order, consumer key first; the first empty one shows a toast
    // and returns null, so no dialog is built.
    if (TextUtils.isEmpty(consumerKey)) {
      ToastManager.getInstance().show(getActivity(), "\"consumer_key\" was not set by developer", Toast.LENGTH_LONG);
      return null;
    }
    else if (TextUtils.isEmpty(consumerSecret)) {
      ToastManager.getInstance().show(getActivity(), "\"consumer_secret\" was not set by developer", Toast.LENGTH_LONG);
      return null;
    }
    else if (TextUtils.isEmpty(authToken)|| TextUtils.isEmpty(authTokenSecret)) {
      ToastManager.getInstance().showResource(getActivity(), R.string.app_wizard_error_auth_request_twitter_bad_credentials, Toast.LENGTH_LONG);
      return null;
    }
    // The current value is passed as the previously selected user, so the dialog can prefill its
    // search box.
    return new UserPickerTask(getActivity(), getInternalListener(), getDialogTitle(), this, (Map<String, Object>)getValue2(), consumerKey, consumerSecret, authToken, authTokenSecret).show();
  }

  public TwitterUserSearchConfig(Activity context, WidgetSettingsSchemaProperty schemaProperty) {
    super(context);
    // A null schema property leaves both consumer credentials null, which createDialog then
    // reports to the user.
    if (schemaProperty != null){
      consumerKey = ConvertUtils.asString(schemaProperty.get("consumer_key"));
      consumerSecret = ConvertUtils.asString(schemaProperty.get("consumer_secret"));
    }
    else {
      consumerKey = null;
      consumerSecret = null;
    }
  }

  /**
   * schemaProperty must be non-null, since it is written to before the preference is built.
   */
  public static TwitterUserSearchConfig create(Activity activity, WidgetSettingsSchemaProperty schemaProperty, DeviceAppAndWidgetContainer widgetContainer) {

    // Ensure schema had correct format
    // Schema for Twitter apps has special structure and needs to contain a auth field
    Map.Entry<String,WidgetSettingsSchemaProperty> authField = WidgetSettingsSchemaHelper.findPropertyByName(widgetContainer.getApp().getSettingsSchema(), "twitter_auth");
    if(authField == null){
      ToastManager.getInstance().show(activity,
          String.format(Locale.US, "Property with class '%s' not found", "twitter_auth"), Toast.LENGTH_LONG);
      return null;
    }

    // Copies the consumer key and secret from the auth property into this property, so the
    // constructor reads all its settings from one place.
    schemaProperty.put("consumer_key", authField.getValue().get("consumer_key"));
    schemaProperty.put("consumer_secret", authField.getValue().get("consumer_secret"));

    TwitterUserSearchConfig result = new TwitterUserSearchConfig(activity, schemaProperty);

    // Try to restore tokens.
    Map<String, Object> widgetSettings = (Map) widgetContainer.getWidget().getSettings();
    if(widgetSettings != null) {
      // The saved token map is looked up under the auth property's own name. Anything other than a
      // Map there leaves both tokens unset, and createDialog then shows the bad-credentials toast.
      Object tokenObject = widgetSettings.get(authField.getKey());
      if(tokenObject instanceof Map) {
        Map<String, Object> tokenMap = (Map<String, Object>)tokenObject;

        result.setAuthToken(ConvertUtils.asString(tokenMap.get("auth_token")));
        result.setAuthTokenSecret(ConvertUtils.asString(tokenMap.get("auth_token_secret")));
      }
    }

    return result;
  }

  private static String formatScreenName(User user) {
    String screenName = user.getScreenName();
    if (!TextUtils.isEmpty(screenName)) {
      if (screenName.charAt(0) != '@') {
        screenName = '@' + screenName;
      }
    }
    return screenName;
  }

  /**
   * Dialog builder that hands the four credentials on to the search dialog and turns a picked user
   * into the preference value.
   */
  private static final class UserPickerTask extends PreferenceDialogBuilder {

    private final String consumerKey;
    private final String consumerSecret;
    private final String authToken;
    private final String authTokenSecret;

    public UserPickerTask(Activity context, PreferenceDialogListener listener, CharSequence title, BaseWidgetPreference preference, Map<String, Object> data, String consumerKey, String consumerSecret, String authToken, String authTokenSecret) {
      super(context, listener, title, preference, data);
      this.consumerKey = consumerKey;
      this.consumerSecret = consumerSecret;
      this.authToken = authToken;
      this.authTokenSecret = authTokenSecret;
    }

    @Override
    protected Dialog createDialog() {
      // The builder's current value is the previously selected user map, which is passed on to
      // prefill the search box.
      UserSearchDialog dialog = new UserSearchDialog(getActivity(), (Map<String, Object>) getValue(), consumerKey, consumerSecret, authToken, authTokenSecret);
      dialog.setListener(listener);
      dialog.setCancelable(true);
      dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
          // Cancelling the dialog reports the cancellation to the builder.
          UserPickerTask.this.onCancel();
        }
      });
      return dialog;
    }

    @Override
    protected View createView(Activity activity) {

      // Returns null because createDialog supplies the whole dialog, content included.
      return null;
    }

    /**
     * Connects the search dialog to the builder: a picked user is stored as the value, and
     * onPositive is then called to confirm it.
     */
    private final UserSearchDialog.UserSelectionListener listener = new UserSearchDialog.UserSelectionListener() {
      @Override
      public void onUserSelected(User user) {
        setValue2(toMap(user));
        onPositive();
      }

      @Override
      public void onDismiss() {
        // Nothing to do.
      }
    };

    /**
     * Reduces a user to three string entries, with the id stored as text: id 12345 becomes
     * "12345". A null user gives a null value.
     */
    private Map<String, Object> toMap(User user) {
      if (user == null) return null;
      Map<String, Object> result = new ParamMap<String, Object>(3);
      result.put("user_id", Long.toString(user.getId()));
      result.put("name", user.getName());
      result.put("screen_name", user.getScreenName());
      return result;
    }

    /**
     * Search dialog: typing schedules a delayed query, results fill a list, and tapping a row
     * reports that user and closes the dialog.
     */
    private static final class UserSearchDialog extends androidx.appcompat.app.AlertDialog implements DialogInterface.OnDismissListener, SearchView.OnQueryTextListener, AdapterView.OnItemClickListener {

      private final ToastManager toaster = ToastManager.getInstance();
      private final Activity activity;
      private final InputMethodManager inputMethodManager;
      /**
       * Previously chosen user map, or null; only its "name" entry is used, to prefill the query.
       */
      private final Map<String, Object> selectedUser;
      private final String consumerKey;
      private final String consumerSecret;
      private final String authToken;
      private final String authTokenSecret;

      private final SearchHandler handler;
      private final UserAdapter adapter;
      /**
       * Shown child by index: 0 when there are no results, 1 while a search is pending or running,
       * 2 for the result list.
       */
      private ViewAnimator flipper;
      private SearchView searchView;
      private UserSelectionListener listener;
      /**
       * Most recently started search; cancelSearch only acts on this task.
       */
      private SearchTask searchTask;

      /**
       * Called from the constructor, so activity, selectedUser and adapter must already be set
       * when it runs.
       */
      private View createContentView(LayoutInflater inflater, ViewGroup parent) {
        View content = inflater.inflate(R.layout.preference_twitter_user_picker_dialog, parent, false);

        flipper = (ViewAnimator)content.findViewById(R.id.flipper);

        searchView = (SearchView) content.findViewById(R.id.search_view);
        searchView.setIconifiedByDefault(false);
        // Keeps the search field expanded and editable instead of collapsed to an icon.
        searchView.setIconified(false);
        searchView.setQueryHint(activity.getText(R.string.cloud_picker_dropbox_search_hint));
        searchView.setOnQueryTextListener(this);

        // Set the previously selected user, if exist.
        if (selectedUser != null){
          final String name = (String)selectedUser.get("name");
          if (!TextUtils.isEmpty(name)) {
            // Prefills the earlier name without submitting it.
            searchView.setQuery(name, false);
          }
        }

        ListView list = (ListView) content.findViewById(android.R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);

        return content;
      }

      /**
       * List adapter that shows each user's name, '@' screen name and profile image.
       */
      private static final class UserAdapter extends UriCachingAdapter {

        UserAdapter(Context context) {
          super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

          ViewHolder viewHolder;
          // Inflates the row and caches its views only for a new row; a recycled row reuses the
          // holder kept in its tag.
          if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_with_two_lines_and_icon_with_tooltip, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.icon = (SimpleDraweeView)convertView.findViewById(android.R.id.icon);
            viewHolder.title = (TextView)convertView.findViewById(android.R.id.title);
            viewHolder.subtitle = (TextView)convertView.findViewById(android.R.id.summary);
            convertView.setTag(viewHolder);
          }
          else {
            viewHolder = (ViewHolder)convertView.getTag();
          }

          // Bind the data efficiently with the holder.
          final User user = (User) getItem(position);
          viewHolder.title.setText(user.getName());
          viewHolder.subtitle.setText(formatScreenName(user));

          // Uses the original-size profile image URL, converted by the adapter's parseUri.
          String userIconUrl = user.getOriginalProfileImageURL();
          viewHolder.icon.setImageURI(parseUri(userIconUrl), null);

          return convertView;
        }

        private static final class ViewHolder {
          SimpleDraweeView icon;
          TextView title;
          TextView subtitle;
        }
      }

      /**
       * Delivers searches on the main looper after a delay. It holds the dialog weakly so that a
       * queued message does not keep a closed dialog alive, and the message is dropped if the
       * dialog is gone.
       */
      private static final class SearchHandler extends Handler {
        private final WeakReference<UserSearchDialog> dialogRef;

        private static final int MSG_SEARCH = 1;

        /**
         * Each call drops the queued query and queues the new one 1000 ms later, so only a query
         * left unchanged for one second is searched: typing "a", "ab", "abc" quickly leads to a
         * single search.
         */
        void scheduleSearch(String query) {
          // Remove any pending requests first.
          removeMessages(MSG_SEARCH);

          // Do async search with some cool down.
          sendMessageDelayed(obtainMessage(MSG_SEARCH, query), 1000);
        }

        SearchHandler(Looper looper, UserSearchDialog dialog) {
          super(looper);
          dialogRef = new WeakReference<UserSearchDialog>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
          switch (msg.what) {
            case MSG_SEARCH:
              UserSearchDialog dialog = dialogRef.get();
              if (dialog != null) {
                dialog.onQueryChanged(Preconditions2.checkNotNull((String)msg.obj));
              }
              break;
            default:
              super.handleMessage(msg);
          }
        }
      }

      /**
       * Callbacks from the dialog to its owner: one for a picked user and one for dismissal.
       */
      interface UserSelectionListener
      {
        void onUserSelected(User user);

        void onDismiss();

      }

      /**
       * Order matters: the handler and adapter are created before createContentView, which
       * attaches the adapter and the query listener.
       */
      public UserSearchDialog(final Activity activity, Map<String, Object> selectedUser, String consumerKey, String consumerSecret, String authToken, String authTokenSecret) {
        super(activity);
        this.activity = activity;
        inputMethodManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        this.selectedUser = selectedUser;
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
        this.authToken = authToken;
        this.authTokenSecret = authTokenSecret;

        FrescoManager.getInstance(activity);
        handler = new SearchHandler(activity.getMainLooper(), this);
        adapter = new UserAdapter(activity);

        View content = createContentView(activity.getLayoutInflater(), null);
        setView(content);
        // The cancel button has no click listener, so it only closes the dialog, and that close
        // runs onDismiss.
        setButton(DialogInterface.BUTTON_NEGATIVE, activity.getText(R.string.common_action_cancel), (DialogInterface.OnClickListener) null);

        setOnDismissListener(this);
      }

      /**
       * Runs on every close, whether by a pick, the cancel button or a cancel. It clears queued
       * queries and cancels the running task so no search starts or finishes after close.
       */
      @Override
      public void onDismiss(DialogInterface dialog) {
        // Remove any pending search requests.
        handler.removeCallbacksAndMessages(null);

        // Ensure pending search is canceled.
        cancelSearch();

        // Notify the listener.
        if (listener != null) {
          listener.onDismiss();
        }
      }

      void setListener(UserSelectionListener listener) {
        this.listener = listener;
      }

      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The tapped row's User; a null item does nothing and leaves the dialog open.
        final User user = (User)adapterView.getItemAtPosition(position);
        if (user != null) {
          if (listener != null) {
            listener.onUserSelected(user);
          }
          // Dismissing after the listener has run also triggers onDismiss.
          dismiss();
        }
      }

      /**
       * A null or empty list shows child 0; any other list shows child 2.
       */
      void showResults(List<User> users) {
        adapter.setItems(users);
        ViewUtils.setDisplayedChildIfChanged(flipper, (users == null) || users.isEmpty() ? 0 : 2);
      }

      @Override
      protected void onStart() {
        super.onStart();
        // Keeps the keyboard visible while the dialog is shown; onStop resets this mode.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        inputMethodManager.showSoftInput(searchView, InputMethodManager.SHOW_IMPLICIT);
      }

      @Override
      protected void onStop() {
        super.onStop();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
      }

      /**
       * On failure the list is cleared and a toast is shown. Network problems map to a message
       * from WifiUtils, and any other error maps to the bad-credentials message.
       */
      void onSearchResult(RequestResult<List<User>> result) {
        final Activity activity = this.activity;
        List<User> users;
        if (result.exception != null) {
          users = null;

          int errorStringId = R.string.app_wizard_error_auth_request_twitter_bad_credentials;
          // The cast holds because SearchTask wraps only a TwitterException.
          if (((TwitterException) result.exception).isCausedByNetworkIssue()) {
            errorStringId = WifiUtils.getErrorMessageId(result.exception, false);
          }
          toaster.showResource(activity, errorStringId, Toast.LENGTH_LONG);
        }
        else {
          users = result.result;
        }

        // Display results.
        showResults(users);
      }

      @Override
      public boolean onQueryTextChange(String query) {
        // Trimmed so that surrounding spaces do not count toward the 3-character minimum: " ab "
        // becomes "ab", only 2 characters, and is not searched.
        query = query.trim();
        // Shows the progress child at once, but only when nothing is listed and the query has at
        // least 3 characters; results already listed stay until the new search starts.
        if (adapter.isEmpty() && query.length() >= 3) {
          ViewUtils.setDisplayedChildIfChanged(flipper, 1);
        }

        // Stop any running search and schedule a new one.
        cancelSearch();

        // Queries shorter than 3 characters are still scheduled; onQueryChanged then clears the
        // results instead of searching.
        handler.scheduleSearch(query);
        return true;
      }

      @Override
      public boolean onQueryTextSubmit(String newText) {
        // Submitting starts nothing extra, and returning true consumes the event; searches come
        // only from text changes.
        return true;
      }

      /**
       * Called by the handler once the delay has passed without further typing.
       */
      void onQueryChanged(String query) {
        if (query.length() < 3) {
          showResults(null);
        }
        else {
          // Start search. Stop any pending one.
          cancelSearch();
          startSearch(query);
        }
      }

      /**
       * Runs on the thread pool, so a search does not queue behind tasks on the serial default
       * executor.
       */
      private void startSearch(String query) {
        searchTask = new SearchTask(query);
        searchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
      }

      private void cancelSearch() {
        // Only a task that has not finished is cancelled; cancel(true) may also interrupt the
        // network call in progress.
        if ((searchTask != null) && (searchTask.getStatus() != AsyncTask.Status.FINISHED)) {
          searchTask.cancel(true);
        }
      }

      /**
       * Background search that builds a new twitter4j client for each query from the four
       * credentials.
       */
      private final class SearchTask extends AsyncTask<Void, Void, RequestResult<List<User>>> {
        private final String query;
        /**
         * Always page 0, so only the first page of matches is listed.
         */
        private final int page = 0;

        SearchTask(String query) {
          this.query = query;
        }

        @Override
        protected void onPreExecute() {
          // Shows child 1 while the request runs.
          ViewUtils.setDisplayedChildIfChanged(flipper, 1);
        }

        @Override
        protected RequestResult<List<User>> doInBackground(Void... params) {

          AccessToken accessToken = new AccessToken(authToken, authTokenSecret);
          Twitter twitter = new TwitterFactory().getInstance();
          twitter.setOAuthConsumer(consumerKey, consumerSecret);
          twitter.setOAuthAccessToken(accessToken);

          // A task cancelled before the request is sent returns null, which onSearchFinished
          // ignores.
          if (isCancelled()) {
            return null;
          }

          try {
            return new RequestResult<List<User>>(twitter.users().searchUsers(query, page));
          }
          catch (TwitterException e) {
            // Errors are returned as a result rather than thrown, so onSearchResult can report
            // them on the main thread.
            return new RequestResult<List<User>>(e);
          }
        }

        @Override
        protected void onPostExecute(RequestResult<List<User>> result) {
          // Runs on the main thread and is not called for a cancelled task, so a superseded search
          // never replaces the results of a newer one.
          onSearchFinished(result);
        }

        private void onSearchFinished(RequestResult<List<User>> result) {
          if (result != null) {
            onSearchResult(result);
          }
        }
      }
    }
  }
}
