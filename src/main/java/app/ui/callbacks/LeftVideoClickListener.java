/*
 * Spends one left video of the current mode when its button is clicked: the stored count drops by
 * one, the game restarts with bonus pieces and the overlay is shown. When the count is zero or
 * below, reward video 2 is requested instead.
 */
package app.ui.callbacks;

import android.view.View;

import com.pellavan.block.Utils.PreferenceManager;
import com.pellavan.block.puzzle.games.PlayingActivity;

// Spends one left video for bonus pieces, or asks for a video when none is left.
public final class LeftVideoClickListener implements View.OnClickListener {

    public final PlayingActivity activity;

    public LeftVideoClickListener(PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Any stage other than "Eight" is handled as the 10x10 mode, both for reading and for
        // writing the count.
        boolean eight = this.activity.stage.equals("Eight");
        int count = eight ? PreferenceManager.getLeftVideo8() : PreferenceManager.getLeftVideo10();
        if (count > 0) {
            if (eight) {
                PreferenceManager.setLeftVideo8(count - 1);
            } else {
                PreferenceManager.setLeftVideo10(count - 1);
            }
            // The lowered count is stored before the restart and overlay, so the video test sees
            // "x1" after one click from 2, and every dealt piece has one cell.
            this.activity.restartGame(true);
            this.activity.showVideoOverlay(true);
        } else {
            this.activity.loadVideo(2);
        }
    }
}
