// Plain stand-in for the Umeng Social SDK (not served here): one entry of the share board.
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {
    public String mKeyword;
    public String mShowWord;
    public int mIndex;
    public SHARE_MEDIA mPlatform;
}
