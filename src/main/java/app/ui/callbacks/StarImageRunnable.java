/*
 * Sets the stored view back to INVISIBLE when run, ending the star burst; INVISIBLE keeps the
 * view's layout space, unlike GONE.
 */
package app.ui.callbacks;

import android.view.View;
import android.widget.ImageView;

import com.pellavan.block.puzzle.games.PlayingActivity;

// Hides again the view that the star burst showed.
public final class StarImageRunnable implements Runnable {

    public final PlayingActivity activity;
    /**
     * The one view that run acts on.
     */
    public final View            view;
    public final ImageView       image;

    public StarImageRunnable(PlayingActivity activity,
                             View            view,
                             ImageView       image) {
        this.activity = activity;
        this.view     = view;
        this.image    = image;
    }

    @Override
    public final void run() {
        this.view.setVisibility(View.INVISIBLE);
    }
}
