/*
 * A view pager that stops a carousel's countdown timer while the user touches it, and that keeps
 * ancestor views from stealing a gesture it has claimed. Touch down or move sets the shared static
 * DashboardCarouselFragment.mInTouch flag and cancels mTimer. startCounter sets the same flag,
 * marks the timer as touch-started and starts it again. setTimer must be called before
 * startCounter.
 */
package com.dalnedor.android.ui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dalnedor.android.ui.DashboardCarouselFragment;
import com.dalnedor.util.Utils;

/**
 * Class to deal with the situation if user touched item in pager, we should stop timer.
 */
public class CustomViewPager extends NewOriginalViewPager
{

    /**
     * Timer that is cancelled when the user touches the pager
     */
    private MyCountDownTimer mTimer;

    public CustomViewPager(Context context)
    {
        super(context);
    }

    public void setTimer(MyCountDownTimer timer)
    {
        this.mTimer = timer;
    }

    public MyCountDownTimer getTimer()
    {
         return mTimer;
    }

    public CustomViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        Utils.printLogInfo("MOTIONEVENT", "In touch");
        // Only down and move cancel the timer; up and cancel events do not restart it, so it stays
        // stopped until startCounter is called.
        if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN)
        {
            DashboardCarouselFragment.mInTouch = true;
            Utils.printLogInfo("INPAUSE", "In touch down");
            if (mTimer != null)
            {
                mTimer.cancel();
            }
        }
        return super.onTouchEvent(event);

    }

    public void startCounter()
    {
        DashboardCarouselFragment.mInTouch = true;
        mTimer.setFromTouch(true);
        if (mTimer != null)
        {
            mTimer.cancel();
        }
        mTimer.start();

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        boolean ret = super.onInterceptTouchEvent(ev);

        // Ancestors are blocked only once the pager itself claims the gesture; gestures it does
        // not intercept can still be taken by the parent.
        if (ret)
        {
            // Tells its parent not to intercept this event
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return ret;
    }

    @Override
    public void removeView(View view)
    {
        super.removeView(view);
    }
}
