/*
 * A LinearLayout that shows plain or HTML text clipped to a set number of lines, with a toggle row
 * (icon plus label) that grows or shrinks the text by stepping its max lines one at a time.
 * setText and setHtml install a one-shot pre-draw listener that counts the laid-out lines on first
 * layout and then either collapses the text and shows the toggle, or hides the toggle when the
 * text fits. doAnimation runs a worker thread that posts one max-lines message per line to the
 * main-thread handler, then a final message that updates the toggle. Clicks on the text or the
 * toggle row reverse the direction and notify the listener. The fields isShrink, textLines and
 * expandLines are shared by the click, animation, reset and setter paths.
 */
package com.dalnedor.android.ui.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.dalnedor.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * The text view expand animation component
 */
public class TextViewExpandableAnimation extends LinearLayout implements View.OnClickListener {
    /**
     * True while the text is clamped to expandLines; clickImageToggle flips it as soon as an
     * animation starts, not when it ends.
     */
    private boolean isShrink = false;

    private RelativeLayout rlToggleLayout;
    private ImageView ivExpandOrShrink;
    private TextView tvState;
    private HtmlTextView textView;
    boolean alignRight;
    private Drawable drawableExpand, drawableShrink;
    /**
     * expandLines is the collapsed line count (default 5); textLines is the line count measured
     * for the full text and is the upper bound of every expand animation.
     */
    private int expandLines, textLines;
    private boolean isExpandNeeded = false;
    private String textShrink,
            textExpand;
    private int textContentColor, textViewStateColor;
    private float textContentSize;
    /**
     * Only the first layout after construction measures and collapses; once cleared, later
     * pre-draw listeners return at once.
     */
    private boolean isInitTextView = true;
    private Thread thread;
    /**
     * Delay in milliseconds before each one-line step, so going from 5 to 20 lines posts 15 steps
     * about 15 ms apart.
     */
    private int sleepTime = 1;
    /**
     * Message codes for the handler: a single max-lines step, the end of an animation that also
     * updates the toggle and click listener, and the end of an animation that updates only the
     * icon and label.
     */
    private final int WHAT = 2, WHAT_ANIMATION_END = 3, WHAT_EXPAND_ONLY = 4;
    private CharSequence textContent;
    public OnStateChangeListener onStateChangeListener;

    public TextViewExpandableAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        initValue(context, attrs);
        initView(context);
        initClick();
    }

    private void initValue(Context context, AttributeSet attrs) {
        // Attributes are read by their index in the TextViewExpandableAnimation styleable
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TextViewExpandableAnimation);
        // Falls back to 5 collapsed lines when the attribute is absent.
        expandLines = ta.getInteger(2, 5);
        drawableShrink = ta.getDrawable(4);
        drawableExpand = ta.getDrawable(1);
        textViewStateColor = ta.getColor(9, ContextCompat.getColor(context, R.color.redesign_black_87));
        textShrink = ta.getString(8);
        textExpand = ta.getString(7);

        // Missing drawables or labels fall back to the app's own arrow icons and show more / show
        // less strings.
        if (drawableShrink == null) drawableShrink = ContextCompat.getDrawable(context, R.drawable.dd_list_collapse_arrow);
        if (drawableExpand == null) drawableExpand = ContextCompat.getDrawable(context, R.drawable.dd_list_arrow_collapse);
        if (TextUtils.isEmpty(textShrink)) textShrink = context.getString(R.string.show_less);
        if (TextUtils.isEmpty(textExpand)) textExpand = context.getString(R.string.show_more);

        textContentColor = ta.getColor(5, ContextCompat.getColor(context, R.color.redesign_black_87));
        // getDimension returns pixels, so the fallback 14 is 14 pixels, not 14 sp.
        textContentSize = ta.getDimension(6, 14);
        alignRight = ta.getBoolean(0, false);
        // Recycled only after every attribute has been read.
        ta.recycle();
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Both layouts must provide the four ids looked up below, since the rest of the class uses
        // those views without null checks.
        if (alignRight) {
            inflater.inflate(R.layout.layout_textview_expand_animation2, this);
        } else {
            inflater.inflate(R.layout.layout_textview_expand_animation, this);
        }

        rlToggleLayout = (RelativeLayout) findViewById(R.id.rl_expand_text_view_animation_toggle_layout);
        textView = (HtmlTextView) findViewById(R.id.tv_expand_text_view_animation);
        textView.setTextColor(textContentColor);
        // The size goes straight to the paint, in pixels, rather than through setTextSize.
        textView.getPaint().setTextSize(textContentSize);
        ivExpandOrShrink = (ImageView) findViewById(R.id.iv_expand_text_view_animation_toggle);
        tvState = (TextView) findViewById(R.id.tv_expand_text_view_animation_hint);
        tvState.setTextColor(textViewStateColor);
    }

    public final void setMovementMethod(MovementMethod movementMethod) {
        if (textView != null) textView.setMovementMethod(movementMethod);
    }

    private void initClick() {
        textView.setOnClickListener(this);
        rlToggleLayout.setOnClickListener(this);
    }

    /**
     * Created on the constructing thread, so it processes the worker thread's messages on the UI
     * thread, where touching the views is allowed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (WHAT == msg.what) {
                textView.setMaxLines(msg.arg1);
                textView.invalidate();
            } else if (WHAT_ANIMATION_END == msg.what) {
                setExpandState(msg.arg1);
            } else if (WHAT_EXPAND_ONLY == msg.what) {
                changeExpandState(msg.arg1);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * The text is set as a plain String, so any spans in the CharSequence are not shown, though
     * getTextContent returns the original.
     */
    public void setText(final CharSequence charSequence) {
        textContent = charSequence;
        textView.setText(charSequence.toString());

        // Lines can be counted only after layout, so the check waits for the next pre-draw.
        textView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself, so it runs for one pre-draw only.
                textView.getViewTreeObserver().removeOnPreDrawListener(this);
                if (!isInitTextView) {
                    return true;
                }

                // Example: 12 lines with expandLines 5 gives doAnimation(5, 5,
                // WHAT_ANIMATION_END), which skips both loops and sends only the end message;
                // setExpandState(5) then sees 5 < 12 and shows the expand toggle. With 3 lines,
                // doNotExpand hides the toggle.
                textLines = textView.getLineCount();
                isExpandNeeded = textLines > expandLines;
                isInitTextView = false;
                if (isExpandNeeded) {
                    isShrink = true;
                    doAnimation(expandLines, expandLines, WHAT_ANIMATION_END);
                } else {
                    isShrink = false;
                    doNotExpand();
                }
                return true;
            }
        });

        // On later calls the count is read at once from whatever layout the view has at that
        // moment.
        if (!isInitTextView) {
            textLines = textView.getLineCount();
        }
    }
    /**
     * Same flow as setText, but the string is rendered as HTML by HtmlTextView.
     */
    public void setHtml(CharSequence charSequence) {
        textContent = charSequence;
        textView.setHtml(charSequence.toString());

        textView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                textView.getViewTreeObserver().removeOnPreDrawListener(this);
                if (!isInitTextView) {
                    return true;
                }

                textLines = textView.getLineCount();
                isExpandNeeded = textLines > expandLines;
                isInitTextView = false;
                if (isExpandNeeded) {
                    isShrink = true;
                    doAnimation(expandLines, expandLines, WHAT_ANIMATION_END);
                } else {
                    isShrink = false;
                    doNotExpand();
                }
                return true;
            }
        });

        if (!isInitTextView) {
            textLines = textView.getLineCount();
        }
    }
    private void doAnimation(final int from, final int to, final int state) {
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (from < to) {
                    for (int i = from; i < to; ) {
                        // The pre-increment makes each message carry the next line count, so the
                        // last step in the loop equals to.
                        Message message = handler.obtainMessage(WHAT, ++i, 0);

                        try {
                            Thread.sleep(sleepTime);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        handler.sendMessage(message);
                    }
                } else if (from > to) {
                    for (int i = from; i > to; ) {
                        Message message = handler.obtainMessage(WHAT, --i, 0);
                        try {
                            Thread.sleep(sleepTime);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        handler.sendMessage(message);
                    }
                }
                // Sent from the same thread after the steps, so the handler receives it after the
                // last step.
                Message message = handler.obtainMessage(state, to, 0);
                handler.sendMessage(message);
            }
        });
        thread.start();
    }

    /**
     * Runs after a toggle animation: fewer lines than the full text means the text is now
     * collapsed, so the icon and label offer to expand.
     */
    private void changeExpandState(int currentLines) {
        rlToggleLayout.setVisibility(VISIBLE);
        if (currentLines < textLines) {
            ivExpandOrShrink.setBackgroundDrawable(drawableExpand);
            tvState.setText(textExpand);
        } else {
            ivExpandOrShrink.setBackgroundDrawable(drawableShrink);
            tvState.setText(textShrink);
        }
    }

    /**
     * Unlike changeExpandState, this also sets isShrink and the text's click listener. When
     * currentLines reaches textLines, the text fits, so the toggle is hidden and clicks on the
     * text stop toggling.
     */
    private void setExpandState(int currentLines) {
        if (currentLines < textLines) {
            isShrink = true;

            rlToggleLayout.setVisibility(VISIBLE);
            ivExpandOrShrink.setBackgroundDrawable(drawableExpand);
            textView.setOnClickListener(this);
            tvState.setText(textExpand);
        } else {
            isShrink = false;

            rlToggleLayout.setVisibility(GONE);
            ivExpandOrShrink.setBackgroundDrawable(drawableShrink);
            textView.setOnClickListener(null);
            tvState.setText(textShrink);
        }
    }

    /**
     * Used when the text fits within expandLines, so no toggle is offered.
     */
    private void doNotExpand() {
        textView.setMaxLines(expandLines);
        rlToggleLayout.setVisibility(GONE);
        textView.setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        // The text body and the toggle row both toggle.
        if (v.getId() == R.id.rl_expand_text_view_animation_toggle_layout || v.getId() == R.id.tv_expand_text_view_animation) {
            clickImageToggle();

            // clickImageToggle has already flipped isShrink, so the listener gets the target state
            // (true when collapsing) while the animation is still running.
            if (onStateChangeListener != null) {
                onStateChangeListener.onStateChange(isShrink);
            }
        }
    }


    private void clickImageToggle() {
        // Collapsed text animates up to the full line count; expanded text animates back down to
        // expandLines.
        if (isShrink) {
            doAnimation(expandLines, textLines, WHAT_EXPAND_ONLY);
        } else {
            doAnimation(textLines, expandLines, WHAT_EXPAND_ONLY);
        }

        isShrink = !isShrink;
    }

    /**
     * Reset shrink state
     *
     * @param shrink is shrink
     */
    public void resetState(boolean shrink) {
        // Applies the state at once without animation, setting max lines directly.
        isShrink = shrink;
        // The toggle is offered only when the text is longer than the collapsed line count.
        if (textLines > expandLines) {
            if (shrink) {
                rlToggleLayout.setVisibility(VISIBLE);
                ViewCompat.setBackground(ivExpandOrShrink, drawableExpand);
                textView.setOnClickListener(this);
                textView.setMaxLines(expandLines);
                tvState.setText(textExpand);
            } else {
                rlToggleLayout.setVisibility(VISIBLE);
                ViewCompat.setBackground(ivExpandOrShrink, drawableShrink);
                textView.setOnClickListener(this);
                textView.setMaxLines(textLines);
                tvState.setText(textShrink);
            }
        } else {
            doNotExpand();
        }
    }

    public Drawable getDrawableShrink() {
        return drawableShrink;
    }

    public void setDrawableShrink(Drawable drawableShrink) {
        this.drawableShrink = drawableShrink;
    }

    public Drawable getDrawableExpand() {
        return drawableExpand;
    }

    public void setDrawableExpand(Drawable drawableExpand) {
        this.drawableExpand = drawableExpand;
    }

    public int getExpandLines() {
        return expandLines;
    }

    public void setExpandLines(int expandLines) {
        // Starts from the current visible line count: the old expandLines when collapsed,
        // otherwise the full text.
        int maxLines = isShrink ? this.expandLines : textLines;

        // The target is clamped to the text length. Example: textLines 8, collapsed at 5. A new
        // value of 3 animates 5→3 and the toggle stays. A new value of 10 animates 5→8, and
        // setExpandState(8) hides the toggle because 8 is not less than 8.
        int toLine = textLines >= expandLines ? expandLines : textLines;

        doAnimation(maxLines, toLine, WHAT_ANIMATION_END);

        // The field changes after the thread starts; the thread uses the from and to values
        // captured above.
        this.expandLines = expandLines;
    }

    public CharSequence getTextContent() {
        return textContent;
    }

    public int getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(int sleepTime) {
        this.sleepTime = sleepTime;
    }

    /**
     * Receives the new shrink state after each click on the text or toggle row.
     */
    public interface OnStateChangeListener {
        void onStateChange(boolean shrink);
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }
}
