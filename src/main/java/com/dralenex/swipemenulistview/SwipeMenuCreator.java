package com.dralenex.swipemenulistview;

/**
 * Builds the menu a row of a {@link SwipeMenuListView} shows when it is swiped to the left.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
