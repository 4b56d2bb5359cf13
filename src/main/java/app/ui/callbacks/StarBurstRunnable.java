package app.ui.callbacks;

import android.view.View;
import android.widget.ImageView;

import com.pellavan.block.puzzle.games.PlayingActivity;
import com.pellavan.block.puzzle.games.R;

// Shows the view and fires a burst of stars from the progress bar.
public final class StarBurstRunnable implements Runnable {

    public final PlayingActivity activity;
    public final View            view;
    public final ImageView       image;
    public final boolean         animate;

    public StarBurstRunnable(PlayingActivity activity,
                             View            view,
                             ImageView       image,
                             boolean         animate) {
        this.activity = activity;
        this.view     = view;
        this.image    = image;
        this.animate  = animate;
    }

    @Override
    public final void run() {
        // The view is made visible before the burst so the stars show over it.
        this.view.setVisibility(View.VISIBLE);
        // Twenty star particles, each living 3000 ms.
        e.f.a.f_2 particles = new e.f.a.f_2(this.activity, 20, R.drawable.star, 3000L);
        particles.k(-0.1F, 0.1F, -0.1F, 0.02F);
        particles.g(3e-06F, 90);
        particles.i(0, 360);
        particles.j(120.0F);
        particles.h(2000L);
        // This modifier is added to the particle list before emitting, so it applies to every
        // star.
        e.f.a.h.c_2 modifier = new e.f.a.h.c_2(0.0F, 1.5F, 0L, 1500L);
        particles.k.add(modifier);
        // Stars are fired from the progress bar.
        particles.f(this.activity.progress, 10);
        // Posted to the image view, so the star image step runs after the current frame.
        this.image.post(new StarImageRunnable(this.activity, this.view, this.image));
        // The activity gets the animate flag only after the burst has started.
        this.activity.afterStarBurst(this.animate);
    }
}
