package details;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.lifecycle2.Event;

import com.jalvazo.platform.R;

/** View model of the install-legacy-app card: its button asks the screen to open the legacy companion app. */
public class DetailsActions extends AndroidViewModel {
    private final MutableLiveData<Event<String>> events = new MutableLiveData<>();

    public DetailsActions(Application application) {
        super(application);
    }

    /** Package names to open, one event per click. */
    public LiveData<Event<String>> getEvents() {
        return events;
    }

    public void onActionClick() {
        events.setValue(new Event<>(getApplication().getString(R.string.legacy_app_package)));
    }
}
