/*
 * Looks up the contact-support views by id inside a given root and exposes them as public final
 * fields, with the device picture and its overlay mark grouped in ProductIcon. Only bind creates
 * an instance, and the lookups are not checked, so absent ids leave fields null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalvazo.platform.R;

/** View binding of contact_support_content, the contact-support screen included by frame_content. */
public final class ContactSupportContentBinding {
    public final LinearLayout llLabels;
    public final TextView tvSupportIntro;
    public final Button btnSupport;
    public final TextView tvInstallImageIntro;
    public final ProductIcon productIconLayout;

    /** The device picture and the mark shown over it while its shape is not recognized. */
    public static final class ProductIcon {
        public final ImageView ivProductIcon;
        public final ImageView ivUnrecognizedShape;

        /**
         * Searches only inside the view passed in, so both image ids must sit under
         * product_icon_layout.
         */
        ProductIcon(View root) {
            ivProductIcon = root.findViewById(R.id.iv_product_icon);
            ivUnrecognizedShape = root.findViewById(R.id.iv_unrecognized_shape);
        }
    }

    private ContactSupportContentBinding(View root) {
        llLabels = root.findViewById(R.id.ll_labels);
        tvSupportIntro = root.findViewById(R.id.tv_support_intro);
        btnSupport = root.findViewById(R.id.btn_support);
        tvInstallImageIntro = root.findViewById(R.id.tv_install_image_intro);
        // product_icon_layout must be present, because a null result would make ProductIcon's
        // lookups throw NullPointerException.
        productIconLayout = new ProductIcon(root.findViewById(R.id.product_icon_layout));
    }

    @NonNull
    public static ContactSupportContentBinding bind(@NonNull View rootView) {
        return new ContactSupportContentBinding(rootView);
    }
}
