/*
 * Small replacement for the andbase library's AbWheelAdapter (served by no registry), written from its
 * callers: the items an AbWheelView shows.
 */
package com.ab.view.wheel;

public interface AbWheelAdapter {
    int getItemsCount();

    /** The text of an item, or null for an index outside the items. */
    String getItem(int index);

    int getMaximumLength();
}
