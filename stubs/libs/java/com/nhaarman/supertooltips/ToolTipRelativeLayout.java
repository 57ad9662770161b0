/*
 * Stand-in for SuperToolTips' ToolTipRelativeLayout, written for this project from
 * MLHHotelsActivity: a RelativeLayout that shows a ToolTipView for a view inside it, centred under
 * the view (above it when there is no room below), kept inside the layout's width.
 */
package com.nhaarman.supertooltips;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class ToolTipRelativeLayout extends RelativeLayout {

    public ToolTipRelativeLayout(Context context) {
        super(context);
    }

    public ToolTipRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolTipRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ToolTipView showToolTipForView(ToolTip toolTip, View view) {
        final ToolTipView toolTipView = new ToolTipView(getContext(), toolTip);
        addView(toolTipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        toolTipView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int tipWidth = toolTipView.getMeasuredWidth();
        int tipHeight = toolTipView.getMeasuredHeight();

        int[] layoutOnScreen = new int[2];
        int[] viewOnScreen = new int[2];
        getLocationOnScreen(layoutOnScreen);
        view.getLocationOnScreen(viewOnScreen);
        int viewLeft = viewOnScreen[0] - layoutOnScreen[0];
        int viewTop = viewOnScreen[1] - layoutOnScreen[1];

        float x = viewLeft + (view.getWidth() - tipWidth) / 2f;
        x = Math.max(0, Math.min(x, width - tipWidth));
        float y = viewTop + view.getHeight();
        if (getHeight() > 0 && y + tipHeight > getHeight() && viewTop - tipHeight >= 0) {
            y = viewTop - tipHeight;
        }
        toolTipView.setX(x);

        if (toolTip.getAnimationType() == ToolTip.AnimationType.FROM_TOP) {
            toolTipView.setY(y - tipHeight / 2f);
            toolTipView.setAlpha(0f);
            toolTipView.animate().y(y).alpha(1f).setDuration(200).start();
        } else {
            toolTipView.setY(y);
        }
        return toolTipView;
    }
}
