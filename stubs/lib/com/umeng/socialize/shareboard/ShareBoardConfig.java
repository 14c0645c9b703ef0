// Stand-in for Umeng Share 6.x (com.umeng.socialize.shareboard.ShareBoardConfig), the appearance settings
// MyFragment sets. The stand-in's plain board uses only the cancel button text.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    public static final int BG_SHAPE_CIRCULAR = 1;

    private String cancelButtonText = "取消";

    public ShareBoardConfig setMenuItemBackgroundShape(int shape) {
        return this;
    }

    public ShareBoardConfig setIndicatorVisibility(boolean visible) {
        return this;
    }

    public ShareBoardConfig setShareboardBackgroundColor(int color) {
        return this;
    }

    public ShareBoardConfig setIndicatorColor(int normalColor, int selectedColor) {
        return this;
    }

    public ShareBoardConfig setCancelButtonText(String text) {
        this.cancelButtonText = text;
        return this;
    }

    public String getCancelButtonText() {
        return cancelButtonText;
    }
}
