/*
 * Stand-in for Scrollable's OnScrollChangedListener, written for this project: told each time
 * ScrollableLayout's scroll changes, with the new and old scroll and the current maximum.
 */
package ru.noties.scrollable;

public interface OnScrollChangedListener {
    void onScrollChanged(int y, int oldY, int maxY);
}
