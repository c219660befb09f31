/*
 * Base RecyclerView holder with helpers that gray out an image and undo that.
 */
package app.ui.list;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class GrayscaleViewHolder extends RecyclerView.ViewHolder {
    public GrayscaleViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public final void setGrayscale(@NonNull ImageView imageView) {
        ColorMatrix colorMatrix;
        colorMatrix = new ColorMatrix();
        // Saturation 0 turns each pixel into a gray of matching luminance.
        colorMatrix.setSaturation(0f);
        ColorMatrixColorFilter cmCF;
        cmCF = new ColorMatrixColorFilter(colorMatrix);
        ColorFilter colorFilter;
        colorFilter = cmCF;
        imageView.setColorFilter(colorFilter);
    }

    public final void clearGrayscale(@NonNull ImageView imageView) {
        // Removes any color filter, not only the grayscale one; because holders are reused, an
        // image grayed for one item stays gray until this runs.
        imageView.setColorFilter(null);
    }
}
