package app.ui.callbacks;

import android.view.View;

import com.pellavan.block.Utils.PreferenceManager;
import com.pellavan.block.puzzle.games.PlayingActivity;
import com.pellavan.block.puzzle.games.R;

// Shows the left-video button with its count for the current mode.
public final class ShowOverlayRunnable implements Runnable {

    public final PlayingActivity activity;

    public ShowOverlayRunnable(PlayingActivity activity) {
        this.activity = activity;
    }

    /**
     * Restores the left-video icon and shows the full-opacity button with its count.
     */
    @Override
    public final void run() {
        // The icon, count and opacity are all set here, so the button looks the same whatever
        // state it was left in.
        activity.leftVideo.setImageResource(R.drawable.left);
        activity.txt_left.setVisibility(View.VISIBLE);
        activity.leftVideo.setAlpha(1.0f);
        // Any mode other than "Eight" shows the "Ten" count.
        if (activity.stage.equals("Eight")) {
            // The count is shown as "x" followed by the number, for example "x3".
            activity.txt_left.setText("x" + PreferenceManager.getLeftVideo8());
        } else {
            activity.txt_left.setText("x" + PreferenceManager.getLeftVideo10());
        }
    }
}
