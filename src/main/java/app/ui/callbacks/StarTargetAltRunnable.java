/*
 * Runs through a PlayingActivity.ScoreReceiver. It fires ten stars once from game_view, each
 * growing to 1.5 times size over 1500 ms and fading over the last 2000 ms of a 3000 ms life. It
 * then starts a CustomIncreasingAnimation from mTarget to mScore with offset 0.
 */
package app.ui.callbacks;

import com.pellavan.block.puzzle.games.PlayingActivity;
import com.pellavan.block.puzzle.games.R;
import com.plattysoft.leonids.ParticleSystem;
import com.plattysoft.leonids.modifiers.ScaleModifier;

import effects.text.anim.CustomIncreasingAnimation;

// Fires stars over the game view, sets the target text and animates it toward the score.
public final class StarTargetAltRunnable implements Runnable {

    public final PlayingActivity.ScoreReceiver receiver;

    public StarTargetAltRunnable(PlayingActivity.ScoreReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        PlayingActivity activity = this.receiver.activity;
        ParticleSystem particles = new ParticleSystem(activity, 10, R.drawable.star, 3000L);
        particles.setSpeedByComponentsRange(-0.1F, 0.1F, -0.1F, 0.02F);
        particles.setAcceleration(3e-06F, 90);
        particles.setInitialRotationRange(0, 360);
        particles.setRotationSpeed(120.0F);
        particles.setFadeOut(2000L);
        ScaleModifier modifier = new ScaleModifier(0.0F, 1.5F, 0L, 1500L);
        particles.addModifier(modifier);
        particles.oneShot(activity.findViewById(R.id.game_view), 10);
        // The text is set before the animator is built, so mTarget already reads 100 when the
        // animation starts.
        activity.mTarget.setText("100");
        CustomIncreasingAnimation animator = new CustomIncreasingAnimation();
        animator.setActivity(activity);
        animator.setFromView(activity.mTarget);
        animator.offset = 0;
        animator.setToView(activity.mScore);
        animator.start();
    }
}
