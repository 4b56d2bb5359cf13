package app.ui.callbacks;

import android.view.Gravity;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;
import com.pellavan.block.Utils.PreferenceManager;
import com.pellavan.block.puzzle.games.MainActivity;
import com.pellavan.block.puzzle.games.R;

// Navigation listener bound to the main activity and one of its menu items.
public final class NavItemSelectedListener implements NavigationView.OnNavigationItemSelectedListener {

    public final MainActivity activity;
    public final MenuItem     menuItem;

    /**
     * Both references are stored unchanged.
     */
    public NavItemSelectedListener(MainActivity activity,
                                   MenuItem     menuItem) {
        this.activity = activity;
        this.menuItem = menuItem;
    }

    /**
     * The sound item flips the sound setting; share, rate and feedback open the dialog of their
     * action. The drawer closes after any item.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_sound:
                boolean sound = !PreferenceManager.getSound();
                PreferenceManager.preferences.edit().putBoolean("sound", sound).apply();
                this.menuItem.setTitle(sound ? "Sound On" : "Sound Off");
                break;
            case R.id.nav_share:
                this.activity.showRateUsDialog(1, this.activity);
                break;
            case R.id.nav_rate:
                this.activity.showRateUsDialog(2, this.activity);
                break;
            case R.id.nav_feedback:
                this.activity.showRateUsDialog(3, this.activity);
                break;
        }
        this.activity.mDrawerLayout.closeDrawer(Gravity.START);
        return true;
    }
}
