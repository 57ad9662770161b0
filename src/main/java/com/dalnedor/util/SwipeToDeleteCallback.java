/*
 * ItemTouchHelper callback that allows only a left swipe and no drag. Subclasses handle onSwiped.
 * While a row is swiped left, onChildDraw first paints a coloured strip over the uncovered part
 * and an icon at the right edge, then lets the base class move the row.
 */
package com.dalnedor.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe a row to the left to delete it: a red background with a delete icon shows under the row
 * while it is swiped. Subclasses implement onSwiped.
 */
public abstract class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {

    /**
     * Null when the callback was built without a context, in which case only the background is
     * drawn.
     */
    private final Drawable deleteIcon;
    private final ColorDrawable background = new ColorDrawable(Color.parseColor("#f44336"));

    public SwipeToDeleteCallback(Context context) {
        // Zero drag directions and left-only swipe, so a right swipe does nothing.
        super(0, ItemTouchHelper.LEFT);
        deleteIcon = context != null ? ContextCompat.getDrawable(context, android.R.drawable.ic_menu_delete) : null;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Dragging is off, so a move is never accepted.
        return false;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View itemView = viewHolder.itemView;
        // Only a left swipe (negative dX) gets the background, so nothing extra is drawn while the
        // row is at rest or moving right.
        if (dX < 0) {
            // The strip runs from the row's right edge back by the swipe distance. For example, dX
            // = -200 colours the 200 px next to the right edge.
            background.setBounds(itemView.getRight() + (int) dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
            background.draw(c);
            if (deleteIcon != null) {
                int iconHeight = deleteIcon.getIntrinsicHeight();
                int iconWidth = deleteIcon.getIntrinsicWidth();
                // The same margin is used above the icon and to its right, so the icon is centred
                // vertically. For example, a 120 px row and a 48 px icon give a 36 px margin, so
                // the icon spans right-84 to right-36.
                int margin = (itemView.getHeight() - iconHeight) / 2;
                int top = itemView.getTop() + margin;
                int right = itemView.getRight() - margin;
                // The icon's place depends only on the row, not on dX, so it stays still while the
                // row slides.
                deleteIcon.setBounds(right - iconWidth, top, right, top + iconHeight);
                deleteIcon.draw(c);
            }
        }
        // Called last, so the base class moves the row after the background and icon are painted.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
