/*
 * Shows a device's weekly schedule as a seven-page pager, with a week day selector, an add button
 * and a sound row, all driven by one view model. The view model is kept in the activity's store,
 * so it outlives this fragment's view. Its factory is built from the injected assisted factory and
 * the device in the navigation arguments. Listeners set in onViewCreated pass taps and page swipes
 * to the view model, and observers write its state back to the selector, pager and views. Its
 * one-time events open the sound picker, open an entry screen or show an error. On a fresh start
 * with a widget id in the arguments, one entry is added right after the view is set up.
 */
package com.jalvazo.platform.sky.ui.device.schedule;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import app.schedule.ScheduleFragmentArgs;
import app.lifecycle2.EventObserver;
import app.ui.binding.ScheduleBinding;
import app.device.DeviceClient;
import app.di5.ScreenDeviceFactory;
import app.ui.dialog.ErrorDialogPresenter;
import app.network.errors.CommunicationError;
import app.util2.AppLogger;
import app.util2.DateTimeUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.FragmentKt;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalvazo.platform.devicewidget.config.preference.BaseWidgetPreference;
import com.jalvazo.platform.sky.R;
import com.jalvazo.platform.sky.model.info.Sound;
import com.jalvazo.platform.sky.model.info.SoundCategory;

import sound.preference.SoundPreference;

public final class ScheduleFragment extends ScheduleBaseFragment implements BaseWidgetPreference.PreferenceDialogBuilder.PreferenceDialogListener {
    public static final Companion companion = new Companion(null);

    /**
     * Whether the pager scrolls smoothly to the selected day; false until the first day selection
     */
    private boolean dayChangeAllowed;
    /**
     * True only when the fragment is first created, not restored, and was given a widget id.
     * Restored instances have saved state, so a rotation does not add a second entry. It is
     * cleared once the entry is requested.
     */
    private boolean hasPendingEntry;
    /**
     * Assigned in onCreateView and read by every listener and observer, so these may only run
     * while the view exists.
     */
    private ScheduleBinding binding;
    private ScheduleAdapter scheduleAdapter;
    /**
     * Must be injected before showSoundPicker runs; its getter throws the uninitialized property
     * exception while this is still null.
     */
    public ScreenDeviceFactory deviceInfoApiDataSourceProvider;
    /**
     * Must be set before the view model is first created, because the factory producer reads it
     * through a getter that throws while it is null.
     */
    public ScheduleViewModel.ScheduleViewModelAssistedFactory viewModelAssistedFactory;
    /**
     * Parsed lazily from the fragment's argument bundle; reading it throws IllegalStateException
     * if the fragment has no arguments.
     */
    private final NavArgsLazy args$delegate = new NavArgsLazy(Reflection.getOrCreateKotlinClass(ScheduleFragmentArgs.class), new ScheduleFragmentArgumentsProvider(this));
    private final Lazy scheduleViewModel$delegate;
    private final Lazy sheetPresenter$delegate;

    public ScheduleFragment() {
        // Called only when the activity's store has no schedule view model yet. At that point it
        // needs both the injected factory and the device from the arguments.
        Function0 factoryProducer = new Function0() {
            public final ViewModelProvider.Factory invoke() {
                return new ScheduleViewModel.Factory(ScheduleFragment.this.getViewModelAssistedFactory(), ScheduleFragment.this.getArgs().getDevice());
            }
        };
        // Scoped to the activity's ViewModelStore, with the activity's default creation extras, so
        // the same instance returns after the fragment's view or the fragment itself is recreated.
        scheduleViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ScheduleViewModel.class), new ScheduleFragmentViewModelStoreProvider(this), new ScheduleFragmentViewModelCreationExtrasProvider(null, this), factoryProducer);
        // Built on the first error, bound to the host activity; requireActivity throws if the
        // fragment is not attached at that time.
        sheetPresenter$delegate = LazyKt.lazy(new Function0() {
            public final ErrorDialogPresenter invoke() {
                FragmentActivity activity = ScheduleFragment.this.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                return new ErrorDialogPresenter(activity);
            }
        });
    }

    private final ScheduleFragmentArgs getArgs() {
        return (ScheduleFragmentArgs) args$delegate.getValue();
    }

    public final ScreenDeviceFactory getDeviceInfoApiDataSourceProvider() {
        ScreenDeviceFactory t = deviceInfoApiDataSourceProvider;
        if (t == null) {
            Intrinsics.throwUninitializedPropertyAccessException("deviceInfoApiDataSourceProvider");
        }

        return t;
    }

    public final ScheduleViewModel.ScheduleViewModelAssistedFactory getViewModelAssistedFactory() {
        ScheduleViewModel.ScheduleViewModelAssistedFactory t = viewModelAssistedFactory;
        if (t == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelAssistedFactory");
        }

        return t;
    }

    private final ErrorDialogPresenter getSheetPresenter() {
        return (ErrorDialogPresenter) sheetPresenter$delegate.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hasPendingEntry = savedInstanceState == null && getArgs().getWidgetId() != null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = ScheduleBinding.inflate(inflater, container, false);
        // Gives the layout's data binding direct access to the view model's state.
        binding.setSchedule(getScheduleViewModel());
        scheduleAdapter = new ScheduleAdapter();
        binding.pager.setAdapter(scheduleAdapter);
        // The sound row starts disabled and is only turned on by the first loading-state value in
        // observeState.
        binding.dayItemBinding.getRoot().setEnabled(false);
        return binding.getRoot();
    }


    private final void setupListeners() {

        binding.weekDaySelector.setOnWeekDayToggleListener(new Function2() {
            // Position is only logged. The day number is shifted from Sunday = 0 to Monday = 0,
            // for example 0 (Sunday) becomes (0+6)%7 = 6 and 1 (Monday) becomes 0.
            public final void onWeekDayToggled(int position, int dayNumber) {
                AppLogger.verbose("ScheduleModeListFragment", "On week day click " + position);
                ScheduleFragment.this.getScheduleViewModel().selectDay(DayOfWeek.Companion.fromDayNumber((dayNumber + 6) % 7));
            }

            @Override
            public Object invoke(Object position, Object dayNumber) {
                this.onWeekDayToggled(((Number) position).intValue(), ((Number) dayNumber).intValue());
                return Unit.INSTANCE;
            }
        });
        binding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //Map the page position to its week day number (Sunday = 0), then to DayOfWeek's (Monday = 0)
                Integer dayNumber = (Integer) DateTimeUtils.getWeekdayIndices().get(position);
                ScheduleViewModel scheduleViewModel = ScheduleFragment.this.getScheduleViewModel();
                // Example: a page whose day number is 3 gives (3+6)%7 = 2, the third day counted
                // from Monday.
                DayOfWeek day = DayOfWeek.Companion.fromDayNumber((dayNumber + 6) % 7);
                scheduleViewModel.selectDay(day);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });

        binding.addButton.setOnClickListener(view -> {
            // Disabled at once so repeated taps cannot add several entries. It is enabled again in
            // onResume or when an error event arrives.
            view.setEnabled(false);
            ScheduleViewModel vm = getScheduleViewModel();
            // No widget id: the view model picks the default widget.
            vm.addEntry(null);
        });

        // The view model answers through the sound loading event, which opens the picker in
        // observeEvents.
        binding.dayItemBinding.getRoot().setOnClickListener(view -> this.getScheduleViewModel().requestSoundChange());

    }

    private final void observeState() {
        // Keeps the selector and the pager on the view model's selected day, whether that day came
        // from a swipe, a selector tap or the view model itself.
        getScheduleViewModel().getEntryIdOnDay().observe(getViewLifecycleOwner(), new ScheduleFragmentLiveDataObserver(new Function1() {
            public final void onDayChanged(DayOfWeek it) {
                // Turns the day number (Monday = 0) back into the selector's (Sunday = 0), then into a
                // page index; indexOf gives -1 when the number is not in the list.
                int position = DateTimeUtils.getWeekdayIndices().indexOf((it.getDayNumber() + 1) % 7);
                ScheduleFragment.this.binding.weekDaySelector.setCurrentSelectedIndex(position);

                // The first call jumps without animation, so opening the screen does not scroll
                // visibly; every later call scrolls smoothly.
                ScheduleFragment.this.binding.pager.setCurrentItem(position, dayChangeAllowed);
                dayChangeAllowed = true;
            }

            @Override
            public Object invoke(Object day) {
                this.onDayChanged((DayOfWeek) day);
                return Unit.INSTANCE;
            }
        }));
        getScheduleViewModel().getSound().observe(getViewLifecycleOwner(), new ScheduleFragmentLiveDataObserver(new Function1() {
            public final void onSoundObserved(Sound it) {
                TextView titleView = ScheduleFragment.this.binding.dayItemBinding.title;
                CharSequence title;
                // Both a null sound and a sound with no title fall through to the sound-off
                // string.
                if (it != null) {
                    title = it.getTitle();
                    if (title != null) {
                        //If the selected sound has a title it is shown, otherwise the fallback title.
                        titleView.setText(title);
                        return;
                    }
                }

                title = ScheduleFragment.this.getString(R.string.sound_off);
                titleView.setText(title);
            }

            @Override
            public Object invoke(Object sound) {
                this.onSoundObserved((Sound) sound);
                return Unit.INSTANCE;
            }
        }));
        getScheduleViewModel().getGetLoadingState().observe(getViewLifecycleOwner(), new ScheduleFragmentLiveDataObserver(new Function1() {
            public final void onFabStateChanged(Boolean it) {
                FloatingActionButton button = ScheduleFragment.this.binding.addButton;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // True hides the button (8 is GONE) and false shows it (0 is VISIBLE); any value
                // also enables the sound row disabled in onCreateView.
                button.setVisibility(it ? 8 : 0);
                ScheduleFragment.this.binding.dayItemBinding.getRoot().setEnabled(true);


            }

            @Override
            public Object invoke(Object hidden) {
                this.onFabStateChanged((Boolean) hidden);
                return Unit.INSTANCE;
            }
        }));
        getScheduleViewModel().getSoundScreen().observe(getViewLifecycleOwner(), new ScheduleFragmentLiveDataObserver(new Function1() {
            public final void onSoundSupportChanged(Boolean isSoundSupported) {
                View dayItemView = ScheduleFragment.this.binding.dayItemBinding.getRoot();
                Intrinsics.checkNotNullExpressionValue(isSoundSupported, "isSupported");
                // The whole sound row is shown only when the view model reports that sound is
                // supported.
                dayItemView.setVisibility(isSoundSupported ? 0 : 8);
            }

            @Override
            public Object invoke(Object supported) {
                this.onSoundSupportChanged((Boolean) supported);
                return Unit.INSTANCE;
            }
        }));
    }

    private final void observeEvents() {
        // Each observer below reacts to a one-off request from the view model, unlike the state
        // observers above.
        getScheduleViewModel().getGetSoundLoadingRequest().observe(getViewLifecycleOwner(), new EventObserver(new Function1() {
            public final void onSoundPickerEvent(Unit it) {
                Intrinsics.checkNotNullParameter(it, "it");
                showSoundPicker();
            }

            @Override
            public Object invoke(Object event) {
                this.onSoundPickerEvent((Unit) event);
                return Unit.INSTANCE;
            }
        }));
        getScheduleViewModel().getSelectedEntryIdView().observe(getViewLifecycleOwner(), new EventObserver(new Function1() {
            public final void onEntryOpenEvent(String entryId) {
                Intrinsics.checkNotNullParameter(entryId, "entryId");
                // Existing entries open without a widget filter.
                ScheduleFragment.this.openEntry(entryId, null);
            }

            @Override
            public Object invoke(Object entryId) {
                this.onEntryOpenEvent((String) entryId);
                return Unit.INSTANCE;
            }
        }));
        getScheduleViewModel().getEntryDetailsView().observe(getViewLifecycleOwner(), new EventObserver(new Function1() {
            public final void onEntryEditEvent(String entryId) {
                Intrinsics.checkNotNullParameter(entryId, "entryId");
                ScheduleFragment.this.openNewEntry(entryId);
            }

            @Override
            public Object invoke(Object entryId) {
                this.onEntryEditEvent((String) entryId);
                return Unit.INSTANCE;
            }
        }));
        getScheduleViewModel().getErrorEventView().observe(getViewLifecycleOwner(), new EventObserver(new Function1() {
            public final void onMessageEvent(CommunicationError it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Besides showing the error, enables the add button again, so a failed add can be
                // retried.
                ErrorDialogPresenter.showError$default(getSheetPresenter(), it, null, null, null, 6, null);
                binding.addButton.setEnabled(true);
            }

            @Override
            public Object invoke(Object error) {
                this.onMessageEvent((CommunicationError) error);
                return Unit.INSTANCE;
            }
        }));
    }

    /**
     * Open an existing schedule entry
     */
    private final void openEntry(String entryId, String widgetIdFilter) {
        // False marks the target as an existing entry; openNewEntry passes true for the same
        // destination.
        NavDirections action = ScheduleFragmentDirections.Companion.toNewScheduleForApp(getArgs().getDevice(), entryId, false);
        NavController navCont = FragmentKt.findNavController(this);
        navCont.navigate(action);
    }

    private final void showSoundPicker() {
        SoundPreference.EditorFactory factory = SoundPreference.EditorFactory;
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        // Builds a device client from the argument device, which is handed to the sound editor.
        DeviceClient device = getDeviceInfoApiDataSourceProvider().createScreenDevice(getArgs().getDevice());
        SoundCategory category = SoundCategory.NOTIFICATIONS;
        String title = getString(R.string.schedule_mode_sound);
        Sound itemSelected = (Sound) getScheduleViewModel().getSound().getValue();
        // Preselects the current sound's id, or none when the view model holds no sound. The
        // editor reports back through the dialog callbacks on this fragment.
        factory.create(activity, device, category, this, title, itemSelected != null ? itemSelected.getId() : null);
    }

    /**
     * Opens the entry screen for a new entry
     */
    private final void openNewEntry(String entryId) {
        NavDirections action = ScheduleFragmentDirections.Companion.toNewScheduleForApp(getArgs().getDevice(), entryId, true);
        NavController navCont = FragmentKt.findNavController(this);
        navCont.navigate(action);
    }

    /**
     * Only checks the editor for null; the schedule's sound is left as it is.
     */
    public void onSoundRemoved(BaseWidgetPreference.PreferenceDialogBuilder editor, Sound value) {
        Intrinsics.checkNotNullParameter(editor, "editor");
    }

    /**
     * Only checks the editor for null; nothing else changes.
     */
    public void onSoundEditorShown(BaseWidgetPreference.PreferenceDialogBuilder editor, Sound value) {
        Intrinsics.checkNotNullParameter(editor, "editor");
    }

    /**
     * Passes the chosen sound, which may be null, to the view model; the sound observer then
     * updates the row's title.
     */
    public void onSoundAccepted(BaseWidgetPreference.PreferenceDialogBuilder editor, Sound value) {
        Intrinsics.checkNotNullParameter(editor, "editor");
        this.getScheduleViewModel().updateSound(value);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Listeners and observers are in place before the pending entry is requested, so its
        // resulting events are handled by this view.
        this.setupListeners();
        this.observeState();
        this.observeEvents();
        if (this.hasPendingEntry) {
            this.getScheduleViewModel().addEntry(this.getArgs().getWidgetId());
            this.hasPendingEntry = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Enables the add button again when the user comes back, for example from an entry screen
        // opened after an add.
        binding.addButton.setEnabled(true);
    }

    @Override
    public void onPositive(BaseWidgetPreference.PreferenceDialogBuilder editor, Object value) {
        this.onSoundAccepted(editor, (Sound) value);
    }

    @Override
    public void onCancel2(BaseWidgetPreference.PreferenceDialogBuilder editor, Object value) {
        this.onSoundRemoved(editor, (Sound) value);
    }

    @Override
    public void onNegative(BaseWidgetPreference.PreferenceDialogBuilder editor, Object value) {
        this.onSoundEditorShown(editor, (Sound) value);
    }

    private final ScheduleViewModel getScheduleViewModel() {
        return (ScheduleViewModel) scheduleViewModel$delegate.getValue();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * One page per week day; the page position is mapped to a day through the same week day index
     * list used by the selector and the pager callback.
     */
    public final class ScheduleAdapter extends FragmentStateAdapter {
        @Override
        public Fragment createFragment(int position) {

            Integer dayNumber = (Integer) DateTimeUtils.getWeekdayIndices().get(position);
            int weekStartIndex = DateTimeUtils.getWeekStartIndex();
            // Marks the page whose day number equals the locale's week start index, for example
            // page 0 when the list begins with the start day.
            boolean isStartOfTheWeek = dayNumber != null && weekStartIndex == dayNumber;
            // The page's day uses the same Monday = 0 shift as the pager callback: day number 2
            // gives (2+6)%7 = 1.
            return ItemScheduleEntryFragment.companion.newInstance(DayOfWeek.Companion.fromDayNumber((dayNumber + 6) % 7), isStartOfTheWeek);
        }

        @Override
        public int getItemCount() {
            //Return the number of days
            return 7;
        }

        public ScheduleAdapter() {
            // Bound to this fragment's child fragment manager and its view's lifecycle.
            super(ScheduleFragment.this.getChildFragmentManager(), ScheduleFragment.this.getViewLifecycleOwner().getLifecycle());
        }
    }
}
