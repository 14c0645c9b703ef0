/*
 * Shows the stored user's profile and lets them change the avatar and nickname, then sends the
 * edit through the presenter. initData fills the views from the cached UserBean. Tapping the
 * avatar opens a camera-or-gallery sheet and checks permissions. The picked image then passes
 * through onActivityResult in two steps: a crop request, then decoding the crop into a Base64
 * string in `image`. The title's right button calls saveMyData, which sends nickname, `image` and
 * the access token. A successful reply closes the screen.
 */
package com.melnotra.yanxuan.ui.activity.my;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.activity.BaseRootMVPActivity;
import com.ixtetix.sdk.utils.FileUtils;
import com.ixtetix.sdk.utils.ImageUtil;
import com.ixtetix.sdk.utils.LogUtils;
import com.ixtetix.sdk.utils.PhotoUtils;
import com.ixtetix.sdk.utils.SpUtils;
import com.ixtetix.sdk.utils.Utils;
import com.ixtetix.sdk.widgets.Dialog.ActionSheetDialog;
import com.melnotra.yanxuan.Bean.my.UserBean;
import com.melnotra.yanxuan.R;
import com.melnotra.yanxuan.contract.my.MyDataContract;
import com.melnotra.yanxuan.presenter.my.MyDataPresenter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

/**
 * MVP screen whose presenter comes from initPresenter; the view callbacks at the end receive the
 * presenter's reply to editMyData.
 */
public class MyDataActivity extends BaseRootMVPActivity<MyDataContract.MyDataPresenter, MyDataContract.IMyDataModel> {

    @BindView(R.id.my_data_img)
    CircleImageView myDataImg;
    @BindView(R.id.my_data_name)
    EditText myDataName;
    @BindView(R.id.my_data_mobile)
    TextView myDataMobile;
    @BindView(R.id.ll_data)
    LinearLayout linearLayout;

    /**
     * Replaced in initData by the object stored under "user_bean"; only used there to fill the
     * views.
     */
    UserBean userBean;



    /**
     * Camera output target, set just before launching the camera and read back when
     * CODE_CAMERA_REQUEST returns, so it must not change in between.
     */
    private Uri imageUri;
    /**
     * Destination of the crop step, set before each crop and read when CODE_RESULT_REQUEST
     * returns.
     */
    private Uri cropImageUri;
    /**
     * Fixed paths at the external storage root, so each new photo or crop overwrites the previous
     * one.
     */
    private File fileUri = new File(Environment.getExternalStorageDirectory().
            getPath() + "/photo.jpg");
    private File fileCropUri = new File(Environment.getExternalStorageDirectory().
            getPath() + "/crop_photo.jpg");
    /**
     * These three codes let onActivityResult tell gallery, camera and crop results apart.
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int CODE_RESULT_REQUEST = 0xa2;
    /**
     * Passed to requestPermissions to label the storage and camera permission requests.
     */
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 4;
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 3;
    /**
     * The crop is asked for 1:1 aspect at 480 by 480 pixels.
     */
    private static final int OUTPUT_X = 480;
    private static final int OUTPUT_Y = 480;
    /**
     * Base64 of the cropped avatar; stays "" until a crop succeeds, so saving without choosing a
     * picture sends an empty image.
     */
    private String image = "";
    private String path;

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return new MyDataPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        userBean = new UserBean();
        // The UserBean built on the previous line is discarded here; the null check below leaves
        // the views unfilled when no bean is returned.
        userBean = SpUtils.getObject("user_bean", UserBean.class);
        if (userBean != null) {
            myDataMobile.setText(Utils.phoneNumber(userBean.getReal_mobile()));
            myDataName.setText(userBean.getNickname());
            // Only an exactly empty image string shows the default avatar; a null image goes to
            // the Glide branch, because "".equals(null) is false.
            if (!"".equals(userBean.getImage())) {
                Glide.with(mContext).load(userBean.getImage())
                        .asBitmap()
                        .into(myDataImg);
            } else {
                Glide.with(mContext).load(R.mipmap.touxiang)
                        .asBitmap()
                        .into(myDataImg);
            }
        }
    }

    @Override
    protected void initUI() {
        // The right-hand title text acts as the save button, handled in onRightClickListener.
        setVisibleOrGoRightTitle(View.VISIBLE);
        setRightText("保存");
    }

    @Override
    protected String getTextTitle() {
        return "我的资料";
    }

    @Override
    public boolean isGoTitle() {
        return false;
    }

    @Override
    public void onRightClickListener() {
        super.onRightClickListener();
        saveMyData();
    }

    private void saveMyData() {
        showWaitDialog("保存中。。。");
        // A TreeMap keeps the keys sorted (access_token, image, nickname); the wait dialog shown
        // above is hidden in whichever of the three callbacks answers.
        Map<String, String> hashMapEdit = new TreeMap<>();
        String name = myDataName.getText().toString();
        hashMapEdit.put("nickname", name);
        hashMapEdit.put("image", image);
        hashMapEdit.put("access_token", SpUtils.getString(mContext, "access_token", ""));
        mPresenter.editMyData(hashMapEdit);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_data;
    }

    /**
     * Each tap first records an event code through FileUtils. The data row and the mobile text
     * both open ModifyMobileActivity. Tapping the name only records the event, so editing happens
     * in place.
     */
    @OnClick({R.id.my_data_img, R.id.my_data_name, R.id.ll_data, R.id.my_data_mobile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_data:
                FileUtils.saveDataToFile(mContext, Utils.mapToJson("63"));
                startActivity(ModifyMobileActivity.class);
                break;
            case R.id.my_data_img:
                FileUtils.saveDataToFile(mContext, Utils.mapToJson("61"));
                optionsImage();
                break;
            case R.id.my_data_name:
                FileUtils.saveDataToFile(mContext, Utils.mapToJson("62"));

                break;
            case R.id.my_data_mobile:
                FileUtils.saveDataToFile(mContext, Utils.mapToJson("63"));
                startActivity(ModifyMobileActivity.class);
                break;
            default:
                break;
        }
    }

    private void optionsImage() {
        ActionSheetDialog mDialog = new ActionSheetDialog(this).builder();
        mDialog.setTitle("选择");
        mDialog.setCancelable(false);
        mDialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Camera capture needs both camera and storage-read permission; gallery
                        // needs only storage-read.
                        autoObtainCameraPermission();
                    }
                }
        ).addSheetItem("从相册选取", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        autoObtainStoragePermission();
                    }
                }).show();
    }

    private void autoObtainCameraPermission() {

        // Both permissions must already be granted. Otherwise both are requested with code 3, and
        // this call does not launch the camera.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
            if (hasSdcard()) {
                imageUri = Uri.fromFile(fileUri);
                //通过FileProvider创建一个content类型的Uri
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(MyDataActivity.this,
                            getPackageName() + ".fileprovider", fileUri);
                }
                PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
            } else {
                showToast("设备没有SD卡！");
            }
        } else {
            // True after an earlier denial; the toast is informational and the request below still
            // runs.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA)) {
                showToast("您已经拒绝过一次");
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    CAMERA_PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * 自动获取存储权限
     */
    private void autoObtainStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    STORAGE_PERMISSIONS_REQUEST_CODE);
        } else {
            // Permission already held, so the gallery opens directly; without it this call only
            // asks for the permission.
            PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
        }
    }

    /**
     * 显示裁剪后的头像
     */
    private void showImages(Bitmap bitmap) {
        myDataImg.setImageBitmap(bitmap);
    }

    /**
     * 检查设备是否存在SDCard的工具方法
     */
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        // True only for MEDIA_MOUNTED; read-only or removed states count as no card.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // 有存储的SDCard
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results fall through untouched, leaving `image` as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CODE_GALLERY_REQUEST:
                    if (hasSdcard()) {
                        cropImageUri = Uri.fromFile(fileCropUri);
                        // The gallery result is turned into a file path and back into a Uri, so
                        // that on N and later it can be wrapped with FileProvider like the camera
                        // file.
                        Uri newUri = Uri.parse(PhotoUtils.getPath(this, data.getData()));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            newUri = FileProvider.getUriForFile(this,
                                    getPackageName() + ".fileprovider", new
                                            File(newUri.getPath()));
                        }
                        PhotoUtils.cropImageUri(this, newUri, cropImageUri, 1, 1,
                                OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST);
                    } else {
                        showToast("设备没有SD卡！");
                    }
                    break;
                case CODE_CAMERA_REQUEST:
                    // No card check here; the camera step already required one before writing
                    // fileUri.
                    cropImageUri = Uri.fromFile(fileCropUri);
                    PhotoUtils.cropImageUri(this, imageUri, cropImageUri, 1, 1,
                            OUTPUT_X, OUTPUT_Y, CODE_RESULT_REQUEST);
                    break;
                case CODE_RESULT_REQUEST:
                    // Decodes the cropped file; on success the preview updates and `image` gets
                    // the Base64 text that saveMyData will send.
                    Bitmap bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, this);
                    if (bitmap != null) {
                        showImages(bitmap);
                        LogUtils.e("-----------------" + String.valueOf(bitmap.toString()));
                        image = ImageUtil.Bitmap2StrByBase64(bitmap);
                        LogUtils.e("个人信息选择以后的图片地址" + image);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void showNetworkError() {
        hideWaitDialog();
    }

    @Override
    public void requestSuccess(APIResult result) {
        // Any successful reply closes the screen without reading the result data.
        hideWaitDialog();
        finish();
    }

    @Override
    public void requestFail(String reason) {
        hideWaitDialog();
    }
}
