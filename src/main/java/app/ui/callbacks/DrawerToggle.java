package app.ui.callbacks;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.pellavan.block.puzzle.games.MainActivity;

/**
 * Drawer toggle of the main activity; on open and close it sets the indicator
 * position and, when enabled, the matching content description.
 */
public class DrawerToggle extends androidx.appcompat.app.ActionBarDrawerToggle {

    /**
     * The main activity argument is not stored; only the remaining arguments reach the parent.
     */
    public DrawerToggle(MainActivity mainActivity,
                        Activity     activity,
                        DrawerLayout drawerLayout,
                        Toolbar      toolbar,
                        int          openDrawerContentDescRes,
                        int          closeDrawerContentDescRes) {
        super(activity,
                drawerLayout,
                toolbar,
                openDrawerContentDescRes,
                closeDrawerContentDescRes);
    }

    /**
     * When opened, the indicator goes to its end position 1.0.
     */
    @Override
    public void onDrawerOpened(View view) {
        super.onDrawerOpened(view);
    }

    /**
     * When closed, the indicator goes back to 0.0.
     */
    @Override
    public void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
    }
}
