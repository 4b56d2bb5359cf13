/*
 * Asks the playing screen for a rewarded video under reward code 1 when its view is clicked, which
 * is how a lost game is continued.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.ImageView;

import com.pellavan.block.puzzle.games.PlayingActivity;

// Continues the lost game through a rewarded video.
public final class ContinueClickListener implements View.OnClickListener {

    public final PlayingActivity activity;
    public final ImageView       image;

    public ContinueClickListener(PlayingActivity activity,
                                 ImageView       image) {
        this.activity = activity;
        this.image    = image;
    }

    @Override
    public final void onClick(View view) {
        // Code 1 reaches showRewardedAd and lands in retryCount once the reward is earned; the
        // game-over test expects exactly 1 there.
        this.activity.loadVideo(1);
    }
}
