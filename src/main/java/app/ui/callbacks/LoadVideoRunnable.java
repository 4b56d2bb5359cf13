/*
 * Runs after the loading wait: it dismisses the progress dialog, then shows the rewarded video
 * with the stored reward code if an ad is loaded, or a long toast otherwise.
 */
package app.ui.callbacks;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.pellavan.block.puzzle.games.PlayingActivity;

// Closes the loading dialog, then shows the rewarded video if it has loaded by now.
public final class LoadVideoRunnable implements Runnable {

    public final PlayingActivity activity;
    public final int             reward;
    public final ProgressDialog  dialog;

    public LoadVideoRunnable(PlayingActivity activity,
                             int             reward,
                             ProgressDialog  dialog) {
        this.activity = activity;
        this.reward   = reward;
        this.dialog   = dialog;
    }

    @Override
    public final void run() {
        // Dismissal comes first and is unconditional, so the dialog closes whether or not a video
        // follows.
        this.dialog.dismiss();
        if (this.activity.isRewardedAdLoaded()) {
            this.activity.showRewardedAd(this.reward);
        } else {
            // With no loaded ad, the reward code is dropped and retryCount stays as it was.
            Toast.makeText(this.activity, "Video is not available, try again later", Toast.LENGTH_LONG).show();
        }
    }
}
