// Stand-in for Banner 1.4.x (com.youth.banner.Banner), written from this app's calls (TestActivity):
// a FrameLayout around a ViewPager. start() builds one page per image through the ImageLoader
// (displayImage once per image), shows the title and indicator dots, and turns the pages every
// delayTime ms while auto-play is on and the view is attached.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    /** Style value with no indicator; any other style shows the dots (and the title, if given). */
    public static final int NOT_INDICATOR = 0;
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;

    private final ViewPager viewPager;
    private final TextView titleView;
    private final LinearLayout indicator;
    private final LinearLayout bottomBar;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<View> pages = new ArrayList<>();
    private List<?> images = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private ImageLoaderInterface imageLoader;
    private int bannerStyle = 1;
    private int indicatorGravity = CENTER;
    private int delayTime = 2000;
    private boolean autoPlay = true;
    private boolean started;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            // The last page wraps to the first with a smooth scroll back across every page, unlike
            // the library, which pads the pager with copies of the end pages for an endless loop.
            if (pages.size() > 1 && autoPlay) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size(), true);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        float density = context.getResources().getDisplayMetrics().density;
        bottomBar = new LinearLayout(context);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setBackgroundColor(0x44000000);
        int pad = (int) (8 * density);
        bottomBar.setPadding(pad, pad / 2, pad, pad / 2);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        indicator = new LinearLayout(context);
        indicator.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bottomBar.addView(indicator);
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        this.images = imageUrls == null ? new ArrayList<>() : imageUrls;
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            java.lang.reflect.Constructor<? extends ViewPager.PageTransformer> c = transformer.getDeclaredConstructor();
            c.setAccessible(true);
            viewPager.setPageTransformer(true, c.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + transformer, e);
        }
        return this;
    }

    public Banner setBannerTitles(List<String> titles) {
        this.titles = titles == null ? new ArrayList<String>() : titles;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.autoPlay = isAutoPlay;
        return this;
    }

    /** 5 left, 6 centre, 7 right. */
    public Banner setIndicatorGravity(int type) {
        this.indicatorGravity = type;
        return this;
    }

    /** Builds the pages through the ImageLoader and begins auto-play. */
    @SuppressWarnings("unchecked")
    public Banner start() {
        pages.clear();
        indicator.removeAllViews();
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        for (Object path : images) {
            // A null from createImageView falls back to a plain ImageView here, and every page is
            // stretched with FIT_XY.
            View page = imageLoader != null ? imageLoader.createImageView(context) : null;
            if (page == null) {
                page = new ImageView(context);
            }
            if (page instanceof ImageView) {
                ((ImageView) page).setScaleType(ImageView.ScaleType.FIT_XY);
            }
            if (imageLoader != null) {
                imageLoader.displayImage(context, path, page);
            }
            pages.add(page);
            View dot = new View(context);
            int size = (int) (6 * density);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = size / 2;
            indicator.addView(dot, lp);
        }
        // The title shows whenever titles are given, and dots show for every style but
        // NOT_INDICATOR, including number styles, unlike the library, which picks the title and
        // the kind of indicator from the style.
        boolean hasTitles = !titles.isEmpty();
        titleView.setVisibility(hasTitles ? VISIBLE : GONE);
        indicator.setVisibility(bannerStyle == NOT_INDICATOR ? GONE : VISIBLE);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL | (hasTitles ? Gravity.END
                : indicatorGravity == LEFT ? Gravity.START : indicatorGravity == RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        showPage(0);
        started = true;
        startAutoPlay();
        return this;
    }

    private void showPage(int position) {
        if (position < titles.size()) {
            titleView.setText(titles.get(position));
        }
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    private void startAutoPlay() {
        handler.removeCallbacks(turnTask);
        if (started && autoPlay && pages.size() > 1) {
            handler.postDelayed(turnTask, delayTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }
}
