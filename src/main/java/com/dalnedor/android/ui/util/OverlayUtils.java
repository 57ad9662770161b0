package com.dalnedor.android.ui.util;

import android.view.MotionEvent;
import android.view.View;

public class OverlayUtils {
	
	/**
	 * Change view alpha level on touch.
	 *
	 * @param pView view whose alpha changes while pressed
	 */
	public static void addAlphaToView(final View pView, final float pAlphaValue) {
		// Replaces any existing touch listener on the view.
		pView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only ACTION_UP or ACTION_CANCEL restores full opacity and only ACTION_DOWN dims,
				// so the view stays dimmed while pressed. Returning false leaves clicks to the view.
				if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
					pView.setAlpha(1);
				if (event.getAction() == MotionEvent.ACTION_DOWN)
					pView.setAlpha(pAlphaValue);
				return false;
			}
		});
	}
}
