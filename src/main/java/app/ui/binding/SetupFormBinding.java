/*
 * Binds the setup_form layout, a ScrollView root with fifteen required children. These include
 * plain views, custom widgets such as RefreshButton, and three included layouts bound through
 * TopBarBinding, StatusBarBinding and PanelBinding. inflate creates the layout and hands its root
 * to bind, which resolves the ids one by one in a fixed order. A binding is built only when every
 * lookup finds its view; otherwise bind throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalvazo.platform.R;
import com.jalvazo.platform.ui.widget.RefreshButton;

public final class SetupFormBinding {
    
    @NonNull
    private final ScrollView rootView;
    
    @NonNull
    public final ViewAnimator animator;
    
    @NonNull
    public final MaterialButton button;
    
    @NonNull
    public final RefreshButton refreshButton;
    
    /**
     * Found under R.id.refresh_button_2, while refreshButton uses refresh_button_1.
     */
    @NonNull
    public final RefreshButton refreshButton2;
    
    /**
     * A nested binding over the view with id include_top_bar, so the header's children are reached
     * through its fields.
     */
    @NonNull
    public final TopBarBinding headerLayout;
    
    /**
     * The view with id library_video_url.
     */
    @NonNull
    public final com.jalvazo.platform.ui.widget.typeface.FontEditText editText;
    
    /**
     * The view with id library_video_wrapper.
     */
    @NonNull
    public final LinearLayout layout;
    
    /**
     * A nested binding over the view with id include_status.
     */
    @NonNull
    public final StatusBarBinding includedStatus;
    
    @NonNull
    public final Spinner spinner;
    
    /**
     * A nested binding over the view with id include_panel.
     */
    @NonNull
    public final PanelBinding includedPanel;
    
    @NonNull
    public final TextInputLayout inputLayout;
    
    @NonNull
    public final TextInputEditText inputEditText;
    
    /**
     * Looked up under R.id.text_input_text_2 and typed as a TextInputLayout, so the view carrying
     * that id in the layout must be a TextInputLayout.
     */
    @NonNull
    public final TextInputLayout inputLayout2;
    
    @NonNull
    public final com.jalvazo.platform.ui.widget.typeface.FontTextView textView;
    
    @NonNull
    public final TextView titleText;
    
    /**
     * Private; only bind calls it, after every argument has been found, so all sixteen fields are
     * non-null.
     */
    private SetupFormBinding(@NonNull ScrollView rootView, @NonNull ViewAnimator animator,
            @NonNull MaterialButton button, @NonNull RefreshButton refreshButton,
            @NonNull RefreshButton refreshButton2, @NonNull TopBarBinding headerLayout,
            @NonNull com.jalvazo.platform.ui.widget.typeface.FontEditText editText,
            @NonNull LinearLayout layout, @NonNull StatusBarBinding includedStatus,
            @NonNull Spinner spinner, @NonNull PanelBinding includedPanel,
            @NonNull TextInputLayout inputLayout, @NonNull TextInputEditText inputEditText,
            @NonNull TextInputLayout inputLayout2,
            @NonNull com.jalvazo.platform.ui.widget.typeface.FontTextView textView,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.animator = animator;
        this.button = button;
        this.refreshButton = refreshButton;
        this.refreshButton2 = refreshButton2;
        this.headerLayout = headerLayout;
        this.editText = editText;
        this.layout = layout;
        this.includedStatus = includedStatus;
        this.spinner = spinner;
        this.includedPanel = includedPanel;
        this.inputLayout = inputLayout;
        this.inputEditText = inputEditText;
        this.inputLayout2 = inputLayout2;
        this.textView = textView;
        this.titleText = titleText;
    }
    
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }
    
    @NonNull
    public static SetupFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent only gives layout parameters. addView does the attaching, so attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.setup_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static SetupFormBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so when one returns null it still names that view.
        // For example, if the spinner is absent, the first eight lookups pass, id is R.id.spinner,
        // and the exception names it.
        int id;
        missingId: {
            id = R.id.animator;
            ViewAnimator animator = ViewBindings.findChildViewById(rootView, id);
            if (animator != null) {
                id = R.id.button;
                // Each lookup takes its type from the variable it is assigned to, so a view of
                // another type under this id throws ClassCastException rather than returning null.
                MaterialButton button = ViewBindings.findChildViewById(rootView, id);
                if (button != null) {
                    id = R.id.refresh_button_1;
                    RefreshButton refreshButton = ViewBindings.findChildViewById(rootView, id);
                    if (refreshButton != null) {
                        id = R.id.refresh_button_2;
                        RefreshButton refreshButton2 = ViewBindings.findChildViewById(rootView, id);
                        if (refreshButton2 != null) {
                            id = R.id.include_top_bar;
                            View includeHeader = ViewBindings.findChildViewById(rootView, id);
                            if (includeHeader != null) {
                                // Each include is bound as soon as it is found, so that binding's
                                // own checks run before the later ids here are looked up.
                                TopBarBinding binding_includeHeader = TopBarBinding.bind(includeHeader);
                                id = R.id.library_video_url;
                                com.jalvazo.platform.ui.widget.typeface.FontEditText editText = ViewBindings.findChildViewById(rootView, id);
                                if (editText != null) {
                                    id = R.id.library_video_wrapper;
                                    LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
                                    if (layout != null) {
                                        id = R.id.include_status;
                                        View includeStatus = ViewBindings.findChildViewById(rootView, id);
                                        if (includeStatus != null) {
                                            StatusBarBinding binding_includeStatus = StatusBarBinding.bind(includeStatus);
                                            id = R.id.spinner;
                                            Spinner spinner = ViewBindings.findChildViewById(rootView, id);
                                            if (spinner != null) {
                                                id = R.id.include_panel;
                                                View includePanel = ViewBindings.findChildViewById(rootView, id);
                                                if (includePanel != null) {
                                                    PanelBinding binding_includePanel = PanelBinding.bind(includePanel);
                                                    id = R.id.text_input_layout;
                                                    TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
                                                    if (inputLayout != null) {
                                                        id = R.id.text_input_text;
                                                        TextInputEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
                                                        if (inputEditText != null) {
                                                            id = R.id.text_input_text_2;
                                                            TextInputLayout inputLayout2 = ViewBindings.findChildViewById(rootView, id);
                                                            if (inputLayout2 != null) {
                                                                id = R.id.text_view;
                                                                com.jalvazo.platform.ui.widget.typeface.FontTextView textView = ViewBindings.findChildViewById(rootView, id);
                                                                if (textView != null) {
                                                                    id = R.id.title_text;
                                                                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                                                    if (titleText != null) {
                                                                        // The root must be a ScrollView, or this cast throws
                                                                        // ClassCastException.
                                                                        return new SetupFormBinding((ScrollView) rootView, animator,
                                                                                button, refreshButton, refreshButton2,
                                                                                binding_includeHeader, editText, layout,
                                                                                binding_includeStatus, spinner,
                                                                                binding_includePanel, inputLayout, inputEditText,
                                                                                inputLayout2, textView, titleText);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when the labeled block is left early. getResourceName renders the failed id
        // as its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
