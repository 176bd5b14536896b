/*
 * Screen that reads a serializable list of image URLs and a start index from its intent. It passes
 * itself to PictureViewPagerAdapter and then moves the pager to that index.
 */
package com.telsazo.beautifulfan.page.meir;

import android.support.v4.view.ViewPager;

import com.telsazo.beautifulfan.BaseActivity;
import com.telsazo.beautifulfan.R;

import java.util.List;

/**
 * Full-screen zoomable pages over the "imgs" URL list, opened at the "position" extra.
 */
public class PictrueViewpagerActivity extends BaseActivity {

    List<String> imageUrls;
    ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_picture_viewpager;
    }

    /**
     * The extra comes back untyped, so the cast to List<String> is not checked at run time.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void initViews() {
        imageUrls = (List<String>) getIntent().getSerializableExtra("imgs");
        viewPager = (ViewPager) findViewById(R.id.picture_viewpager);
        viewPager.setAdapter(new PictureViewPagerAdapter(this));
        // With no position extra the pager opens on the first page, index 0.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
