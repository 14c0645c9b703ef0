/*
 * Renders the profile tab from a UserBean cached in SpUtils under "user_bean": avatar, name,
 * phone, customer and coupon counts, coin balance and a verification badge. When there is a
 * pending order, it also shows a card whose linked text opens PaymentActivity. initView loads the
 * data and sets up the title bar, and it runs again from onResume and from onHiddenChanged when
 * the tab is shown to a logged-in user, so the screen follows whatever was last cached. Most click
 * handlers write a code through FileUtils.saveDataToFile before opening their screen, and the
 * share entry opens a share board whose results go to shareListener.
 */
package com.melnotra.yanxuan.ui.fragment.my;

import android.Manifest;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.CardView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.fragment.BaseRootMVPFragment;
import com.ixtetix.sdk.utils.FileUtils;
import com.ixtetix.sdk.utils.LogUtils;
import com.ixtetix.sdk.utils.SpUtils;
import com.ixtetix.sdk.utils.ToastUtils;
import com.ixtetix.sdk.utils.Utils;
import com.melnotra.yanxuan.Bean.EventBean;
import com.melnotra.yanxuan.Bean.my.UserBean;
import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.constant.Constant;
import com.melnotra.yanxuan.ui.activity.MyWebViewActivity;
import com.melnotra.yanxuan.ui.activity.my.AuthenticationActivity;
import com.melnotra.yanxuan.ui.activity.my.FeedBackActivity;
import com.melnotra.yanxuan.ui.activity.my.MyCouponsActivity;
import com.melnotra.yanxuan.ui.activity.my.MyDataActivity;
import com.melnotra.yanxuan.ui.activity.my.PaymentActivity;
import com.melnotra.yanxuan.ui.activity.my.RechargeActivity;
import com.melnotra.yanxuan.ui.activity.my.SettingActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

public class MyFragment extends BaseRootMVPFragment {
    @BindView(R.id.normal_view)
    FrameLayout normalView;
    @BindView(R.id.me_ll_top)
    LinearLayout meLayoutTop;
    private FragmentManager mFm;
    private Fragment mContent;
    @BindView(R.id.me_ll_civ_head)
    CircleImageView meLlCivHead;
    @BindView(R.id.me_ll_name)
    TextView meLlName;
    @BindView(R.id.me_ll_phone)
    TextView meLlPhone;
    @BindView(R.id.img_auth_status)
    ImageView imgAuthStatus;
    @BindView(R.id.me_ll_txt_size)
    TextView meLlTxtSize;
    @BindView(R.id.me_layout_center_recharge)
    LinearLayout meLayoutCenterRecharge;
    @BindView(R.id.me_ll_certify)
    LinearLayout meLlCertify;
    @BindView(R.id.txt_custom)
    TextView txtCustom;
    @BindView(R.id.txt_coupons)
    TextView txtCoupons;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.cardView_me_unpaid)
    CardView cardViewMeUnPaid;
    @BindView(R.id.me_ll_custom)
    LinearLayout meLlCustom;
    @BindView(R.id.me_ll_me_coupons)
    LinearLayout meLlMeCoupons;
    @BindView(R.id.me_ll_share)
    LinearLayout meLlShare;
    @BindView(R.id.me_ll_help)
    LinearLayout meLlHelp;
    TextView rightText;
    @BindView(R.id.me_ll_feedback)
    LinearLayout meLlFeedback;
    @BindView(R.id.me_ll_about)
    LinearLayout meLlAbout;
    SpannableString msp = null;
    /**
     * Assigned on each initData call and read again when the pending-order link is tapped, so the
     * payment id comes from the most recent load.
     */
    UserBean userBean;

    @Override
    protected void initView() {
        // This method is re-run on resume and on show, so every call re-reads the cache and
        // reapplies the title-bar settings.
        initData();
        setVisibleOrGoRightTitle(View.VISIBLE);
        setRightIcon(R.mipmap.me_setup_icon);
        setVisibleOrGoLeftTitle(View.GONE);
    }

    private void initUnPaid() {
        cardViewMeUnPaid.setVisibility(View.VISIBLE);
        final SpannableString spanText = new SpannableString(getString(R.string.me_ub_paid));
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override

            public void updateDrawState(TextPaint ds) {

                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_ff7862));
                ds.setUnderlineText(true);
            }


            @Override
            public void onClick(View widget) {
                //启动activity
                FileUtils.saveDataToFile(mContext, Utils.mapToJson("80"));
                Bundle bundle = new Bundle();
                bundle.putInt("money", 0);
                // The pending order id becomes a String by concatenation. money is fixed at 0 and
                // coupon_id at an empty string, so no amount or coupon is preset from here.
                bundle.putString("id", "" + userBean.getWait_pay_id());
                bundle.putString("coupon_id", "");
                startNewActivity(PaymentActivity.class, bundle);
            }
        };
        // The span covers the last four characters of me_ub_paid: for a 12-character string it
        // runs from 8 to 12. The string needs at least four characters, or the start index goes
        // negative and setSpan throws.
        spanText.setSpan(clickableSpan, spanText.length() - 4, spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A transparent highlight keeps a tap on the link from painting the default selection
        // background behind it.
        textView.setHighlightColor(Color.TRANSPARENT);
        //链接的点击事件
        //LinkMovementMethod 事件交给系统处理
        textView.setText(spanText);
        // Without LinkMovementMethod the ClickableSpan is only drawn with its color and underline;
        // this routes touches on the TextView to the span so that onClick fires.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onRightClickListener() {
        super.onRightClickListener();
        FileUtils.saveDataToFile(mContext, Utils.mapToJson("79"));
        startNewActivity(SettingActivity.class);
    }

    private void initData() {
        // When nothing is cached the whole block is skipped, so every view keeps what the layout
        // or an earlier call put there, including the pending-order card's visibility.
        userBean = SpUtils.getObject("user_bean", UserBean.class);
        if (userBean != null) {
            meLlPhone.setText(userBean.getMobile());
            meLlName.setText(userBean.getNickname());
            // An empty image string falls back to the bundled touxiang avatar. Any other value,
            // null included, goes to the else branch and is handed to Glide as the load source.
            if ("".equals(userBean.getImage())) {
                Glide.with(mContext).load(R.mipmap.touxiang).asBitmap().into(meLlCivHead);
            } else {
                Glide.with(mContext).load(userBean.getImage()).asBitmap().into(meLlCivHead);
            }
            //待支付订单
            if (userBean.getWait_pay_id() != 0) {
                initUnPaid();
            } else {
                cardViewMeUnPaid.setVisibility(View.GONE);
            }
            //客户
            txtCustom.setText("共" + userBean.getCustom_count() + "位客户");
            txtCoupons.setText(userBean.getCoupon_count() + "张礼券");
            // The coin value goes through String.valueOf because an int passed straight to setText
            // would be read as a string resource id.
            meLlTxtSize.setText(String.valueOf(userBean.getCoin()));
            // Badge mapping: 0 gives notapplyingfor_tab, 1 gives audit_tab, 2 gives adopt_tab, and
            // any other value, such as 3 or -1, gives notpass_tab.
            if (userBean.getIdentity() == 0) {
                imgAuthStatus.setImageResource(R.mipmap.notapplyingfor_tab);
            } else if (userBean.getIdentity() == 2) {
                imgAuthStatus.setImageResource(R.mipmap.adopt_tab);
            } else if (userBean.getIdentity() == 1) {
                imgAuthStatus.setImageResource(R.mipmap.audit_tab);
            } else {
                imgAuthStatus.setImageResource(R.mipmap.notpass_tab);
            }


        }

    }

    @Override
    protected String getTextTitle() {
        return "我的";
    }

    @Override
    protected TextView getTvRightText() {
        return super.getTvRightText();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_my;
    }

    @Override
    public void reload() {

    }

    @OnClick({R.id.me_ll_top, R.id.me_ll_certify, R.id.me_layout_center_recharge, R.id.me_ll_custom,
            R.id.me_ll_about, R.id.me_ll_feedback, R.id.me_ll_help, R.id.me_ll_share, R.id.me_ll_me_coupons,
            R.id.me_ll_civ_head, R.id.me_ll_name, R.id.me_ll_phone, R.id.textView, R.id.me_ll_txt_size, R.id.normal_view})
    public void onViewClicked(View view) {
        // Each branch except me_ll_top first writes its own code through FileUtils and then acts.
        // Ids bound in the annotation with no case here, such as the avatar, name, phone and coin
        // views, do nothing when tapped.
        switch (view.getId()) {
            case R.id.me_ll_top:
                startNewActivity(MyDataActivity.class);
                break;
            case R.id.me_ll_certify:
                //实名认证
                FileUtils.saveDataToFile(mContext, Utils.mapToJson("82"));
                startNewActivity(AuthenticationActivity.class);
                break;
            case R.id.me_layout_center_recharge:
                //充值中心
                FileUtils.saveDataToFile(mContext, Utils.mapToJson("81"));
                startNewActivity(RechargeActivity.class);
                break;
            case R.id.me_ll_custom:
                //全部客户
                FileUtils.saveDataToFile(mContext, Utils.mapToJson("83"));
                // This entry opens no screen. It posts a sticky EventBean "update_tip", which
                // EventBus keeps so that a subscriber registering later still receives it.
                EventBus.getDefault().postSticky(new EventBean("update_tip"));
                break;
            case R.id.me_ll_me_coupons:
                //我的礼券
                FileUtils.saveDataToFile(mContext, Utils.mapToJson("84"));
                startNewActivity(MyCouponsActivity.class);
                break;
            case R.id.me_ll_share:
                //邀请好友
                FileUtils.saveDataToFile(mContext, Utils.mapToJson("87"));
                getShareAction();
                break;
            case R.id.me_ll_help:
                //帮助中心
                FileUtils.saveDataToFile(mContext, Utils.mapToJson("85"));
                showToast("帮助中心");
                break;
            case R.id.me_ll_feedback:
                //意见反馈
                FileUtils.saveDataToFile(mContext, Utils.mapToJson("86"));
                startNewActivity(FeedBackActivity.class);
                break;
            case R.id.me_ll_about:
                //关于我们
                FileUtils.saveDataToFile(mContext, Utils.mapToJson("88"));
                Bundle bundle = new Bundle();
                // MyWebViewActivity receives the page address from Constant.About_us under the
                // "url" key.
                bundle.putString("url", Constant.About_us);
                startNewActivity(MyWebViewActivity.class, bundle);
                break;

        }
    }


    @NonNull

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-running initView on each resume re-reads the cached user, so changes made to the
        // cache while another screen was in front appear on return.
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void requestSuccess(APIResult result) {

    }

    @Override
    public void requestFail(String code) {

    }

    public void getShareAction() {
        //6.0以上申请存储权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
                    .READ_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(mActivity, mPermissionList, 123);
        }
        ShareBoardConfig config = new ShareBoardConfig();
        UMImage image = new UMImage(mContext, R.mipmap.app_logo);
        image.setThumb(new UMImage(mContext, R.mipmap.app_logo));
        UMWeb web = new UMWeb("http://android.myapp.com");
        web.setTitle("好单严选-好单严选");//标题
        web.setThumb(image);  //缩略图
        web.setDescription("好单严选");//描述
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        config.setIndicatorVisibility(true);
        config.setShareboardBackgroundColor(0xffeeeeee);
        config.setIndicatorColor(0xffeeeeee, 0xffeeeeee);
        config.setCancelButtonText("取消");
        // The board offers three targets, WeChat Moments, WeChat and QQ, carrying the web page
        // built above with the app logo as its thumbnail; every outcome is reported to
        // shareListener.
        new ShareAction(getActivity()).withText("好单严选")
                .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ)
                .withMedia(web)
                .setCallback(shareListener)
                .open(config);
    }

    /**
     * onStart and onResult take no action, so the user only hears back on failure or cancellation,
     * as a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            if (platform.getName().equals("wxtimeline") || platform.getName().equals("qq")) {
            } else if (platform.getName().equals("wxsession")) {
            }
        }

        /**
         * @param platform 平台类型
         * @descrption 分享成功的回调
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        /**
         * @param platform 平台类型
         * @param t        错误原因
         * @descrption 分享失败的回调
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showToast(t.getMessage());
            LogUtils.e(t.getMessage());
        }

        /**
         * @param platform 平台类型
         * @desrciption 分享取消的回调
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showToast("取消分享");
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(mContext).release();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This fires when the host shows or hides this tab rather than resuming it. The refresh
        // runs only when the tab becomes visible and isLogin() is true, so for a logged-out user
        // the views are left as they were.
        if (!hidden && isLogin()) {
            initView();
        }
    }

    @Override
    public void showNetworkError() {

    }

}
