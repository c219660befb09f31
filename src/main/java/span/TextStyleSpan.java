package span;

import android.content.Context;
import android.text.style.TypefaceSpan;

/** Sets on the spanned text the font family that a string resource names (e.g. sans-serif-medium). */
public class TextStyleSpan extends TypefaceSpan {

    public TextStyleSpan(Context context, int familyRes) {
        super(context.getString(familyRes));
    }
}
