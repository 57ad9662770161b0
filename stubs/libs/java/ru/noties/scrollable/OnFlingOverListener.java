/*
 * Part of the Scrollable stand-in, written for this project from HomeFragment: told when a fling
 * that closes ScrollableLayout's header had more distance left once the header was gone, so the
 * child can scroll on by that many pixels (over about that many milliseconds).
 */
package ru.noties.scrollable;

public interface OnFlingOverListener {
    void onFlingOver(int y, long duration);
}
