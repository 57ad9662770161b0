/*
 * Stand-in for Scrollable's CanScrollVerticallyDelegate, written for this project: ScrollableLayout
 * asks it whether the scrolling child (a list, a pager page) can still scroll in a direction
 * (negative = towards its top), so the header comes back only once the child is at its top.
 */
package ru.noties.scrollable;

public interface CanScrollVerticallyDelegate {
    boolean canScrollVertically(int direction);
}
