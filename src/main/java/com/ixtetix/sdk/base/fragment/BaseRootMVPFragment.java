/*
 * Base fragment that wraps a subclass layout under a title bar and swaps the content among four
 * views: normal, loading, error and empty. getLayoutView builds the title bar and puts
 * getLayoutId() into the normal_view frame. initUI then adds the status views beside that frame,
 * resets to the normal state, sets the title, wires the presenter and calls initView. The show*
 * methods go through hideCurrentView and currentState, so only one view is visible at a time.
 * onDestroyView stops the loading animation and detaches the presenter.
 */
package com.ixtetix.sdk.base.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ixtetix.sdk.base.IGeneralBaseView;
import com.ixtetix.sdk.utils.AppUtils;
import com.ixtetix.sdk.utils.SpUtils;
import com.ixtetix.sdk.widgets.Dialog.LoadingAnimViewDecor;

/**
 * RootActivity with MVP
 */
public abstract class BaseRootMVPFragment<P extends BasePresenter, M extends IBaseModel>
        extends BaseMVPFragment implements IGeneralBaseView {

    /**
     * States run from 0 to 3; only ERROR_STATE and EMPTY_STATE are public.
     */
    private static final int NORMAL_STATE = 0x00000000;
    private static final int LOADING_STATE = 0x00000001;
    public static final int ERROR_STATE = 0x00000002;
    public static final int EMPTY_STATE = 0x00000003;

    /**
     * Tracks which of the four views is showing, so each show* method does nothing when asked for
     * the state already shown.
     */
    private int currentState = NORMAL_STATE;

    private ViewGroup mNormalView;
    private View mLoadingView;
    private LoadingAnimViewDecor mLoadingAnimation;
    private View mErrorView;
    private View mEmptyView;
    private TextView textViewMsg;
    private ImageView imageEmpty;

    private TextView tvCenterText;
    private TextView tvRightText;
    private TextView tvLeftBack;
    protected boolean isGoVisible; //隐藏头部
    protected  P mPresenter;
    private M mIModel;
    private LinearLayout ll_title;

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        // The view_base layout holds the title bar and the normal_view frame; initUI later looks
        // up that same frame by id.
        View view = inflater.inflate(R.layout.view_base, container, false);
        ll_title = (LinearLayout) view.findViewById(R.id.ll_title);
        tvLeftBack = (TextView) view.findViewById(R.id.toolbar_left_tv);
        tvCenterText = (TextView) view.findViewById(R.id.toolbar_title_tv);
        tvRightText = (TextView) view.findViewById(R.id.toolbar_right_tv);

        FrameLayout viewContent = (FrameLayout) view.findViewById(R.id.normal_view);
            // Inflated with a null parent, so the root's layout_ attributes are dropped before
            // addView attaches it.
            viewContent.addView(inflater.inflate(getLayoutId(),null));
        // isGoTitle returns false by default, so the title bar shows; a subclass returns true to
        // remove it with GONE.
        if(!isGoTitle()){
            ll_title.setVisibility(View.VISIBLE);
        }else {
            ll_title.setVisibility(View.GONE);
        }

        tvLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLeftClickListener();
            }
        });
        tvRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRightClickListener();
            }
        });

        return view;
    }

    /**
     * initDrawable always puts the icon on the right of the text, so here it sits right of the
     * left text.
     */
    public void setLeftIcon(int resd){initDrawable(tvLeftBack,resd);}

    public void setLeftText(String text){tvLeftBack.setText(text);}

    public void onLeftClickListener(){}//点击事件

    private void initTitle(){
        tvCenterText.setText( getTextTitle());
    }

    //设置文本
    public void setRightText(String text){
        tvRightText.setText(text);
    }

    public void setRightIcon(int resd){
        initDrawable(tvRightText,resd);
    }

    public void setRightBackGround(int resd){
        tvRightText.setBackgroundResource(resd);
    }

    public void setVisibleOrGoLeftTitle(int visible){tvLeftBack.setVisibility(visible);}
    public void setVisibleOrGoRightTitle(int  visible){tvRightText.setVisibility(visible);}
    public void onRightClickListener(){};

    public boolean isGoTitle(){
        return false;
    }


    @Override
    public void initUI(View rootView, @Nullable Bundle savedInstanceState) {
        // Only normal_view is required; the loading, error and empty layouts are inflated into its
        // parent so they sit beside it as siblings.
        mNormalView = (ViewGroup) rootView.findViewById(R.id.normal_view);
        if (mNormalView == null) {
            throw new IllegalStateException(
                    "The subclass of RootActivity must contain a View named 'mNormalView'.");
        }

        if (!(mNormalView.getParent() instanceof ViewGroup)) {
            throw new IllegalStateException(
                    "mNormalView's ParentView should be a ViewGroup.");
        }
        ViewGroup mParent = (ViewGroup) mNormalView.getParent();
        // Inflating with a parent attaches each layout at once, which is why the findViewById
        // calls below on mParent can find them.
        View.inflate(mActivity, R.layout.loading_view, mParent);
        View.inflate(mActivity, R.layout.error_view, mParent);
        View.inflate(mActivity, R.layout.view_empty, mParent);
        mLoadingView = mParent.findViewById(R.id.loading_group);
        mErrorView = mParent.findViewById(R.id.error_group);
        mEmptyView = mParent.findViewById(R.id.ll_empty);

        TextView reloadTv = (TextView) mErrorView.findViewById(R.id.error_reload_tv);
        reloadTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
        mLoadingAnimation = (LoadingAnimViewDecor) mLoadingView.findViewById(R.id.loading_animation);
        imageEmpty = (ImageView) mEmptyView.findViewById(R.id.img_empty);
        textViewMsg = (TextView) mEmptyView.findViewById(R.id.txt_empty);

        // Start in the normal view, and in currentState too (a recreated view starts afresh).
        mErrorView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mNormalView.setVisibility(View.VISIBLE);
        currentState = NORMAL_STATE;
        // getTextTitle is read only here, so a later title change must go through getCenterTitle;
        // the presenter is built before initView, so initView can use mPresenter.
        initTitle();
        getPresenter();
        initView();

    }
    protected  void  getPresenter(){
        // Unchecked cast of initPresenter's result; attachMV runs only when both the presenter and
        // its model are non-null, otherwise mPresenter stays unattached.
        mPresenter = (P) initPresenter();
        if (mPresenter != null) {
            mIModel= (M) mPresenter.getModel();
            if (mIModel != null) {
                mPresenter.attachMV(mIModel, this);
            }
        }
    }
    protected  TextView getTvLeftText(){return tvLeftBack;}
    protected  TextView getCenterTitle(){return tvCenterText;}
    protected  TextView getTvRightText(){return tvRightText;}

    protected abstract String getTextTitle(); //设置 title
    protected abstract int getLayoutId();
    protected abstract void initView();

    @Override
    public void onDestroyView() {
        // The null check covers a view destroyed before initUI ran; the presenter is detached
        // after super.
        if (mLoadingAnimation != null) {
            mLoadingAnimation.stop();
        }
        super.onDestroyView();

        if(mPresenter!=null){
            mPresenter.detachMV();
        }
    }

    /**
     * Must run after initUI, or the status views are still null; for example, normal to loading
     * makes normal INVISIBLE, shows loading and starts the animation.
     */
    public void showLoading() {
        if (currentState != LOADING_STATE) {
            hideCurrentView();
            currentState = LOADING_STATE;
            mLoadingView.setVisibility(View.VISIBLE);
            mLoadingAnimation.start();
        }
    }

    public View showEmptyView(int img, String msg) {
        // A repeat call while empty returns null and leaves the old image and message in place, so
        // callers must allow a null result.
        if (currentState == EMPTY_STATE) {
            return null;
        }
        hideCurrentView();
        currentState = EMPTY_STATE;
        mEmptyView.setVisibility(View.VISIBLE);
        imageEmpty.setImageResource(img);
        textViewMsg.setText(msg);
        return mEmptyView;
    }

    public void showError() {
        if (currentState != ERROR_STATE) {
            hideCurrentView();
            currentState = ERROR_STATE;
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    public void showNormal() {
        if (currentState != NORMAL_STATE) {
            hideCurrentView();
            currentState = NORMAL_STATE;
            mNormalView.setVisibility(View.VISIBLE);
        }
    }

    private void hideCurrentView() {
        // Normal is made INVISIBLE and keeps its layout space, while the status views go GONE;
        // leaving loading also stops its animation.
        switch (currentState) {
            case NORMAL_STATE:
                if (mNormalView != null)
                    mNormalView.setVisibility(View.INVISIBLE);
                break;
            case LOADING_STATE:
                mLoadingAnimation.stop();
                mLoadingView.setVisibility(View.GONE);
                break;
            case ERROR_STATE:
                mErrorView.setVisibility(View.GONE);
                break;
            case EMPTY_STATE:
                mEmptyView.setVisibility(View.GONE);
                break;
        }
    }
    //判断是否登录
    public boolean isLogin(){
        // Any stored "login" value other than "no" counts as logged in; a missing key falls back
        // to "no" and gives false.
        if(SpUtils.getString(AppUtils.getContext(),"login","no").equals("no")){
            return false;
        }
        return true;
    }

    public  void initDrawable(TextView view, int id){ //设置图片Drawable
        // setCompoundDrawables uses the drawable's own bounds, so without setBounds the image
        // would have zero size.
        Drawable drawable = getResources().getDrawable(id);
        drawable.setBounds(0, // 必须设置大小，否则图片不显示
                0,
                drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        view.setCompoundDrawables(null, null, drawable, null); //左上右下
    }

    /**
     * These presenter result callbacks do nothing by default; subclasses override the ones they
     * receive.
     */
    @Override
    public void requestInfoSuccess(APIResultInfo result) {

    }

    @Override
    public void requestListSuccess(APIResultList result) {

    }

    @Override
    public void requestSuccess(APIResult result) {

    }

}
