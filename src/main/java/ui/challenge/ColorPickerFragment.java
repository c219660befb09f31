/*
 * Shows the colours from ChallengeErrorParams in a three-column grid, marking the one equal to the
 * selected colour, with a footer title and an empty-state text chosen by the ChallengeError.
 * onCreateView inflates the binding and sets both texts. onViewCreated then attaches the layout
 * manager, adapter and spacing, and submits the item list. The adapter and its shared no-op click
 * listener are created once per fragment, so they outlive the binding, which onDestroyView clears.
 */
package ui.challenge;

import app.sky.colorlist.ColorAdapter;
import app.sky.colorpicker.ColorItem;

import app.ui.binding.NotificationListBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvazo.platform.sky.R;
import com.jalvazo.platform.sky.model.device.Product;
import com.jalvazo.platform.sky.ui.setup.model.ChallengeError;
import com.jalvazo.platform.sky.ui.setup.model.ChallengeErrorParams;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public final class ColorPickerFragment extends Fragment {
    public static final Companion Companion = new Companion();

    private final ColorAdapter adapter;
    private final Product product;
    private final ChallengeError challengeError;
    private final ChallengeErrorParams params;

    private NotificationListBinding binding;

    public ColorPickerFragment(
        Product product,
        ChallengeError challengeError,
        ChallengeErrorParams params
    ) {
        this.product = product;
        this.challengeError = challengeError;
        this.params = params;
        // Every fragment shares the singleton listener, so taps on colour items reach the adapter
        // but change nothing here.
        this.adapter = new ColorAdapter(ColorItemClickListener.INSTANCE);
    }

    /**
     * Extending Lambda with arity 1 and implementing Function1 lets this class be passed where a
     * Kotlin one-argument callback is expected. invoke casts its argument to ColorItem, so any
     * other type throws ClassCastException, and it returns Unit because Kotlin callers expect a
     * value.
     */
    static final class ColorItemClickListener extends Lambda implements Function1 {
        public static final ColorItemClickListener INSTANCE = new ColorItemClickListener();

        ColorItemClickListener() {
            super(1);
        }

        public final void onColorClicked(ColorItem it) {
            // Clicks are ignored.
        }

        @Override
        public Object invoke(Object o) {
            onColorClicked((ColorItem) o);
            return Unit.INSTANCE;
        }
    }

    private NotificationListBinding getBinding() {
        // Throws if the view binding has been cleared.
        return Objects.requireNonNull(binding);
    }

    private void setupGrid() {
        // This runs from onViewCreated, after onCreateView has set the binding, so getBinding
        // succeeds here. The 3 sets the column count.
        getBinding().list.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        getBinding().list.setAdapter(adapter);
        // A fresh RecyclerView is inflated with each view, so adding the decoration here applies
        // it once per view rather than stacking it.
        getBinding().list.addItemDecoration(new GridSpacingDecoration());

        // For example, colours [red, blue] with blue selected give [ColorItem(red, false),
        // ColorItem(blue, true)]. If params or its colour list is null, an empty list is submitted
        // instead.
        final List< ColorItem > items = params != null && params.getColors() != null
            ? params.getColors().stream().map(
            color -> new ColorItem(color, Objects.equals(color, params.getSelectedColor()))
        ).collect(Collectors.toList())
            : null;
        adapter.submitList(items != null ? items : Collections.emptyList());
    }

    public static final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        GridSpacingDecoration() {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Each side of every item gets 8 pixels, so neighbouring items end up 16 pixels apart
            // and the grid edges 8.
            final int offsetSize = 8;
            outRect.set(offsetSize, offsetSize, offsetSize, offsetSize);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupGrid();
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        binding = NotificationListBinding.inflate(inflater, container, false);
        // Using the view's lifecycle owner rather than the fragment's stops binding updates once
        // the view is destroyed.
        getBinding().setLifecycleOwner(getViewLifecycleOwner());
        final TextView footerText = getBinding().footerText;
        // The title mapping matches the error fragment. A null challengeError throws here before
        // any view is returned.
        final int res = switch (challengeError) {
            case WRONG_COLOR_SELECTED -> R.string.challenge_error_wrong_color_selected_title;
            case UNKNOWN -> R.string.challenge_error_generic_title;
            case TIME_IS_UP -> R.string.challenge_error_timeout_title;
        };
        footerText.setText(getString(res));

        // The default branch covers UNKNOWN and TIME_IS_UP, which both use the generic subtitle. A
        // null product's name is formatted as "null".
        String emptyText = switch (challengeError) {
            case WRONG_COLOR_SELECTED -> getString(
                R.string.challenge_error_wrong_color_selected_subtitle,
                product != null ? product.getFullName() : null
            );
            default -> getString(R.string.challenge_error_generic_subtitle);
        };
        getBinding().emptyText.setText(emptyText);

        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this line, getBinding throws until the next onCreateView.
        binding = null;
    }

    /**
     * Has no members, and the private constructor means the static Companion field is its only
     * instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
