package app.ui.callbacks;

import android.view.View;
import android.widget.ImageView;

import com.pellavan.block.Utils.PreferenceManager;
import com.pellavan.block.puzzle.games.PlayingActivity;

// Clears all saved progress of the current mode and leaves the game.
public final class ResetAndExitListener implements View.OnClickListener {

    public final PlayingActivity activity;
    public final ImageView       image;

    public ResetAndExitListener(PlayingActivity activity,
                                ImageView       image) {
        this.activity = activity;
        this.image    = image;
    }

    @Override
    public final void onClick(View view) {
        this.image.clearAnimation();
        // Any mode other than "Eight" or "Ten" clears no saved data but still ends the game.
        if (this.activity.mode.equals("Eight")) {
            PreferenceManager.setBoardState8("");
            PreferenceManager.setBlockState8("");
            PreferenceManager.setSavedScore8(0L);
            PreferenceManager.setSavedLines8(0L);
            // An index of -1 marks that no saved index exists.
            PreferenceManager.setSavedIndex8(-1);
            PreferenceManager.setSavedCount8(0);
            PreferenceManager.setGiftOpen8(0);
            // The line counter restarts at 1, the first gift target of 100 lines.
            PreferenceManager.setLineCount8(1);
        } else if (this.activity.mode.equals("Ten")) {
            PreferenceManager.setBoardState10("");
            PreferenceManager.setBlockState10("");
            PreferenceManager.setSavedScore10(0L);
            PreferenceManager.setSavedLines10(0L);
            PreferenceManager.setSavedIndex10(-1);
            PreferenceManager.setSavedCount10(0);
            PreferenceManager.setGiftOpen10(0);
            PreferenceManager.setLineCount10(1);
        }
        // The game is cleared after the saved data, and the activity is finished last.
        this.activity.clearGame();
        this.activity.finish();
    }
}
