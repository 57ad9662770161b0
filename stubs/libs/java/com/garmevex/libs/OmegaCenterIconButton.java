/*
 * Stand-in for the OmegaCenterIconButton library class (its R, com.garmevex.libs.centericonbutton.R,
 * is in the tree), written for this project from the layouts behind ContentDealInfoBinding,
 * FooterPriceInfoBinding and LoginNewBinding. A button whose text is centred and whose start/left
 * (or end/right) compound drawable is drawn right beside the text instead of at the button's edge,
 * so icon and text sit together in the middle. It reads android:drawablePadding (default
 * R.dimen.omega_default_drawable_padding) and app:drawableTint from its styleable.
 */
package com.garmevex.libs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;

import com.garmevex.libs.centericonbutton.R;

public class OmegaCenterIconButton extends AppCompatButton {

    private final Rect bounds = new Rect();

    public OmegaCenterIconButton(Context context) {
        this(context, null);
    }

    public OmegaCenterIconButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public OmegaCenterIconButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OmegaCenterIconButton, defStyleAttr, 0);
        try {
            int defaultPadding = 0;
            try {
                defaultPadding = getResources().getDimensionPixelSize(R.dimen.omega_default_drawable_padding);
            } catch (android.content.res.Resources.NotFoundException ignored) {
                // the library's dimen is not packaged: no default gap
            }
            setCompoundDrawablePadding(a.getDimensionPixelSize(
                    R.styleable.OmegaCenterIconButton_android_drawablePadding, defaultPadding));
            ColorStateList tint = a.getColorStateList(R.styleable.OmegaCenterIconButton_drawableTint);
            if (tint != null) {
                setCompoundDrawableTintList(tint);
            }
        } finally {
            a.recycle();
        }
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        shiftDrawablesBesideText();
        super.onDraw(canvas);
    }

    /**
     * TextView draws the left drawable at the left padding and centres the text in the space
     * left beside it. Moving the drawable's bounds by half the free space puts it next to the text.
     */
    private void shiftDrawablesBesideText() {
        Drawable[] drawables = getCompoundDrawablesRelative();
        Drawable left = drawables[0] != null ? drawables[0] : getCompoundDrawables()[0];
        Drawable right = drawables[2] != null ? drawables[2] : getCompoundDrawables()[2];
        if (left == null && right == null) {
            return;
        }
        int textWidth = 0;
        Layout layout = getLayout();
        if (layout != null) {
            for (int i = 0; i < layout.getLineCount(); i++) {
                textWidth = Math.max(textWidth, (int) Math.ceil(layout.getLineWidth(i)));
            }
        }
        int leftWidth = left == null ? 0 : left.getBounds().width();
        int rightWidth = right == null ? 0 : right.getBounds().width();
        int gap = getCompoundDrawablePadding();
        int content = textWidth + leftWidth + rightWidth
                + (left == null ? 0 : gap) + (right == null ? 0 : gap);
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        int shift = Math.max(0, (available - content) / 2);
        if (left != null) {
            moveHorizontally(left, shift);
        }
        if (right != null) {
            moveHorizontally(right, -shift);
        }
    }

    private void moveHorizontally(Drawable drawable, int left) {
        drawable.copyBounds(bounds);
        if (bounds.left != left) {
            bounds.offsetTo(left, bounds.top);
            drawable.setBounds(bounds);
        }
    }
}
