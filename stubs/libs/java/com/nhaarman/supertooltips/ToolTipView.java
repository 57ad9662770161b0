/*
 * Stand-in for SuperToolTips' ToolTipView, written for this project from MLHHotelsActivity: the
 * tooltip on screen, a rounded box with the ToolTip's text and colour. A tap on it removes it and
 * then tells the OnToolTipViewClickedListener; remove() takes it off the screen.
 */
package com.nhaarman.supertooltips;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

public class ToolTipView extends AppCompatTextView {

    public interface OnToolTipViewClickedListener {
        void onToolTipViewClicked(ToolTipView toolTipView);
    }

    private OnToolTipViewClickedListener onToolTipViewClickedListener;

    ToolTipView(Context context, ToolTip toolTip) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = Math.round(8 * density);
        setPadding(padding, padding, padding, padding);
        setText(toolTip.getText());
        GradientDrawable background = new GradientDrawable();
        background.setColor(toolTip.getColor());
        background.setCornerRadius(4 * density);
        setBackground(background);
        if (toolTip.hasShadow()) {
            setElevation(4 * density);
        }
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                remove();
                if (onToolTipViewClickedListener != null) {
                    onToolTipViewClickedListener.onToolTipViewClicked(ToolTipView.this);
                }
            }
        });
    }

    public void setOnToolTipViewClickedListener(OnToolTipViewClickedListener listener) {
        this.onToolTipViewClickedListener = listener;
    }

    /** Takes the tooltip off the screen. */
    public void remove() {
        animate().cancel();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
