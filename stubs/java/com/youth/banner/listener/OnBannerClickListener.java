// Replacement for Banner 1.4 (not served here): the older click listener, which gets a 1-based position.
package com.youth.banner.listener;

@Deprecated
public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
