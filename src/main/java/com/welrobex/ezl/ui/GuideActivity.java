/*
 * Runs a full-screen onboarding pager over four image pages. The enter button is visible only
 * while the last page is selected. Tapping it stores 1 under "guide" in the "guide" preferences,
 * opens the login screen and finishes this one. The inner adapter builds all four page views once,
 * in its constructor, and hands out those same view objects as pages are added and removed, so
 * PAGE_COUNT must equal the number of views the adapter adds.
 */
package com.welrobex.ezl.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.welrobex.ezl.R;
import com.welrobex.ezl.base.BaseActivity;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {
    /**
     * Serves both as the base for the last page index (4 - 1 = 3) and as the modulus in the
     * adapter's view lookups.
     */
    private static final int PAGE_COUNT = 4;

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.btn_enter)
    Button btnEnter;

    @Override
    public void loadData() {
        viewPager.setAdapter(new GuidePagerAdapter());
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // With PAGE_COUNT 4, only position 3 shows the button; swiping back to position 2
                // hides it again.
                if (position == PAGE_COUNT - 1) {
                    btnEnter.setVisibility(View.VISIBLE);
                } else {
                    btnEnter.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(0);

        btnEnter.setOnClickListener(v -> {
            // 保存已看引导页标志
            SharedPreferences.Editor editor = getSharedPreferences("guide", MODE_PRIVATE).edit();
            editor.putInt("guide", 1);
            // commit writes synchronously, so the flag is stored before the login screen opens and
            // this one finishes.
            editor.commit();

            navigateTo(LoginActivity.class);
            finish();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before content is set, so the title
        // removal and full-screen flag both precede super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    class GuidePagerAdapter extends PagerAdapter {
        private ArrayList<View> views;

        public GuidePagerAdapter() {
            super();
            this.views = new ArrayList<>();
            this.views.add(createPageView(R.drawable.guide_1));
            this.views.add(createPageView(R.drawable.guide_2));
            this.views.add(createPageView(R.drawable.guide_3));
            this.views.add(createPageView(R.drawable.guide_4));
        }

        /**
         * Wraps a center-cropped image that fills the page inside a vertical LinearLayout that
         * also fills the page.
         */
        private View createPageView(int drawableId) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            LinearLayout rootLayout = new LinearLayout(GuideActivity.this);
            rootLayout.setLayoutParams(params);
            rootLayout.setOrientation(LinearLayout.VERTICAL);

            ImageView imageView = new ImageView(GuideActivity.this);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(drawableId);

            rootLayout.addView(imageView);

            return rootLayout;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position % PAGE_COUNT));
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // position % PAGE_COUNT maps a position onto 0..3; with getCount at 4 it leaves
            // positions unchanged, e.g. position 2 gives view 2. The view is inserted at child
            // index 0 and returned as the page key, so isViewFromObject matches it by identity and
            // destroyItem removes that same object.
            container.addView(views.get(position % PAGE_COUNT), 0);
            return views.get(position % PAGE_COUNT);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
