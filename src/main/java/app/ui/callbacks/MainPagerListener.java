/*
 * Page-change listener whose scroll and scroll-state callbacks are empty; only page selection
 * reaches the activity.
 */
package app.ui.callbacks;

import android.annotation.SuppressLint;

import androidx.viewpager.widget.ViewPager;

import com.pellavan.block.puzzle.games.MainActivity;

/**
 * Page listener of the main pager; passes the newly shown page to the activity.
 */
public class MainPagerListener implements ViewPager.OnPageChangeListener {

    public final MainActivity activity;

    public MainPagerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onPageSelected(int position) {
        // position is the zero-based index of the newly selected page, passed unchanged to
        // MainActivity.showPage; it fires for swipes and for setCurrentItem calls alike.
        this.activity.showPage(position);
    }
}
