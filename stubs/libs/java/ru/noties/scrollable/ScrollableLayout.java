/*
 * Stand-in for Scrollable's ScrollableLayout, written for this project from the screens that use it
 * (HomeFragment, DashboardDealsFragment, LocalDealInfoActivity, TravelDealInfoActivity,
 * MLHHotelActivity). A FrameLayout whose content scrolls up by at most maxScrollY pixels, so a
 * header at its top scrolls away over a scrolling child below it:
 * - a child whose height is match_parent and that has a top margin (the child under the header)
 *   is as tall as the layout, so once the header is gone it fills the layout;
 * - a vertical drag first scrolls the layout until the header is gone; a drag down brings the
 *   header back once the scrolling child is at its top (CanScrollVerticallyDelegate says it can
 *   scroll no further up) or when the drag starts on the draggable view (e.g. the tabs);
 * - a fling goes on after the finger lifts; the part of an upward fling left over when the header
 *   is gone goes to the OnFlingOverListener; a CloseUpAlgorithm decides where a half-shown header
 *   settles;
 * - maxScrollY is how far the children reach below the layout's bottom while autoMaxScroll is on
 *   (the default), or the value given to setMaxScrollY (which turns autoMaxScroll off);
 * - with selfUpdateScroll on (the default) a smaller maximum moves the content back at once;
 *   with it off the new maximum applies from the next drag;
 * - every scroll change goes to the OnScrollChangedListeners as (y, oldY, maxY).
 * It reads no XML attributes of its own.
 */
package ru.noties.scrollable;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public class ScrollableLayout extends FrameLayout {

    private static final int CLOSE_UP_DURATION_MS = 250;

    private final List<OnScrollChangedListener> onScrollChangedListeners =
            new ArrayList<OnScrollChangedListener>();
    private CanScrollVerticallyDelegate canScrollVerticallyDelegate;
    private OnFlingOverListener onFlingOverListener;
    private CloseUpAlgorithm closeUpAlgorithm;
    private View draggableView;
    private boolean autoMaxScroll = true;
    private boolean selfUpdateScroll = true;
    private int maxScrollY;

    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private float downY;
    private float lastY;
    private boolean dragging;
    private boolean touchOnDraggableView;
    private boolean closingUp;
    private boolean flingOverPending;
    private int flingOverDistance;
    private long flingOverDuration;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    // ---- settings the screens call --------------------------------------------------------------

    public void setCanScrollVerticallyDelegate(CanScrollVerticallyDelegate delegate) {
        this.canScrollVerticallyDelegate = delegate;
    }

    public void setOnFlingOverListener(OnFlingOverListener listener) {
        this.onFlingOverListener = listener;
    }

    /** Replaces all scroll listeners with this one (none for null). */
    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        onScrollChangedListeners.clear();
        if (listener != null) {
            onScrollChangedListeners.add(listener);
        }
    }

    public void addOnScrollChangedListener(OnScrollChangedListener listener) {
        if (listener != null && !onScrollChangedListeners.contains(listener)) {
            onScrollChangedListeners.add(listener);
        }
    }

    public void setCloseUpAlgorithm(CloseUpAlgorithm closeUpAlgorithm) {
        this.closeUpAlgorithm = closeUpAlgorithm;
    }

    public void setAutoMaxScroll(boolean autoMaxScroll) {
        this.autoMaxScroll = autoMaxScroll;
        if (autoMaxScroll) {
            requestLayout();
        }
    }

    public void setSelfUpdateScroll(boolean selfUpdateScroll) {
        this.selfUpdateScroll = selfUpdateScroll;
    }

    /** A drag that starts on this view moves the layout in both directions. */
    public void setDraggableView(View draggableView) {
        this.draggableView = draggableView;
    }

    public void setMaxScrollY(int maxScrollY) {
        this.autoMaxScroll = false;
        applyMaxScrollY(maxScrollY);
    }

    // ---- measuring ------------------------------------------------------------------------------

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (lp.height != ViewGroup.LayoutParams.MATCH_PARENT || lp.topMargin <= 0) {
                continue;
            }
            int childWidthSpec = getChildMeasureSpec(widthMeasureSpec,
                    getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
            int childHeight = Math.max(0, height - lp.bottomMargin);
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (autoMaxScroll) {
            int bottomEdge = getHeight() - getPaddingBottom();
            int reach = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                reach = Math.max(reach, child.getBottom() + lp.bottomMargin - bottomEdge);
            }
            applyMaxScrollY(reach);
        }
    }

    private void applyMaxScrollY(int value) {
        maxScrollY = Math.max(0, value);
        if (selfUpdateScroll && getScrollY() > maxScrollY) {
            scrollTo(0, maxScrollY);
        }
    }

    // ---- scrolling ------------------------------------------------------------------------------

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (t == oldt) {
            return;
        }
        for (OnScrollChangedListener listener : new ArrayList<OnScrollChangedListener>(onScrollChangedListeners)) {
            listener.onScrollChanged(t, oldt, maxScrollY);
        }
    }

    private int clamp(int y) {
        return Math.max(0, Math.min(maxScrollY, y));
    }

    private boolean childCanScrollUp() {
        return canScrollVerticallyDelegate != null && canScrollVerticallyDelegate.canScrollVertically(-1);
    }

    /** direction > 0: the content moves up (the header goes away); < 0: the header comes back. */
    private boolean shouldDrag(int direction) {
        int y = getScrollY();
        if (direction > 0) {
            return y < maxScrollY;
        }
        return y > 0 && (touchOnDraggableView || !childCanScrollUp());
    }

    private boolean isOnDraggableView(MotionEvent event) {
        if (draggableView == null || draggableView.getVisibility() != VISIBLE
                || !isDescendant(draggableView)) {
            return false;
        }
        Rect rect = new Rect();
        draggableView.getDrawingRect(rect);
        offsetDescendantRectToMyCoords(draggableView, rect);
        return rect.contains((int) event.getX() + getScrollX(), (int) event.getY() + getScrollY());
    }

    private boolean isDescendant(View view) {
        ViewParent parent = view.getParent();
        while (parent instanceof View) {
            if (parent == this) {
                return true;
            }
            parent = parent.getParent();
        }
        return false;
    }

    private void startGesture(MotionEvent event) {
        downY = lastY = event.getY();
        dragging = false;
        touchOnDraggableView = isOnDraggableView(event);
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        closingUp = false;
        flingOverPending = false;
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker.clear();
        }
        velocityTracker.addMovement(event);
    }

    private void checkDragStart(MotionEvent event) {
        float y = event.getY();
        float moved = downY - y;
        if (!dragging && Math.abs(moved) > touchSlop && shouldDrag(moved > 0 ? 1 : -1)) {
            dragging = true;
            lastY = y;
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                }
                checkDragStart(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                }
                if (!dragging) {
                    checkDragStart(event);
                }
                if (dragging) {
                    float y = event.getY();
                    int delta = (int) (lastY - y);
                    lastY = y;
                    int target = clamp(getScrollY() + delta);
                    if (target != getScrollY()) {
                        scrollTo(0, target);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging && velocityTracker != null) {
                    velocityTracker.addMovement(event);
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) -velocityTracker.getYVelocity();
                    dragging = false;
                    if (Math.abs(velocity) > minFlingVelocity) {
                        fling(velocity);
                    } else {
                        closeUp();
                    }
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    closeUp();
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    /** velocity > 0 moves the content up. */
    private void fling(int velocity) {
        int y = getScrollY();
        scroller.fling(0, y, 0, velocity, 0, 0, 0, maxScrollY);
        flingOverPending = false;
        if (velocity > 0 && onFlingOverListener != null) {
            OverScroller free = new OverScroller(getContext());
            free.fling(0, y, 0, velocity, 0, 0, 0, Integer.MAX_VALUE / 2);
            int over = free.getFinalY() - maxScrollY;
            if (over > 0) {
                flingOverPending = true;
                flingOverDistance = over;
                flingOverDuration = Math.max(0, free.getDuration() - scroller.getDuration());
            }
        }
        postInvalidateOnAnimation();
    }

    private void closeUp() {
        if (closeUpAlgorithm == null) {
            return;
        }
        int y = getScrollY();
        if (y <= 0 || y >= maxScrollY) {
            return;
        }
        int target = clamp(closeUpAlgorithm.getIdleFinalY(this, y, maxScrollY));
        if (target != y) {
            closingUp = true;
            scroller.startScroll(0, y, 0, target - y, CLOSE_UP_DURATION_MS);
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void computeScroll() {
        if (!scroller.computeScrollOffset()) {
            return;
        }
        int y = clamp(scroller.getCurrY());
        if (y != getScrollY()) {
            scrollTo(0, y);
        }
        if (flingOverPending && y >= maxScrollY) {
            flingOverPending = false;
            if (onFlingOverListener != null) {
                onFlingOverListener.onFlingOver(flingOverDistance, flingOverDuration);
            }
        }
        if (scroller.isFinished()) {
            flingOverPending = false;
            if (closingUp) {
                closingUp = false;
            } else {
                closeUp();
            }
        } else {
            postInvalidateOnAnimation();
        }
    }
}
