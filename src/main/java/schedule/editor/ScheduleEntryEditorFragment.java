/*
 * Edits one schedule entry, named by the id in the navigation arguments, through the
 * activity-scoped schedule view model. Taps on the title, days and delete button only send
 * requests to the view model. Its one-shot events come back here as a widget picker, a weekday
 * picker or a delete dialog, and the choices are sent back as updates. The time is edited directly
 * in a 24-hour time picker. The fields refill whenever the entries change, and a finished delete
 * pops back to the previous screen.
 */
package schedule.editor;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import app.lifecycle2.EventObserver;
import app.schedule.ScheduleEntryDisplayable;
import app.schedule.dialog.DeleteScheduleEntryDialog;
import app.ui.dialog.ErrorDialogPresenter;
import app.ui2.DaysOfWeekDialogFragment;
import app.ui2.WidgetPickerDialog;
import app.util2.DateTimeUtils;
import com.jalvazo.platform.sky.R;
import com.jalvazo.platform.sky.ui.device.schedule.DayOfWeek;
import com.jalvazo.platform.sky.ui.device.schedule.ScheduleViewModel;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * One schedule entry, opened from the schedule screen (a new entry, or a tapped one): its widget, time
 * and days (each tap to change), and deleting it on the selected day or on every day. Works on the
 * schedule screen's view model, which the activity holds.
 */
public final class ScheduleEntryEditorFragment extends Fragment {
    private TextView title;
    private TextView time;
    private TextView days;

    /**
     * Scoped to the activity, so this fragment shares the instance and entries of the schedule
     * screen.
     */
    private ScheduleViewModel viewModel() {
        return new ViewModelProvider(requireActivity()).get(ScheduleViewModel.class);
    }

    /**
     * Read again from the arguments on every call, so no id is cached.
     */
    private String entryId() {
        return ScheduleEntryEditorFragmentArgs.fromBundle(requireArguments()).getScheduleEntryId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.schedule_entry_editor, container, false);
        title = root.findViewById(R.id.schedule_entry_title);
        time = root.findViewById(R.id.schedule_entry_time);
        days = root.findViewById(R.id.schedule_entry_days);
        Button delete = root.findViewById(R.id.schedule_entry_delete);
        title.setOnClickListener(v -> viewModel().requestEditWidget(entryId()));
        days.setOnClickListener(v -> viewModel().requestEditDays(entryId()));
        time.setOnClickListener(v -> {
            // A null entry makes the tap do nothing, because there is no current time to start the
            // picker from.
            ScheduleEntryDisplayable entry = viewModel().getEntryDetails(entryId());
            if (entry == null) return;
            // The picker opens on the entry's hour and minute in 24-hour mode. The picked hour and
            // minute go back as a LocalTime, e.g. 7 and 30 become 07:30.
            new TimePickerDialog(requireContext(), (picker, hour, minute) -> viewModel().updateTime(entryId(), LocalTime.of(hour, minute)),
                    entry.getTime().getHour(), entry.getTime().getMinute(), true).show();
        });
        delete.setOnClickListener(v -> viewModel().requestDelete(entryId()));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ScheduleViewModel viewModel = viewModel();
        // Any change to the list refills all three fields from this entry. If the entry is no
        // longer found, the fields keep their old text.
        viewModel.getEntries().observe(getViewLifecycleOwner(), entries -> {
            ScheduleEntryDisplayable entry = viewModel.getEntryDetails(entryId());
            if (entry == null) return;
            title.setText(entry.getTitle());
            time.setText(entry.getTime().toString());
            days.setText(DateTimeUtils.describeRepeatDays(weekdayCodes(entry.getRepeats()), requireContext()));
        });
        viewModel.getDeleteRequest().observe(getViewLifecycleOwner(), new EventObserver<String>(id -> {
            // The negative action deletes the entry on the selected day only; the positive one
            // deletes it outright.
            new DeleteScheduleEntryDialog.Builder(requireContext())
                    .setNegativeAction(u -> { viewModel.deleteEntryOnSelectedDay(id); return Unit.INSTANCE; })
                    .setPositiveAction(u -> { viewModel.deleteEntry(id); return Unit.INSTANCE; })
                    .build().show(getChildFragmentManager());
            return Unit.INSTANCE;
        }));
        // the days in the app's weekday picker, which counts them from Sunday (0) where the schedule counts from Monday (0)
        viewModel.getUpdateDaysRequestView().observe(getViewLifecycleOwner(), new EventObserver<ScheduleEntryDisplayable>(entry -> {
            new DaysOfWeekDialogFragment.DaysOfWeekBuilder().setDays(weekdayCodes(entry.getRepeats())).setOnDaysSelectedListener(picked -> {
                List<DayOfWeek> chosen = new ArrayList<>();
                // Picker code 0 (Sunday) becomes (0 + 6) % 7 = 6, and code 1 (Monday) becomes 0.
                for (Object code : (List<?>) picked) chosen.add(DayOfWeek.fromDayNumber(((Integer) code + 6) % 7));
                viewModel.updateDays(entry.getId(), chosen);
                return Unit.INSTANCE;
            }).build().show(getChildFragmentManager());
            return Unit.INSTANCE;
        }));
        viewModel.getUpdateWidgetRequestView().observe(getViewLifecycleOwner(), new EventObserver<ScheduleEntryDisplayable>(entry -> {
            // The device comes from the same arguments, and the picker starts on the entry's
            // current widget.
            new WidgetPickerDialog(ScheduleEntryEditorFragmentArgs.fromBundle(requireArguments()).getDevice(), entry.getWidgetId(), widgetId -> {
                viewModel.updateWidget(entry.getId(), widgetId);
                return Unit.INSTANCE;
            }).show(getChildFragmentManager());
            return Unit.INSTANCE;
        }));
        // Fires once the delete is done and leaves the editor.
        viewModel.getDeleteRequestView().observe(getViewLifecycleOwner(), new EventObserver<Unit>(u -> {
            NavHostFragment.findNavController(this).popBackStack();
            return Unit.INSTANCE;
        }));
        // Each error event opens the app's error dialog on the activity.
        viewModel.getErrorEventView().observe(getViewLifecycleOwner(), new EventObserver<>(error -> {
            new ErrorDialogPresenter(requireActivity()).showError(error, null, null, null);
            return Unit.INSTANCE;
        }));
    }

    /** The schedule's days (Monday 0) as the weekday picker's codes (Sunday 0). */
    private static List<Integer> weekdayCodes(List<?> repeats) {
        List<Integer> codes = new ArrayList<>();
        // Monday (0) becomes 1 and Sunday (6) becomes (6 + 1) % 7 = 0.
        for (Object day : repeats) codes.add((((DayOfWeek) day).getDayNumber() + 1) % 7);
        return codes;
    }
}
