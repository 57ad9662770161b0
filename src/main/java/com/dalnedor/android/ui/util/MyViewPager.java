/*
 * A ViewPager whose swiping can be turned off through setPagingEnabled. Normally touches pass to
 * the standard handlers only while paging is enabled; when getCurrentItem returns -1, interception
 * is limited to a zone that depends on the screen orientation.
 */
package com.dalnedor.android.ui.util;

import android.content.Context;
import android.content.res.Configuration;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.dalnedor.android.MyApp;
import com.dalnedor.util.DisplayHelper;
import com.dalnedor.util.Utils;

public class MyViewPager extends ViewPager {

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts true, so the pager swipes normally until setPagingEnabled(false) is called.
     */
    private boolean enabled = true;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While disabled, returning false leaves the touch unconsumed, so the pager never scrolls.
        if (this.enabled) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The zone checks below apply only when getCurrentItem returns -1.
        if (getCurrentItem() != -1) {
            if (this.enabled) {
                return super.onInterceptTouchEvent(event);
            }

            return false;            
        } else {
    		WindowManager wm = (WindowManager)MyApp.getContext().getSystemService(Context.WINDOW_SERVICE);
    	    Display display = wm.getDefaultDisplay();
    	    
    	    float mDensity = this.getResources().getDisplayMetrics().density;
    	    
    	    if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
    	    	// only intercept touches below the carousel image
    	    	Utils.printLogInfo("VIEWPAGER", (DisplayHelper.getWidth(display) / 2) + (120 * mDensity));
    	    	// The threshold is half the display width plus 120 dp, so a 1080 px wide display
    	    	// at density 3 intercepts only below raw Y 900 (540 + 360); touches above stay
    	    	// with the child views.
    	    	if (event.getRawY() > (DisplayHelper.getWidth(display) / 2) + (120 * mDensity)) {
    			    if (this.enabled) {
    			        return super.onInterceptTouchEvent(event);
    			    }
    			    
    			    return false; 
    	    	}	    	    	
    	    } else {
    	    	// only intercept touches on the right half of the screen
    	    	if (event.getRawX() > DisplayHelper.getWidth(display) / 2) {
    			    if (this.enabled) {
    			        return super.onInterceptTouchEvent(event);
    			    }
    	    	}
    	    }	    
    	    return false;
        }
    }

    public void setPagingEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
