/*
 * Runnable that restores the right-video button to full opacity with the right drawable and shows
 * txt_right as "x" plus the saved count.
 */
package app.ui.callbacks;

import android.view.View;

import com.pellavan.block.Utils.PreferenceManager;
import com.pellavan.block.puzzle.games.PlayingActivity;
import com.pellavan.block.puzzle.games.R;

// Shows the right-video button with its count for the current mode.
public final class UpdateRightScoreRunnable implements Runnable {

    public final PlayingActivity activity;

    public UpdateRightScoreRunnable(PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.rightVideo.setImageResource(R.drawable.right);
        activity.txt_right.setVisibility(View.VISIBLE);
        activity.rightVideo.setAlpha(1.0f);
        // Any stage other than "Eight" reads the Ten-mode count; a count of 3 shows as "x3".
        if (activity.stage.equals("Eight")) {
            activity.txt_right.setText("x" + PreferenceManager.getRightVideo8());
        } else {
            activity.txt_right.setText("x" + PreferenceManager.getRightVideo10());
        }
    }
}
