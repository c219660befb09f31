/*
 * Static helpers that set a TextView's bold style and load an image URI into a SimpleDraweeView2.
 */
package app.ui.binding;

import android.graphics.Typeface;
import android.net.Uri;
import android.widget.TextView;

import com.jalvazo.platform.ui.widget.SimpleDraweeView2;

public abstract class BindingAdapters {

	public static void setTextBold(TextView textView, boolean bold) {
		textView.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
	}

	public static void setImageUri(SimpleDraweeView2 imageView, String uriString) {
		// A null string leaves the current image untouched.
		if (uriString != null) {
			Uri uri = Uri.parse(uriString);
			imageView.setDrawingCacheEnabled(true);
			imageView.buildDrawingCache(true);
			imageView.setImageURI(uri);
		}
	}
}
