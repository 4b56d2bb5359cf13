/*
 * Reveals the given view and fires a one-shot star burst from activity.progress. It then queues
 * StarImageRunnable on the image and asks the activity to show its video overlay with the animate
 * flag.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.ImageView;

import com.pellavan.block.puzzle.games.PlayingActivity;
import com.pellavan.block.puzzle.games.R;
import com.plattysoft.leonids.ParticleSystem;
import com.plattysoft.leonids.modifiers.ScaleModifier;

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
        this.view.setVisibility(View.VISIBLE);
        ParticleSystem particles = new ParticleSystem(this.activity, 20, R.drawable.star, 3000L);
        particles.setSpeedByComponentsRange(-0.1F, 0.1F, -0.1F, 0.02F);
        particles.setAcceleration(3e-06F, 90);
        particles.setInitialRotationRange(0, 360);
        particles.setRotationSpeed(120.0F);
        particles.setFadeOut(2000L);
        // Each star scales from 0 to 1.5 during the first 1500 ms of its 3000 ms life and fades
        // over the last 2000 ms.
        ScaleModifier modifier = new ScaleModifier(0.0F, 1.5F, 0L, 1500L);
        particles.addModifier(modifier);
        particles.oneShot(this.activity.progress, 10);
        // post runs StarImageRunnable on the UI thread after this method returns, so the overlay
        // call below happens first.
        this.image.post(new StarImageRunnable(this.activity, this.view, this.image));
        this.activity.showVideoOverlay(this.animate);
    }
}
