/*
 * Main menu screen: a toolbar with a navigation drawer, a pager with one text page per mode, and
 * best and last score labels for the page shown. Each page change and each return to the screen
 * rewrite the two labels from the stored scores of that mode. The play button starts the game
 * screen with the stage string for the current page. At start it also requests the Firebase
 * instance id, and, when the network is up, runs a Volley GET behind a progress dialog.
 */
package com.pellavan.block.puzzle.games;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.pellavan.block.Utils.PreferenceManager;

import app.ui.callbacks.DrawerToggle;
import app.ui.callbacks.MainPagerListener;
import app.ui.callbacks.MainProgressCallback;
import app.ui.callbacks.MainProgressDialogCallback;
import app.ui.callbacks.NavItemSelectedListener;
import app.ui.callbacks.OpenDrawerListener;
import app.ui.callbacks.TokenResultListener;

/**
 * Main menu: a page for each mode with its best and last score, a play button and the drawer.
 */
public class MainActivity extends BaseActivity {

    /**
     * The pager's page count and labels come from this array; position 0 is the 8x8 mode and
     * position 1 the 10x10 mode.
     */
    public static final String[] MODES = {"8X8", "10X10"};

    public DrawerLayout mDrawerLayout;
    public ViewPager viewPager;
    public TextView bestScore;
    public TextView lastScore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        // This activity is passed twice, likely once as the context and once as the host the
        // toggle works with.
        DrawerToggle toggle = new DrawerToggle(this, this, mDrawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(toggle);
        // syncState matches the toolbar icon to the drawer's current open or closed state.
        toggle.syncState();
        findViewById(R.id.menu).setOnClickListener(new OpenDrawerListener(this));
        NavigationView navigationView = findViewById(R.id.nav_view);
        // The listener gets the sound menu item so that it can change that item when it is
        // selected.
        navigationView.setNavigationItemSelectedListener(
                new NavItemSelectedListener(this, navigationView.getMenu().findItem(R.id.nav_sound)));

        bestScore = findViewById(R.id.bestScore);
        lastScore = findViewById(R.id.lastScore);
        viewPager = findViewById(R.id.pager);
        // Each page is a plain centered TextView showing the mode label; the scores live outside
        // the pager and change through showPage.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return MODES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so identity comparison
                // is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(MainActivity.this);
                page.setText(MODES[position]);
                page.setTextSize(48);
                page.setGravity(Gravity.CENTER);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The key is the TextView added in instantiateItem, so it can be removed directly.
                container.removeView((View) object);
            }
        });
        // Page changes are handed to MainPagerListener with this activity.
        viewPager.addOnPageChangeListener(new MainPagerListener(this));

        // The result of the instance id request goes to TokenResultListener.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new TokenResultListener(this));
        // Offline, no dialog is shown and no request is sent.
        if (PreferenceManager.isNetworkAvailable(this)) {
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
            // Both the response and the error listener get the same progress dialog.
            Volley.newRequestQueue(this).add(new StringRequest(Request.Method.GET, getString(R.string.server_url),
                    new MainProgressDialogCallback(this, progressDialog),
                    new MainProgressCallback(this, progressDialog)));
        }
    }

    @Override
    protected void onResume() {
        // Runs on return from a game as well as at start.
        super.onResume();
        // A finished game may have changed the scores of the page shown.
        showPage(viewPager.getCurrentItem());
    }

    @SuppressLint("SetTextI18n")
    public void showPage(int position) {
        // Any position other than 0 shows the 10x10 scores, matching the two pages.
        if (position == 0) {
            bestScore.setText("BEST  " + PreferenceManager.getBestScore8());
            lastScore.setText("LAST  " + PreferenceManager.getLastScore8());
        } else {
            bestScore.setText("BEST  " + PreferenceManager.getBestScore10());
            lastScore.setText("LAST  " + PreferenceManager.getLastScore10());
        }
    }

    public void OnPlayClick(View view) {
        Intent intent = new Intent(this, PlayingActivity.class);
        // Page 0 maps to "Eight" and page 1 to "Ten", the stage strings the game screen and video
        // buttons compare against.
        intent.putExtra("STAGE", viewPager.getCurrentItem() == 0 ? "Eight" : "Ten");
        startActivity(intent);
    }
}
