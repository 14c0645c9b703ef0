/*
 * Shows an auto-playing image banner with titles inside the home header layout. initView fills two
 * lists that are read by the same index, configures the Banner and starts it. MyLoader loads each
 * image through Glide.
 */
package com.melnotra.yanxuan.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melnotra.yanxuan.R;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;

public class TestActivity extends AppCompatActivity {
    /**
     * Image paths handed to the banner; position i pairs with list_title at position i.
     */
    private ArrayList<String> list_path;
    private ArrayList<String> list_title;
    private Banner banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_home_child_header);
        initView();
    }

    private void initView() {
        banner = (Banner) findViewById(R.id.home_child_banner);
        list_path = new ArrayList<String>();
        list_title = new ArrayList<String>();

        // Six identical paths plus the one below give seven entries, matching the seven titles.
        list_path.add("http://dev.banner.example/storage/images/20180801/l0SzIZ3z.jpg");
        list_path.add("http://dev.banner.example/storage/images/20180801/l0SzIZ3z.jpg");
        list_path.add("http://dev.banner.example/storage/images/20180801/l0SzIZ3z.jpg");
        list_path.add("http://dev.banner.example/storage/images/20180801/l0SzIZ3z.jpg");
        list_path.add("http://dev.banner.example/storage/images/20180801/l0SzIZ3z.jpg");
        list_path.add("http://dev.banner.example/storage/images/20180801/l0SzIZ3z.jpg");

        list_path.add("http://a3.att.hudong.com/72/76/01300000012339118647690465772.jpg");


        list_title.add("爱祖国");
        list_title.add("爱人民");
        list_title.add("爱社会");
        list_title.add("爱学习");
        list_title.add("爱劳动");
        list_title.add("爱妹子");
        list_title.add("爱党");

        //设置样式
        banner.setBannerStyle(5);
        //设置图片加载器
        banner.setImageLoader(new MyLoader());
        //设置图片网址或地址的集合
        banner.setImages(list_path);
        //设置轮播的动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置轮播图的标题集合
        banner.setBannerTitles(list_title);
        //设置轮播间隔时间
        banner.setDelayTime(1000);
        //设置是否为自动轮播
        banner.isAutoPlay(true);
        //设置指示器的位置
        banner.setIndicatorGravity(6);
        //开始轮播
        banner.start();
    }

    /**
     * Banner calls displayImage once for each entry of list_path. Each path is cast to String, so
     * setImages must receive only strings.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //用glide加载图片
            Glide.with(context).load((String) path).into(imageView);
        }
    }
}
