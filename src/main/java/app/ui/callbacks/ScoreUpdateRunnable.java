package app.ui.callbacks;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.pellavan.block.Utils.PreferenceManager;
import com.pellavan.block.puzzle.games.PlayingActivity;
import com.pellavan.block.puzzle.games.R;

// Shakes and refreshes the score and line texts, then sets the progress bar
// from the line count of the current mode.
public final class ScoreUpdateRunnable implements Runnable {

    public final PlayingActivity.ScoreReceiver receiver;
    public final long                          lineCount;

    public ScoreUpdateRunnable(PlayingActivity.ScoreReceiver receiver, long lineCount) {
        this.receiver  = receiver;
        this.lineCount = lineCount;
    }

    @Override
    public final void run() {
        PlayingActivity activity = this.receiver.activity;
        // One animation object is shared by both texts so they shake together.
        Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.shake);
        activity.mScore.startAnimation(animation);
        activity.mLine.startAnimation(animation);
        activity.mScore.setText("SCORE  " + activity.score);
        // The line text shows the count passed in, not the stored one read below.
        activity.mLine.setText("LINE  " + this.lineCount);
        long lines;
        if (activity.stage.equals("Eight")) {
            lines = PreferenceManager.getCurrentLine8();
        } else {
            lines = PreferenceManager.getCurrentLine10();
        }
        // The progress bar wraps every giftCycle lines; with 250 lines and a max of 100 it shows
        // 50. A zero max would throw.
        activity.progress.setProgress((int) (lines % activity.giftCycle));
    }
}
