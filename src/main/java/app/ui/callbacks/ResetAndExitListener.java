/*
 * Click listener that stops the held image's animation, writes starting values to each saved
 * preference of the active mode, then clears the board and closes the activity. Only the stages
 * "Eight" and "Ten" have their preferences reset; any other stage still clears and finishes.
 */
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
        if (this.activity.stage.equals("Eight")) {
            PreferenceManager.setJsonData8Value("");
            PreferenceManager.setJsonData8Value2("");
            PreferenceManager.setCurrentScore8(0L);
            PreferenceManager.setCurrentLine8(0L);
            PreferenceManager.setLeftVideo8(-1);
            PreferenceManager.setRightVideo8(0);
            // Gift counter 0 and LineCount 1 let GiftSeekBarListener open gift one again and set
            // the next gift-three target to 100 lines.
            PreferenceManager.setGiftOpen8(0);
            PreferenceManager.setLineCount8(1);
        } else if (this.activity.stage.equals("Ten")) {
            PreferenceManager.setJsonData10Value("");
            PreferenceManager.setJsonData10Value2("");
            PreferenceManager.setCurrentScore10(0L);
            PreferenceManager.setCurrentLine10(0L);
            PreferenceManager.setLeftVideo10(-1);
            PreferenceManager.setRightVideo10(0);
            // These are the same starting values as in the Eight branch, here read by
            // BonusSeekBarListener for this mode.
            PreferenceManager.setGiftOpen10(0);
            PreferenceManager.setLineCount10(1);
        }
        this.activity.clearGame();
        this.activity.finish();
    }
}
