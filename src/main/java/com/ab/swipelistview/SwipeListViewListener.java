/*
 * Callback contract for a swipeable list. It reports row open and close events, swipe movement,
 * clicks on a row's front or back view, dismissals, choice-mode changes and reaching the first or
 * last item.
 */
package com.ab.swipelistview;

public interface SwipeListViewListener{
    public void onOpened(int position, boolean toRight);

    public void onClosed(int position, boolean fromRight);

    void onListChanged();

    public void onMove(int position, float x);
    public void onStartOpen(int position, int action, boolean right);

    public void onStartClose(int position, boolean right);
    public void onClickFrontView(int position);

    public void onClickBackView(int position);

    public void onDismiss(int[] reverseSortedPositions);

    void onChoiceStarted();

    void onChoiceEnded();
    void onFirstListItem();

    void onLastListItem();
   
    void onChoiceChanged(int position, boolean selected);
    
    /**
     * The implementer returns an int swipe mode for the row at this position.
     */
    int onChangeSwipeMode(int position);
}
