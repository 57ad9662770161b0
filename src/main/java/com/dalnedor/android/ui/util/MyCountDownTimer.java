/*
 * A CountDownTimer whose tick and finish callbacks do nothing; it only carries a fromTouch flag
 * that callers set and read, starting as false.
 */
package com.dalnedor.android.ui.util;

import android.os.CountDownTimer;

public class MyCountDownTimer extends CountDownTimer {

	private boolean fromTouch = false;

	public MyCountDownTimer(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}

	public boolean getFromTouch() {
		return fromTouch;
	}

	public void setFromTouch(boolean fromTouch) {
		this.fromTouch = fromTouch;
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}
}
