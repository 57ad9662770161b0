package com.dalnedor.util;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Frees the pictures of a view tree that is going away.
 */
public class BitmapUtils {

    /**
     * Takes the pictures off every image view under the given view, so their memory can be
     * reclaimed. The bitmaps themselves are not recycled: the image cache may still hand them out.
     */
    public void recycleImagesFromView(View view) {
        if (view == null) {
            return;
        }
        if (view instanceof ImageView) {
            Drawable drawable = ((ImageView) view).getDrawable();
            if (drawable instanceof BitmapDrawable) {
                ((ImageView) view).setImageDrawable(null);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                recycleImagesFromView(group.getChildAt(i));
            }
        }
    }
}
