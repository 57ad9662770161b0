package com.dalnedor.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

/**
 * Turns a two-sided icon over, like a card: the shown face turns away about the vertical axis and
 * the other face turns in.
 */
public class FlipAnimator {

    private static final long HALF_FLIP_MS = 150;

    /**
     * @param showFront true turns the back face away and shows the front, false the other way.
     */
    public static void flipView(Context context, final View back, final View front, boolean showFront) {
        final View outgoing = showFront ? back : front;
        final View incoming = showFront ? front : back;

        // The camera is moved away so the turning face is not cut by the screen plane.
        float distance = 8000 * context.getResources().getDisplayMetrics().density;
        outgoing.setCameraDistance(distance);
        incoming.setCameraDistance(distance);

        ObjectAnimator turnOut = ObjectAnimator.ofFloat(outgoing, View.ROTATION_Y, 0f, 90f);
        turnOut.setDuration(HALF_FLIP_MS);
        turnOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                outgoing.setVisibility(View.GONE);
                outgoing.setRotationY(0f);
                incoming.setRotationY(-90f);
                incoming.setAlpha(1f);
                incoming.setVisibility(View.VISIBLE);
            }
        });
        ObjectAnimator turnIn = ObjectAnimator.ofFloat(incoming, View.ROTATION_Y, -90f, 0f);
        turnIn.setDuration(HALF_FLIP_MS);

        AnimatorSet flip = new AnimatorSet();
        flip.playSequentially(turnOut, turnIn);
        flip.start();
    }
}
