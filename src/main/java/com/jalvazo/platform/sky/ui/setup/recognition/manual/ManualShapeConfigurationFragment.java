/*
 * Screen where the user taps panels of a device-shape widget one by one to build its layout by
 * hand. An activity-scoped view model supplies the panel graph, the progress counts, per-panel
 * highlight states and navigation events, and this fragment observes them through the view
 * lifecycle. Panel taps go to loadPanel. The start-over and undo buttons go to startOver and undo.
 * Back presses and one menu item call resetConfiguration. A graph with an unsupported panel type
 * shows an error dialog that navigates up. A ShapeVerification target opens the verify screen with
 * the device from the navigation arguments.
 */
package com.jalvazo.platform.sky.ui.setup.recognition.manual;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentViewModelLazyKt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MenuHost;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import androidx.activity.OnBackPressedDispatcherKt;

import app.ui.binding.CalibrationBindingBase;

import canvas.CanvasView;

import app.devicepanel.DeviceShapeType;
import app.devicepanel.DeviceShapeWidgetPanel;
import app.devicepanel.DeviceShapeWidgetPanelNeighbour;

import app.ui.dialog.ErrorDialogPresenter;

import app.lifecycle2.EventObserver;

import app.util2.AppLogger;

import com.jalvazo.platform.sky.data.common.ApplicationException;
import com.jalvazo.platform.sky.model.layout.ScreenPanel;
import com.jalvazo.platform.sky.model.layout.ShapeEdge;
import com.jalvazo.platform.sky.model.layout.ShapeVertex;
import com.jalvazo.platform.sky.ui.setup.recognition.manual.view.CalibrationProgressView;
import com.jalvazo.platform.sky.widgets.device_shape.DeviceShapeWidget;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

import setup.shape.ManualShapeConfigurationFragmentArgs;
import setup.shape.ShapeHighlightState;

import theme.ThemeColors;

public final class ManualShapeConfigurationFragment extends ManualShapeConfigurationFragmentBase
        implements DeviceShapeWidget.PanelClickListener, MenuProvider {
    public static final Companion Companion = new Companion(null);
    /**
     * Set once in the static block from the class's simple name and used as the log tag.
     */
    private static final String TAG;
    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding fails outside that
     * window.
     */
    private CalibrationBindingBase binding;
    /**
     * Created on first use from requireActivity(), so it must first be reached while the fragment
     * is attached.
     */
    private final kotlin.Lazy loadingDialog = LazyKt.lazy(() -> new ErrorDialogPresenter(requireActivity()));
    /**
     * Lazily parses the navigation arguments from the bundle given by ArgumentsProvider.
     */
    private final androidx.navigation.NavArgsLazy sharedViewModel = new androidx.navigation.NavArgsLazy(Reflection.getOrCreateKotlinClass(ManualShapeConfigurationFragmentArgs.class), new ArgumentsProvider(this));
    /**
     * The store and factory come from the activity, so this view model is shared with other
     * fragments of the same activity and outlives this fragment's view.
     */
    private final kotlin.Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ManualShapeConfigurationViewModel.class), new ViewModelOwnerProvider(this), new ViewModelExtrasProvider(null, this), new ViewModelFactoryProvider(this));

    private final ManualShapeConfigurationFragmentArgs getArgs() {
        return (ManualShapeConfigurationFragmentArgs) this.sharedViewModel.getValue();
    }

    private final CalibrationBindingBase requireBinding() {
        CalibrationBindingBase calibrationBindingBase = this.binding;
        Intrinsics.checkNotNull(calibrationBindingBase);
        return calibrationBindingBase;
    }

    private final ErrorDialogPresenter requireLoadingDialog() {
        return (ErrorDialogPresenter) this.loadingDialog.getValue();
    }

    private final ManualShapeConfigurationViewModel requireViewModel() {
        return (ManualShapeConfigurationViewModel) this.viewModel.getValue();
    }

    /**
     * Must run after onCreateView, because both buttons are reached through the binding.
     */
    private final void setupButtonListeners() {
        requireBinding().controlView.getStartOverButton().setOnClickListener(view -> onStartOverClick(this, view));
        requireBinding().controlView.getUndoButton().setOnClickListener(view -> onUndoClick(this, view));
    }

    private static final void onStartOverClick(ManualShapeConfigurationFragment manualShapeConfigurationFragment, View view) {
        manualShapeConfigurationFragment.requireViewModel().startOver();
    }

    private static final void onUndoClick(ManualShapeConfigurationFragment manualShapeConfigurationFragment, View view) {
        manualShapeConfigurationFragment.requireViewModel().undo();
    }

    /**
     * Every observer is tied to the view lifecycle owner, so updates stop when the view is
     * destroyed and are registered again when the view is recreated.
     */
    private final void observeViewModel() {
        LiveData graph = requireViewModel().getGraph();
        LifecycleOwner graphOwner = getViewLifecycleOwner();
        Function1 function1 = list -> {
            renderGraph((List) list);
            return Unit.INSTANCE;
        };
        graph.observe(graphOwner, new ObserverWrapper(function1));
        LiveData totalCount = requireViewModel().getVertexCount();
        LifecycleOwner totalCountOwner = getViewLifecycleOwner();
        Function1 function12 = count -> {
            CalibrationProgressView progressView = requireBinding().progressView;
            // The vertex count sets the progress maximum, and the panel count below sets the
            // current progress.
            progressView.setMaxProgress((Integer) count);
            return Unit.INSTANCE;
        };
        totalCount.observe(totalCountOwner, new ObserverWrapper(function12));
        LiveData selectedCount = requireViewModel().getPanelCount();
        LifecycleOwner selectedCountOwner = getViewLifecycleOwner();
        Function1 function13 = count -> {
            CalibrationProgressView progressView = requireBinding().progressView;
            progressView.setCurrentProgress((Integer) count);
            return Unit.INSTANCE;
        };
        selectedCount.observe(selectedCountOwner, new ObserverWrapper(function13));
        LiveData panelStates = requireViewModel().getPanelPairs();
        LifecycleOwner panelStatesOwner = getViewLifecycleOwner();
        Function1 function14 = states -> {
            renderPanelStates((List) states);
            return Unit.INSTANCE;
        };
        panelStates.observe(panelStatesOwner, new ObserverWrapper(function14));
    }

    // Only 64-zone triangle panels can be drawn; any other panel type is an error.
    private final void renderGraph(List graph) {
        try {
            // Sized to the graph's size, or 10 when the argument is not a Collection.
            ArrayList panels = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(graph, 10));
            for (ShapeVertex vertex : (Iterable<ShapeVertex>) graph) {
                float angle = vertex.getAngle();
                ScreenPanel.Type panelType = vertex.getPanelType();
                // Each T64 vertex becomes one widget panel with the same angle and uuid, and its
                // neighbour map is copied key by key.
                if (Intrinsics.areEqual(panelType, ScreenPanel.Type.T64.INSTANCE)) {
                    DeviceShapeType shapeType = DeviceShapeType.TRIANGLE_64ZONES;
                    String panelUuid = vertex.getPanelUuid();
                    Map<String, List<ShapeEdge>> neighbours = vertex.getNeighbours();
                    // LinkedHashMap keeps the vertex's neighbour order, and each edge is turned
                    // into a (mount index, panel uuid) pair.
                    Map neighbourPanels = new LinkedHashMap<>(kotlin.collections.MapsKt.mapCapacity(neighbours.size()));
                    for (Map.Entry<String, List<ShapeEdge>> entry : neighbours.entrySet()) {
                        List<ShapeEdge> edges = entry.getValue();
                        Collection panelNeighbours = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(edges, 10));
                        for (ShapeEdge edge : edges) {
                            panelNeighbours.add(new DeviceShapeWidgetPanelNeighbour(edge.getMountIndex(), edge.getPanelUuid()));
                        }
                        neighbourPanels.put(entry.getKey(), panelNeighbours);
                    }
                    panels.add(new DeviceShapeWidgetPanel(angle, neighbourPanels, shapeType, panelUuid));
                    continue;
                }
                // The first non-T64 vertex aborts the loop, so the panels built so far are never
                // handed to the widget. A type outside the three listed cases throws
                // NoWhenBranchMatchedException, which the catch below does not handle.
                if (Intrinsics.areEqual(panelType, ScreenPanel.Type.S37X8.INSTANCE)
                        || panelType instanceof ScreenPanel.Type.Unknown) {
                    throw new ApplicationException("Unknown screen panel type");
                }
                throw new NoWhenBranchMatchedException();
            }
            // Every panel starts with the same default color that renderPanelStates uses for
            // unhighlighted panels.
            requireBinding().deviceShape
                    .setPanelsDeferred(panels, CanvasView.DrawMode.COLOR, ThemeColors.INSTANCE.getColor(this, 2131100477));
        } catch (ApplicationException e) {
            // The error is logged and a dialog is shown whose action navigates up through
            // GraphErrorNavigateBack.
            AppLogger.warnWithCause(Companion.getTag(), "Can't render graph: " + e.getMessage(), e);
            requireLoadingDialog().showDialog(new GraphErrorNavigateBack(this));
        }
    }

    // Resets every panel to the default color, then colors each panel by its state.
    private final void renderPanelStates(List states) {
        requireBinding().deviceShape
                .setAllPanelStyle(CanvasView.DrawMode.COLOR, ThemeColors.INSTANCE.getColor(this, 2131100477));
        // Each pair is (panel uuid, highlight state), and the pairs are applied in list order.
        for (kotlin.Pair panelState : (Iterable<kotlin.Pair>) states) {
            DeviceShapeWidget widget = requireBinding().deviceShape;
            String uuid = (String) panelState.getFirst();
            CanvasView.DrawMode mode = CanvasView.DrawMode.COLOR;
            ShapeHighlightState highlightState = (ShapeHighlightState) panelState.getSecond();
            int color;
            // HIGHLIGHTED and MAPPED each get their own theme color, and every other state gets
            // the default color.
            switch (highlightState) {
                case HIGHLIGHTED:
                    color = ThemeColors.INSTANCE.getColor(this, 2131100475);
                    break;
                case MAPPED:
                    color = ThemeColors.INSTANCE.getColor(this, 2131100476);
                    break;
                default:
                    color = ThemeColors.INSTANCE.getColor(this, 2131100477);
                    break;
            }
            widget.setPanelStyle(uuid, mode, color);
        }
    }

    /**
     * Navigation events go through EventObserver and are tied to the view lifecycle.
     */
    private final void observeNavigation() {
        requireViewModel().getNavigation().observe(getViewLifecycleOwner(), new EventObserver(target -> {
            onNavigationTarget((ManualShapeConfigurationTarget) target);
            return Unit.INSTANCE;
        }));
    }

    /**
     * A DeviceError shows its cause in an error dialog whose action navigates up. Targets of any
     * other type are only logged.
     */
    private final void onNavigationTarget(ManualShapeConfigurationTarget target) {
        if (target instanceof ManualShapeConfigurationTarget.ShapeVerification) {
            navigateToNextScreen();
        } else if (target instanceof ManualShapeConfigurationTarget.DeviceError) {
            requireLoadingDialog().showError(((ManualShapeConfigurationTarget.DeviceError) target).getCause(),
                    new TargetNavigateBack(this), null, null);
        } else {
            AppLogger.warn(Companion.getTag(), "Unexpected target: " + target);
        }
    }

    private final void navigateToNextScreen() {
        // Passes the device from this screen's navigation arguments on to the verify screen.
        androidx.navigation.fragment.NavHostFragment.findNavController(this).navigate(ManualShapeConfigurationDirections.Companion.actionToManualShapeConfigurationVerify(getArgs().getDevice()));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MenuHost dispatcherOwner = getActivity();
        // When getActivity() returns null, the registration with this fragment and getViewLifecycleOwner() is skipped.
        if (dispatcherOwner != null) {
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            dispatcherOwner.addMenuProvider(this, viewLifecycleOwner);
        }
        // Panel taps reach onPanelClick only after this listener is set.
        requireBinding().deviceShape.setListener(this);
        setupButtonListeners();
        observeViewModel();
        observeNavigation();
    }

    @Override
    public void onPanelClick(String panelUuid, CanvasView canvasView) {
        // The uuid from the widget is handed on as given; the view model decides what loading it
        // does.
        requireViewModel().loadPanel(panelUuid);
    }

    @Override
    public void onPrepareMenu(Menu menu) {
        MenuProvider.super.onPrepareMenu(menu);
    }

    @Override
    public void onCreateMenu(Menu menu, MenuInflater inflater) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the configuration before leaving, so the shared view model is cleared before the
        // previous screen appears.
        Function1 onBackPressed = callback -> {
            requireViewModel().resetConfiguration();
            androidx.navigation.fragment.NavHostFragment.findNavController(this).popBackStack();
            return Unit.INSTANCE;
        };
        // Registered with this fragment as lifecycle owner and enabled, so it intercepts back
        // presses while the fragment is started.
        OnBackPressedDispatcherKt.addCallback(requireActivity().getOnBackPressedDispatcher(), this, true, onBackPressed);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here, because the fragment manager adds the returned root
        // itself.
        this.binding = CalibrationBindingBase.inflate(inflater, container, false);
        requireBinding().setViewModel(requireViewModel());
        // Lets binding expressions observe LiveData for as long as the view exists.
        requireBinding().setLifecycleOwner(getViewLifecycleOwner());
        View root = requireBinding().getRoot();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view hierarchy is not held by the fragment.
        this.binding = null;
    }

    @Override
    public void onMenuClosed(Menu menu) {
        MenuProvider.super.onMenuClosed(menu);
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        // Only this one item id triggers a reset. False is returned either way, so the selection
        // is not consumed and other handlers still run.
        if (menuItem.getItemId() != 16908332) {
            return false;
        }
        requireViewModel().resetConfiguration();
        return false;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final String getTag() {
            return TAG;
        }
    }

    static {
        // checkNotNull fails at class initialization if no simple name is available.
        String simpleName = Reflection.getOrCreateKotlinClass(ManualShapeConfigurationFragment.class).getSimpleName();
        Intrinsics.checkNotNull(simpleName);
        TAG = simpleName;
    }
}
