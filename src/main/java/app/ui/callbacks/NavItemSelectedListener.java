package app.ui.callbacks;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;
import com.pellavan.block.puzzle.games.MainActivity;

// Navigation listener bound to the main activity and one of its menu items.
public final class NavItemSelectedListener implements NavigationView.a {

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
}
