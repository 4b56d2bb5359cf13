/*
 * Runnable that moves floatingScoreText 80 pixels down over half a second, keeps it there, then
 * lets HideAfterAnimationListener hide it.
 */
package app.ui.callbacks;

import android.view.animation.TranslateAnimation;

import com.pellavan.block.puzzle.games.PlayingActivity;

// Slides the activity's slide view down and hides it once the animation ends.
public final class SlideDownRunnable implements Runnable {

    public final PlayingActivity activity;

    public SlideDownRunnable(PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F, 80.0F);
        animation.setDuration(500L);
        animation.setFillAfter(true);
        this.activity.floatingScoreText.startAnimation(animation);
        // Attaching the listener after startAnimation still catches the end, since the animation
        // only begins on the next drawn frame.
        animation.setAnimationListener(new HideAfterAnimationListener(this.activity));
    }
}
