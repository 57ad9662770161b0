/*
 * The constructor reads the styled attributes, onFinishInflate resolves the handle and content
 * views and hooks the click toggle, and every onMeasure measures the content unbounded to learn
 * its full height. While collapsed, onMeasure pins the content's layout height to the collapsed
 * height; the toggle then animates that layout height between the collapsed and full values, and
 * expand sets it to wrap content. A tap before the first measure would animate to a full height of
 * 0, so the panel needs one layout pass before it can be toggled.
 */
package com.dalnedor.android.ui.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import com.dalnedor.android.R;

/**
 * A vertical panel whose content is cut to collapsedHeight until its handle is tapped; a second tap
 * collapses it again. The handle and content are named by the app:handle and app:content
 * attributes, else they are the first and second child. When the content fits in the collapsed
 * height the handle is hidden.
 */
public class ExpandablePanel extends LinearLayout {

    /**
     * Resource ids from the attributes; 0 means the attribute was not given.
     */
    private final int mHandleId;
    private final int mContentId;

    private View mHandle;
    private View mContent;

    private boolean mExpanded = false;
    private int mCollapsedHeight = 0;
    /**
     * Natural height of the content from the latest measure, used as the target of the expand
     * animation.
     */
    private int mContentHeight = 0;
    private int mAnimationDuration = 0;

    private OnExpandListener mListener;

    public interface OnExpandListener {
        void onExpand(View handle, View content);

        void onCollapse(View handle, View content);
    }

    public ExpandablePanel(Context context) {
        this(context, null);
    }

    public ExpandablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandablePanel, 0, 0);
        // getDimension converts dp or sp to pixels and the cast truncates, so 80.6 px becomes 80;
        // setCollapsedHeight takes pixels directly.
        mCollapsedHeight = (int) a.getDimension(R.styleable.ExpandablePanel_collapsedHeight, 0.0f);
        mAnimationDuration = a.getInteger(R.styleable.ExpandablePanel_animationDuration, 500);
        mHandleId = a.getResourceId(R.styleable.ExpandablePanel_handle, 0);
        mContentId = a.getResourceId(R.styleable.ExpandablePanel_content, 0);
        a.recycle();
    }

    public void setOnExpandListener(OnExpandListener listener) {
        mListener = listener;
    }

    public void setCollapsedHeight(int collapsedHeight) {
        mCollapsedHeight = collapsedHeight;
        // requestLayout makes onMeasure apply the new height to a collapsed content view.
        requestLayout();
    }

    /**
     * Opens the panel at once, without animation.
     */
    public void expand() {
        // Does nothing before inflation has found the content, or when the panel is already open.
        if (mContent == null || mExpanded) {
            return;
        }
        mExpanded = true;
        ViewGroup.LayoutParams lp = mContent.getLayoutParams();
        // Wrap content, unlike the fixed heights the animation leaves, lets the content grow
        // later.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mContent.setLayoutParams(lp);
        if (mListener != null) {
            mListener.onExpand(mHandle, mContent);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mHandle = mHandleId != 0 ? findViewById(mHandleId) : null;
        mContent = mContentId != 0 ? findViewById(mContentId) : null;
        // The first two children are used only when neither attribute found a view; if just one is
        // found, onMeasure leaves the content uncut.
        if (mHandle == null && mContent == null && getChildCount() >= 2) {
            mHandle = getChildAt(0);
            mContent = getChildAt(1);
        }
        if (mHandle != null) {
            mHandle.setOnClickListener(new PanelToggler());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mContent != null && mHandle != null) {
            // The content is measured at its full height first, to know whether it needs cutting.
            mContent.measure(widthMeasureSpec, MeasureSpec.UNSPECIFIED);
            mContentHeight = mContent.getMeasuredHeight();

            // With a collapsed height of 100 and content of 80 px, the handle goes away and the
            // content is not cut.
            if (mContentHeight <= mCollapsedHeight) {
                mHandle.setVisibility(View.GONE);
            } else {
                mHandle.setVisibility(View.VISIBLE);
                if (!mExpanded) {
                    ViewGroup.LayoutParams lp = mContent.getLayoutParams();
                    // setLayoutParams requests another layout, so it is called only when the
                    // height really changes.
                    if (lp.height != mCollapsedHeight) {
                        lp.height = mCollapsedHeight;
                        mContent.setLayoutParams(lp);
                    }
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private class PanelToggler implements OnClickListener {
        @Override
        public void onClick(View v) {
            Animation a;
            // The listener hears of the change when the animation starts, and mExpanded flips at
            // once, so a second tap mid-animation starts the reverse from the full or collapsed
            // value, not the current height.
            if (mExpanded) {
                a = new ExpandAnimation(mContentHeight, mCollapsedHeight);
                if (mListener != null) {
                    mListener.onCollapse(mHandle, mContent);
                }
            } else {
                a = new ExpandAnimation(mCollapsedHeight, mContentHeight);
                if (mListener != null) {
                    mListener.onExpand(mHandle, mContent);
                }
            }
            a.setDuration(mAnimationDuration);
            mContent.startAnimation(a);
            mExpanded = !mExpanded;
        }
    }

    private class ExpandAnimation extends Animation {
        private final int mStartHeight;
        private final int mDeltaHeight;

        ExpandAnimation(int startHeight, int endHeight) {
            mStartHeight = startHeight;
            mDeltaHeight = endHeight - startHeight;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            ViewGroup.LayoutParams lp = mContent.getLayoutParams();
            // From 100 to 300 the delta is 200, so at interpolated time 0.25 the height is 150 and
            // at 1.0 it is 300; the final fixed height stays in the layout params after the
            // animation.
            lp.height = (int) (mStartHeight + mDeltaHeight * interpolatedTime);
            mContent.setLayoutParams(lp);
        }

        @Override
        public boolean willChangeBounds() {
            // Tells the animation system that the view's bounds change on each frame, as the
            // height is rewritten.
            return true;
        }
    }
}
