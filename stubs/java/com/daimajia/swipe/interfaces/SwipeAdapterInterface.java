// Replacement for AndroidSwipeLayout (not served here): what a swipe adapter tells its item manager.
package com.daimajia.swipe.interfaces;

public interface SwipeAdapterInterface {
    int getSwipeLayoutResourceId(int position);

    void notifyDatasetChanged();
}
