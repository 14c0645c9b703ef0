/*
 * Base screen that wraps a subclass layout in a shared shell with a title bar and four switchable
 * content states: normal, loading, error and empty. getLayoutView builds the shell and places
 * getLayoutId's layout in the normal_view frame. initEventAndData then adds the loading, error and
 * empty layouts beside that frame, hides them and wires the title bar. initData creates the
 * presenter and attaches it with its model, and onDestroy detaches it. The show methods move
 * between states through currentState and hide only the view of the state being left.
 */
package com.ixtetix.sdk.base.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtetix.sdk.BaseBean.APIResult;
import com.ixtetix.sdk.BaseBean.APIResultInfo;
import com.ixtetix.sdk.BaseBean.APIResultList;
import com.ixtetix.sdk.R;
import com.ixtetix.sdk.base.BasePresenter;
import com.ixtetix.sdk.base.IBaseModel;
import com.ixtetix.sdk.widgets.Dialog.LoadingAnimViewDecor;

public abstract class BaseRootMVPActivity<P extends BasePresenter, M extends IBaseModel> extends BaseMVPActivity {

    /**
     * An image id at or below this value makes showEmptyView hide the empty image instead of
     * showing one.
     */
    public static final int KNOEMPTYIMG = 0;

    protected TextView tvCenterText;
    private TextView tvLeftText;
    private TextView tvRightText;
    private LinearLayout mCenterView;
    private LinearLayout mTitleLayout;


    @Override
    protected void initData() {
        super.initData();
        // The cast to P is unchecked. attachMV runs only when both the presenter and its model are
        // non-null, and it calls the presenter's onStart, so onStart sees the view and model
        // already set.
        mPresenter = (P) initPresenter();
        if (mPresenter != null) {
            mIModel = (M) mPresenter.getModel();
            if (mIModel != null) {
                mPresenter.attachMV(mIModel, this);
            }
        }

    }

    @Override
    protected void initEventAndData() {
        // Looked up in the activity's content. The overlay views below are added to this view's
        // parent, so that parent must be a ViewGroup.
        mNormalView = findViewById(R.id.normal_view);
        if (mNormalView == null) {
            throw new IllegalStateException("The subclass of RootActivity must contain a View named 'mNormalView'.");
        }

        // mNormalView has not none-Inlude parent view.
        if (!(mNormalView.getParent() instanceof ViewGroup)) {
            throw new IllegalStateException("mNormalView's ParentView should be a ViewGroup.");
        }
        ViewGroup mParent = (ViewGroup) mNormalView.getParent();
        // Each inflate attaches its layout to mParent, so all four state views share one parent
        // and only their visibility decides which one shows.
        View.inflate(this, R.layout.loading_view, mParent);
        View.inflate(this, R.layout.error_view, mParent);
        View.inflate(this, R.layout.view_empty, mParent);

        mLoadingView = mParent.findViewById(R.id.loading_group);
        mErrorView = mParent.findViewById(R.id.error_group);
        mEmptyView = mParent.findViewById(R.id.ll_empty);

        TextView reloadTv = (TextView) mErrorView.findViewById(R.id.error_reload_tv);
        // Tapping the error view's reload text calls reload().
        reloadTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });

        mLoadingAnimation = (LoadingAnimViewDecor) mLoadingView.findViewById(R.id.loading_animation);
        imageEmpty = (ImageView) mEmptyView.findViewById(R.id.img_empty);
        textViewMsg = (TextView) mEmptyView.findViewById(R.id.txt_empty);

        // Start in the normal state to match currentState's initial NORMAL_STATE. The show methods
        // depend on this pairing, because they hide only the view of the current state.
        mErrorView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mNormalView.setVisibility(View.VISIBLE);

        // initTitle uses tvLeftText, tvCenterText and tvRightText, which getLayoutView assigns.
        initTitle();
        initUI();
    }

    private void initTitle() {
        tvLeftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The goBack hook runs before the default back handling, so a subclass can act
                // first.
                goBack();
                onBackPressed();
            }
        });

        tvCenterText.setText(getTextTitle());
        tvRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightClickListener();
            }
        });
    }

    public void setLeftIcon(int resd) {
        initDrawable(tvLeftText, resd);
    }

    public void setLeftText(String text) {
        tvLeftText.setText(text);
    }

    public void onLeftClickListener() {
    }

    public void setRightText(String text) {
        tvRightText.setText(text);
    }

    public void setTvCenterText(String text) {
        tvCenterText.setText(text);
    }

    public void setRightTextColor(@ColorRes int color) {
        // Takes a color resource id and resolves it to a color value, so passing a raw ARGB value
        // here is misread as an id.
        tvRightText.setTextColor(getResources().getColor(color));
    }

    public void setRightAttribute(String text, View.OnClickListener click) {
        // Replacing the listener drops the one set in initTitle, so onRightClickListener no longer
        // runs.
        tvRightText.setVisibility(View.VISIBLE);
        tvRightText.setText(text);
        tvRightText.setOnClickListener(click);
    }

    public void setRightIcon(int resd) {
        initDrawable(tvRightText, resd);
    }

    public void setRightBackGround(int resd) {
        tvRightText.setBackgroundResource(resd);
    }

    public void setVisibleOrGoLeftTitle(int visible) {
        tvLeftText.setVisibility(visible);
    }

    public void setVisibleOrGoRightTitle(int visible) {
        tvRightText.setVisibility(visible);
    }

    /**
     * 标题是否隐藏
     *
     * @return true 时隐藏标题栏
     */
    public abstract boolean isGoTitle();

    /**
     * 标题右边点击事件
     */
    public void onRightClickListener() {

    }

    protected TextView getTvLeftText() {
        return tvLeftText;
    }

    protected TextView getCenterTitle() {
        return tvCenterText;
    }

    protected TextView getTvRightText() {
        return tvRightText;
    }

    @Override
    protected View getLayoutView() {
        // The shell is inflated without a parent. The title views are cached here, and isGoTitle
        // decides only at this point whether the title bar shows.
        View rootView = LayoutInflater.from(this).inflate(R.layout.view_base, null);
        tvLeftText = rootView.findViewById(R.id.toolbar_left_tv);
        tvCenterText = rootView.findViewById(R.id.toolbar_title_tv);
        tvRightText = rootView.findViewById(R.id.toolbar_right_tv);
        mCenterView = (LinearLayout) rootView.findViewById(R.id.toolbar_title_center_view);
        mTitleLayout = (LinearLayout) rootView.findViewById(R.id.ll_title);
        if (isGoTitle()) {
            mTitleLayout.setVisibility(View.GONE);

        } else {
            mTitleLayout.setVisibility(View.VISIBLE);
        }
        FrameLayout viewContent = rootView.findViewById(R.id.normal_view);
        // The subclass layout is inflated with no parent and added to the normal_view frame, so it
        // gets the frame's default layout params.
        viewContent.addView(LayoutInflater.from(this).inflate(getLayoutId(), null));


        return rootView;
    }

    protected View addTitleCenterView(int layoutId) {
        // With a non-null root, inflate attaches the layout and returns that root. The returned
        // view is therefore mCenterView itself, not the inflated child.
        View view = LayoutInflater.from(this).inflate(layoutId, mCenterView);
        tvCenterText.setVisibility(View.GONE);
        mCenterView.setVisibility(View.VISIBLE);
        return view;
    }

    /**
     * Each state maps to one view: normal to mNormalView, loading to mLoadingView, error to
     * mErrorView, and empty to mEmptyView.
     */
    private static final int NORMAL_STATE = 0;
    private static final int LOADING_STATE = 1;
    public static final int ERROR_STATE = 2;
    public static final int EMPTY_STATE = 3;

    private View mErrorView;
    private View mLoadingView;
    private View mEmptyView;
    private ViewGroup mNormalView;

    private LoadingAnimViewDecor mLoadingAnimation;
    private ImageView imageEmpty;
    private TextView textViewMsg;
    private int currentState = NORMAL_STATE;

    protected P mPresenter;
    private M mIModel;

    @Override
    protected void onDestroy() {
        // The animation is stopped before super.onDestroy. The presenter is detached afterwards,
        // which cancels its subscriptions and drops its view and model references.
        if (mLoadingAnimation != null) {
            mLoadingAnimation.stop();
        }
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachMV();
        }
    }

    @Override public void showLoading() {
        // From NORMAL, this hides mNormalView, shows the loading view and starts the animation. A
        // second call while loading does nothing.
        if (currentState != LOADING_STATE) {
            hideCurrentView();
            currentState = LOADING_STATE;
            mLoadingView.setVisibility(View.VISIBLE);
            mLoadingAnimation.start();
        }
    }


    /**
     * 初始化具体UI
     */
    protected abstract void initUI();


    /**
     * 设置标题栏具体内容
     */
    protected abstract String getTextTitle();

    /**
     * 设置文字左侧图标
     * @param v
     * @param id
     */
    public void initDrawable(TextView v, int id) {
        Drawable drawable = getResources().getDrawable(id);
        // setCompoundDrawables uses the drawable's bounds as given, so they are set to its minimum
        // size first. The drawable always goes on the left, and the top, right and bottom
        // drawables are cleared.
        drawable.setBounds( 0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        v.setCompoundDrawables(drawable, null, null, null);
    }
    protected void goBack() {

    }
    @Override public void showError() {
        if (currentState != ERROR_STATE) {
            hideCurrentView();
            currentState = ERROR_STATE;
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override public void showEmptyView(int imgId, String msg) {
        if (currentState != EMPTY_STATE) {
            hideCurrentView();
            currentState = EMPTY_STATE;
            mEmptyView.setVisibility(View.VISIBLE);
            // imgId 0 or below hides the image, and a positive id shows that resource. If the
            // empty state is already showing, a new call changes neither the image nor the
            // message.
            if (imgId <= KNOEMPTYIMG) {
                imageEmpty.setVisibility(View.GONE);
            } else {

                imageEmpty.setVisibility(View.VISIBLE);
                imageEmpty.setImageResource(imgId);
            }
            textViewMsg.setText(msg);
        }
    }

    @Override public void showNormal() {
        if (currentState != NORMAL_STATE) {
            hideCurrentView();
            currentState = NORMAL_STATE;
            mNormalView.setVisibility(View.VISIBLE);
        }
    }

    private void hideCurrentView() {
        switch (currentState) {
            case NORMAL_STATE:
                mNormalView.setVisibility(View.GONE);
                break;
            case LOADING_STATE:
                // Leaving the loading state also stops its animation, so it does not keep running
                // while hidden.
                mLoadingAnimation.stop();
                mLoadingView.setVisibility(View.GONE);
                break;
            case ERROR_STATE:
                mErrorView.setVisibility(View.GONE);
                break;
            case EMPTY_STATE:
                mEmptyView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void hideKeybord() {
        // These IBaseView methods forward to helpers declared outside this class: hiddenKeyboard,
        // showProgressDialog and hideProgressDialog.
        hiddenKeyboard();
    }

    @Override
    public void showWaitDialog(String msg) {
        showProgressDialog(msg);
    }

    @Override
    public void hideWaitDialog() {
        hideProgressDialog();
    }

    /**
     * Empty default request callbacks; subclasses override those they need.
     */
    @Override
    public void requestSuccess(APIResult apiResult) {

    }

    @Override
    public void requestInfoSuccess(APIResultInfo apiInfoResult) {

    }

    @Override
    public void requestListSuccess(APIResultList apiListResult) {

    }

    /**
     * 让输入框获取焦点并弹出软键盘
     */
    public void showSoftInputFromWindow(Activity mActivity, EditText mEditText) {
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        // The view is made focusable, including in touch mode, before requestFocus, because
        // requestFocus does not succeed on a view that cannot take focus.
        mEditText.requestFocus();
        // ALWAYS_VISIBLE asks the window to show the soft keyboard whenever it gains focus.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * 获取布局ID
     */
    @LayoutRes
    protected abstract int getLayoutId();
}
