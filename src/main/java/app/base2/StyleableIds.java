/*
 * Gathers generated R.styleable index arrays under shorter names in one place.
 */
package app.base2;

import com.jalvazo.platform.R;

/** The attribute sets the app's custom views read by index (declared in res/values/attrs_ui.xml). */
public final class StyleableIds {
    public static final int[] styledDeviceAppStateButtonAttrs = R.styleable.StyledDeviceAppStateButton;
    public static final int[] typefaceAttrs = R.styleable.TypefaceView;
    public static final int[] swipeControlledPagerAttrs = R.styleable.SwipeControlledPager;
    public static final int[] WeekDaySelectionView = R.styleable.WeekDaySelectionView;
    public static final int[] IconButton = R.styleable.IconButton;
    public static final int[] SelectShapeCardView = R.styleable.SelectShapeCardView;

    /**
     * The private constructor means the class is never instantiated and serves only as a holder of
     * constants.
     */
    private StyleableIds() {
    }
}
