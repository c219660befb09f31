/*
 * Lets the user pick which AppFigures products a device widget should list, loading them over an
 * OAuth-signed API call and saving the checked ones into the widget's settings. A ProductLoadTask
 * fetches the product list off the main thread, groups variants under their parent products into
 * one flat list, and hands a ProductSelection back to showProducts. ProductAdapter draws that list
 * and records each checkbox in the selection's state map. Edits raise the changed flag, and the
 * selection is written back on back, home or onStop. Credentials come from intent extras read in
 * readParentClass, which must succeed before any load builds the API client.
 */
package com.jalvazo.platform.devicewidget.config.appfigures;

import com.jalvazo.platform.R;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.api.client.googleapis.json.GoogleJsonError;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpResponseException;
import com.jalvazo.platform.devicewidget.config.preference.ActivityWidgetPreference.ActivityPreferenceData;
import com.jalvazo.platform.model.device.DeviceAppWidget;
import com.jalvazo.platform.model.local.AccountVO;
import com.jalvazo.platform.client.OutsideHosts;
import com.jalvazo.platform.services.WidgetManagerService;
import com.jalvazo.platform.ui.widget.BaseListAdapter;
import com.jalvazo.platform.ui.widget.SimpleDraweeView2;

import collection.ConnectionHelper;
import collection.ParamMap;
import com.google.api.client.http.javanet.NetHttpTransport;
import app.image.FrescoManager;
import com.google.api.client.json.gson.GsonFactory;
import app.jalvazo.net.OAuthRequestInitializer;
import app.util2.AppLogger;
import app.util2.ConvertUtils;
import app.util2.ThemeUtils;
import app.util2.ToastManager;
import app.util2.ViewUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Loading starts in onPreferenceDataReady, and results come back on the main thread through
 * showProducts or showError. Saving goes through saveSelection, which rewrites the setting list in
 * place.
 */
public final class AppFiguresProductsWidgetPreferenceActivity extends AppFiguresProductsActivityBase
{
    /**
     * Consumer key, consumer secret, token and token secret are required intent extras;
     * readParentClass throws if any is missing or empty.
     */
    private String clientKey;
    private String clientSecret;
    private String oauthToken;
    private String oauthTokenSecret;
    /**
     * Store IDs from the intent, passed unchanged to the products request; the extra is optional,
     * so this may be null.
     */
    private List storeIds;

    /**
     * Built lazily by initApiClient inside the background task and reused by later loads; volatile
     * because it is assigned on the worker thread and read across tasks.
     */
    private volatile AppFiguresClient apiClient;
    private ViewAnimator animator;
    private RecyclerView recyclerView;
    private ProductAdapter adapter;
    /**
     * Set by any checkbox change or select/deselect action and cleared just before each save, so
     * back followed by onStop saves only once.
     */
    private boolean changed;
    /**
     * The most recent load; kept so a new load can cancel one still running.
     */
    private ProductLoadTask loadTask;

    /**
     * Passed to the adapter so every checkbox change marks the selection as needing a save.
     */
    private final ProductAdapter.SelectionListener selectionListener = new ProductAdapter.SelectionListener()
    {
        @Override
        public void onChanged()
        {
            changed = true;
        }
    };

    /**
     * Cancelling an AsyncTask before it finishes means onPostExecute is not called for it, so a
     * superseded load cannot overwrite the newer one's result; true also interrupts the worker
     * thread.
     */
    private void cancelLoadTask()
    {
        if ((loadTask != null) && (loadTask.getStatus() != AsyncTask.Status.FINISHED))
        {
            loadTask.cancel(true);
        }
    }

    /**
     * Signs requests with OAuth 1 HMAC-SHA1 using both consumer and token credentials, and points
     * the client at the endpoint resolved from a string resource through OutsideHosts.url. Runs on
     * the worker thread from loadProducts, and only builds the client the first time.
     */
    private void initApiClient()
    {
        if (apiClient == null)
        {
            OAuthRequestInitializer requestInitializer = new OAuthRequestInitializer.Builder()
                    .signatureMethod("HMAC-SHA1")
                    .consumerKey(clientKey)
                    .consumerSecret(clientSecret)
                    .token(oauthToken)
                    .tokenSecret(oauthTokenSecret)
                    .plaintextFallback(true)
                    .build();

            AppFiguresClient.AppFiguresClientBuilder builder = new AppFiguresClient.AppFiguresClientBuilder(
                    new NetHttpTransport(), GsonFactory.getDefaultInstance(), requestInitializer);
            builder.setRootUrl(OutsideHosts.url(getString(R.string.widget_applyfigures_endpoint)));
            apiClient = (AppFiguresClient) builder.build();
        }
    }

    /**
     * The thread pool executor lets this load run alongside other AsyncTasks instead of queuing
     * behind them.
     */
    private void startLoad(List savedProducts)
    {
        loadTask = new ProductLoadTask(savedProducts);
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Always returns null, so the load task gets no saved products and applySavedSelection returns
     * straight away.
     */
    private List loadPreselection(ActivityPreferenceData preferenceData)
    {
        // no preselected products
        return null;
    }

    /**
     * Returns false without saving when there is no account, no adapter, an empty or missing
     * settings map, or no loaded selection. Otherwise it replaces the contents of the list stored
     * under the preference's setting key with one id/name map per checked row, variants included,
     * then marks the data set and pushes the widget's settings through WidgetManagerService.
     */
    private boolean saveSelection()
    {
        AccountVO account = getAccount();
        if ((account == null) || (adapter == null))
        {
            return false;
        }

        ActivityPreferenceData preferenceData = getPreferenceData();
        DeviceAppWidget widget = preferenceData.container.getWidget();
        Map<String, Object> settings = (Map) widget.getSettings();
        if ((settings == null) || settings.isEmpty())
        {
            return false;
        }

        ProductSelection selection = adapter.getSelection();
        if (selection == null)
        {
            // nothing was loaded, can't save
            return false;
        }

        Map<Product, ProductSelection.ItemState> selectionMap = selection.getStateMap();
        List<Product> products = adapter.getItems();
        // An existing list is reused and cleared, so anything else holding that list object sees
        // the new contents; a missing or non-list value gets a fresh list stored under the key.
        Object savedList = settings.get(preferenceData.settingKey);
        if (!(savedList instanceof List))
        {
            savedList = new ArrayList<>((products == null) ? 0 : products.size());
            settings.put(preferenceData.settingKey, savedList);
        }

        List listToSave = (List) savedList;
        listToSave.clear();

        if (products != null)
        {
            for (int i = 0; i < products.size(); i++)
            {
                Product item = products.get(i);
                // Every product in the adapter's items has a state, because buildSelection adds
                // each product to the list and the state map together.
                if (selectionMap.get(item).isChecked())
                {
                    listToSave.add(productToMap(item));
                }
            }
        }

        markDataSet();
        WidgetManagerService.updateWidgetSettingsFromWidget(this, account, preferenceData.deviceId, preferenceData.container);
        return true;
    }

    /**
     * Only id and name are stored; findProductById later matches saved entries on the "id" entry
     * alone.
     */
    private static Map productToMap(Product product)
    {
        Map item = new ParamMap(2);
        item.put("id", product.getId());
        item.put("name", product.getName());
        return item;
    }

    /**
     * Shows a toast and closes the activity, so a failed load never leaves an empty picker open.
     * Ignored when the activity is already finishing.
     */
    void showError(Exception error)
    {
        if (isFinishing())
        {
            return;
        }

        CharSequence text;
        // The checks run from most specific to least: GoogleJsonResponseException is a kind of
        // HttpResponseException, which is an IOException, so reordering them would hide the
        // server's own message.
        if (error instanceof GoogleJsonResponseException)
        {
            GoogleJsonError gjsonError = ((GoogleJsonResponseException) error).getDetails();
            // A JSON error with details shows the server's message; without details, or for any
            // other HTTP error status, the invalid-account text is shown.
            if (gjsonError != null)
            {
                text = gjsonError.getMessage();
            }
            else
            {
                text = getText(R.string.widget_appfigures_products_error_invalid_account);
            }
        }
        else if (error instanceof HttpResponseException)
        {
            text = getText(R.string.widget_appfigures_products_error_invalid_account);
        }
        else
        {
            // Other IOExceptions get the I/O message, and anything else gets the generic one.
            text = getText((error instanceof IOException) ? R.string.widget_appfigures_products_error_io : R.string.widget_appfigures_products_error_generic);
        }
        ToastManager.getInstance().show(this, text, 1);
        finish();
    }

    /**
     * Called with the task's result, which is null when the API returned no list. The adapter is
     * created on the first load and only has its selection swapped on later loads.
     */
    void showProducts(ProductSelection selection)
    {
        if (adapter == null)
        {
            adapter = new ProductAdapter(this, selection, selectionListener);
        }
        else
        {
            adapter.setSelection(selection);
        }

        recyclerView.setAdapter(adapter);
        // Rebuilding the menu reruns onPrepareOptionsMenu, which shows the select/deselect actions
        // only once there are rows.
        invalidateOptionsMenu();
        // Shows animator child 2 for an empty adapter and child 1 for the list.
        ViewUtils.setDisplayedChildIfChanged(animator, adapter.isEmpty() ? 2 : 1);
    }

    @Override
    protected void readParentClass(Intent intent)
    {
        super.readParentClass(intent);

        // Each of the four credentials is checked right after it is read, so the exception names
        // the first one missing.
        clientKey = intent.getStringExtra("_client_key");
        if (TextUtils.isEmpty(clientKey))
        {
            throw new IllegalArgumentException("EXTRA_CLIENT_KEY is null, empty, or not passed");
        }

        clientSecret = intent.getStringExtra("_client_secret");
        if (TextUtils.isEmpty(clientSecret))
        {
            throw new IllegalArgumentException("EXTRA_CLIENT_SECRET is null, empty, or not passed");
        }

        oauthToken = intent.getStringExtra("EXTRA_OAUTH_TOKEN");
        if (TextUtils.isEmpty(oauthToken))
        {
            throw new IllegalArgumentException("EXTRA_OAUTH_TOKEN is null, empty, or not passed");
        }

        oauthTokenSecret = intent.getStringExtra("EXTRA_OAUTH_TOKEN_SECRET");
        if (TextUtils.isEmpty(oauthTokenSecret))
        {
            throw new IllegalArgumentException("EXTRA_OAUTH_TOKEN_SECRET is null, empty, or not passed");
        }

        storeIds = intent.getStringArrayListExtra("EXTRA_STORE_IDS");
    }

    /**
     * Runs once preference data is available: the title comes from the widget descriptor, and any
     * earlier load is cancelled before a new one starts.
     */
    @Override
    protected void onPreferenceDataReady(ActivityPreferenceData preferenceData)
    {
        super.onPreferenceDataReady(preferenceData);
        setTitle(preferenceData.descriptor.getTitleProcessed());
        cancelLoadTask();
        startLoad(loadPreselection(preferenceData));
    }

    @Override
    public void onBackPressed()
    {
        // Saves before the activity leaves so edits reach the widget even when onStop does not run
        // first.
        if (changed)
        {
            changed = false;
            saveSelection();
        }
        super.onBackPressed();
    }

    // region Android Overrides

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // FrescoManager is set up before the layout is inflated, because product rows load their
        // icons through SimpleDraweeView2.
        FrescoManager.getInstance(this);

        setContentView(R.layout.jalvazo_activity_widget_preferences_products);
        animator = findViewById(R.id.jalvazo_widget_products_animator);
        recyclerView = findViewById(android.R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.jalvazo_menu_widget_products, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        switch (menuItem.getItemId())
        {
            case android.R.id.home:
                // The home button saves exactly as back does before the default handling runs.
                if (changed)
                {
                    changed = false;
                    saveSelection();
                }
                return super.onOptionsItemSelected(menuItem);
            case R.id.jalvazo_menu_select_all:
                // Select and deselect change every row, variants included, and mark the selection
                // as changed whether or not any box actually flipped.
                if (adapter != null)
                {
                    adapter.selectAll();
                    changed = true;
                }
                return true;
            case R.id.jalvazo_menu_deselect_all:
                if (adapter != null)
                {
                    adapter.deselectAll();
                    changed = true;
                }
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // Both bulk actions stay hidden until a load has produced at least one row.
        boolean actionsVisible = adapter != null && (adapter.getItemCount() != 0);
        menu.findItem(R.id.jalvazo_menu_select_all).setVisible(actionsVisible);
        menu.findItem(R.id.jalvazo_menu_deselect_all).setVisible(actionsVisible);
        return true;
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Clearing the flag on start means only edits made while this visible session lasts are
        // saved.
        changed = false;
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Leaving the screen by any route other than back or home still saves pending edits.
        if (changed)
        {
            changed = false;
            saveSelection();
        }
    }

    // endregion

    // View types: 0 product without variants, 1 product with variants, 2 variant, 3 last variant
    private static final class ProductAdapter extends BaseListAdapter
    {

        /**
         * Supplies both the rows, through selection.getProducts(), and each row's checkbox and
         * view-type state; it may be null when a load returned no list.
         */
        private ProductSelection selection;
        private final SelectionListener listener;

        ProductAdapter(Context context, ProductSelection selection, SelectionListener listener)
        {
            super(context, (selection == null) ? null : selection.getProducts());
            this.selection = selection;
            this.listener = listener;
        }

        // the row background with a themed drawable layered on top
        private Drawable createBackground(Context context, int backgroundResId)
        {
            // A background drawable with a theme-resolved drawable stacked over it inside a
            // LayerDrawable; only product rows use it.
            Drawable[] layers = {ResourcesCompat.getDrawable(context.getResources(), backgroundResId, context.getTheme()),
                    ThemeUtils.resolveDrawable(context.getTheme(), 2130969687)};
            return new LayerDrawable(layers);
        }

        public ProductSelection getSelection()
        {
            return selection;
        }

        /**
         * Binds a parent or standalone product row. The old listener is removed before setChecked
         * so that restoring the state of a recycled holder does not fire the previous row's
         * listener or mark the selection changed.
         */
        public void bindProduct(ProductViewHolder holder, final int position)
        {
            final Product product = (Product) getItem(position);
            String iconUrl = product.getIcon();
            if (iconUrl == null)
            {
                holder.icon.setImageURI((Uri) null);
            }
            else
            {
                // protocol-relative URLs get the https scheme
                Uri uri = Uri.parse(((iconUrl.length() > 2) && (iconUrl.charAt(0) == '/') && (iconUrl.charAt(1) == '/')) ? "https:".concat(iconUrl) : iconUrl);
                holder.icon.setImageURI(uri);
            }
            holder.titleView.setText(product.getName());
            holder.subtitleView.setText(product.getVendorIdentifier());
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(((ProductSelection.ItemState) selection.getStateMap().get(product)).isChecked());
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked)
                {
                    // Checking a parent checks all of its variants. Unchecking clears them only
                    // when every variant was checked, so a partial variant selection survives
                    // unchecking the parent.
                    Map stateMap = selection.getStateMap();
                    ProductSelection.ItemState state = (ProductSelection.ItemState) stateMap.get(product);
                    state.setChecked(isChecked);
                    int[] childIndices = state.getChildIndices();
                    boolean rangeChanged = false;
                    if (childIndices != null)
                    {
                        boolean updateChildren = true;
                        if (!isChecked)
                        {
                            // variants are cleared only when all of them were checked
                            for (int index : childIndices)
                            {
                                if (!((ProductSelection.ItemState) stateMap.get((Product) getItem(index))).isChecked())
                                {
                                    updateChildren = false;
                                    break;
                                }
                            }
                        }

                        if (updateChildren)
                        {
                            for (int index : childIndices)
                            {
                                ((ProductSelection.ItemState) stateMap.get((Product) getItem(index))).setChecked(isChecked);
                            }
                            // The variants of a parent sit directly after it in the list, so the
                            // range from the parent's position with length children + 1 redraws
                            // the parent and all of its variants.
                            notifyItemRangeChanged(position, childIndices.length + 1);
                            rangeChanged = true;
                        }
                    }

                    listener.onChanged();
                    if (!rangeChanged)
                    {
                        notifyItemChanged(position);
                    }
                }
            });
        }

        /**
         * Binds a variant row; changing it only affects that variant's own state, never its
         * parent's.
         */
        public void bindVariant(VariantViewHolder holder, final int position)
        {
            final Product product = (Product) getItem(position);
            holder.checkBox.setText(product.getName());
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(((ProductSelection.ItemState) selection.getStateMap().get(product)).isChecked());
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked)
                {
                    ((ProductSelection.ItemState) selection.getStateMap().get(product)).setChecked(isChecked);
                    listener.onChanged();
                    notifyItemChanged(position);
                }
            });
        }

        /**
         * Checks every state in the map and redraws everything only when at least one box was
         * unchecked.
         */
        public void selectAll()
        {
            ProductSelection selection = this.selection;
            boolean modified = false;
            if (selection != null)
            {
                for (ProductSelection.ItemState state : (Collection<ProductSelection.ItemState>) selection.getStateMap().values())
                {
                    if (!state.isChecked())
                    {
                        modified = true;
                        state.setChecked(true);
                    }
                }
            }
            if (modified)
            {
                notifyDataSetChanged();
            }
        }

        /**
         * Mirrors selectAll: clears every state, redrawing only when one was checked.
         */
        public void deselectAll()
        {
            ProductSelection selection = this.selection;
            boolean modified = false;
            if (selection != null)
            {
                for (ProductSelection.ItemState state : (Collection<ProductSelection.ItemState>) selection.getStateMap().values())
                {
                    if (state.isChecked())
                    {
                        state.setChecked(false);
                        modified = true;
                    }
                }
            }
            if (modified)
            {
                notifyDataSetChanged();
            }
        }

        /**
         * Swaps the selection and its product list together, so row positions and states stay
         * matched.
         */
        public void setSelection(ProductSelection selection)
        {
            this.selection = selection;
            setItems((selection == null) ? null : selection.getProducts());
        }

        @Override
        public int getItemViewType(int position)
        {
            // The view type is the row's mode from buildSelection, 0 to 3 as listed above the
            // class.
            return ((ProductSelection.ItemState) selection.getStateMap().get(getItem(position))).getMode();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            if (holder instanceof ProductViewHolder)
            {
                bindProduct((ProductViewHolder) holder, position);
            }
            else if (holder instanceof VariantViewHolder)
            {
                bindVariant((VariantViewHolder) holder, position);
            }
            else
            {
                throw new IllegalArgumentException("Unexpected ParentViewHolder type: " + holder);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            RecyclerView.ViewHolder holder;
            // Modes 0 and 1 share the product row layout and modes 2 and 3 share the variant
            // layout; only the background tells them apart.
            if ((viewType == 0) || (viewType == 1))
            {
                holder = new ProductViewHolder(getLayoutInflater().inflate(2131558778, parent, false));
            }
            else if ((viewType == 2) || (viewType == 3))
            {
                holder = new VariantViewHolder(getLayoutInflater().inflate(2131558779, parent, false));
            }
            else
            {
                throw new IllegalArgumentException("Unexpected viewType = " + viewType);
            }

            switch (viewType)
            {
                case 0:
                    // Product rows get the layered background, and variant rows a plain background
                    // resource, with a separate one for the last variant of a group.
                    holder.itemView.setBackground(createBackground(getContext(), 2131230903));
                    break;
                case 1:
                    holder.itemView.setBackground(createBackground(getContext(), 2131230905));
                    break;
                case 2:
                    holder.itemView.setBackgroundResource(2131230904);
                    break;
                case 3:
                    holder.itemView.setBackgroundResource(2131230902);
                    break;
                default:
                    break;
            }
            return holder;
        }

        interface SelectionListener
        {
            void onChanged();
        }
    }

    /**
     * Holds the views of a product row; clicking anywhere on the row toggles the checkbox, which
     * runs the listener set in bindProduct.
     */
    private static final class ProductViewHolder extends RecyclerView.ViewHolder
    {

        SimpleDraweeView2 icon;
        TextView titleView;
        TextView subtitleView;
        CompoundButton checkBox;
        View rowView;

        ProductViewHolder(View itemView)
        {
            super(itemView);
            icon = itemView.findViewById(android.R.id.icon);
            titleView = itemView.findViewById(android.R.id.text1);
            subtitleView = itemView.findViewById(android.R.id.text2);
            checkBox = itemView.findViewById(android.R.id.checkbox);
            rowView = itemView.findViewById(R.id.jalvazo_item_widget_product_row);
            rowView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    checkBox.toggle();
                }
            });
        }
    }

    /**
     * A variant row has only a checkbox, whose text is the variant's name.
     */
    private static final class VariantViewHolder extends RecyclerView.ViewHolder
    {

        CompoundButton checkBox;

        VariantViewHolder(View itemView)
        {
            super(itemView);
            checkBox = itemView.findViewById(android.R.id.checkbox);
        }
    }

    /**
     * Runs the products request off the main thread and returns one of three results: an
     * IOException, null when no list came back, or a ProductSelection with any saved products
     * already checked.
     */
    private final class ProductLoadTask extends AsyncTask<Void, Void, Object>
    {

        private final String tag = "GetProductsTask";
        private final List savedProducts;

        ProductLoadTask(List savedProducts)
        {
            this.savedProducts = savedProducts;
        }

        @Override
        protected Object doInBackground(Void... params)
        {
            return loadProducts(params);
        }

        private Object loadProducts(Void... params)
        {
            // Renames the pool thread so its log output and thread dumps show this task.
            Thread.currentThread().setName(tag);

            AppFiguresProductList productList;
            try
            {
                initApiClient();

                productList = (AppFiguresProductList) apiClient.products()
                        .newRequest(storeIds)
                        .execute();
            }
            catch (IOException ex)
            {
                // Only IOExceptions, HTTP error responses included, are returned as results;
                // onPostExecute then passes them to showError.
                AppLogger.warnWithError(tag, ex);
                return ex;
            }

            ProductSelection selection = buildSelection(productList);
            if (selection != null)
            {
                applySavedSelection(selection);
            }
            return selection;
        }

        /**
         * Marks the product whose id matches each saved entry as checked. Entries that are not
         * maps, have no id, or match no loaded product are skipped, and checking a parent here
         * does not check its variants.
         */
        private void applySavedSelection(ProductSelection selection)
        {
            if ((savedProducts == null) || savedProducts.isEmpty())
            {
                // nothing to do
                return;
            }

            List<Product> products;
            Product item;
            for (int i = 0; i < savedProducts.size(); ++i)
            {
                products = selection.getProducts();
                ConnectionHelper lookup = new ConnectionHelper(products.size());
                item = findProductById(savedProducts.get(i), products, lookup);
                if (item != null)
                {
                    ((ProductSelection.ItemState) selection.getStateMap().get(item)).setChecked(true);
                }
            }
        }

        // Finds the product matching the "id" entry of a saved item
        private Product findProductById(Object product, List products, ConnectionHelper lookup)
        {
            // Saved entries are the maps written by productToMap; the id goes through
            // ConvertUtils.asString, and a null result means no match.
            if (product instanceof Map)
            {
                Map savedItem = (Map) product;
                String productId = ConvertUtils.asString(savedItem.get("id"));
                if (productId != null)
                {
                    return findProduct(productId, products, lookup);
                }
            }

            return null;
        }

        /**
         * Looks in the lookup first, then scans the list, adding each id it passes to the lookup,
         * and stops at the first product whose id equals productId; returns null if none does.
         */
        private Product findProduct(String productId, List products, ConnectionHelper lookup)
        {
            Product item = (Product) lookup.get(productId);
            if (item != null)
            {
                return item;
            }

            Product eachItem;
            int length = products.size();
            for (int i = 0; i < length; ++i)
            {
                eachItem = (Product) products.get(i);
                lookup.put(eachItem.getId(), eachItem);
                if (productId.equals(eachItem.getId()))
                {
                    return eachItem;
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object result)
        {
            // The activity may be finishing or its views not yet set up when the request returns;
            // the result is then dropped.
            if (isFinishing() || (animator == null))
            {
                // activity is being destroyed, discard the result
                return;
            }

            if (result instanceof Exception)
            {
                // failed
                showError((Exception) result);
            }
            else if ((result == null) || result instanceof ProductSelection)
            {
                showProducts((ProductSelection) result);
            }
        }

        /**
         * Keys valid products by vendor identifier, so a later product with the same identifier
         * replaces an earlier one. An identifier containing '#' is a variant of the product whose
         * identifier is the text before the first '#', and a variant whose parent is missing is
         * dropped. Sorted parents are then flattened with their sorted variants right after them.
         */
        private ProductSelection buildSelection(AppFiguresProductList productList)
        {
            if (productList == null)
            {
                return null;
            }

            int length = productList.size();
            Map<String, Product> idProductMap = new ParamMap(length);
            String identifier;
            for (Product product : productList)
            {
                if (product.isValid())
                {
                    idProductMap.put(product.getVendorIdentifier(), product);
                }
            }

            Map<Product, List<Product>> parentChildMap = new ParamMap(length);
            List<Product> parents;
            List<Product> children;
            Product parent;
            int indexOfHash;
            List<Product> products = new ArrayList<>(length);
            parents = new ArrayList<>(length);
            for (Product product : idProductMap.values())
            {
                if (!product.isValid())
                {
                    // should never happen
                    continue;
                }

                // For example "com.app#pro" is a variant of "com.app", and "com.app#pro#x" is also
                // a variant of "com.app" directly, because only the first '#' counts.
                indexOfHash = product.getVendorIdentifier().indexOf('#');
                if (indexOfHash == -1)
                {
                    // no parent
                    parents.add(product);
                }
                else
                {
                    // find the parent
                    identifier = product.getVendorIdentifier().substring(0, indexOfHash);
                    parent = idProductMap.get(identifier);
                    if (parent != null)
                    {
                        children = parentChildMap.get(parent);
                        if (children == null)
                        {
                            children = new ArrayList<>(1);
                            parentChildMap.put(parent, children);
                        }
                        children.add(product);
                    }
                }
            }

            // Products are sorted with their natural order, so the row order comes from Product's
            // compareTo and not from the response.
            Collections.sort(parents);
            Map<Product, ProductSelection.ItemState> stateMap = new ParamMap(length);

            int count = parents.size();
            Product product;
            ProductSelection.ItemState parentState;
            for (int i = 0; i < count; ++i)
            {
                product = parents.get(i);
                parentState = new ProductSelection.ItemState();

                products.add(product);
                children = parentChildMap.get(product);
                if ((children != null) && !children.isEmpty())
                {
                    parentState.setMode(1);

                    Collections.sort(children);
                    int childrenCount = children.size();
                    int[] indexes = new int[childrenCount];
                    // Variant positions are recorded as list indices. For example, if the parents
                    // sort as A then B and A has variants A#1 and A#2, the list is [A, A#1, A#2,
                    // B]: A gets mode 1 and child indices [1, 2], A#1 mode 2, A#2 mode 3, and B
                    // mode 0.
                    int firstIndex = products.size();
                    for (int j = 0; j < childrenCount; ++j)
                    {
                        indexes[j] = firstIndex + j;
                        Product child = children.get(j);
                        ProductSelection.ItemState childState = new ProductSelection.ItemState();
                        childState.setMode((j == childrenCount - 1) ? 3 : 2);
                        products.add(child);
                        stateMap.put(child, childState);
                    }
                    parentState.setChildIndices(indexes);
                }
                else
                {
                    parentState.setMode(0);
                }

                stateMap.put(product, parentState);
            }

            return new ProductSelection(products, stateMap);
        }

    }

    /**
     * Pairs the flat row list with a map from each product to its ItemState. Adapter positions
     * index the list, while checked state is looked up by product.
     */
    private static final class ProductSelection
    {

        private final List products;
        private final Map stateMap;

        public Map getStateMap()
        {
            return stateMap;
        }

        public List getProducts()
        {
            return products;
        }

        public ProductSelection(List products, Map stateMap)
        {
            this.products = products;
            this.stateMap = stateMap;
        }

        /**
         * Row state: mode 0 is a product without variants, 1 a product with variants, 2 a variant
         * and 3 the last variant. childIndices is set only for mode 1 and holds positions in the
         * products list.
         */
        private static final class ItemState
        {
            private int mode;
            private boolean checked;
            private int[] childIndices;

            public int getMode()
            {
                return mode;
            }

            public int[] getChildIndices()
            {
                return childIndices;
            }

            public boolean isChecked()
            {
                return checked;
            }

            public void setChecked(boolean checked)
            {
                this.checked = checked;
            }

            public void setMode(int mode)
            {
                this.mode = mode;
            }

            public void setChildIndices(int[] childIndices)
            {
                this.childIndices = childIndices;
            }

        }
    }

}
