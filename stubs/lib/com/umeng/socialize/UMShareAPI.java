// Stand-in for Umeng Share 6.x (com.umeng.socialize.UMShareAPI), written from this app's calls
// (LoginCodeActivity WeChat sign-in, MyFragment release). No WeChat/QQ client is ever on the device for
// this stand-in: every sign-in reports onStart, then onError "not installed"; it never signs anyone in.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** No platform client is installed, so no authorisation exists. */
    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onError(platform, UMAuthListener.ACTION_AUTHORIZE, notInstalled(platform));
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, notInstalled(platform));
    }

    /** Nothing is ever pending (no platform app was opened), so there is no result to complete. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /** The stand-in holds no activity, so there is nothing to drop. */
    public void release() {
    }

    static Throwable notInstalled(SHARE_MEDIA platform) {
        return new Throwable("没有安装" + (platform == SHARE_MEDIA.QQ ? "QQ" : "微信") + "客户端");
    }
}
