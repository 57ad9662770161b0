/*
 * Stand-in for Scrollable's DefaultCloseUpAlgorithm, written for this project: a header that is
 * less than half scrolled away opens fully again, otherwise it closes.
 */
package ru.noties.scrollable;

public class DefaultCloseUpAlgorithm implements CloseUpAlgorithm {

    public DefaultCloseUpAlgorithm() {
    }

    @Override
    public int getIdleFinalY(ScrollableLayout layout, int nowY, int maxY) {
        return nowY < maxY / 2 ? 0 : maxY;
    }
}
