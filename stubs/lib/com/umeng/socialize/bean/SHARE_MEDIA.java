// Stand-in for Umeng Share 6.x (com.umeng.socialize.bean.SHARE_MEDIA), the platforms this app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("wxsession", "微信"),
    WEIXIN_CIRCLE("wxtimeline", "微信朋友圈"),
    QQ("qq", "QQ");

    private final String name;
    private final String label;

    SHARE_MEDIA(String name, String label) {
        this.name = name;
        this.label = label;
    }

    public String getName() {
        return name;
    }

    /** Name shown on the share board. */
    public String getLabel() {
        return label;
    }
}
