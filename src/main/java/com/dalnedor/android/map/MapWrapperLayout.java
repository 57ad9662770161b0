/*
 * Routes touches on a map container to a separate info-window view and detects short taps, so that
 * a marker's icon can be switched back. init supplies the map and bottom offset, and
 * setMarkerWithInfoWindow supplies the marker, its window view and an off icon; until all of these
 * are set, dispatchTouchEvent does only normal dispatch. While the window is shown, each event is
 * shifted into the window's coordinates and dispatched to it. A tap notifies the listener and,
 * after 600 ms, restores the recorded marker's off icon. Events the window does not handle fall
 * through to the normal RelativeLayout dispatch.
 */
package com.dalnedor.android.map;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;

public class MapWrapperLayout extends RelativeLayout {
    private GoogleMap map;
    private int bottomOffsetPixels;
    private Marker marker;
    private View infoWindow;
    private int mOffIconResource;
    public MapWrapperLayoutInterface mMapWrapperLayoutInterface;

    private Handler mHandler = new Handler();

    private float mPrevX;
    private float mPrevY;
    /**
     * Largest move in pixels on each axis between ACTION_DOWN and ACTION_UP that still counts as a
     * tap: a 30 px drift is a tap, 60 px on either axis is not.
     */
    private final float MAX_DIFF_TOUCH_CLICK = 50;
    /**
     * Marker and off icon recorded on every non-tap event while the info window is shown, then
     * read by the tap handling and its delayed task.
     */
    private Marker mPreviousMarker;
    private int mPreviousMarkerOffIconSource;

    public MapWrapperLayout(Context context) {
        super(context);
    }

    public MapWrapperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapWrapperLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void init(GoogleMap map, int bottomOffsetPixels) {
        this.map = map;
        this.bottomOffsetPixels = bottomOffsetPixels;
    }

    public void setMarkerWithInfoWindow(Marker marker, View infoWindow, int offIconResource) {
        this.marker = marker;
        this.infoWindow = infoWindow;
        this.mOffIconResource = offIconResource;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = false;
        boolean isClick = false;
        //Add this code to detect click on map -- start
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mPrevX = ev.getX();
            mPrevY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            float diffX = Math.abs(ev.getX() - mPrevX);
            float diffY = Math.abs(ev.getY() - mPrevY);
            if (diffX <= MAX_DIFF_TOUCH_CLICK && diffY <= MAX_DIFF_TOUCH_CLICK) {
                isClick = true;
            }
        }
        //Add this code to detect click on map -- end
        if (marker != null && marker.isInfoWindowShown()) {
            if (map != null && infoWindow != null) {
                Point point = map.getProjection().toScreenLocation(marker.getPosition());
                // Make a copy of the MotionEvent and adjust it's location
                // so it is relative to the infoWindow left top corner
                MotionEvent copyEv = MotionEvent.obtain(ev);
                // Example: marker at (300, 500), window 200x100 and offset 40 give a shift of
                // (-200, -360), so a touch at (310, 450) reaches the window at (110, 90).
                copyEv.offsetLocation(
                        -point.x + (infoWindow.getWidth() / 2),
                        -point.y + infoWindow.getHeight() + bottomOffsetPixels);
                handled = infoWindow.dispatchTouchEvent(copyEv);
                copyEv.recycle();

                if (isClick) {
                    if (mMapWrapperLayoutInterface != null) {
                        mMapWrapperLayoutInterface.onMarkerOff(mPreviousMarker);
                    }
                    // Captured before the delay so the Runnable knows whether the tapped marker
                    // matched the recorded one at tap time.
                    boolean isReMarkerOff = mPreviousMarker == marker;
                    if (ev.getAction() == MotionEvent.ACTION_UP && mOffIconResource != 0) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mPreviousMarkerOffIconSource != 0) {
                                    // Any exception from building or setting the icon is
                                    // swallowed, so the delayed task does not throw.
                                    try {
                                        mPreviousMarker.setIcon(BitmapDescriptorFactory.fromResource(mPreviousMarkerOffIconSource));
                                    } catch (Exception ignored) {
                                    }
                                }
                                if (isReMarkerOff && mMapWrapperLayoutInterface != null) {
                                    mMapWrapperLayoutInterface.onMarkerOff(mPreviousMarker);
                                }
                            }
                        }, 600);
                    }
                } else {
                    mPreviousMarker = marker;
                    mPreviousMarkerOffIconSource = mOffIconResource;
                }
            }
        }

        // If the window did not consume the event, or no window is shown, the map and other
        // children get it as usual.
        if (!handled) {
            handled = super.dispatchTouchEvent(ev);
        }
        return handled;
    }

    public interface MapWrapperLayoutInterface {
        void onMarkerOff(final Marker marker);
    }
}
