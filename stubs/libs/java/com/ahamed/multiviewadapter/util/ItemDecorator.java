/*
 * Stand-in for MultiViewAdapter's ItemDecorator, written for this project: what an ItemBinder is
 * given to decorate its rows. RecyclerAdapter's item decoration asks the decorator of each row's
 * binder for the space around the row and lets it draw there.
 */
package com.ahamed.multiviewadapter.util;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemDecorator {

    /** Space to leave around the row's view. */
    void getItemOffsets(Rect outRect, View view, RecyclerView parent);

    /** Draws the decoration of one row's view (called under the rows). */
    void onDraw(Canvas canvas, View child, RecyclerView parent);
}
