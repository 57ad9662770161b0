/*
 * Stand-in for SuperToolTips' ToolTip, written for this project from MLHHotelsActivity: the
 * description of a tooltip (text, background colour, shadow, entry animation) that
 * ToolTipRelativeLayout.showToolTipForView shows.
 */
package com.nhaarman.supertooltips;

public class ToolTip {

    public enum AnimationType {
        /** The tooltip drops in from a little above its place while fading in. */
        FROM_TOP
    }

    private CharSequence text;
    private int color = 0xFFFFFFFF;
    private boolean shadow;
    private AnimationType animationType;

    public ToolTip() {
    }

    public ToolTip withText(CharSequence text) {
        this.text = text;
        return this;
    }

    public ToolTip withColor(int color) {
        this.color = color;
        return this;
    }

    public ToolTip withShadow() {
        this.shadow = true;
        return this;
    }

    public ToolTip withAnimationType(AnimationType animationType) {
        this.animationType = animationType;
        return this;
    }

    CharSequence getText() {
        return text;
    }

    int getColor() {
        return color;
    }

    boolean hasShadow() {
        return shadow;
    }

    AnimationType getAnimationType() {
        return animationType;
    }
}
