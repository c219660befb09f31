package com.jalvazo.platform.helpers;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Root of a coach-mark overlay: draws its children, then lets the GuideHelper mark the targets. */
public class GuideLayout extends FrameLayout {
    private GuideHelper guideHelper;

    public GuideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    void setGuideHelper(GuideHelper guideHelper) {
        this.guideHelper = guideHelper;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (guideHelper != null) {
            guideHelper.drawTargets(this, canvas);
        }
    }
}
