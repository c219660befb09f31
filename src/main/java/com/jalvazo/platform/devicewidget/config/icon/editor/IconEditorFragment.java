/*
 * Runs a pixel icon editor screen that edits an icon made of frames, shows those frames in a
 * sliding gallery panel, and saves or publishes the result. An IconEditorController owns the
 * frames, the current frame, the draw color and the tool; the fragment sends user input to it and
 * reacts through one listener that updates the gallery adapter, the delay bar and the tool
 * buttons. FrameListAdapter gives each frame a stable id and animates inserts and removals, and it
 * reports back through a DataSetObserver that expands or collapses the panel. Saving turns the
 * frames into IconContents and either reuses the existing icon when nothing changed or opens a
 * PublishDialog.
 */
package com.jalvazo.platform.devicewidget.config.icon.editor;

import collection.ConnectionHelper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.DataSetObserver;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.FragmentActivity;

import app.analytics.AnalyticsTracker;
import app.base2.LocaleUtils;
import app.image.ImagePrefetcher;
import app.util2.AppLogger;
import app.util2.ViewUtils;
import app.util2.WifiUtils;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;

import com.facebook.common.memory.PooledByteBuffer;
import com.google.api.client.http.HttpResponseException;
import com.jalvazo.gallerycompat.AbsSpinnerCompat;
import com.jalvazo.gallerycompat.GalleryCompat2;
import com.jalvazo.platform.R;
import com.jalvazo.platform.client.RequestResult2;
import com.jalvazo.platform.devicewidget.config.icon.Base64IconInfo;
import com.jalvazo.platform.devicewidget.config.icon.Base64IconUtils;
import com.jalvazo.platform.model.local.AccountVO;
import com.jalvazo.platform.model.web.IconInfo;
import com.jalvazo.platform.sky.model.analytics.AppEvent;
import com.jalvazo.platform.ui.widget.ObjectListAdapter;
import com.jalvazo.platform.ui.widget.ViewAnimations;
import com.scurab.android.colorpicker.GradientView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

/**
 * Must be attached to an IconEditorActivity, which onAttach enforces and several methods rely on
 * when they cast getActivity(). Arguments must carry EXTRA_ACCOUNT, and when EXTRA_EDIT_ICON_INFO
 * is given they must also carry EXTRA_EDIT_ICON_CONTENTS.
 */
public final class IconEditorFragment extends GeneratedComponentFragment implements MenuProvider {

    /**
     * Created with the fragment, so it exists before any view and outlives view recreation; views
     * are rebuilt around it in onViewCreated.
     */
    final IconEditorController editorController = IconEditorController.createDefault();
    /**
     * Started by disableEditing and stopped by enableEditing to play the frames as a preview.
     */
    private final IconPreviewCycler cycler = new IconPreviewCycler(editorController);
    private final PublishDialog.PublishListener publishListener = new PublishDialog.PublishListener() {
        @Override
        public void onPublishCancelled() {
        }

        // Picks one of three outcomes. A 403 with a non-null errorValue is shown as an existing
        // icon; any other exception, including a 403 without a payload, shows a toast; no
        // exception means result.result holds the published icon.
        @Override
        public void onPublished(RequestResult2 result) {
            final Exception exception = result.exception;
            if (exception instanceof HttpResponseException
                    && ((HttpResponseException) exception).getStatusCode() == 403) {
                // A 403 carrying an icon means that icon already exists.
                final Object payload = result.errorValue;
                if (payload != null) {
                    showIconAlreadyExists((Base64IconInfo) payload);
                    return;
                }
            }
            if (result.exception != null) {
                showPublishError();
            } else {
                onIconPublished((Base64IconInfo) result.result);
            }
        }

        @Override
        public void onPublishStarted() {
        }
    };

    @Inject
    AnalyticsTracker analyticsTracker;
    /**
     * Non-null only when editing an icon passed in the arguments; it then decides which menu items
     * show and which icon is reused when contents are unchanged.
     */
    Base64IconInfo existingIcon;
    SlidingUpPanelLayout slidingPanel;
    FrameListAdapter frameAdapter;
    private AccountVO account;
    private IconEditorView editorView;
    View defaultToolButton;
    View eraserButton;
    View pencilButton;
    private GalleryCompat2 gallery;
    private ViewAnimator contentAnimator;
    private ImageView colorPickerButton;
    private SeekBar delaySeekBar;
    private CompoundButton previewToggle;
    private View removeFrameButton;
    private View duplicateButton;
    /**
     * Set when the progress dialog is cancelled and cleared each time showProgress runs; a
     * prefetch that finishes while it is true does not apply the icon.
     */
    boolean cancelled;
    /**
     * Contents the editor was opened with; saveIcon compares new contents with it to skip
     * publishing an unchanged icon.
     */
    private IconContents originalContents;
    private ProgressDialog progressDialog;
    /**
     * Panel touch is turned off in onViewCreated, so these states change only when the code sets
     * them. Collapsing hands editing back to the user, and expanding syncs the gallery and
     * switches the animator to its gallery child.
     */
    private final SlidingUpPanelLayout.PanelSlideListener panelListener = new SlidingUpPanelLayout.SimplePanelSlideListener() {

        @Override
        public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
            if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) onPanelCollapsed(panel);
            else if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) onPanelExpanded(panel);
        }

        public void onPanelCollapsed(View panel) {
            enableEditing();
        }

        public void onPanelExpanded(View panel) {
            refreshGallery();
            ViewUtils.setDisplayedChildIfChanged(contentAnimator, 1);
        }
    };
    /**
     * Registered on the adapter and also called directly by FrameListAdapter.finishAnimation, so
     * it runs after every notifyDataSetChanged and after each insert or remove animation.
     */
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            updateGalleryPanel(frameAdapter.getItemsCopy());
        }
    };
    private final SeekBar.OnSeekBarChangeListener delayChangeListener = new SeekBar.OnSeekBarChangeListener() {
        private int startProgress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Unused.
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            startProgress = seekBar.getProgress();
        }

        // The delay is written only when the drag ends, so dragging never changes the frame, and
        // setDelayProgress can move the bar without writing a delay back.
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            Frame frame = editorController.getCurrentFrame();
            if (frame != null) {
                frame.setDelay(getDelayFromSeekBar(seekBar));
            }
        }
    };
    private final GalleryCompat2.OnItemSelectedListener galleryListener = new GalleryCompat2.OnItemSelectedListener() {
        @Override
        public void onItemSelected(GalleryCompat2 parent, View v, int position, long id, boolean fromUser) {
            // Only user selections on an enabled gallery that is not animating reach the
            // controller. Selections made by selectPosition or finishAnimation have fromUser
            // false, which keeps them from looping back into selectFrame.
            if (fromUser && parent.isEnabled() && !frameAdapter.isAnimating()) {
                editorController.selectFrame(position);
            }
        }

        @Override
        public void onNothingSelected(GalleryCompat2 parent, boolean fromUser) {
            // Unused.
        }
    };
    /**
     * Registered in the constructor before any view exists, so most callbacks check the adapter or
     * seek bar for null. onToolChanged uses the buttons without a check and needs the view to be
     * created.
     */
    private final IconEditorController.IconEditorListener editorListener = new IconEditorController.IconEditorListener() {
        @Override
        public void onFrameSelected(int position, Frame frame) {
            if (frameAdapter != null) {
                frameAdapter.selectPosition(position);
            }
            if (delaySeekBar != null) {
                setDelayProgress(delaySeekBar, frame.getDelay());
            }
        }

        @Override
        public void onFrameAdded(int position, Frame frame) {
            // With one frame in the adapter, the new frame is not animated in here;
            // showGalleryPanel expands the panel and refreshGallery runs the insert once it is
            // expanded.
            if (frameAdapter != null) {
                if (frameAdapter.getCount() == 1) {
                    // Only 1 frame, show the gallery.
                    showGalleryPanel();
                } else {
                    frameAdapter.animateInsert(position, frame);
                }
            }
        }

        @Override
        public void onPixelChanged(int position, int color) {
            // Redrawing the thumbnails also calls adapterObserver, and onEditorChanged tells the
            // activity the icon has unsaved changes.
            if (frameAdapter != null) {
                frameAdapter.notifyDataSetChanged();
            }
            onEditorChanged();
        }

        @Override
        public void onFramesReset(List frames) {
            if (frameAdapter != null) {
                frameAdapter.setItems(frames);
            }
        }

        @Override
        public void onColorChanged(int newColor, boolean didPerformUndo) {
            updateColorButton(newColor);
            // After an undo the tool goes back to the default one, which in turn updates the tool
            // buttons through onToolChanged.
            if (didPerformUndo) {
                editorController.setTool(DefaultEditorListener.getInstance());
            }
        }

        @Override
        public void onToolChanged(IconTool newTool) {
            // Default and eraser clear the pencil through the shared line at the end; pencil sets
            // all three and returns early; any other tool leaves the buttons unchanged.
            if (newTool instanceof DefaultEditorListener) {
                defaultToolButton.setActivated(true);
                eraserButton.setActivated(false);
            } else if (newTool instanceof EraserTool) {
                defaultToolButton.setActivated(false);
                eraserButton.setActivated(true);
            } else {
                if (newTool instanceof PencilTool) {
                    defaultToolButton.setActivated(false);
                    eraserButton.setActivated(false);
                    pencilButton.setActivated(true);
                }
                return;
            }
            pencilButton.setActivated(false);
        }

        @Override
        public void onFrameRemoved(int position) {
            if (frameAdapter != null) {
                frameAdapter.animateRemove(position);
            }
        }
    };
    private final CompoundButton.OnCheckedChangeListener previewCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Activity activity = getActivity();
            if(activity != null  &&  !activity.isFinishing()) {
                // While the adapter animates, the toggle is flipped back so preview cannot start
                // or stop in the middle of a frame animation.
                if (frameAdapter.isAnimating()) {
                    buttonView.setChecked(!isChecked);
                } else if (isChecked) {
                    disableEditing();
                } else {
                    enableEditing();
                }
            }
        }
    };
    private final View.OnClickListener toolClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Activity activity = getActivity();
            if(activity != null  &&  !activity.isFinishing()) {
                switch (v.getId()) {
                    case R.id.ie_eraserTool:
                        editorController.setTool(EraserTool.getInstance());
                        break;
                    case R.id.ie_defaultTool:
                        editorController.setTool(DefaultEditorListener.getInstance());
                        break;
                    case R.id.ie_pencilTool:
                        editorController.setTool(PencilTool.getInstance());
                        break;
                    // Adding a new frame works even when the gallery is disabled, but duplicate
                    // and remove need an enabled gallery, which is false during preview, during
                    // adapter animations and while the panel is opening.
                    case R.id.ie_newFrame:
                        editorController.duplicateFrame();
                        break;
                    case R.id.ie_duplicateTool:
                        if (gallery.isEnabled()) {
                            editorController.duplicateFrame();
                        }
                        break;
                    case R.id.ie_removeTool:
                        if (gallery.isEnabled()) {
                            editorController.removeFrame();
                        }
                        break;
                    case R.id.ie_colorPicker:
                        new ColorPickerDialog(activity, colorListener, editorController.getDrawColor()).show();
                        break;
                    default:
                        AppLogger.warn("IconEditorFragment", "Unhandled click: v=" + v + ", id=" + v.getId());
                        break;
                }
            }
        }
    };

    /**
     * Passes the chosen color to the controller; the controller's onColorChanged callback then
     * repaints the picker button.
     */
    private final ColorPickerDialog.ColorPickerListener colorListener = color -> applyColor(color);

    /**
     * Attaching the listener here instead of in onViewCreated means controller events are received
     * for the whole life of the fragment.
     */
    public IconEditorFragment() {
        editorController.addListener(editorListener);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tied to the view lifecycle owner, so the menu provider is removed when the view is
        // destroyed.
        requireActivity().addMenuProvider(this, getViewLifecycleOwner());

        editorView = view.findViewById(R.id.ie_editor);
        editorView.setIconEditorController(editorController);

        defaultToolButton = view.findViewById(R.id.ie_defaultTool);
        defaultToolButton.setOnClickListener(toolClickListener);
        // Matches the default tool, so the buttons start in a consistent state before any
        // onToolChanged call.
        defaultToolButton.setActivated(true);

        eraserButton = view.findViewById(R.id.ie_eraserTool);
        eraserButton.setOnClickListener(toolClickListener);
        pencilButton = view.findViewById(R.id.ie_pencilTool);
        pencilButton.setOnClickListener(toolClickListener);
        view.findViewById(R.id.ie_newFrame).setOnClickListener(toolClickListener);
        removeFrameButton = view.findViewById(R.id.ie_removeTool);
        removeFrameButton.setOnClickListener(toolClickListener);
        duplicateButton = view.findViewById(R.id.ie_duplicateTool);
        duplicateButton.setOnClickListener(toolClickListener);
        previewToggle = view.findViewById(R.id.ie_previewToggle);
        previewToggle.setOnCheckedChangeListener(previewCheckListener);
        colorPickerButton = view.findViewById(R.id.ie_colorPicker);
        colorPickerButton.setOnClickListener(toolClickListener);
        updateColorButton(editorController.getDrawColor());

        slidingPanel = view.findViewById(R.id.ie_slidingPanel);
        slidingPanel.addPanelSlideListener(panelListener);
        // Turning touch off stops the user from dragging the panel; only showGalleryPanel,
        // expandPanel and updateGalleryPanel move it.
        slidingPanel.setTouchEnabled(false);

        delaySeekBar = view.findViewById(R.id.ie_delay);
        delaySeekBar.setOnSeekBarChangeListener(delayChangeListener);
        final Frame frame = editorController.getCurrentFrame();
        if (frame != null) {
            setDelayProgress(delaySeekBar, frame.getDelay());
        }

        gallery = view.findViewById(R.id.ie_frameGallery);
        // The adapter reads the controller's current frames in its constructor; the same observer
        // is passed in for finishAnimation and registered just below for normal data changes.
        frameAdapter = new FrameListAdapter(getActivity(), gallery, editorController, adapterObserver);
        frameAdapter.registerDataSetObserver(adapterObserver);
        gallery.setAdapter(frameAdapter);
        gallery.setOnItemSelectedListener(galleryListener);

        contentAnimator = slidingPanel.findViewById(R.id.ie_galleryAnimator);

        // Frames from the arguments replace the controller's frames here, but onViewStateRestored
        // runs after onViewCreated, so a saved controller state overrides them on recreation.
        existingIcon = Base64IconInfo.fromInfo((IconInfo)getArguments().getParcelable("EXTRA_EDIT_ICON_INFO"));
        if (existingIcon != null) {
            originalContents = getArguments().getParcelable("EXTRA_EDIT_ICON_CONTENTS");
            if (originalContents == null) {
                throw new IllegalArgumentException("EXTRA_EDIT_ICON_INFO is not null but EXTRA_EDIT_ICON_CONTENTS is null");
            }
            editorController.setFrames(IconContentsMapper.toFrames(originalContents));
        }

        // Sets the adapter again after frames may have been loaded from the arguments, giving the
        // loaded frames stable ids.
        frameAdapter.setItems(editorController.getFrames());

        final Toolbar toolbar = view.findViewById(R.id.ie_toolbar);
        if(getActivity() instanceof IconEditorActivity) {
            ((IconEditorActivity)getActivity()).setSupportActionBar(toolbar);
            final ActionBar actionBar = ((IconEditorActivity) getActivity()).getSupportActionBar();
            if(actionBar != null) {
                actionBar.setDisplayOptions(12);
            }
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Only a recreated fragment has saved state; on first launch the frames come from the
        // arguments or the controller's defaults.
        if (savedInstanceState != null) {
            editorController.restoreState(savedInstanceState.getParcelable("STATE_EDITOR_CONTROLLER"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("STATE_EDITOR_CONTROLLER", editorController.saveState());
    }

    @Override
    public void onPrepareMenu(Menu menu) {
        MenuProvider.super.onPrepareMenu(menu);
    }

    /**
     * Fails fast on a wrong host, since the fragment later casts getActivity() to
     * IconEditorActivity without checking.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Activity activity = getActivity();
        if (activity != null && !(activity instanceof IconEditorActivity)) {
            throw new RuntimeException("Must be attached only to IconEditorActivity");
        }
    }

    /**
     * Handles the first added frame. onFrameAdded does not animate while the adapter still holds
     * one frame; when the panel finishes expanding with two frames and the second selected, this
     * inserts it at position 1 with animation. Any other case reloads all frames and re-enables
     * the gallery that showGalleryPanel disabled.
     */
    void refreshGallery() {
        if (frameAdapter.getCount() == 1 && editorController.getFrameCount() == 2 && editorController.getFrameIndex() == 1) {
            // Reveal the newly added frame through animation.
            frameAdapter.animateInsert(1, editorController.getCurrentFrame());
        } else {
            frameAdapter.setItems(editorController.getFrames());
            gallery.setEnabled(true);
        }
    }

    void expandPanel() {
        if (slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }
        ViewUtils.setDisplayedChildIfChanged(contentAnimator, 1);
    }

    @Override
    public void onCreateMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.icon_editor, menu);
        // For an existing icon, plain publish is hidden, publishing a copy is offered, and save
        // shows only when the account's remoteId equals the icon's author.
        if (existingIcon != null) {
            menu.findItem(R.id.mnu_ie_publish).setVisible(false);
            menu.findItem(R.id.mnu_ie_save).setVisible(account.remoteId.equals(existingIcon.getAuthor()));
            menu.findItem(R.id.mnu_ie_publish_copy).setVisible(true);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // Arguments and an account are required; onCreateMenu and saveIcon use the account without
        // a null check.
        if(bundle == null) {
            throw new RuntimeException("No arguments");
        }
        account = bundle.getParcelable("EXTRA_ACCOUNT");
        if(account == null) {
            throw new RuntimeException("EXTRA_ACCOUNT arg is null");
        }
    }

    /**
     * Expands the sliding panel and updates the gallery when complete.  If the panel is already
     * expanded, the gallery is updated right away.
     */
    void showGalleryPanel() {
        // The gallery stays disabled until panelListener's onPanelExpanded calls refreshGallery,
        // which enables it again.
        if (slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED) {
            gallery.setEnabled(false);
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            ViewUtils.setDisplayedChildIfChanged(contentAnimator, 1);
        } else {
            refreshGallery();
        }
    }

    /**
     * Each seek bar step is 100 delay units, so progress 7 gives a delay of 700.
     */
    int getDelayFromSeekBar(SeekBar seekBar) {
        return seekBar.getProgress() * 100;
    }

    /**
     * Lets the activity record that the icon has unsaved edits; nothing happens when the fragment
     * is detached.
     */
    void onEditorChanged() {
        final IconEditorActivity activity = (IconEditorActivity) getActivity();
        if(activity != null) {
            activity.markChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_icon_editor, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the preview cycler so it does not keep running after the fragment is destroyed.
        enableEditing();
    }

    /**
     * Called with a copy of the adapter items. Two or more frames keep the panel expanded on the
     * gallery child; one frame or none collapses it and turns preview off, since there is nothing
     * to cycle.
     */
    void updateGalleryPanel(final List<Frame> frames) {
        // The observer can fire before onViewCreated has found these views; nothing is done then.
        if (slidingPanel == null || contentAnimator == null) {
            return;
        }
        if (frames.size() > 1) {
            expandPanel();
        } else {
            // The collapse is posted to the panel's message queue, so it runs after the current
            // data change callback returns, and it is skipped if the panel is already collapsed.
            slidingPanel.post(new Runnable() {
                @Override
                public void run() {
                    if (slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
                        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                        ViewUtils.setDisplayedChildIfChanged(contentAnimator, 0);
                    }
                }
            });
            enableEditing();
        }
    }

    @Override
    public void onMenuClosed(Menu menu) {
        MenuProvider.super.onMenuClosed(menu);
    }

    /**
     * The message depends on connectivity: a general publish error when a network is connected, a
     * no-connection message otherwise.
     */
    void showPublishError() {
        Activity activity = getActivity();
        if(activity != null && !activity.isFinishing()) {
            Toast.makeText(activity, WifiUtils.isNetworkConnected(activity)
                    ? R.string.icon_editor_publish_error
                    : R.string.icon_editor_no_connection, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Ends both the unchanged-contents path and the 403 path: closes the progress dialog if it is
     * open, tells the user the icon already exists, and hands that icon to the activity as the
     * edit result.
     */
    void showIconAlreadyExists(Base64IconInfo icon) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        final IconEditorActivity activity = (IconEditorActivity)getActivity();
        if(activity != null && !activity.isFinishing()) {
            final String message = activity.getString(R.string.icon_editor_already_exists, icon.getName());
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            activity.applyEditedIcon(icon);
        }
    }

    /**
     * Hands the new icon to the activity and logs a clock face creation event named after the
     * icon.
     */
    void onIconPublished(Base64IconInfo icon) {
        final IconEditorActivity activity = (IconEditorActivity)getActivity();
        if(activity != null && !activity.isFinishing()) {
            activity.applyEditedIcon(icon);

            analyticsTracker.logEvent(new AppEvent.CreateClockFace(icon.getName()));
        }
    }

    /**
     * The copy flag goes to PublishDialog unchanged; this method decides only whether to publish
     * at all.
     */
    private void saveIcon(boolean copy) {
        final Activity activity = getActivity();
        if(activity != null && !activity.isFinishing()) {

            // Empty editors are not saved, and the method returns without feedback.
            if (editorController.getFrameCount() == 0) {
                AppLogger.warn("IconEditorFragment", "onActionSave(): mEditorController frame count is 0");
                return;
            }
            IconContents newContents = IconContentsMapper.toIconContents(editorController.getFrames());
            // Contents built from the controller's frames are expected to always be valid, so
            // failing here is a hard error.
            if (!newContents.isValid()) {
                throw new RuntimeException("Generated invalid IconContents");
            }

            // Unchanged contents are not published again; the existing icon is reused instead.
            if (newContents.equals(originalContents)) {

                showProgress();
                // Fetches the existing icon's image so its bytes can be stored in existingIcon as
                // Base64 before it is handed back. If the fetch fails, the icon is still applied
                // without new bytes.
                ImagePrefetcher.prefetch(Uri.parse(existingIcon.getUrl()), new BaseDataSubscriber() {
                    @Override
                    protected void onFailureImpl(DataSource dataSource) {
                        if (dataSource != null) {
                            dataSource.close();
                        }
                        showIconAlreadyExists(existingIcon);
                    }

                    @Override
                    protected void onNewResultImpl(DataSource dataSource) {
                        CloseableReference imageReference = null;
                        try {
                            // A cancelled progress dialog means the user gave up, so the result is
                            // neither stored nor applied; the finally block still releases the
                            // reference and the data source.
                            if (!cancelled) {
                                if (dataSource != null) {
                                    imageReference = (CloseableReference) dataSource
                                            .getResult();
                                    if (imageReference != null) {
                                        PooledByteBuffer buffer = (PooledByteBuffer) imageReference.get();
                                        if (buffer != null) {
                                            Base64IconUtils.setBase64IconFromBuffer(existingIcon,
                                                    buffer);
                                        }
                                    }
                                }
                                showIconAlreadyExists(existingIcon);
                            }
                        } finally {
                            // The image reference and the data source are closed on every path,
                            // including when cancelled or when the buffer is null.
                            CloseableReference.closeSafely(imageReference);
                            if (dataSource != null) {
                                dataSource.close();
                            }
                        }
                    }
                });
            } else {
                // Contents differ from the original, or there was no original, so publishing goes
                // through the dialog, whose listener is publishListener.
                new PublishDialog(
                        activity,
                        account,
                        publishListener,
                        newContents,
                        existingIcon,
                        copy, getActivity()).show();
            }
        }
    }

    private void applyColor(int colorInt) {
        editorController.setDrawColor(colorInt, true);
    }

    /**
     * Before the view exists the button is null and this does nothing. Otherwise the button's
     * drawable must be a LayerDrawable whose first layer is a ColorDrawable; mutate keeps the tint
     * from spreading to other users of the same drawable, and any other drawable shape throws.
     */
    void updateColorButton(final int color) {
        if (colorPickerButton != null) {
            Drawable drawable = colorPickerButton.getDrawable().mutate();
            if (drawable instanceof LayerDrawable) {
                LayerDrawable layer = (LayerDrawable) drawable;
                Drawable background = layer.getDrawable(0);
                if (background instanceof ColorDrawable) {
                    ((ColorDrawable) background).setColor(color);
                    return;
                }
            }
            throw new RuntimeException("Unexpected Drawable in mColorPickerButton: " + drawable);
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        // Item ids not in the map return false, so other menu providers or the activity can handle
        // them.
        final Map<Integer, Runnable> actions = new HashMap<>(3);
        actions.put(R.id.mnu_ie_publish, () -> onPublishClicked());
        actions.put(R.id.mnu_ie_save, () -> onSaveClicked());
        actions.put(R.id.mnu_ie_publish_copy, () -> onSaveCopyClicked());
        final Runnable action = actions.get(item.getItemId());
        if(action != null) {
            action.run();
            return true;
        }
        return false;
    }

    private void onPublishClicked() {
        saveIcon(true);
    }

    private void onSaveClicked() {
        saveIcon(false);
    }

    private void onSaveCopyClicked() {
        saveIcon(true);
    }

    /**
     * The dialog is built once and reused; cancelling it sets the cancelled flag, and each call
     * clears that flag before showing it again.
     */
    private void showProgress() {
        final FragmentActivity activity = getActivity();
        if(activity != null && !activity.isFinishing()) {
            if(progressDialog == null) {
                progressDialog = new ProgressDialog(activity);
                progressDialog.setMessage(activity.getText(R.string.save_wallpaper_loading_dialog));
                progressDialog.setCancelable(true);
                progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        cancelled = true;
                    }
                });
            }
            cancelled = false;
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    /**
     * Integer division drops the remainder, so a delay of 750 shows as progress 7 and a later drag
     * would save 700.
     */
    void setDelayProgress(SeekBar seekBar, int delay) {
        // Round down to the nearest step of 100.
        seekBar.setProgress(delay / 100);
    }

    /**
     * Enters preview mode: starts cycling frames and locks every editing control. Checking the
     * toggle keeps it in step when preview is started from code.
     */
    private void disableEditing() {
        cycler.start();
        gallery.setEnabled(false);
        editorView.setEnabled(false);
        delaySeekBar.setEnabled(false);
        duplicateButton.setEnabled(false);
        removeFrameButton.setEnabled(false);
        previewToggle.setChecked(true);
    }

    /**
     * Leaves preview mode and unlocks the controls. Clearing the toggle can fire
     * previewCheckListener, which calls this method again with the same result.
     */
    private void enableEditing() {
        cycler.stop();
        gallery.setEnabled(true);
        editorView.setEnabled(true);
        delaySeekBar.setEnabled(true);
        duplicateButton.setEnabled(true);
        removeFrameButton.setEnabled(true);
        previewToggle.setChecked(false);
    }

    /**
     * Picks a color from a spectrum gradient linked to a brightness gradient and reports it
     * through the listener only on OK.
     */
    private static final class ColorPickerDialog extends AlertDialog implements DialogInterface.OnClickListener {
        private final ColorPickerListener listener;
        private GradientView colorGradient;
        private GradientView brightnessGradient;

        interface ColorPickerListener {
            void onColorSelected(int colorInt);
        }

        ColorPickerDialog(Context context, ColorPickerListener listener, int colorInt) {
            // The dialog runs in a themed wrapper, but its layout is inflated from the plain
            // context given to the constructor.
            super(new ContextThemeWrapper(context, R.style.Theme_LessBadGui_Dialog_Modern));
            this.listener = listener;

            final LayoutInflater inflater = LayoutInflater.from(context);
            final View view = createView(inflater);
            setView(view);
            // Both gradients start at the current draw color, so OK without touching anything
            // returns about the same color.
            colorGradient.setColor(colorInt);
            brightnessGradient.setColor(colorInt);

            setCancelable(true);
            setButton(BUTTON_POSITIVE, context.getText(R.string.ok), this);
            setButton(BUTTON_NEGATIVE, context.getText(R.string.cancel), this);
        }

        private View createView(LayoutInflater inflater) {
            final View view = inflater.inflate(R.layout.dialog_color_picker, null);
            colorGradient = view.findViewById(R.id.color_spectrum);
            brightnessGradient = view.findViewById(R.id.color_brightness);
            colorGradient.setBrightnessGradientView(brightnessGradient);
            return view;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case BUTTON_POSITIVE:
                    if (brightnessGradient != null) {
                        // The brightness gradient holds the final choice, since the spectrum
                        // gradient feeds it through setBrightnessGradientView.
                        listener.onColorSelected(brightnessGradient.getSelectedColor());
                    }
                    break;
                case BUTTON_NEGATIVE:
                    break;
                default:
                    AppLogger.warn("ColorPickerDialog", "Unhandled click: " + which);
                    break;
            }
        }
    }

    /**
     * Adapter for the frame gallery. Each Frame object gets a stable id from frameIds, and the ids
     * let insert and remove animations follow items across data changes. While animating is true,
     * new animations and selection changes are ignored and the gallery is disabled;
     * finishAnimation ends every animation and resyncs with the controller.
     */
    private static final class FrameListAdapter extends ObjectListAdapter {
        private final DataSetObserver observer;
        /**
         * Maps each Frame object to its Long stable id; ids come from nextId and are never reused.
         */
        private final ConnectionHelper frameIds;
        /**
         * Stable id to a child's left edge, captured before a removal so the pre-draw pass can
         * slide children from their old spots.
         */
        private final ConnectionHelper previousLefts;
        /**
         * Stable ids of items that must slide after a removal, filled in animateRemove and
         * consumed in preDrawListener.
         */
        private final Set<Long> movingIds;
        /**
         * Adapter positions whose views should fade in on the next layout, added by animateInsert.
         */
        private final Set<Integer> fadeInPositions;
        final AbsSpinnerCompat listView;

        private final float itemSpacing;
        private final IconEditorController editorController;
        private long nextId;
        private boolean animating;
        /**
         * Child i is at adapter position firstVisible plus i, so a pending position fades in only
         * if it is visible after layout. The set is cleared on every layout, so an insert that
         * lands off screen never fades in.
         */
        private final ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final int childCount = listView.getChildCount();
                int dataPosition = listView.getFirstVisiblePosition();
                for (int i = 0; i < childCount; ++i, ++dataPosition) {
                    if (fadeInPositions.contains(dataPosition)) {
                        fadeIn(listView.getChildAt(i));
                    }
                }
                fadeInPositions.clear();
            }
        };
        private final Animator.AnimatorListener animatorListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finishAnimation();
            }
        };

        private final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                // Removed first so the slide setup runs once per removal, on the first draw after
                // removeAt.
                listView.getViewTreeObserver().removeOnPreDrawListener(this);

                boolean didLinkAnimation = false;
                int dataPosition = listView.getFirstVisiblePosition();
                for (int i = 0; i < listView.getChildCount(); ++i) {
                    View view = listView.getChildAt(i);
                    int adapterId = dataPosition + i;
                    if (adapterId >= getCount()) {
                        continue;
                    }
                    long stableId = getItemId(adapterId);
                    if (movingIds.contains(stableId)) {
                        Integer previousLeft = (Integer) previousLefts.get(stableId);
                        final int currentLeft = view.getLeft();
                        ViewPropertyAnimator animation;
                        // A known old left slides the view from its old place. For example, an old
                        // left of 300 and a new left of 180 start it at translation 120 and move
                        // it to 0. Equal lefts need no motion.
                        if (previousLeft != null) {
                            if (previousLeft == currentLeft) {
                                continue;
                            }
                            float translationX = previousLeft - currentLeft;
                            view.setTranslationX(translationX);
                            animation = view.animate().setDuration(150);
                        } else {
                            // A view with no old left was off screen before; it starts one item
                            // width plus spacing away, to the right for any child after the first
                            // and to the left for the first.
                            int delta = (int) (view.getWidth() + itemSpacing);
                            int dir = i > 0 ? 1 : -1;
                            delta *= dir;
                            view.setTranslationX((currentLeft + delta) - currentLeft);
                            animation = view.animate().setDuration(150);
                        }
                        // Only the first animation gets the end listener, so finishAnimation runs
                        // once however many views slide.
                        if (!didLinkAnimation) {
                            animation.setListener(animatorListener);
                            didLinkAnimation = true;
                        }
                        animation.translationX(0);
                    }

                }

                if(!didLinkAnimation) {
                    // Nothing was animated.
                    finishAnimation();
                }

                previousLefts.clear();
                movingIds.clear();

                // Returning true lets this frame draw with the starting translations already set.
                return true;
            }
        };

        FrameListAdapter(Context context, AbsSpinnerCompat listView, final IconEditorController editorController, DataSetObserver observer) {
            super(context);
            frameIds = new ConnectionHelper();
            previousLefts = new ConnectionHelper();
            movingIds = new HashSet<>();
            fadeInPositions = new HashSet<>();
            this.observer = observer;
            itemSpacing = context.getResources().getDimension(R.dimen.spacing_xxlarge);

            // Called before listView and editorController are assigned, which works because
            // setItems uses only frameIds and the superclass.
            setItems(editorController.getFrames());
            this.listView = listView;
            this.editorController = editorController;

            listView.getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);
        }

        /**
         * New frames get the next id; frames seen before keep theirs, so a view keeps its identity
         * across reloads.
         */
        @Override
        public void setItems(List items) {
            if (items != null) {
                final int count = items.size();
                for (int i = 0; i < count; ++i) {
                    Frame frame = (Frame) items.get(i);
                    if (frameIds.get(frame) == null) {
                        // Stable ids as a Long in a Map.
                        frameIds.put(frame, nextId++);
                    }
                }
            }
            super.setItems(items);
        }

        public void insertFrame(int position, Frame frame) {
            if (frameIds.get(frame) == null) {
                // Assign an ID for the new frame.
                frameIds.put(frame, nextId++);
            }
            super.insert(position, frame);
        }

        /**
         * Slides the visible children before the insert position left by one item width, then
         * inserts the frame when the first slide ends. For example, with position 2 and first
         * visible 0, children 0 and 1 both slide. If no child comes before the position, the frame
         * is inserted at once without setting animating.
         */
        public void animateInsert(final int position, final Frame frame) {
            if (animating) {
                // Ignore while an animation is running.
                return;
            }

            // Recorded before any insert so the next layout fades the new view in wherever it is
            // inserted.
            fadeInPositions.add(position);

            // Slide the visible items before the insert position to the left, then insert.
            View prevView = null;
            float delta;
            // True until the first child animation has been given the completion listener.
            boolean postAnimation = true;
            for (int i = 0, adapterPosition = listView.getFirstVisiblePosition();
                    i < listView.getChildCount() && adapterPosition != position;
                    ++i, ++adapterPosition) {

                View child = listView.getChildAt(i);
                if (prevView != null) {
                    // Distance between the lefts of neighbouring children.
                    delta = child.getLeft() - prevView.getLeft();
                } else {
                    // Use the width of the first child.
                    delta = child.getWidth() + itemSpacing;
                }

                // The first child slides by its width plus spacing; later children slide by the
                // gap between their left and the previous child's left.
                ViewPropertyAnimator animation = child.animate().setDuration(150);

                if (postAnimation) {
                    postAnimation = false;
                    animating = true;
                    listView.setEnabled(false);
                    animation.setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            insertFrame(position, frame);
                            finishAnimation();
                        }
                    });
                }
                animation.translationX(-delta);
                prevView = child;
            }

            // Still true means the loop set no listener, so nothing will insert the frame later.
            if (postAnimation) {
                // Nothing was viewable.  Insert the item.
                insertFrame(position, frame);
            }
        }

        /**
         * Hides the view at the position, then records which items must slide into the gap,
         * removes the item, and lets preDrawListener animate the slide on the next draw. An item
         * that is not visible is removed at once.
         */
        public void animateRemove(final int position) {
            if (animating) {
                // Ignore.
                return;
            }

            View view = findVisibleView(position);
            if (view == null) {
                // Item not visible, just remove.
                removeAt(position);
                return;
            }

            animating = true;
            listView.setEnabled(false);
            Animator animator = ViewAnimations.createHideAnimator(view);
            animator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    // If the list shrank while the hide animation ran, the position no longer
                    // exists and only the animation state is reset.
                    if (position >= getCount()) {
                        finishAnimation();
                        return;
                    }

                    previousLefts.clear();
                    movingIds.clear();
                    View removedView = findVisibleView(position);

                    int firstPos = listView.getFirstVisiblePosition();
                    int childCount = listView.getChildCount();
                    View lastChild = listView.getChildAt(childCount - 1);
                    // Removing the last visible child pulls the items on its left to the right, so
                    // those and the hidden ones before the first visible position move; otherwise
                    // the items after the removed view and the hidden ones after the last visible
                    // position move.
                    boolean isLastDeleted = removedView == lastChild;

                    // Flips when the loop reaches the removed view, so it is true before it only
                    // when the last child was removed and true after it otherwise.
                    boolean isMoving = isLastDeleted;
                    if (isLastDeleted) {
                        // The removed item is the last visible one, so the hidden items to the left move.
                        for (int i = 0; i < firstPos; ++i) {
                            movingIds.add(getItemId(i));
                        }
                    }
                    // Capture the previous lefts of all the visible items and collect the ones sliding.
                    for (int i = 0; i < childCount; ++i) {
                        // The left of every visible item is stored, including items that will not
                        // move, since preDrawListener looks up whichever stable ids it finds on
                        // screen after the removal.
                        long itemId = getItemId(firstPos + i);
                        View child = listView.getChildAt(i);
                        previousLefts.put(itemId, child.getLeft());
                        if (child == removedView) {
                            // Skip the frame being deleted.
                            isMoving = !isMoving;
                            continue;
                        }
                        if (isMoving) {
                            movingIds.add(itemId);
                        }
                    }
                    if (!isLastDeleted) {
                        // The hidden items to the right move.
                        for (int i = listView.getLastVisiblePosition() + 1; i < getCount(); ++i) {
                            movingIds.add(getItemId(i));
                        }
                    }

                    // Actually remove the item.
                    removeAt(position);

                    // Add listener to animate on change.
                    listView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
                }
            });

            animator.start();
        }

        public boolean isAnimating() {
            return animating;
        }

        /**
         * Ignored during animations and for out of range indexes; finishAnimation sets the
         * selection itself when an animation ends.
         */
        public void selectPosition(int index) {
            if (!animating && index >= 0 && index < getCount()) {
                listView.setSelection(index);
            }
        }

        /**
         * Returns null for positions outside the visible range; otherwise the child index is the
         * position minus the first visible position.
         */
        private View findVisibleView(final int position) {
            if (position < listView.getFirstVisiblePosition() || position > listView.getLastVisiblePosition()) {
                return null;
            } else {
                return listView.getChildAt(position - listView.getFirstVisiblePosition());
            }
        }

        /**
         * Assumes every item has an entry in frameIds, which setItems and insertFrame provide.
         */
        @Override
        public long getItemId(int position) {
            return (Long) frameIds.get(getItem(position));
        }

        @Override
        public boolean hasStableIds() {
            // True because ids come from frameIds and stay fixed for each Frame object, which the
            // remove animation depends on.
            return true;
        }

        private static void fadeIn(View view) {
            Animator animator = ViewAnimations.createRevealAnimator(view);
            // Made visible first so the reveal animation has something to show.
            view.setVisibility(View.VISIBLE);
            animator.start();
        }

        /**
         * Shared end of every insert and remove animation: unlocks the gallery, reloads frames and
         * selection from the controller, and notifies the fragment's observer so the panel state
         * can follow the new frame count.
         */
        private void finishAnimation() {
            animating = false;
            listView.setEnabled(true);
            setItems(editorController.getFrames());
            listView.setSelection(editorController.getFrameIndex());
            if (observer != null) {
                observer.onChanged();
            }
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            FrameViewHolder holder;
            if (convertView == null) {
                convertView = getInflater().inflate(R.layout.frame_gallery_item, parent, false);
                holder = new FrameViewHolder();
                holder.icon = (IconView) convertView.findViewById(android.R.id.icon);
                holder.label = (TextView) convertView.findViewById(R.id.fgi_label);
                convertView.setTag(holder);
            } else {
                holder = (FrameViewHolder) convertView.getTag();
            }
            Frame frame = (Frame) getItem(position);
            holder.icon.setCurrentIcon(frame.getPixels());
            // Labels are 1-based, so position 0 reads 1, formatted with the app's default locale.
            holder.label.setText(String.format(LocaleUtils.getDefaultLocale(), "%d", position + 1));
            return convertView;
        }

        private static final class FrameViewHolder {
            IconView icon;
            TextView label;
        }
    }
}
