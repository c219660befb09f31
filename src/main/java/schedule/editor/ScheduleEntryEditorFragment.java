package schedule.editor;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import app.lifecycle2.EventObserver;
import app.schedule.ScheduleEntryDisplayable;
import app.schedule.dialog.DeleteScheduleEntryDialog;
import app.ui.dialog.ErrorDialogPresenter;
import com.jalvazo.platform.sky.R;
import com.jalvazo.platform.sky.ui.device.schedule.ScheduleViewModel;

import java.time.LocalTime;

import kotlin.Unit;

/**
 * One schedule entry, opened from the schedule screen (a new entry, or a tapped one): its widget, time
 * (tap to change) and days, and deleting it on the selected day or on every day. Works on the
 * schedule screen's view model, which the activity holds.
 */
public final class ScheduleEntryEditorFragment extends Fragment {
    private TextView title;
    private TextView time;
    private TextView days;

    private ScheduleViewModel viewModel() {
        return new ViewModelProvider(requireActivity()).get(ScheduleViewModel.class);
    }

    private String entryId() {
        return ScheduleEntryEditorFragmentArgs.fromBundle(requireArguments()).getScheduleEntryId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(requireContext());
        time = new TextView(requireContext());
        days = new TextView(requireContext());
        Button delete = new Button(requireContext());
        delete.setText(R.string.schedule_delete_action);
        root.addView(title);
        root.addView(time);
        root.addView(days);
        root.addView(delete);
        time.setOnClickListener(v -> {
            ScheduleEntryDisplayable entry = viewModel().getEntryDetails(entryId());
            if (entry == null) return;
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
        viewModel.getEntries().observe(getViewLifecycleOwner(), entries -> {
            ScheduleEntryDisplayable entry = viewModel.getEntryDetails(entryId());
            if (entry == null) return;
            title.setText(entry.getTitle());
            time.setText(entry.getTime().toString());
            days.setText(entry.getRepeats().toString());
        });
        viewModel.getDeleteRequest().observe(getViewLifecycleOwner(), new EventObserver<String>(id -> {
            new DeleteScheduleEntryDialog.Builder(requireContext())
                    .setNegativeAction(u -> { viewModel.deleteEntryOnSelectedDay(id); return Unit.INSTANCE; })
                    .setPositiveAction(u -> { viewModel.deleteEntry(id); return Unit.INSTANCE; })
                    .build().show(getChildFragmentManager());
            return Unit.INSTANCE;
        }));
        viewModel.getDeleteRequestView().observe(getViewLifecycleOwner(), new EventObserver<Unit>(u -> {
            NavHostFragment.findNavController(this).popBackStack();
            return Unit.INSTANCE;
        }));
        viewModel.getErrorEventView().observe(getViewLifecycleOwner(), new EventObserver<>(error -> {
            new ErrorDialogPresenter(requireActivity()).showError(error, null, null, null);
            return Unit.INSTANCE;
        }));
    }
}
