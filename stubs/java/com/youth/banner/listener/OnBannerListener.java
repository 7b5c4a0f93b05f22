// Replacement for Banner 1.4 (not served here): click listener that gets the 0-based position of the clicked image.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
