package com.dalnedor.android.ui.util;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Link movement that diverts taps on URL links containing "samplemenu" to a callback set with
 * setOnClick, while other links run their own onClick. getInstance hands out one shared instance,
 * so the callback is shared by every TextView using it and must be set before such a link is
 * tapped.
 */
public class CustomLinkMovementMethod extends LinkMovementMethod
{

	static CustomLinkMovementMethod sInstance;

	public static CustomLinkMovementMethod getInstance() {
		if (sInstance == null)
			sInstance = new CustomLinkMovementMethod();

		return sInstance;
	}

	OnClickSpan onClickSpan;

	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) 
	{
		int action = event.getAction();

		// Down highlights the touched link and up fires it; other actions, and touches off any
		// link, go to the superclass.
		if (action == MotionEvent.ACTION_UP ||
				action == MotionEvent.ACTION_DOWN) {
			int x = (int) event.getX();
			int y = (int) event.getY();

			// Maps the touch into layout coordinates: a tap at x=50 with 16 px left padding and no
			// scroll lands at x=34 in the text.
			x -= widget.getTotalPaddingLeft();
			y -= widget.getTotalPaddingTop();

			x += widget.getScrollX();
			y += widget.getScrollY();

			Layout layout = widget.getLayout();
			int line = layout.getLineForVertical(y);
			int off = layout.getOffsetForHorizontal(line, x);

			ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

			if (link.length != 0) {
				if (action == MotionEvent.ACTION_UP) {
					// When spans overlap at the offset, only the first one is used.
					ClickableSpan span = link[0];

                    String urlString = "";
                   if(span instanceof URLSpan){
                       urlString = ((URLSpan) span).getURL();
                   }


                    if(!TextUtils.isEmpty(urlString) && urlString.contains("samplemenu"))
					{
						onClickSpan.onClick(widget,urlString);
					}
					else
					{
						link[0].onClick(widget);
					}
				} else {
					Selection.setSelection(buffer,
							buffer.getSpanStart(link[0]),
							buffer.getSpanEnd(link[0]));
				}

				return true;
			} else {
				Selection.removeSelection(buffer);
			}
		}

		return super.onTouchEvent(widget, buffer, event);
	}

	public void setOnClick(OnClickSpan onClickSpan){
		this.onClickSpan = onClickSpan;
	}

	public interface OnClickSpan{
		void onClick(TextView view, String url);
	}
}
