/*
 * Spends one right video of the current mode when its button is clicked: the count drops by one,
 * the game restarts with new pieces and the overlay is shown. When the count is zero or below,
 * reward video 3 is requested instead.
 */
package app.ui.callbacks;

import android.view.View;

import com.pellavan.block.Utils.PreferenceManager;
import com.pellavan.block.puzzle.games.PlayingActivity;

// Spends one right video for new pieces, or asks for a video when none is left.
public final class RightVideoClickListener implements View.OnClickListener {

    public final PlayingActivity activity;

    public RightVideoClickListener(PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Any stage other than "Eight" is handled as the 10x10 mode.
        boolean eight = this.activity.stage.equals("Eight");
        int count = eight ? PreferenceManager.getRightVideo8() : PreferenceManager.getRightVideo10();
        if (count > 0) {
            if (eight) {
                PreferenceManager.setRightVideo8(count - 1);
            } else {
                PreferenceManager.setRightVideo10(count - 1);
            }
            // restartGame(false) deals ordinary pieces; the video test checks that the first tray
            // piece is a different object afterwards.
            this.activity.restartGame(false);
            this.activity.showVideoOverlay(false);
        } else {
            // Code 3 ends up in retryCount once the reward is earned; the video test reads 3
            // there.
            this.activity.loadVideo(3);
        }
    }
}
