/*
 * Abstract frame layout that holds preview state and calls an abstract hook after each change so a
 * subclass can redraw. The state covers the preview list, the selected index, the device and
 * indicator drawables, and a normal or locked mode. The index and mode setters skip their hook
 * when the value is unchanged, while the drawable and list setters always fire theirs. The adapter
 * and change listener are only stored in this class.
 */
package app.preview;

import app.pager.ViewPagerAdapter;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import java.util.Collection;
import java.util.List;

public abstract class AppPreviewView extends FrameLayout {
	/**
	 * Callback taking an index and a flag; this class stores it but never invokes it.
	 */
	public interface AppPreviewChangeListener {
		void onAppPreviewChanged(int i, boolean z);
	}

	private AppPreviewChangeListener appPreviewChangeListener;
	private ViewPagerAdapter adapter;
	/**
	 * Starts empty, with currentAppPreviewIdx at -1, the same value used when a shrinking list
	 * becomes empty.
	 */
	private List<AppPreviewItem> appPreviews = CollectionsKt.emptyList();
	private int currentAppPreviewIdx = -1;
	private Drawable deviceDrawable;
	private Drawable indicatorDrawable;
	private PreviewMode mode = PreviewMode.NORMAL;

	public AppPreviewView(Context context, AttributeSet attributeSet, int i) {
		super(context, attributeSet, i);
	}

	public final AppPreviewChangeListener getAppPreviewChangeListener$app_productionRelease() {
		return this.appPreviewChangeListener;
	}

	public final List<AppPreviewItem> getAppPreviews() {
		return this.appPreviews;
	}

	public final int getCurrentAppPreviewIdx() {
		return this.currentAppPreviewIdx;
	}

	public final Drawable getDeviceDrawable$app_productionRelease() {
		return this.deviceDrawable;
	}

	public final Drawable getIndicatorDrawable$app_productionRelease() {
		return this.indicatorDrawable;
	}

	public final PreviewMode getMode() {
		return this.mode;
	}

	public abstract void onAppPreviewsChanged();

	public abstract void onCurrentIdxChanged();

	public abstract void onDeviceDrawableChanged();

	public abstract void onIndicatorDrawableChanged();

	public abstract void onModeChanged();

	public final void setAdapter(ViewPagerAdapter adapter) {
		this.adapter = adapter;
	}

	public final void setAppPreviewChangeListener$app_productionRelease(AppPreviewChangeListener appPreviewChangeListener) {
		this.appPreviewChangeListener = appPreviewChangeListener;
	}

	/**
	 * Resets the index only when the list shrinks: to 0, or to -1 if now empty. Going from 5
	 * previews to 3 selects 0 even if index 1 was valid, while growing from 3 to 5 keeps the
	 * index. Any onCurrentIdxChanged call runs before onAppPreviewsChanged, so a subclass sees the
	 * new index first.
	 */
	public final void setAppPreviews(List<AppPreviewItem> previews) {
		Collection oldValue = appPreviews;
		appPreviews = previews;
		if (oldValue.size() > previews.size()) {
			setCurrentAppPreviewIdx(previews.isEmpty() ? -1 : 0);
		}
		onAppPreviewsChanged();
	}

	/**
	 * Writing the current value fires no hook.
	 */
	public final void setCurrentAppPreviewIdx(int i) {
		if (currentAppPreviewIdx != i) {
			currentAppPreviewIdx = i;
			onCurrentIdxChanged();
		}
	}

	public final void setDeviceDrawable$app_productionRelease(Drawable drawable) {
		deviceDrawable = drawable;
		onDeviceDrawableChanged();
	}

	public final void setDeviceImage(Bitmap bitmap) {
		// Passing the context's resources lets the BitmapDrawable take the display density.
		setDeviceDrawable$app_productionRelease(new BitmapDrawable(getContext().getResources(), bitmap));
	}

	public final void setDeviceImageResource(int resId) {
		setDeviceDrawable$app_productionRelease(ContextCompat.getDrawable(getContext(), resId));
	}

	public final void setIndicatorDrawable$app_productionRelease(Drawable drawable) {
		indicatorDrawable = drawable;
		onIndicatorDrawableChanged();
	}

	/**
	 * A null resource clears the indicator and still fires onIndicatorDrawableChanged.
	 */
	public final void setIndicatorImageResource(Integer num) {
		Drawable drawable;
		if (num != null) {
			drawable = ContextCompat.getDrawable(getContext(), num.intValue());
		} else {
			drawable = null;
		}
		setIndicatorDrawable$app_productionRelease(drawable);
	}

	/**
	 * Same guard as the index setter: an unchanged mode fires no hook.
	 */
	public final void setMode(PreviewMode value) {
		if (mode != value) {
			mode = value;
			onModeChanged();
		}
	}

	/**
	 * Same effect as setAppPreviewChangeListener$app_productionRelease.
	 */
	public final void setOnAppPreviewChangeListener(AppPreviewChangeListener appPreviewChangeListener) {
		this.appPreviewChangeListener = appPreviewChangeListener;
	}

	public final void setDeviceImage(Drawable drawable) {
		setDeviceDrawable$app_productionRelease(drawable);
	}
}
