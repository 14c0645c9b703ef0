/*
 * Collects a user's real-name identity details (name, ID number, city, organisation and landline),
 * two photos and a liveness face-check result, then submits them through the presenter. On start
 * it either loads the server record, when the cached user's identity flag is non-zero, or refills
 * the form from a draft kept in SpUtils. Photos come from the camera or the gallery and are held
 * as Base64 strings until submit. The face check launches the liveness activity, uploads its
 * protobuf file with Retrofit and keeps the returned status in authStatus, which submit requires.
 * The chosen city arrives as a sticky EventBus event, and a successful submit clears the saved
 * draft.
 */
package com.melnotra.yanxuan.ui.activity.my;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.BaseBean.APIResultInfo;
import com.ixtetix.sdk.BaseBean.APIResultList;
import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.activity.BaseMVPCompatActivity;
import com.ixtetix.sdk.utils.FileUtils;
import com.ixtetix.sdk.utils.GsonQuick;
import com.ixtetix.sdk.utils.ImageUtil;
import com.ixtetix.sdk.utils.LogUtils;
import com.ixtetix.sdk.utils.Sha1Util;
import com.ixtetix.sdk.utils.SpUtils;
import com.ixtetix.sdk.utils.Utils;
import com.ixtetix.sdk.utils.umeng.IDCardUtil;
import com.ixtetix.sdk.widgets.Dialog.ActionSheetDialog;
import com.ixtetix.sdk.widgets.Dialog.LoadingAnimViewDecor;
import com.melnotra.yanxuan.Bean.EventBean;
import com.melnotra.yanxuan.Bean.my.AuthIndentityInfoBean;
import com.melnotra.yanxuan.Bean.my.AuthVerification;
import com.melnotra.yanxuan.Bean.my.UserBean;
import com.melnotra.yanxuan.City.City;
import com.melnotra.yanxuan.City.CityPickerActivity;
import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.api.Api;
import com.melnotra.yanxuan.api.helper.RetrofitCreateHelper;
import com.melnotra.yanxuan.contract.my.AuthIdentityContract;
import com.melnotra.yanxuan.presenter.my.AuthIdentityPresenter;
import com.melnotra.yanxuan.service.UserInfoService;
import com.melnotra.yanxuan.ui.widgets.dialog.AuthDialogManager;
import com.melnotra.yanxuan.ui.widgets.dialog.CommomDialog;
import com.melnotra.yanxuan.ui.widgets.view.BaseEditText;
import com.linkface.liveness.LFLivenessSDK;
import com.linkface.liveness.ui.LivenessActivity;
import com.linkface.liveness.util.LFProtoBufUtil;
import com.linkface.liveness.util.LFReturnResult;
import com.linkface.liveness.util.LivenessUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 实名认证
 */
public class AuthenticationActivity extends BaseMVPCompatActivity<AuthIdentityContract.AuthIdentityPresenter,
        AuthIdentityContract.IAuthIdentityModel> implements AuthIdentityContract.IAuthIdentityView {

    /**
     * Shown by showLoading while the form container is hidden; showNormal swaps them back.
     */
    @BindView(R.id.loading_animation)//加载动画
            LoadingAnimViewDecor loadingAnimViewDecor;
    @BindView(R.id.toolbar_left_tv)
    TextView toolbarLeftTv;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.edit_auth_name)
    BaseEditText editAuthName;
    @BindView(R.id.edit_auth_idCard)
    BaseEditText editAuthIdCard;
    @BindView(R.id.txt_auth_city)
    TextView txtAuthCity;
    @BindView(R.id.edit_auth_outfit_name)
    BaseEditText editAuthOutfitName;
    @BindView(R.id.edit_auth_company_qu)
    BaseEditText editAuthCompanyQu;
    @BindView(R.id.edit_auth_company_phone)
    BaseEditText editAuthCompanyPhone;
    @BindView(R.id.btn_bottom_submit)
    Button btnBottomSubmit;
    @BindView(R.id.img_auth_exam_face)
    ImageView imgAuthExamFace;
    @BindView(R.id.img_auth_exam_one)
    ImageView imgAuthExamOne;
    @BindView(R.id.img_auth_exam_two)
    ImageView imgAuthExamTwo;
    @BindView(R.id.img_close_one)
    ImageView imgCloseOne;
    @BindView(R.id.img_close_two)
    ImageView imgCloseTwo;
    @BindView(R.id.ll_top_view)
    LinearLayout linearLayout;

    /**
     * Snapshot of the form text, refreshed at the start of every onViewClicked; setNativeData and
     * detectSuccess read these, so they hold the values as of the last click.
     */
    String name, idCord, cityName, outfit, quCode, phone;
    /**
     * Loaded from SpUtils in initData; its identity value picks between loading the server record
     * and restoring the local draft, and showBackDialog reads it again.
     */
    UserBean userBean;
    /**
     * Set by getNativeData or by the city event; setNativeData saves the whole object under
     * "auth_city".
     */
    City city;
    String imgLogo;
    String imageWork;
    /**
     * Face-check status string; empty means no check has produced a result yet, which blocks
     * submit, and "OK" selects the pass image.
     */
    String authStatus = "";
    /**
     * Kept so onPause can dismiss the back dialog.
     */
    private CommomDialog commomDialog;

    //下面为相机权限判断
    private static final int PERMISSION_REQUEST_CAMERA = 0;//权限请求标志
    private static final int PERMISSION_REQUEST_SD_WRITE = 1;//存储权限
    /**
     * Request code for the liveness activity; onActivityResult passes its result to
     * dealDetectResult whatever the result code.
     */
    private static final int KEY_TO_DETECT_REQUEST_CODE = 1;
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 3;
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 4;

    /**
     * The name is fixed when the activity is constructed, so every camera shot in one activity
     * instance writes to the same file in the external storage root, named "PNG_" plus the date
     * and time pattern plus ".png".
     */
    private File tempFile = new File(Environment.getExternalStorageDirectory(), getPhotoFileName());
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    private File fileCropUri = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");
    /**
     * Path of the last picked or captured image; showImages copies it into workSave or logoSave,
     * so it must be set before showImages runs.
     */
    String picturePath = "";
    /**
     * Camera output URI set by takePhoto and read back in onActivityResult when the camera returns
     * no thumbnail.
     */
    private Uri imageUri;
    private Uri cropImageUri;
    private static final int OUTPUT_X = 480;
    private static final int OUTPUT_Y = 480;
    private static final int CODE_CAMERA_REQUEST = 160; //拍照返回
    private static final int CODE_GALLERY_REQUEST = 161;  //相册返回
    private static final int CODE_RESULT_REQUEST = 162;

    /**
     * Base64 of the work-badge photo, sent as work_img; empty means no photo, which blocks a
     * first-time submit.
     */
    private String workImg = ""; //传给后台的字符串
    private String logoImg = "";//传给后台的字符串
    /**
     * File paths of the chosen photos, persisted by setNativeData so a restored draft can show
     * them again.
     */
    private String workSave = ""; //存储字符串
    private String logoSave = ""; //存储字符串
    /**
     * Zone id of the chosen city, sent under the "city" key.
     */
    private String city_id = "";
    /**
     * Server record id taken from initDataAurh; empty means there is no server record, and submit
     * then requires both photos.
     */
    private String id = "";
    private AuthIndentityInfoBean indentityInfoBean;
    /**
     * Selects which photo slot the next camera or gallery result fills; it is set before options
     * so onActivityResult reads the right slot.
     */
    private int type = 1; //1为工牌，2为身份证

    @Override
    @NonNull
    public BasePresenter initPresenter() {
        return new AuthIdentityPresenter();
    }

    /**
     * A null cached user leaves the form empty; a non-zero identity fetches the server record
     * asynchronously (answered in requestInfoSuccess), otherwise the local draft is restored.
     */
    @Override
    protected void initData() {
        super.initData();
        userBean = new UserBean();
        userBean = SpUtils.getObject("user_bean", UserBean.class);
        if (userBean != null) {
            //如果为0，说明没有实名认证过
            if (userBean.getIdentity() != 0) {
                getAuthIndentityInfo();
            } else {
                getNativeData();
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The guard avoids registering twice; because Event is a sticky subscriber, the latest
        // posted EventBean is delivered as soon as registration happens.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        toolbarTitleTv.setText("实名认证");
        btnBottomSubmit.setText("提交认证");
    }

    /**
     * Fills the form from a server record. The company phone is split on "-", so "010-12345678"
     * gives area "010" and number "12345678"; the value must contain a hyphen, since index 1 is
     * read.
     */
    private void initDataAurh(AuthIndentityInfoBean item) {
        id = item.getId() + "";
        editAuthName.setText(item.getName());
        editAuthIdCard.setText(item.getIdcard());
        txtAuthCity.setText(item.getCity());
        city_id = item.getCity_id();
        editAuthOutfitName.setText(item.getCompany_name());
        String[] strs = item.getCompany_mobile().split("-");
        editAuthCompanyQu.setText(strs[0].toString());
        editAuthCompanyPhone.setText(strs[1].toString());
        Glide.with(mContext).load(item.getWork_img()).asBitmap().into(imgAuthExamOne);
        imgAuthExamOne.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(mContext).load(item.getLogo_img()).asBitmap().into(imgAuthExamTwo);
        imgAuthExamTwo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //实名认证
        if (!"".equals(item.getLinkface_status()) && item.getLinkface_status() != null) {
            authStatus = item.getLinkface_status();
            if (item.getLinkface_status().equals("OK")) {
                Glide.with(mContext).load(R.mipmap.add_verifythrough).asBitmap().into(imgAuthExamFace);
            } else {
                Glide.with(mContext).load(R.mipmap.add_verificationfailure).asBitmap().into(imgAuthExamFace);
            }
        }

        // Status 1 and 2 lock the button with grey background and no click; status 3 restores the
        // submit text, and other values keep the text set in initView.
        if (item.getStatus() == 1) {
            btnBottomSubmit.setText("审核中");
            btnBottomSubmit.setBackgroundResource(R.mipmap.gray_button_n);
            btnBottomSubmit.setClickable(false);
        } else if (item.getStatus() == 2) {
            btnBottomSubmit.setText("已通过");
            btnBottomSubmit.setBackgroundResource(R.mipmap.gray_button_n);
            btnBottomSubmit.setClickable(false);
        } else if (item.getStatus() == 3) {
            btnBottomSubmit.setText("提交认证");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (commomDialog != null && commomDialog.isShowing()) {
            commomDialog.dismiss();
            commomDialog = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication;
    }

    @Override
    protected int setStatusBarColor() { return 0;}

    @OnClick({R.id.edit_auth_name, R.id.edit_auth_idCard, R.id.txt_auth_city, R.id.edit_auth_outfit_name,
            R.id.edit_auth_company_qu, R.id.edit_auth_company_phone, R.id.img_auth_exam_one, R.id.img_auth_exam_two,
            R.id.img_auth_exam_face, R.id.btn_bottom_submit, R.id.img_close_one, R.id.img_close_two, R.id.toolbar_left_tv})
    public void onViewClicked(View view) {
        // Every click re-reads all inputs first, so each branch below and the later draft save see
        // current text.
        name = editAuthName.getText().toString();
        idCord = editAuthIdCard.getText().toString();
        cityName = txtAuthCity.getText().toString();
        outfit = editAuthOutfitName.getText().toString();
        quCode = editAuthCompanyQu.getText().toString();
        phone = editAuthCompanyPhone.getText().toString();
        switch (view.getId()) {
            //认证
            case R.id.btn_bottom_submit:
                // Checks run in order and the first failing one shows its toast and stops; for
                // example a filled name with an empty ID number shows the ID-number message.
                if (Utils.isEmpty(name)) {
                    showToast("请检查您的姓名");
                } else if (Utils.isEmpty(idCord)) {
                    showToast("请检查您的身份证号");
                } else if (!IDCardUtil.isIDCard(idCord)) {
                    showToast("请检查您的身份证号");
                } else if (Utils.isEmpty(cityName)) {
                    showToast("请选择城市");
                } else if (city != null && Utils.isEmpty(city_id)) {
                    showToast("请选择城市");
                } else if (Utils.isEmpty(outfit)) {
                    showToast("请检查您的机构名称");
                } else if (Utils.isEmpty(quCode)) {
                    showToast("请检查您的公司座机电话区号");
                } else if (Utils.isEmpty(phone)) {
                    showToast("请检查您的公司座机电话");
                } else if (!Utils.isFixedPhone(quCode + "-" + phone)) {
                    showToast("请检查您的公司座机电话区号");
                } else if (Utils.isEmpty(authStatus)) {
                    showToast("请实名刷脸认证");
                } else if (Utils.isEmpty(id)) {//如果没有id，说明是第一次认证(也有可能是重新认证)
                    if (Utils.isEmpty(workImg)) {
                        showToast("工牌照片不能为空");
                    } else if (Utils.isEmpty(logoImg)) {
                        showToast("身份证照片不能为空");
                    } else {
                        // Records an event code through FileUtils before submitting.
                        FileUtils.saveDataToFile(mContext,Utils.mapToJson("74"));
                        saveAuthIden(name,idCord,outfit,city_id,quCode+"-"+phone,"2");
                    }
                } else {
                    FileUtils.saveDataToFile(mContext,Utils.mapToJson("74"));
                    saveAuthIden(name,idCord,outfit,city_id,quCode+"-"+phone,"2");
                }
                break;
            //返回
            case R.id.toolbar_left_tv:
                showBackDialog();
                break;
            //选择城市
            case R.id.txt_auth_city:
                // The "auth_city" tag passed to the picker matches the tag Event listens for when
                // the chosen city comes back.
                Bundle bundle = new Bundle();
                bundle.putString("city", "auth_city");
                startActivity(CityPickerActivity.class, bundle);
                break;
            //刷脸
            case R.id.img_auth_exam_face:
                srartLiveness();
                break;
            //工牌
            case R.id.img_auth_exam_one:
                // Records an event code, then sets type before opening the chooser so the returned
                // image lands in the work-badge slot.
                FileUtils.saveDataToFile(mContext,Utils.mapToJson("71"));
                type = 1;
                options(type);
                break;
            //身份证
            case R.id.img_auth_exam_two:
                FileUtils.saveDataToFile(mContext,Utils.mapToJson("72"));
                type = 2;
                options(type);
                break;
            case R.id.img_close_one:
                // Resets the first slot to its placeholder, clears its Base64 string and its saved
                // path key, and hides its close button.
                imgAuthExamOne.setScaleType(ImageView.ScaleType.FIT_XY);
                imgAuthExamOne.setImageResource(R.mipmap.add_idcard_and_work_card);
                workImg = "";
                SpUtils.putString(this,"work_img", "");
                imgCloseOne.setVisibility(View.GONE);
                break;
            case R.id.img_close_two:
                imgAuthExamTwo.setScaleType(ImageView.ScaleType.FIT_XY);
                imgAuthExamTwo.setImageResource(R.mipmap.add_handheldidentitycard);
                logoImg = "";
                SpUtils.putString(this,"logo_img", "");
                imgCloseTwo.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void showBackDialog() {
        // HTML label for the confirm button, with the "(save info)" part in small text.
        String spanString = "确定<font><small>" + "(保存信息)" + "</small></font>";
        // Only a user with identity 0 gets the confirm dialog; confirming (type "2") saves the
        // draft and leaves, any other button only dismisses, and other users leave directly.
        if (userBean.getIdentity() == 0) {
            commomDialog = AuthDialogManager.showNoAuthDialog(this, "",
                    "确定退出当前认证么？", "取消", spanString, 0, true,
                    new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm, String type) {
                            if ("2".equals(type)) {
                                setNativeData();
                                back();
                            }
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    });
        } else {
           back();
        }
    }

    /**
     * Reached from the back button after onViewClicked refreshed the snapshot fields; only
     * non-empty values are written, so a blank field does not overwrite a value saved earlier.
     */
    private void setNativeData() {
        if (!name.isEmpty())
            SpUtils.putString(this, "auth_name", name);
        if (!idCord.isEmpty())
            SpUtils.putString(this, "auth_idCard", idCord);
        if (!cityName.isEmpty()) { //保存城市实体
            SpUtils.putObject("auth_city", city);
        }
        if (!outfit.isEmpty())
            SpUtils.putString(this, "auth_outfit", outfit);
        if (!quCode.isEmpty())
            SpUtils.putString(this, "auth_quCode", quCode);
        if (!phone.isEmpty())
            SpUtils.putString(this, "auth_phone", phone);
        if (!workSave.isEmpty())
            SpUtils.putString(this,"work_img",workSave);
        if (!logoSave.isEmpty())
            SpUtils.putString(this,"logo_img",logoSave);
        if (!authStatus .isEmpty())
            SpUtils.putString(this,"linkface_status",authStatus);
    }

    /**
     * Restores each draft key, leaving a view untouched when its saved value is blank; the city is
     * restored only when its zone id is non-empty, and city_id is taken from it.
     */
    private void getNativeData() {
        String name = SpUtils.getString(this, "auth_name","");
        if(!"".equals(name))editAuthName.setText(name);
        String idCard = SpUtils.getString(this, "auth_idCard","");
        if(!"".equals(idCard))editAuthIdCard.setText(idCard);
        city = SpUtils.getObject("auth_city", City.class);
        if (city != null && !"".equals(city.getZone_id())) {
            city_id = city.getZone_id();
            txtAuthCity.setText(city.getZone_name());
        }
        String outfit = SpUtils.getString(this, "auth_outfit","");
        if(!"".equals(outfit))editAuthOutfitName.setText(outfit);
        String quCode = SpUtils.getString(this, "auth_quCode","");
        if(!"".equals(quCode))editAuthCompanyQu.setText(quCode);
        String phone = SpUtils.getString(this,"auth_phone","");
        if(!"".equals(phone))editAuthCompanyPhone.setText(phone);
        workSave = SpUtils.getString(this,"work_img","");
        if(!"".equals(workSave)){
            // showImages rebuilds the Base64 upload string from the decoded file, so a restored
            // draft can be submitted without picking the photo again.
            showImages(BitmapFactory.decodeFile(workSave),1); //用于显示图片
        }
        logoSave = SpUtils.getString(this,"logo_img","");
        if(!"".equals(logoSave)){
            showImages(BitmapFactory.decodeFile(logoSave),2);
        }
        // A restored face status lets the draft skip redoing the face check.
        authStatus  = SpUtils.getString(this,"linkface_status","");
        if(!"".equals(authStatus)){
            if(authStatus.equals("OK")){
                Glide.with(mContext).load(R.mipmap.add_verifythrough).asBitmap().into(imgAuthExamFace);
            }else {
                Glide.with(mContext).load(R.mipmap.add_verificationfailure).asBitmap().into(imgAuthExamFace);
            }
        }
    }

    private void saveAuthIden(String name, String idCord, String outfit, String city, String companyMobile, String type) {
        showLoading();
        // A TreeMap iterates keys in ascending order, so the string Utils.createLinkStringByGet
        // builds from it has a fixed key order regardless of insertion order.
        Map<String, String> hashMapCode = new TreeMap<>();
        hashMapCode.clear();
        hashMapCode.put("secret", "YOUR_SIGN_SECRET");
        hashMapCode.put("type", String.valueOf(type));
        hashMapCode.put("name", name);
        hashMapCode.put("idcard", idCord);
        // The "city" key takes the city_id field.
        hashMapCode.put("city", city_id);
        hashMapCode.put("company_name", outfit);
        hashMapCode.put("company_mobile", companyMobile);
        hashMapCode.put("id", id);
        hashMapCode.put("linkface_status", authStatus);

        hashMapCode.put("noncestr", Utils.getRandomCode(16, 6));
        // Timestamp in seconds by integer division; 12,345,678 ms becomes "12345".
        hashMapCode.put("timestamp", TimeUtils.getNowMills() / 1000 + "");
        hashMapCode.put("timestamp", TimeUtils.getNowMills() / 1000 + "");

        // The signature is the SHA-1 of the joined string while "secret" is still in the map;
        // secret is then removed so it is not sent, and access_token and both images are added
        // after signing, so the signature does not cover them.
        hashMapCode.put("signature", Sha1Util.getSha1(Utils.createLinkStringByGet(hashMapCode)));
        // Only key names are logged, not values.
        LogUtils.d("Values before remove: " + hashMapCode.keySet());
        hashMapCode.remove("secret");
        hashMapCode.put("access_token", SpUtils.getString(mContext, "access_token", ""));
        hashMapCode.put("work_img",workImg);
        hashMapCode.put("logo_img",logoImg);
        LogUtils.d("Values after remove: " + hashMapCode.keySet());
        // The presenter's answer arrives in requestSuccess.
        mPresenter.authIdentity(hashMapCode);
    }

    /**
     * Asks for the existing record with only the access token; the answer arrives in
     * requestInfoSuccess.
     */
    private void getAuthIndentityInfo() {
        showLoading();
        Map<String, String> hashMap = new TreeMap<>();
        hashMap.clear();
        hashMap.put("access_token", SpUtils.getString(mContext, "access_token", ""));
        mPresenter.GetAuthIdentityInfo(hashMap);
    }


    @Override
    public void showNetworkError() {
    }

    @Override
    public void requestSuccess(APIResult result) {
        // Any code other than "0" counts as failure: the form is shown again and the user can
        // retry.
        if (!"0".equals(result.getResult_code())) {
           showNormal();
            showToast("信息提交失败，请重试");
        } else {
            //把本地保存的东西清空
            SpUtils.putString(this,"auth_name","");
            SpUtils.putString(this,"auth_idCard","");
            SpUtils.putObject("auth_city","");
            SpUtils.putString(this,"auth_outfit","");
            SpUtils.putString(this,"auth_phone","");
            SpUtils.putString(this,"auth_quCode","");
            SpUtils.putString(this,"linkface_status","");
            //刷新用户信息
            startService(new Intent(this, UserInfoService.class));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showToast("提交成功");
                    showNormal();
                    finish();
                }
            }, 2000);
        }
    }

    @Override
    public void requestInfoSuccess(APIResultInfo result) {
        showNormal();
        indentityInfoBean = new AuthIndentityInfoBean();
        // The info payload is cast to AuthIndentityInfoBean; a null record leaves the form blank.
        indentityInfoBean = (AuthIndentityInfoBean) result.getData().getInfo();
        if (indentityInfoBean != null) {
            initDataAurh(indentityInfoBean);
        }
    }

    @Override
    public void requestListSuccess(APIResultList result) {
    }

    @Override
    public void requestFail(String code) {
    }

    /**
     * Runs on the main thread and handles only the "auth_city" tag, whose object must be a City;
     * the zone id and name replace the current city.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(EventBean messageEvent) {
        if (messageEvent.getTag().equals("auth_city")) {
            city = (City) messageEvent.getObject();
            city_id = city.getZone_id();
            txtAuthCity.setText(city.getZone_name());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the destroyed activity no longer receives events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //拍照或者版册的外层框
    protected void options(final int type) {
        // The camera item goes through the camera and storage permission check to takePhoto; the
        // gallery item goes through the storage check to startPick.
        ActionSheetDialog mDialog = new ActionSheetDialog(this).builder();
        mDialog.setTitle("选择");
        mDialog.setCancelable(false);
        mDialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        autoObtainCameraPermission();
                    }
                })
                .addSheetItem("从相册选取", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                autoObtainStoragePermission();
                            }
                        })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are processed, except the liveness request, which also reaches
        // dealDetectResult on other codes so cancellation and SDK errors can be reported.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //刷脸
                case KEY_TO_DETECT_REQUEST_CODE:
                    dealDetectResult(data, resultCode);
                    break;
                //拍照返回
                case CODE_CAMERA_REQUEST: {
                    // Some camera apps return only a thumbnail in the "data" extra; otherwise the
                    // full image is read from imageUri.
                    if (data != null && data.hasExtra("data")) {
                        LogUtils.i("data is not null");
                        Bitmap bitmap = data.getParcelableExtra("data");
                        showImages(bitmap,type);
                    } else {
                        LogUtils.i("Data is null");
                        Bitmap bitmap = null;
                        // From API 24 imageUri is a FileProvider content URI with no file path, so
                        // it is opened through the ContentResolver; older versions use the file
                        // path of the file URI.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                            try (InputStream in = getContentResolver().openInputStream(imageUri)) {
                                bitmap = BitmapFactory.decodeStream(in);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            showImages(bitmap,type);
                        }else {
                            bitmap = BitmapFactory.decodeFile(imageUri.getPath());
                            showImages(bitmap,type);
                        }
                    }
                }
                break;
                //相册选取
                case CODE_GALLERY_REQUEST:
                    selectPic(data,type);
                    break;
                default:
                    break;
            }
        } else if (requestCode == KEY_TO_DETECT_REQUEST_CODE) {
            dealDetectResult(data, resultCode);
        }
    }

    /**
     * 调用相册
     */
    private void startPick(){
        // Opens the system gallery; the choice returns as CODE_GALLERY_REQUEST.
        Intent albumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(albumIntent, CODE_GALLERY_REQUEST);
    }

    /**
     * 选择照片
     * @param data ：返回的值
     * @param type ：图片类型
     */
    private void selectPic(Intent data,int type){
        // Resolves the picked content URI to a file path through the MediaStore DATA column and
        // stores it in picturePath before showImages, so the slot's save path is set; data must be
        // non-null.
        Uri selectImageUri = data.getData();
        String [] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(selectImageUri,
                filePathColumn, null, null, null);
        cursor.moveToFirst();
        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        picturePath = cursor.getString(columnIndex);
        cursor.close();
        showImages(BitmapFactory.decodeFile(picturePath),type);
    }

    /**
     * 调用系统相机拍照,此处是保存原图
     */
    private void takePhoto(){
        Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From API 24 a file URI cannot be handed to another app, so a FileProvider URI with
        // authority packageName + ".fileprovider" is used and read access is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            takeIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            imageUri = FileProvider.getUriForFile(this,getPackageName()+ ".fileprovider", tempFile);
        } else {
            imageUri = Uri.fromFile(tempFile);
        }
        // Set here so the draft saves the path of the full-size photo.
        picturePath = tempFile.getAbsolutePath();
        takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(takeIntent, CODE_CAMERA_REQUEST);
    }


    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted 'PNG' is literal text in the pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("'PNG'_yyyyMMdd_HHmmss", Locale.CHINA);
        return sdf.format(date)+".png";
    }

    //拍照和从相机选取 动态获取读取权限
    private void autoObtainCameraPermission() {
        // On API 23+ both storage write and camera must already be granted; otherwise they are
        // requested and no photo is taken in this call.
        String [] permissions={Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,permissions[0]) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this,permissions[1]) == PackageManager.PERMISSION_GRANTED
                    ) {
                takePhoto();
            } else {
                requestPermissions(new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA},PERMISSION_REQUEST_SD_WRITE);
            }
        }else{
            takePhoto();
        }
    }

    private void autoObtainStoragePermission(){
        // On API 23+ the gallery opens only when read permission is granted; otherwise a request
        // is made with code 2 (PERMISSION_REQUEST_SD_WRITE + 1) and nothing opens.
        String [] permissions={Manifest.permission.READ_EXTERNAL_STORAGE};
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,permissions[0]) == PackageManager.PERMISSION_GRANTED
                    ) {
                startPick();
            } else {
                requestPermissions(new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE},PERMISSION_REQUEST_SD_WRITE+1);
            }
        }else{
            startPick();
        }
    }



    private void showImages(Bitmap bitmap,int type){
        // Type 1 fills the work-badge slot and any other value the ID-card slot; each converts the
        // bitmap to Base64 for upload, records picturePath as its save path and shows its close
        // button.
        if(type == 1){
            imgAuthExamOne.setImageBitmap(bitmap);
            imgAuthExamOne.setScaleType(ImageView.ScaleType.CENTER_CROP);
            workImg = ImageUtil.Bitmap2StrByBase64(bitmap);
            workSave = picturePath;
            imgCloseOne.setVisibility(View.VISIBLE);
        }else{
            imgAuthExamTwo.setImageBitmap(bitmap);
            imgAuthExamTwo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            logoImg = ImageUtil.Bitmap2StrByBase64(bitmap);
            logoSave = picturePath;
            imgCloseTwo.setVisibility(View.VISIBLE);
        }
    }

    private void showLoading() {
        // The form is hidden but keeps its layout space while the animation shows.
        linearLayout.setVisibility(View.INVISIBLE);
        loadingAnimViewDecor.setVisibility(View.VISIBLE);
    }

    private void showNormal() {
        linearLayout.setVisibility(View.VISIBLE);
        loadingAnimViewDecor.setVisibility(View.GONE);
    }




    /**
     * 在进行Sd操作前，检测是否有SD卡
     */
    public static boolean hasSdcard() {
        // True only when the state is MEDIA_MOUNTED; read-only media counts as false.
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    //刷脸认证进行权限的检测


    /**
     * 检测是否是M版本
     */
    private static boolean isMarshmallow() {
        // API 23 is where runtime permissions began.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    private void srartLiveness() {
        // Camera permission is checked first; if missing it is requested and the method returns,
        // otherwise requestWriteSdPermission checks storage, and liveness starts only once both
        // are granted.
        if (isMarshmallow()) {
            int hasCameraPermission = checkSelfPermission(Manifest.permission.CAMERA);
            if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {

                }
                requestPermissions(new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CAMERA);
                return;
            }
            requestWriteSdPermission();
        } else {
            requestWriteSdPermission();
        }

    }

    private void requestWriteSdPermission() {
        if (isMarshmallow()) {
            // The SDK's protobuf result is later written to external storage, so write permission
            // is required before launching.
            int hasWritePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasWritePermission != PackageManager.PERMISSION_GRANTED) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                }
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERMISSION_REQUEST_SD_WRITE);
            } else {
                startLiveness();
            }
        } else {
            startLiveness();
        }

    }

    /**
     * 开启liveness sdk 活体检测界面，等待用户返回结果。
     */
    private void startLiveness() {
        // Motions are joined with spaces into "BLINK MOUTH NOD YAW " as the SDK motion sequence;
        // the extras ask the SDK to return both images and the protobuf result, and any exception
        // is only logged.
        try {
            Bundle bundle = new Bundle();

            /** 设置动作组合 **/
            StringBuilder sBuilder = new StringBuilder();
            sBuilder.append("BLINK ");
            sBuilder.append("MOUTH ");
            sBuilder.append("NOD ");
            sBuilder.append("YAW ");

            /** 设置返回结果类型 **/
            bundle.putString("outType", "multiImg");

            /** 设置动作序列  **/
            bundle.putString("com.linkface.liveness.motionSequence", sBuilder.toString());

            /** 设置是否开启语音提示 **/
            bundle.putBoolean("soundNotice", true);

            /** 设置交互复杂度 **/
            bundle.putString("complexity", "normal");
            Intent intent = new Intent();
            intent.setClass(this, LivenessActivity.class);
            intent.putExtras(bundle);

            intent.putExtra("key_detect_image_result", true);
            intent.putExtra("key_detect_proto_buf_result", true);

            startActivityForResult(intent, KEY_TO_DETECT_REQUEST_CODE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 该方法用来处理调用detectResult 返回的结果码
     */
    private void dealDetectResult(Intent data, int resultCode) {
        // Maps the liveness result code to a message; only RESULT_OK shows the wait dialog and
        // starts the upload, and codes not listed are ignored.
        switch (resultCode) {
            //检测成功
            case RESULT_OK:
                showWaitDialog("认证中。。。");
                detectSuccess(data);
                break;
            //检测取消
            case RESULT_CANCELED:
                showToast("检测取消");
                break;
            //相机权限获取失败或权限被拒绝
            case 2:
                showToast("相机权限获取失败或权限被拒绝");
                break;
            //未替换包名或包名错误
            case 4:
                showToast("未替换包名或包名错误");
                break;
            //算法SDK初始化失败：可能是授权文件或模型路径错误，SDK权限过期，包名绑定错误
            case 5:
                showToast("算法SDK初始化失败：可能是授权文件或模型路径错误，SDK权限过期，包名绑定错误");
                break;
            //授权文件过期
            case 6:
                showToast("授权文件过期");
                break;
            case 1001:
                showToast("算法SDK初始化失败：可能是授权文件或模型路径错误，SDK权限过期，包名绑定错误");
                break;
            default:
                break;
        }
    }

    /**
     * 上传liveness数据进行身份验证
     */
    private void detectSuccess(Intent data) {
        LFReturnResult returnResult = new LFReturnResult();
        // With null data the empty LFReturnResult made above is used instead.
        if (data != null) {
            returnResult = (LFReturnResult) data.getSerializableExtra("key_detect_result");
        }

        LFLivenessSDK.LFLivenessImageResult[] allImgResults = returnResult.getImageResults();
        if (allImgResults != null) {
            int size = allImgResults.length;
            if (size > 0) {
                LFLivenessSDK.LFLivenessImageResult livenessImageData = allImgResults[0];
                BitmapFactory.decodeByteArray(livenessImageData.image, 0, livenessImageData.image.length);
            }
        }

        // The SDK protobuf is saved to "liveness/proto_buf_file" under external storage, then read
        // back from the same path as the upload file.
        byte[] protoBuf = LFProtoBufUtil.getProtoBuf();
        String saveFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "liveness" + File.separator;
        LivenessUtils.saveFile(protoBuf, saveFilePath, "proto_buf_file");

        //protobuf文件路径
        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/liveness/proto_buf_file";
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        // Sent as the multipart part "liveness_data_file" with file name "proto_buf_file".
        MultipartBody.Part body = MultipartBody.Part.createFormData("liveness_data_file", "proto_buf_file", requestFile);

        // The request is only made when the file exists; the name and ID number come from the
        // snapshot taken at the last click.
        if (file.exists()) {
            Map<String, RequestBody> hashMap = new TreeMap<>();
            hashMap.clear();
            hashMap.put("api_id", toRequestBody("YOUR_LINKFACE_API_ID"));
            hashMap.put("api_secret", toRequestBody("YOUR_LINKFACE_API_SECRET"));
            hashMap.put("name", toRequestBody(name));
            hashMap.put("id_number", toRequestBody(idCord));
            // Uses a separate Retrofit instance for the verification service.
            Call<AuthVerification> verificationCall = RetrofitCreateHelper.createVerApi(Api.class,
                    "https://cloudapi.linkface.cn/").verification(hashMap, body);
            verificationCall.enqueue(new Callback<AuthVerification>() {
                @Override
                public void onResponse(Call<AuthVerification> call, Response<AuthVerification> response) {
                    // A success body is turned back into JSON so success and error bodies both
                    // pass through the same parsing in requestVerificationSuccess; an error body
                    // first shows the failure image.
                    if (response.body() != null) {
                        requestVerificationSuccess(GsonQuick.toJsonFromBean(response.body()));
                    } else {
                        try {
                            String data = response.errorBody().string();
                            Glide.with(mContext).load(R.mipmap.add_verificationfailure).asBitmap().into(imgAuthExamFace);
                            requestVerificationSuccess(data);
                            LogUtils.d(data);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<AuthVerification> call, Throwable t) {
                    // On transport failure the wait dialog is closed and authStatus is left
                    // unchanged.
                    LogUtils.e(t.getMessage());
                    hideWaitDialog();
                    showToast("网络错误");
                }
            });

        }

    }

    public static RequestBody toRequestBody(String value) {
        // Wraps a string as a text/plain part for the multipart verification request.
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    @Override
    public void requestVerificationSuccess(Object object) {
        // Parses the JSON and stores any returned status in authStatus, so even a failure status
        // satisfies submit's face-check rule; only "OK" shows the pass image.
        hideWaitDialog();
        String json = (String) object;
        AuthVerification authVerification = GsonQuick.toObject(json, AuthVerification.class);
        if (!"".equals(authVerification) && authVerification != null) {
            authStatus = authVerification.getStatus();
            switch (authVerification.getStatus()) {
                case "OK":
                    Glide.with(mContext).load(R.mipmap.add_verifythrough).asBitmap().into(imgAuthExamFace);
                    imgAuthExamFace.setScaleType(ImageView.ScaleType.CENTER);
                    break;
                case "WRONG_LIVENESS_DATA":
                    // For this status a toast appears only when the identity part reports the name
                    // and ID number as not valid.
                    if(!authVerification.getIdentity().isValidity())
                        showToast("身份证和姓名经过公安接口验证不匹配");
                    break;
                case "NOT_FOUND":
                    showToast("请求路径错误");
                    break;
                case "INVALID_ARGUMENT":
                    // Detailed reasons for this status are translated by setVerError.
                    setVerError(authVerification);
                    break;
                case "OUT_OF_QUOTA":
                    showToast("调用次数超出限额");
                    break;
                case "NO_PERMISSION":
                    showToast("无调用权限");
                    break;
                case "RATE_LIMIT_EXCEEDED":
                    showToast("调用频率超出限额");
                    break;
                case "KEY_EXPIRED":
                    showToast("账号过期");
                    break;
                case "UNAUTHORIZED":
                    showToast("账号或密钥错误");
                    break;
                case "INTERNAL_ERROR":
                    showToast("服务器内部错误");
                    break;
                case "NO_FACE_DETECTED":
                    if(!authVerification.getIdentity().isValidity())
                        showToast("身份证和姓名经过公安接口验证不匹配");
                    break;
                case "DOWNLOAD_TIMEOUT":
                    showToast("网络地址获取超时");
                    LogUtils.e(authVerification.getImage());
                    break;
                case "ENCODING_ERROR":
                    showToast("参数非UTF-8编码");
                    break;
                case "PHOTO_SERVICE_ERROR":
                    setVerError(authVerification);
                    break;
                case "DOWNLOAD_ERROR":
                    showToast("网络地址获取失败");
                    LogUtils.e(authVerification.getImage());
                    break;
            }
        }
    }

    private void setVerError(AuthVerification authVerification){
        // Reasons are matched as exact English strings, including the typographic apostrophe; an
        // unmatched reason shows no message.
        if("Gongan photo doesn’t exist".equals(authVerification.getReason())){
            showToast("姓名和身份证号匹配，公安照片不存在");
        }else if("Name and idcard number doesn’t match".equals(authVerification.getReason())){
            showToast("姓名与身份证号不匹配");
        }else if("Invalid idcard number".equals(authVerification.getReason())){
            showToast("非法身份证号码");
        }else if("Gongan service timeout".equals(authVerification.getReason())){
            showToast("公安接口获取超时");
        }else if("Gongan service is unavailable temporarily".equals(authVerification.getReason())){
            showToast("公安服务不可用");
        }else if("Network error".equals(authVerification.getReason())){
            showToast("网络错误");
        }else if("Unknown error".equals(authVerification.getReason())){
            showToast("未知错误");
        }
    }
}
