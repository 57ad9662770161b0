/*
 * Part of the Scrollable stand-in, written for this project: when a drag or fling leaves
 * ScrollableLayout's header half shown, the layout asks this where to settle and scrolls there.
 */
package ru.noties.scrollable;

public interface CloseUpAlgorithm {
    int getIdleFinalY(ScrollableLayout layout, int nowY, int maxY);
}
