// Stand-in for Umeng Share 6.x (com.umeng.socialize.shareboard.ShareBoardConfig), the appearance settings
// MyFragment sets. The stand-in's plain board uses only the cancel button text.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    public static final int BG_SHAPE_CIRCULAR = 1;

    private int menuItemBackgroundShape;
    private boolean indicatorVisible;
    private int backgroundColor;
    private int indicatorNormalColor;
    private int indicatorSelectedColor;
    private String cancelButtonText = "取消";

    public ShareBoardConfig setMenuItemBackgroundShape(int shape) {
        this.menuItemBackgroundShape = shape;
        return this;
    }

    public ShareBoardConfig setIndicatorVisibility(boolean visible) {
        this.indicatorVisible = visible;
        return this;
    }

    public ShareBoardConfig setShareboardBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public ShareBoardConfig setIndicatorColor(int normalColor, int selectedColor) {
        this.indicatorNormalColor = normalColor;
        this.indicatorSelectedColor = selectedColor;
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
