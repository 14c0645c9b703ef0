/*
 * Horizontally scrolling tab strip kept in step with a ViewPager, with an optional badge on each
 * tab. setViewPager registers this view as the pager's page listener and calls
 * notifyDataSetChanged. That method builds one FrameLayout per adapter page, with the title
 * TextView as child 0 and a hidden badge TextView as child 1; msgView and updateTabSelection
 * depend on that child order. A tab click goes through setCurrentTab to the pager, and a swipe
 * comes back through onPageSelected. Both paths set mCurrentTab and call updateTabSelection, which
 * recolours the titles, centres the selected tab and triggers onDraw to paint the indicator bar.
 */
package com.ixtetix.sdk.widgets.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可横向滚动的 tab 栏，和 ViewPager 联动：标题来自 PagerAdapter.getPageTitle，
 * 点击 tab 切换页面，翻页时 tab 跟着选中并滚到可见处；每个 tab 右上角可显示消息红点/数字。
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private static final int KIndicatorColor = 0xffff6633;

    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint();
    /**
     * Screen density is cached once; dp() and the 2dp indicator height in onDraw both use it.
     */
    private final float mDensity;
    private ViewPager mViewPager;
    private int mCurrentTab;
    private int mTextSelectColor = 0xff333333;
    private int mTextUnselectColor = 0xffa2a2a2;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        // Fill-viewport stretches the container to the full view width when all tabs together are
        // narrower than the view.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A HorizontalScrollView is a ViewGroup and skips onDraw unless this flag is cleared, so
        // without this line the indicator would never be painted.
        setWillNotDraw(false);
        mIndicatorPaint.setColor(KIndicatorColor);
        mTabsContainer = new LinearLayout(context);
        // The container wraps its content width, so it can grow wider than the view, and that
        // extra width is what scrolls.
        addView(mTabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The new colour applies at once; before any tabs exist, updateTabSelection only scrolls and
     * invalidates.
     */
    public void setTextSelectColor(int color) {
        mTextSelectColor = color;
        updateTabSelection();
    }

    public void setTextUnselectColor(int color) {
        mTextUnselectColor = color;
        updateTabSelection();
    }

    /**
     * Call this after the pager has its adapter, or no tabs are built. Removing the listener
     * before adding it stops a repeated call from registering twice. notifyDataSetChanged reads
     * mViewPager, so it must not run before this method.
     */
    public void setViewPager(ViewPager vp) {
        mViewPager = vp;
        vp.removeOnPageChangeListener(this);
        vp.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /**
     * 按 PagerAdapter 当前的标题重建全部 tab。
     */
    public void notifyDataSetChanged() {
        // Rebuilding drops every old tab view, so any badge shown by showMsg is lost and must be
        // shown again.
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mViewPager.getAdapter();
        // A null adapter gives zero tabs rather than an error.
        int count = adapter == null ? 0 : adapter.getCount();
        // This side padding also decides the indicator width, because onDraw insets the bar by the
        // tab's padding.
        int pad = dp(15);
        for (int i = 0; i < count; i++) {
            FrameLayout tab = new FrameLayout(getContext());
            tab.setPadding(pad, 0, pad, 0);
            TextView title = new TextView(getContext());
            title.setText(adapter.getPageTitle(i));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            title.setGravity(Gravity.CENTER);
            tab.addView(title, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            // 消息提示：默认隐藏
            TextView msg = new TextView(getContext());
            msg.setTextColor(Color.WHITE);
            msg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            msg.setGravity(Gravity.CENTER);
            GradientDrawable red = new GradientDrawable();
            red.setColor(0xffff0000);
            red.setCornerRadius(dp(8));
            msg.setBackground(red);
            msg.setVisibility(GONE);
            // The badge is pinned to the tab's top-end corner; its size and top margin are set
            // later by showMsg.
            tab.addView(msg, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
            // The click listener captures a final copy of the loop index so that each tab selects
            // its own page.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(position);
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // The selection is taken from the pager, so a rebuild keeps the page that is currently
        // shown.
        mCurrentTab = mViewPager.getCurrentItem();
        updateTabSelection();
    }

    /**
     * 显示消息提示，num 为 0 时只显示小红点。
     */
    public void showMsg(int position, int num) {
        // A position at or past the tab count is ignored, for example when it is called before the
        // tabs are built.
        if (position >= mTabsContainer.getChildCount()) {
            return;
        }
        TextView msg = msgView(position);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) msg.getLayoutParams();
        // num ≤ 0 gives an empty fixed-size dot. At density 2 that is 12px square with a 20px top
        // margin. A positive num gives a wrap-content pill with 4dp side padding and a 4dp top
        // margin.
        if (num <= 0) {
            msg.setText("");
            lp.width = lp.height = dp(6);
            lp.topMargin = dp(10);
            msg.setPadding(0, 0, 0, 0);
        } else {
            msg.setText(String.valueOf(num));
            lp.width = lp.height = LayoutParams.WRAP_CONTENT;
            lp.topMargin = dp(4);
            msg.setPadding(dp(4), 0, dp(4), 0);
        }
        // The params object was changed in place, so it is set back to make the layout pick up the
        // new size.
        msg.setLayoutParams(lp);
        msg.setVisibility(VISIBLE);
    }

    public void hideMsg(int position) {
        if (position >= mTabsContainer.getChildCount()) {
            return;
        }
        msgView(position).setVisibility(GONE);
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    /**
     * Selection goes through the pager, and onPageSelected may then report the same index again;
     * updateTabSelection is harmless to repeat.
     */
    public void setCurrentTab(int index) {
        mCurrentTab = index;
        mViewPager.setCurrentItem(index);
        updateTabSelection();
    }

    /**
     * Swipes reach the strip only through this callback.
     */
    @Override
    public void onPageSelected(int position) {
        mCurrentTab = position;
        updateTabSelection();
    }

    /**
     * The scroll offset is not used, so the indicator jumps to the new tab instead of sliding
     * there.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * This relies on notifyDataSetChanged adding the badge as the second child of each tab.
     */
    private TextView msgView(int position) {
        return (TextView) ((FrameLayout) mTabsContainer.getChildAt(position)).getChildAt(1);
    }

    private void updateTabSelection() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView title = (TextView) ((FrameLayout) mTabsContainer.getChildAt(i)).getChildAt(0);
            title.setTextColor(i == mCurrentTab ? mTextSelectColor : mTextUnselectColor);
        }
        // 选中的 tab 滚到中间
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab != null) {
            // The scroll target puts the tab's centre at the view's centre. With a 1080px view and
            // a tab at left 1200 that is 200 wide: 1200 − (1080 − 200)/2 = 760.
            // HorizontalScrollView.scrollTo clamps the value to the scrollable range, so tabs near
            // either end stop at the edge.
            scrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        // The indicator is drawn in onDraw, so the view is invalidated to move the bar.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The canvas is already shifted by the scroll position, so the tab's own left and right
        // can be used without adjusting them.
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab != null) {
            // The bar is 2dp high and sits on the bottom edge. It spans the tab minus its side
            // padding, which is roughly under the title text.
            float h = 2 * mDensity;
            canvas.drawRect(tab.getLeft() + tab.getPaddingLeft(), getHeight() - h,
                    tab.getRight() - tab.getPaddingRight(), getHeight(), mIndicatorPaint);
        }
    }

    private int dp(int dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: dp(15) at density 2.75 is
        // 41.25 + 0.5, which truncates to 41.
        return (int) (dp * mDensity + 0.5f);
    }
}
