/*
 * Click listener that opens the MainActivity navigation drawer.
 */
package app.ui.callbacks;

import android.view.Gravity;
import android.view.View;

import com.pellavan.block.puzzle.games.MainActivity;

// Opens the navigation drawer.
public final class OpenDrawerListener implements View.OnClickListener {

    public final MainActivity activity;

    public OpenDrawerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // START is the left edge in left-to-right layouts; DrawerLayout throws if no drawer has
        // that gravity.
        this.activity.mDrawerLayout.openDrawer(Gravity.START);
    }
}
