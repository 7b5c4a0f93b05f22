// Plain stand-in for the Umeng Social SDK (not served here): the look of the share board, which the stand-in shows as a simple list.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    public static final int BG_SHAPE_NONE = 0;
    public static final int BG_SHAPE_CIRCULAR = 1;
    public static final int BG_SHAPE_ROUNDED_SQUARE = 2;

    int menuItemBackgroundShape = BG_SHAPE_CIRCULAR;
    boolean cancelButtonVisible = true;
    boolean indicatorVisible = true;
    boolean titleVisible = true;
    String titleText = "选择要分享到的平台";

    public ShareBoardConfig setMenuItemBackgroundShape(int shape) {
        menuItemBackgroundShape = shape;
        return this;
    }

    public ShareBoardConfig setCancelButtonVisibility(boolean visible) {
        cancelButtonVisible = visible;
        return this;
    }

    public ShareBoardConfig setIndicatorVisibility(boolean visible) {
        indicatorVisible = visible;
        return this;
    }

    public ShareBoardConfig setTitleVisibility(boolean visible) {
        titleVisible = visible;
        return this;
    }

    public ShareBoardConfig setTitleText(String text) {
        titleText = text;
        return this;
    }

    public String getTitleText() {
        return titleVisible ? titleText : null;
    }

    public boolean isCancelButtonVisible() {
        return cancelButtonVisible;
    }
}
