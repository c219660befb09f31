/*
 * Shows an error screen for a failed challenge, built once in onCreateView from a product and a
 * ChallengeError given at construction. The product chooses the icon, the error chooses the title,
 * and the subtitle is either a wrong-colour message naming the product or a generic one. The view
 * binding exists only between onCreateView and onDestroyView, and each widget is set only if the
 * binding and that widget are non-null.
 */
package ui.challenge;

import app.ui.binding.ItemStatusBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jalvazo.platform.sky.R;
import com.jalvazo.platform.sky.model.device.Product;
import com.jalvazo.platform.sky.ui.setup.model.ChallengeError;

import java.util.Objects;

public final class ChallengeErrorFragment extends Fragment {
    private Product mProduct;
    private final ChallengeError error;
    private ItemStatusBinding binding;

    /**
     * Both values are held for the fragment's life and are read again each time the view is
     * created.
     */
    public ChallengeErrorFragment(Product product, ChallengeError error) {
        this.mProduct = product;
        this.error = error;
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        binding = ItemStatusBinding.inflate(inflater, container, false);

        if (binding != null && binding.iconImage != null) {
            // For example, SKY gives ic_error_state_no_color and TIME2 gives
            // ic_error_state_no_time. Any other product, including null, falls back to
            // ic_error_state_no_color.
            final int res = Objects.equals(mProduct, Product.SKY.INSTANCE)
                ? R.drawable.ic_error_state_no_color
                : Objects.equals(mProduct, Product.TIME2.INSTANCE)
                    ? R.drawable.ic_error_state_no_time
                    : R.drawable.ic_error_state_no_color;
            binding.iconImage.setImageResource(res);
        }

        if (binding != null && binding.titleText != null) {
            // This switch names every constant and has no default. A new ChallengeError constant
            // therefore needs a case here, and a null error throws once this branch runs.
            final int res = switch (error) {
                case WRONG_COLOR_SELECTED -> R.string.challenge_error_wrong_color_selected_title;
                case UNKNOWN -> R.string.challenge_error_generic_title;
                case TIME_IS_UP -> R.string.challenge_error_timeout_title;
            };
            binding.titleText.setText(getString(res));
        }

        // Calling equals on the constant tolerates a null error, which falls through to the
        // generic subtitle.
        if (ChallengeError.WRONG_COLOR_SELECTED.equals(error)) {
            if (binding != null && binding.subtitleText != null) {
                binding.subtitleText.setText(
                    getString(
                        R.string.challenge_error_wrong_color_selected_subtitle,
                        mProduct != null ? mProduct.getFullName() : null
                    )
                );
            }
        } else {
            if (binding != null && binding.subtitleText != null) {
                String subtitle = getString(R.string.challenge_error_generic_subtitle);
                binding.subtitleText.setText(subtitle);
            }
        }

        // The result is null only if inflation returned no binding.
        return binding != null ? binding.getRoot() : null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed view hierarchy while the fragment instance
        // itself may live on.
        binding = null;
    }
}
