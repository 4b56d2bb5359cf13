package app.ui.callbacks;

import com.pellavan.block.puzzle.games.PlayingActivity;
import com.pellavan.block.puzzle.games.R;

// Fires stars over the game view, sets the target text and animates it toward the score.
public final class StarTargetRunnable implements Runnable {

    public final PlayingActivity.ScoreReceiver receiver;

    public StarTargetRunnable(PlayingActivity.ScoreReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        PlayingActivity activity = this.receiver.this$0;
        e.f.a.f_2 particles = new e.f.a.f_2(activity, 10, R.drawable.star, 3000L);
        particles.k(-0.1F, 0.1F, -0.1F, 0.02F);
        particles.g(3e-06F, 90);
        particles.i(0, 360);
        particles.j(120.0F);
        particles.h(2000L);
        e.f.a.h.c_2 modifier = new e.f.a.h.c_2(0.0F, 1.5F, 0L, 1500L);
        particles.k.add(modifier);
        // Stars are fired from the game view.
        particles.f(activity.findViewById(R.id.game_view), 10);
        // The target text is set before the animation starts.
        activity.mTarget.setText("100");
        e.c.a.a.b_2 animator = new e.c.a.a.b_2();
        animator.a(activity);
        animator.c(activity.mTarget);
        animator.h = 0;
        animator.b(activity.mScore);
        animator.d();
    }
}
