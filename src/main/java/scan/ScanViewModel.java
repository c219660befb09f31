package scan;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.lifecycle2.Event;

/** The QR code scanner's state (status and the label shown with it) and the code it read. */
public final class ScanViewModel extends ViewModel {
    private final MutableLiveData<ScanStatus> status = new MutableLiveData<>(ScanStatus.INITIALISING);
    private final MutableLiveData<String> label = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> scanEvents = new MutableLiveData<>();

    public LiveData<ScanStatus> getStatus() {
        return status;
    }

    public LiveData<String> getLabel() {
        return label;
    }

    public LiveData<Event<String>> getScanEvents() {
        return scanEvents;
    }

    /** Sets the status and its label; may be called from the camera's analysis thread. */
    public void setStatus(ScanStatus newStatus, String newLabel) {
        status.postValue(newStatus);
        label.postValue(newLabel);
    }

    /** Bit 2 of mask leaves the label out (null). */
    public static void setStatusWithDefaults$default(ScanViewModel viewModel, ScanStatus newStatus, String newLabel, int mask, Object unused) {
        viewModel.setStatus(newStatus, (mask & 2) != 0 ? null : newLabel);
    }

    /** The first code read ends the scan: later codes are ignored. */
    public void submitCode(String code) {
        if (scanEvents.getValue() == null) scanEvents.postValue(new Event<>(code));
    }
}
