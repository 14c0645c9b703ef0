// Stand-in for Umeng Share 6.x (com.umeng.socialize.ShareAction), written from MyFragment's builder chain.
// open() shows a plain dialog listing the display platforms; picking one reports onStart, then onError
// "not installed" (no WeChat/QQ client exists for this stand-in); nothing is ever shared, so the text and
// media are not kept.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open(ShareBoardConfig config) {
        String[] names = new String[displayList.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = displayList[i].getLabel();
        }
        new AlertDialog.Builder(activity)
                .setItems(names, (dialog, which) -> {
                    SHARE_MEDIA platform = displayList[which];
                    if (listener != null) {
                        listener.onStart(platform);
                        listener.onError(platform, UMShareAPI.notInstalled(platform));
                    }
                })
                .setNegativeButton(config.getCancelButtonText(), null)
                .show();
    }
}
