/*
 * Shows a swipeable guide of full-size images with a page indicator and records that the guide was
 * shown. onCreate fills pageViews with one FIT_XY ImageView per guideImages entry. It gives the
 * pager GuidePagerAdapter and a GuideTouchListener, and ties SimpleViewPagerIndicator to the pager
 * with GuidePageChangeListener. The adapter and each listener are built with this activity.
 */
package com.melravik.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.melravik.app.widget.SimpleViewPagerIndicator;
import com.zhaisoft.lib.utils.Prefs;

import java.util.ArrayList;
import java.util.List;

public final class WelcomeGuideActivity extends Activity {

    final List<View> pageViews = new ArrayList<View>();
    private ViewPager viewPager;

    boolean isPaging = false;
    private int[] guideImages = new int[]{R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.ic_launcher};
    boolean isIntroduce;
    /**
     * Uses the GestureDetector constructor without a Context, which Android marks deprecated.
     */
    GestureDetector gestureDetector = new GestureDetector(new GuideFlingListener(this));

    /**
     * Field initialisers run before onCreate, so the adapter exists while pageViews is still
     * empty.
     */
    private PagerAdapter pagerAdapter = new GuidePagerAdapter(this);

    private ViewPager.OnPageChangeListener pageChangeListener = new GuidePageChangeListener(this);

    // ===========================================================
    // Methods from SuperClass/Interfaces
    // ===========================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.guide);
        super.onCreate(savedInstanceState);

        // False when the intent has no is_introduce extra.
        isIntroduce = getIntent().getBooleanExtra("is_introduce", false);

        this.viewPager = (ViewPager) this.findViewById(R.id.viewPager);

        LayoutInflater inflater = this.getLayoutInflater();

        // Cleared before filling, so pageViews holds exactly one view per guideImages entry.
        this.pageViews.clear();
        for (int i = 0; i < this.guideImages.length; i++) {
            ImageView v = new ImageView(this);
            v.setScaleType(ImageView.ScaleType.FIT_XY);
            v.setImageResource(this.guideImages[i]);
            this.pageViews.add(v);
        }

        for (int i = 0; i < this.pagerAdapter.getCount(); i++) {
            View pageIndicator = inflater.inflate(R.layout.image_pager_indicator, null);
            ImageView imageView = (ImageView) pageIndicator.findViewById(R.id.image);
            imageView.setImageResource(R.drawable.pager_indicator);
            // Only page 0's indicator image is swapped for the focused drawable.
            if (i == 0) {
                imageView.setImageResource(R.drawable.pager_indicator_focused);
            }
        }

        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setOnTouchListener(new GuideTouchListener(this));

        SimpleViewPagerIndicator indicator = (SimpleViewPagerIndicator) findViewById(R.id.page_indicator);
        indicator.setViewPager(viewPager);
        indicator.refresh();
        // Page changes are listened to through the indicator rather than set on the pager
        // directly.
        indicator.setOnPageChangeListener(pageChangeListener);

        // Written as soon as the screen is created, so the guide counts as shown even if the user
        // leaves it on the first page.
        Prefs.putString(Prefs.getPreferences(this), "GUIDE_IS_SHOWED", "true");
    }
}
