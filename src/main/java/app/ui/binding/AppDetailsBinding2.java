/*
 * Keeps an app-details screen in step with an AppDetailsViewModel through the androidx
 * data-binding framework. The model supplies thirteen LiveData values, observed under local
 * indexes 0 to 12; when one changes, onFieldChange sets bit 1 << index in mDirtyFlags and the
 * framework schedules executeBindings. executeBindings takes and clears those flags, then re-reads
 * and re-registers only the LiveData whose bits are set. It works out texts and visibilities and
 * pushes each to its views, several through AppDetailsBindings helpers. setViewModel (bit 0x2000)
 * and invalidateAll (bit 0x4000) mark every block, and six click listeners built in the
 * constructor lead to invoke, which calls the current model's actions.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.jalvazo.platform.model.device.DeviceAppState;
import com.jalvazo.platform.model.store.StoreApp;
import com.jalvazo.platform.model.store.StoreAppIcons;
import com.jalvazo.platform.model.store.StoreLike;
import com.jalvazo.platform.sky.model.cloud.market.MarketPlus;
import com.jalvazo.platform.sky.model.cloud.market.Strings;
import com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details.AppDetailsBindings;
import com.jalvazo.platform.sky.ui.device.apps_tab.market.app_details.AppDetailsViewModel;
import com.jalvazo.platform.ui.widget.OverlayPixelatedDraweeView;
import com.jalvazo.platform.ui.widget.SquareFrameLayout;
import com.jalvazo.platform.ui.widget.StoreLikeButton;
import com.jalvazo.platform.ui.widget.StyledDeviceAppStateButton;
import com.jalvazo.platform.ui.widget.typeface.FontTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.listeners.PositionedClickListener;

public class AppDetailsBinding2 extends AppDetailsBinding implements PositionedClickListener.OnPositionClickAction {

    /**
     * Null because this layout brings in no included bindings; mapBindings receives it as the
     * include table.
     */
    private static final IncludedLayouts sIncludes = null;

    /**
     * mapBindings finds these views by id rather than by binding tag. Each key maps to the view's
     * slot in the bindings array, here slots 26–30 of 32.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Created with number 2, the invoke case that calls contactVendor; executeBindings attaches it
     * to downloadsText, which shows the vendor email.
     */
    private final View.OnClickListener likeClickListener;

    /**
     * Created with number 5, the invoke case that also calls contactVendor; attached to
     * detailsContainer, whose visibility follows the vendor-row rule.
     */
    private final View.OnClickListener openDeveloperClickListener;
    /**
     * Comes from bindings slot 1, a slot not passed to the superclass; it is shown while
     * getLoading is true and gone otherwise, the opposite of appBar.
     */
    private final ProgressBar progressBar;

    /**
     * Created with number 6, the invoke case that calls onOpenAppPage; attached to reviewsList.
     */
    private final View.OnClickListener installClickListener;

    /**
     * Created with number 3, the invoke case that calls onPrivacyPolicyClick; attached to
     * ratingContainer, which hides together with the web content.
     */
    private final View.OnClickListener updateClickListener;

    /**
     * Created with number 1, the invoke case that calls onInstallClick; attached to actionButton.
     */
    private final View.OnClickListener refreshClickListener;

    /**
     * Created with number 4, the invoke case that calls onReportApp; attached to footerContainer.
     */
    private final View.OnClickListener backClickListener;
    /**
     * Bits 0x1 to 0x1000 mark LiveData indexes 0 to 12 from onFieldChange, 0x2000 marks a new view
     * model and 0x4000 a full rebind, and every read and write holds this object's lock. Starting
     * at -1 makes hasPendingBindings true until the constructor's invalidateAll narrows the flags
     * to 0x4000.
     */
    private long mDirtyFlags = -1L;

    static {
        // Runs once at class load, so the table is filled before any constructor passes it to
        // mapBindings.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131362218, 26);
        sparseIntArray.put(2131362504, 27);
        sparseIntArray.put(2131362699, 28);
        sparseIntArray.put(2131362897, 29);
        sparseIntArray.put(2131362302, 30);
    }

    /**
     * Public entry point: mapBindings walks root and gathers views by tag and through the id table
     * into a 32-slot array, which the private constructor then hands out.
     */
    public AppDetailsBinding2(DataBindingComponent bindingComponent, View root) {
        // 32 is the bindings array length, since slots 0–31 are referenced below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    private AppDetailsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 13 is the count of observed LiveData slots, matching indexes 0 through 12 in
        // onFieldChange; the remaining arguments give the superclass its view fields slot by slot.
        super(bindingComponent, root, 13, (LinearLayout) bindings[31], (FontTextView) bindings[18], (LinearLayout) bindings[17],
                (AppBarLayout) bindings[2], (StyledDeviceAppStateButton) bindings[4], (CollapsingToolbarLayout) bindings[26],
                (LinearLayout) bindings[23], (View) bindings[19], (View) bindings[21], (View) bindings[30], (View) bindings[24],
                (FrameLayout) bindings[10], (FontTextView) bindings[6], (OverlayPixelatedDraweeView) bindings[9],
                (SquareFrameLayout) bindings[27], (LinearLayout) bindings[20], (FrameLayout) bindings[28], (ProgressBar) bindings[3],
                (LinearLayout) bindings[25], (RecyclerView) bindings[29], (LinearLayout) bindings[22], (StoreLikeButton) bindings[5],
                (FontTextView) bindings[15], (FontTextView) bindings[16], (FontTextView) bindings[14], (MaterialTextView) bindings[8],
                (FontTextView) bindings[7], (FontTextView) bindings[13], (MaterialToolbar) bindings[11], (WebView) bindings[12]);

        // Clears the binding tags that mapBindings used to locate each view, freeing the views'
        // tag slots; setRootTag then ties this binding to root.
        this.headerContainer.setTag(null);
        this.titleText.setTag(null);
        this.descriptionContainer.setTag(null);
        this.appBar.setTag(null);
        this.actionButton.setTag(null);
        this.detailsContainer.setTag(null);
        this.dividerTop.setTag(null);
        this.dividerBottom.setTag(null);
        this.dividerSide.setTag(null);
        this.iconFrame.setTag(null);
        this.versionText.setTag(null);
        this.appIcon.setTag(null);
        this.ratingContainer.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.reviewsContainer.setTag(null);
        this.reviewsList.setTag(null);
        this.footerContainer.setTag(null);
        this.installButton.setTag(null);
        this.ratingText.setTag(null);
        this.downloadsText.setTag(null);
        this.developerText.setTag(null);
        this.descriptionText.setTag(null);
        this.categoryText.setTag(null);
        this.priceText.setTag(null);
        this.toolbar.setTag(null);
        this.webView.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);

        // Each listener gets this binding as its action target plus the number that invoke
        // switches on; none is attached here, only in executeBindings under bit 0x4000.
        this.likeClickListener = new PositionedClickListener(this, 2);
        this.openDeveloperClickListener = new PositionedClickListener(this, 5);
        this.installClickListener = new PositionedClickListener(this, 6);
        this.updateClickListener = new PositionedClickListener(this, 3);
        this.refreshClickListener = new PositionedClickListener(this, 1);
        this.backClickListener = new PositionedClickListener(this, 4);

        // Leaves only 0x4000 set and requests a rebind, so the first executeBindings runs every
        // block, including the one that attaches the click listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True for any set bit, including the initial -1 and the 0x4000 left by invalidateAll.
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. Every apply mask in executeBindings includes 0x4000, apart from
        // the 0x20000000 vendor-row test, which the section block sets itself, so this one bit
        // reruns everything.
        synchronized (this) {
            mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    /**
     * Index 10, registered from shareUrl; bit 0x400 reruns only bindUrl on webView. Like every
     * handler here, any fieldId other than 0 returns false and sets nothing, so no rebind follows.
     */
    private boolean onChangeViewModelUrl(LiveData<String> object, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        return true;
    }

    /**
     * Index 12, registered from getStoreAppLive; bit 0x1000 lies inside mask 0x7000 and reruns the
     * store-app block, which fills title, vendor, description, icon, label and vendor email.
     */
    private boolean onChangeViewModelLiked(LiveData<StoreApp> object, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        return true;
    }

    /**
     * Index 11, registered from getInstalledAppStateLive; bit 0x800 reruns bindState on
     * actionButton.
     */
    private boolean onChangeViewModelUpdating(LiveData<DeviceAppState> object, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        return true;
    }

    /**
     * Index 9, registered from getAppLoadState; bit 0x200 refreshes priceText.
     */
    private boolean onChangeViewModelAppState(MediatorLiveData object, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        return true;
    }

    /**
     * Index 4, registered from getSupportedLive; bit 0x10 recomputes the visibility of
     * descriptionContainer.
     */
    private boolean onChangeViewModelTitle(LiveData<String> object, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    /**
     * Index 3, registered from getVisibilityLabelLive; bit 0x8 refreshes titleText.
     */
    private boolean onChangeViewModelVendor(LiveData<String> object, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    /**
     * Index 8, registered from getLikeStatusLive; bit 0x100 rebinds installButton and the like
     * total on developerText.
     */
    private boolean onChangeViewModelLikeCount(LiveData<StoreApp> object, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        return true;
    }

    /**
     * Index 7, registered from getActionsHidden; bit 0x80 recomputes the visibility of dividerSide
     * and reviewsList.
     */
    private boolean onChangeViewModelIcon(LiveData<Boolean> object, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
    }

    /**
     * Index 5, registered from isPreviewLive; bit 0x20 reruns the section block and, through mask
     * 0x6021, the vendor row.
     */
    private boolean onChangeViewModelType(LiveData<Boolean> object, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }

    /**
     * Index 1, registered from getLabelVisible; bit 0x2 recomputes the visibility of versionText.
     */
    private boolean onChangeViewModelDescription(LiveData<Boolean> object, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    /**
     * Index 2, registered from isInstallingLive; bit 0x4 swaps visibility between actionButton and
     * reviewsContainer.
     */
    private boolean onChangeViewModelVersion(LiveData<Boolean> object, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    /**
     * Index 6, registered from getLoading; bit 0x40 recomputes the visibility of appBar and
     * progressBar.
     */
    private boolean onChangeViewModelLoading(LiveData<Boolean> object, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }

    /**
     * Index 0, registered from isSharedOrPrivateLive only while the section is shown; bit 0x1 lies
     * in mask 0x6021, so it reruns the section and vendor-row blocks.
     */
    private boolean onChangeViewModelStatus(LiveData<Boolean> object, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * The framework calls this when an observed LiveData at a local index changes, and a true
     * result makes it schedule a rebind. Index i always sets bit 1 << i, so index 3 sets 0x8;
     * unknown indexes return false.
     */
    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        switch (index) {
            case 0:
                return onChangeViewModelStatus((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelDescription((LiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelVersion((LiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelVendor((LiveData<String>) object, fieldId);
            case 4:
                return onChangeViewModelTitle((LiveData<String>) object, fieldId);
            case 5:
                return onChangeViewModelType((LiveData<Boolean>) object, fieldId);
            case 6:
                return onChangeViewModelLoading((LiveData<Boolean>) object, fieldId);
            case 7:
                return onChangeViewModelIcon((LiveData<Boolean>) object, fieldId);
            case 8:
                return onChangeViewModelLikeCount((LiveData<StoreApp>) object, fieldId);
            case 9:
                return onChangeViewModelAppState((MediatorLiveData) object, fieldId);
            case 10:
                return onChangeViewModelUrl((LiveData<String>) object, fieldId);
            case 11:
                return onChangeViewModelUpdating((LiveData<DeviceAppState>) object, fieldId);
            case 12:
                return onChangeViewModelLiked((LiveData<StoreApp>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Stores the model, then sets 0x2000 under the lock; every LiveData mask includes 0x2000, so
     * the next pass re-reads and re-registers all thirteen on the new model. A null model turns
     * each getter path into null, which unregisters the observers and resets values to defaults.
     * notifyPropertyChanged uses 15, the same id setVariable accepts.
     */
    @Override
    public void setViewModel(AppDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public final void invoke(int id, android.view.View view) {
        // Reads this.viewModel at click time, so clicks follow a model set after the listeners
        // were attached; with no model, or an id outside 1 to 6, a click does nothing.
        switch (id) {
            case 1: {
                AppDetailsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onInstallClick();
                }
                break;
            }
            case 2: {
                AppDetailsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.contactVendor();
                }
                break;
            }
            case 3: {
                AppDetailsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onPrivacyPolicyClick();
                }
                break;
            }
            case 4: {
                AppDetailsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onReportApp();
                }
                break;
            }
            case 5: {
                AppDetailsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.contactVendor();
                }
                break;
            }
            case 6: {
                AppDetailsViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onOpenAppPage();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirty;
        // Snapshot and clear under the lock, so a change that arrives while the views update sets
        // fresh bits and brings another pass instead of being wiped.
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        AppDetailsViewModel viewModel = this.viewModel;
        int webContentVisibility;
        int descriptionVisibility;
        StoreApp likeApp;
        String iconString;
        String vendorEmailString;
        String labelString;
        boolean sectionHidden;
        int stateProgressVisibility;
        String headerText;
        int appBarVisibility;
        WebViewClient webViewClient;
        int labelVisibility;
        DeviceAppState appState;
        int sectionVisibility;
        int stateButtonVisibility;
        int progressBarVisibility;
        String pageUrl;
        String appTypeString;
        int likeQuantity;
        String summaryText;
        int actionsVisibility;
        String vendorString;
        String titleString;
        String descriptionString;

        // 0x7fff covers bits 0 through 14. When none is set, the else branch only supplies
        // defaults, and no apply test below can pass, because each mask lies in this range or
        // depends on 0x20000000, which is set only inside.
        if ((dirty & 0x7fffL) != 0L) {
            // region label visibility
            long labelDirty = dirty & 0x6002L;
            if (labelDirty != 0L) {
                LiveData<Boolean> data = viewModel != null ? viewModel.getLabelVisible() : null;
                updateLiveDataRegistration(1, data);
                boolean labelVisible = safeUnbox(data != null ? data.getValue() : null);
                if (labelDirty != 0L) {
                    // The high bits ORed into the local copy record which branch was taken; of
                    // them, only 0x20000000, set by the section block, is tested later.
                    dirty |= labelVisible ? 0x10000000L : 0x8000000L;
                }
                // 4 is INVISIBLE, so a hidden versionText keeps its space; a null LiveData value
                // unboxes to false and also gives 4.
                labelVisibility = labelVisible ? 0 : 4;
            } else {
                labelVisibility = 0;
            }
            // endregion

            // region app state button and its progress
            long stateDirty = dirty & 0x6004L;
            if (stateDirty != 0L) {
                LiveData<Boolean> data = viewModel != null ? viewModel.isInstallingLive() : null;
                updateLiveDataRegistration(2, data);
                boolean stateLoading = safeUnbox(data != null ? data.getValue() : null);
                if (stateDirty != 0L) {
                    dirty |= stateLoading ? 0x140000L : 0xA0000L;
                }
                // Exactly one of the pair is visible: installing true shows reviewsContainer and
                // makes actionButton INVISIBLE, and false does the reverse.
                stateProgressVisibility = stateLoading ? 0 : 4;
                stateButtonVisibility = stateLoading ? 4 : 0;
            } else {
                stateButtonVisibility = 0;
                stateProgressVisibility = 0;
            }
            // endregion

            // region header text
            if ((dirty & 0x6008L) != 0L) {
                LiveData<String> data = viewModel != null ? viewModel.getVisibilityLabelLive() : null;
                updateLiveDataRegistration(3, data);
                // Not unboxed: a null value or a missing model sets titleText to null.
                headerText = data != null ? data.getValue() : null;
            } else {
                headerText = null;
            }
            // endregion

            // region web content visibility and client
            long webDirty = dirty & 0x6000L;
            // hasPrivacyPolicy and webViewClient are plain calls, not LiveData, so they are read
            // again only when the model changes or everything is invalidated; later changes inside
            // the model do not reach the views before then.
            if (webDirty != 0L) {
                boolean hasWebContent;
                if (viewModel != null) {
                    hasWebContent = viewModel.hasPrivacyPolicy();
                    webViewClient = viewModel.webViewClient();
                } else {
                    hasWebContent = false;
                    webViewClient = null;
                }
                if (webDirty != 0L) {
                    dirty |= hasWebContent ? 0x1000000L : 0x800000L;
                }
                // 8 is GONE; it applies to dividerTop and ratingContainer, alongside the client
                // handed to webView.
                webContentVisibility = hasWebContent ? 0 : 8;
            } else {
                webContentVisibility = 0;
                webViewClient = null;
            }
            // endregion

            // region description visibility, hidden for "unknown"
            long descriptionDirty = dirty & 0x6010L;
            if (descriptionDirty != 0L) {
                LiveData<String> data = viewModel != null ? viewModel.getSupportedLive() : null;
                updateLiveDataRegistration(4, data);
                String detailsValue = data != null ? data.getValue() : null;
                // The match is exact and case-sensitive: "unknown" gives 8 (GONE), while "Unknown"
                // or null gives 0.
                boolean isUnknown = detailsValue != null ? detailsValue.equals("unknown") : false;
                if (descriptionDirty != 0L) {
                    dirty |= isUnknown ? 0x400000L : 0x200000L;
                }
                descriptionVisibility = isUnknown ? 8 : 0;
            } else {
                descriptionVisibility = 0;
            }
            // endregion

            // region section visibility
            long sectionDirty = dirty & 0x6021L;
            if (sectionDirty != 0L) {
                LiveData<Boolean> data = viewModel != null ? viewModel.isPreviewLive() : null;
                updateLiveDataRegistration(5, data);
                sectionHidden = safeUnbox(data != null ? data.getValue() : null);
                if (sectionDirty != 0L) {
                    // True hides the section; false sets 0x20000000, which is what lets the
                    // vendor-row block read isSharedOrPrivateLive further down.
                    if (sectionHidden) {
                        dirty |= 0x40000000L;
                    } else {
                        dirty |= 0x20000000L;
                    }
                }
                if ((dirty & 0x6020L) != 0L) {
                    dirty |= sectionHidden ? 0x100000000L : 0x80000000L;
                }
                // When only bit 0 brought this block in, mask 0x6020 fails and visibility stays 0,
                // but the footer update is skipped too, so the value already shown is kept.
                if ((dirty & 0x6020L) != 0L && sectionHidden) {
                    sectionVisibility = 8;
                } else {
                    sectionVisibility = 0;
                }
            } else {
                sectionHidden = false;
                sectionVisibility = 0;
            }
            // endregion

            // region app bar and progress bar visibility
            long loadingDirty = dirty & 0x6040L;
            if (loadingDirty != 0L) {
                LiveData<Boolean> data = viewModel != null ? viewModel.getLoading() : null;
                updateLiveDataRegistration(6, data);
                boolean loading = safeUnbox(data != null ? data.getValue() : null);
                if (loadingDirty != 0L) {
                    dirty |= loading ? 0x4010000L : 0x2008000L;
                }
                // Loading true makes appBar GONE and progressBar VISIBLE, and false swaps them;
                // both use 8, so the hidden one takes no space.
                appBarVisibility = loading ? 8 : 0;
                progressBarVisibility = loading ? 0 : 8;
            } else {
                progressBarVisibility = 0;
                appBarVisibility = 0;
            }
            // endregion

            // region actions visibility
            long actionsDirty = dirty & 0x6080L;
            if (actionsDirty != 0L) {
                LiveData<Boolean> data = viewModel != null ? viewModel.getActionsHidden() : null;
                updateLiveDataRegistration(7, data);
                boolean actionsHidden = safeUnbox(data != null ? data.getValue() : null);
                if (actionsDirty != 0L) {
                    dirty |= actionsHidden ? 0x1000000000L : 0x800000000L;
                }
                // getActionsHidden true hides dividerSide and reviewsList with GONE.
                actionsVisibility = actionsHidden ? 8 : 0;
            } else {
                actionsVisibility = 0;
            }
            // endregion

            // region likes
            if ((dirty & 0x6100L) != 0L) {
                LiveData<StoreApp> data = viewModel != null ? viewModel.getLikeStatusLive() : null;
                updateLiveDataRegistration(8, data);
                likeApp = data != null ? data.getValue() : null;
                StoreLike likes = likeApp != null ? likeApp.getLikes() : null;
                // A missing LiveData, a null app or null likes all yield 0, so bindQuantity on
                // developerText always receives a number.
                likeQuantity = likes != null ? likes.getTotal() : 0;
            } else {
                likeApp = null;
                likeQuantity = 0;
            }
            // endregion

            // region summary text
            if ((dirty & 0x6200L) != 0L) {
                LiveData<String> data = viewModel != null ? viewModel.getAppLoadState() : null;
                updateLiveDataRegistration(9, data);
                summaryText = data != null ? data.getValue() : null;
            } else {
                summaryText = null;
            }
            // endregion

            // region page url
            if ((dirty & 0x6400L) != 0L) {
                LiveData<String> data = viewModel != null ? viewModel.shareUrl() : null;
                updateLiveDataRegistration(10, data);
                // Handed to bindUrl on webView as it is, null included.
                pageUrl = data != null ? data.getValue() : null;
            } else {
                pageUrl = null;
            }
            // endregion

            // region installed app state
            if ((dirty & 0x6800L) != 0L) {
                LiveData<DeviceAppState> data = viewModel != null ? viewModel.getInstalledAppStateLive() : null;
                updateLiveDataRegistration(11, data);
                // A null state still reaches bindState on actionButton whenever this block runs.
                appState = data != null ? data.getValue() : null;
            } else {
                appState = null;
            }
            // endregion

            // region store app details
            if ((dirty & 0x7000L) != 0L) {
                LiveData<StoreApp> data = viewModel != null ? viewModel.getStoreAppLive() : null;
                updateLiveDataRegistration(12, data);
                StoreApp storeApp = data != null ? data.getValue() : null;
                StoreAppIcons storeAppIcons;
                MarketPlus plus;
                // A null app leaves every string null, and each one is still pushed in the 0x7000
                // apply block, so the views are cleared rather than left showing the previous app.
                if (storeApp != null) {
                    descriptionString = storeApp.getDescription();
                    appTypeString = storeApp.getAppType();
                    storeAppIcons = storeApp.getIcons();
                    titleString = storeApp.getTitle();
                    vendorEmailString = storeApp.getVendorEmail();
                    plus = storeApp.getPlus();
                    vendorString = storeApp.getVendor();
                } else {
                    descriptionString = null;
                    vendorString = null;
                    appTypeString = null;
                    storeAppIcons = null;
                    titleString = null;
                    vendorEmailString = null;
                    plus = null;
                }
                iconString = storeAppIcons != null ? storeAppIcons.getIcon() : null;
                // component1 of the plus data gives the Strings whose label becomes the text of
                // versionText; a null anywhere in that chain gives a null label.
                Strings strings = plus != null ? plus.component1() : null;
                labelString = strings != null ? strings.getLabel() : null;
            } else {
                descriptionString = null;
                iconString = null;
                titleString = null;
                vendorEmailString = null;
                labelString = null;
                vendorString = null;
                appTypeString = null;
            }
            // endregion
        } else {
            // These defaults only satisfy definite assignment; with no bit in 0x7fff set, no apply
            // block below uses them.
            sectionVisibility = 0;
            webViewClient = null;
            appState = null;
            progressBarVisibility = 0;
            actionsVisibility = 0;
            headerText = null;
            descriptionVisibility = 0;
            appBarVisibility = 0;
            webContentVisibility = 0;
            stateButtonVisibility = 0;
            sectionHidden = false;
            stateProgressVisibility = 0;
            pageUrl = null;
            summaryText = null;
            labelVisibility = 0;
            vendorString = null;
            likeQuantity = 0;
            appTypeString = null;
            likeApp = null;
            descriptionString = null;
            iconString = null;
            titleString = null;
            vendorEmailString = null;
            labelString = null;
        }

        // region vendor row visibility, only read when the section is shown
        int vendorRowVisibility;
        boolean vendorRowHidden;
        // Set only when the section block found the section shown; otherwise index 0 is neither
        // read nor registered in this pass, and the row's hidden state comes from the section
        // alone.
        if ((dirty & 0x20000000L) != 0L) {
            LiveData<Boolean> data = viewModel != null ? viewModel.isSharedOrPrivateLive() : null;
            vendorRowVisibility = 0;
            updateLiveDataRegistration(0, data);
            vendorRowHidden = safeUnbox(data != null ? data.getValue() : null);
        } else {
            vendorRowVisibility = 0;
            vendorRowHidden = false;
        }
        long vendorRowDirty = dirty & 0x6021L;
        if (vendorRowDirty != 0L) {
            // A hidden section forces the row hidden whatever isSharedOrPrivateLive says. Trace:
            // preview true gives 8; preview false with shared-or-private true gives 8; both false,
            // or null values, give 0.
            if (sectionHidden) {
                vendorRowHidden = true;
            }
            if (vendorRowDirty != 0L) {
                dirty |= vendorRowHidden ? 0x400000000L : 0x200000000L;
            }
            if (vendorRowHidden) {
                vendorRowVisibility = 8;
            }
        }
        // endregion

        // Use the variables

        if ((dirty & 0x6008L) != 0L) {
            titleText.setText(headerText);
        }

        if ((dirty & 0x6010L) != 0L) {
            descriptionContainer.setVisibility(descriptionVisibility);
        }

        if ((dirty & 0x6040L) != 0L) {
            appBar.setVisibility(appBarVisibility);
            progressBar.setVisibility(progressBarVisibility);
        }

        if ((dirty & 0x6800L) != 0L) {
            AppDetailsBindings.bindState(actionButton, appState);
        }

        if ((dirty & 0x4000L) != 0L) {
            // Runs only when 0x4000 is set, so the listeners are attached once after construction
            // and again after any invalidateAll; a new view model does not reattach them, and
            // invoke reads the current model anyway.
            actionButton.setOnClickListener(refreshClickListener);
            detailsContainer.setOnClickListener(openDeveloperClickListener);
            ratingContainer.setOnClickListener(updateClickListener);
            reviewsList.setOnClickListener(installClickListener);
            footerContainer.setOnClickListener(backClickListener);
            downloadsText.setOnClickListener(likeClickListener);
        }

        if ((dirty & 0x6004L) != 0L) {
            // bindState on this same button runs earlier in the method when 0x6800 is set, before
            // its visibility is set here.
            actionButton.setVisibility(stateButtonVisibility);
            reviewsContainer.setVisibility(stateProgressVisibility);
        }

        if ((dirty & 0x6021L) != 0L) {
            detailsContainer.setVisibility(vendorRowVisibility);
        }

        if ((dirty & 0x6000L) != 0L) {
            dividerTop.setVisibility(webContentVisibility);
            ratingContainer.setVisibility(webContentVisibility);
            AppDetailsBindings.bindWebViewClient(webView, webViewClient);
        }

        if ((dirty & 0x6020L) != 0L) {
            dividerBottom.setVisibility(sectionVisibility);
            footerContainer.setVisibility(sectionVisibility);
        }

        if ((dirty & 0x6080L) != 0L) {
            dividerSide.setVisibility(actionsVisibility);
            reviewsList.setVisibility(actionsVisibility);
        }

        // The vendor goes to ratingText, the description to descriptionText and the title to the
        // toolbar. categoryText shows the developer's category, which the fragment sets.
        if ((dirty & 0x7000L) != 0L) {
            AppDetailsBindings.bindBackground(iconFrame, appTypeString);
            // versionText gets its text here from the store app but its visibility from
            // getLabelVisible under 0x6002, so the two can change in separate passes.
            TextViewBindingAdapter.setText(versionText, labelString);
            AppDetailsBindings.bindImage(appIcon, iconString);
            TextViewBindingAdapter.setText(ratingText, vendorString);
            // The vendor email goes to downloadsText, the view carrying the listener created with
            // number 2, which calls contactVendor.
            AppDetailsBindings.bindText(downloadsText, vendorEmailString);
            TextViewBindingAdapter.setText(descriptionText, descriptionString);
            toolbar.setTitle(titleString);
        }

        if ((dirty & 0x6002L) != 0L) {
            versionText.setVisibility(labelVisibility);
        }

        if ((dirty & 0x6100L) != 0L) {
            AppDetailsBindings.bindStoreApp(installButton, likeApp);
            AppDetailsBindings.bindQuantity(developerText, likeQuantity);
        }

        if ((dirty & 0x6200L) != 0L) {
            priceText.setText(summaryText);
        }

        if ((dirty & 0x6400L) != 0L) {
            // When 0x6000 is dirty in the same pass, as on the first bind, the web client has
            // already been set above before the URL is bound.
            AppDetailsBindings.bindUrl(webView, pageUrl);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // 15 is the only variable id handled, the same id setViewModel announces; any other id
        // returns false and changes nothing, and a value that is not an AppDetailsViewModel throws
        // ClassCastException at the cast.
        if (15 == variableId) {
            setViewModel((AppDetailsViewModel) variable);
            return true;
        }
        return false;
    }
}
