/*
 * Stand-in for MultiViewAdapter's SimpleDividerDecoration, written for this project from
 * DealInfoActivity and CustomerSupportActivity: an ItemDecorator that draws a thin grey line after
 * each row. The int is the list's orientation (1 = vertical list: a line under each row;
 * 0 = horizontal list: a line at the right of each row). With inset, a vertical list's line starts
 * 16dp in from the left.
 */
package com.ahamed.multiviewadapter.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SimpleDividerDecoration implements ItemDecorator {

    private static final int VERTICAL = 1;
    private static final int DIVIDER_COLOR = 0x1F000000;

    private final int orientation;
    private final int thickness;
    private final int inset;
    private final Paint paint = new Paint();

    public SimpleDividerDecoration(Context context, int orientation) {
        this(context, orientation, false);
    }

    public SimpleDividerDecoration(Context context, int orientation, boolean inset) {
        float density = context.getResources().getDisplayMetrics().density;
        this.orientation = orientation;
        this.thickness = Math.max(1, Math.round(density));
        this.inset = inset ? Math.round(16 * density) : 0;
        paint.setColor(DIVIDER_COLOR);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        if (orientation == VERTICAL) {
            outRect.bottom = thickness;
        } else {
            outRect.right = thickness;
        }
    }

    @Override
    public void onDraw(Canvas canvas, View child, RecyclerView parent) {
        float tx = child.getTranslationX();
        float ty = child.getTranslationY();
        if (orientation == VERTICAL) {
            float top = child.getBottom() + ty;
            canvas.drawRect(child.getLeft() + tx + inset, top, child.getRight() + tx, top + thickness, paint);
        } else {
            float left = child.getRight() + tx;
            canvas.drawRect(left, child.getTop() + ty, left + thickness, child.getBottom() + ty, paint);
        }
    }
}
