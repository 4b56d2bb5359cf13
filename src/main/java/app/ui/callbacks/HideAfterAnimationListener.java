/*
 * Listener that SlideDownRunnable attaches to its slide animation; only the end callback acts.
 */
package app.ui.callbacks;

import android.view.View;
import android.view.animation.Animation;

import com.pellavan.block.puzzle.games.PlayingActivity;

// Clears and hides the activity's slide view when the animation ends.
public class HideAfterAnimationListener implements Animation.AnimationListener {

    public final PlayingActivity activity;

    public HideAfterAnimationListener(PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The animation uses fill-after, so its end transform stays on the view until
        // clearAnimation removes it; without this the text would reappear shifted down when next
        // shown.
        this.activity.floatingScoreText.clearAnimation();
        this.activity.floatingScoreText.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
