/*
 * Click listener that wipes the active mode's saved board data, score and lines, closes its dialog
 * and finishes the activity. Unlike ResetAndExitListener, it keeps the video counts, gift counter
 * and line target, and it does not call clearGame.
 */
package app.ui.callbacks;

import android.app.Dialog;
import android.view.View;

import com.pellavan.block.Utils.PreferenceManager;
import com.pellavan.block.puzzle.games.PlayingActivity;

// Clears the saved game of the current mode, closes the dialog and leaves the game.
public final class ResetDialogListener implements View.OnClickListener {

    public final PlayingActivity activity;
    public final Dialog          dialog;

    public ResetDialogListener(PlayingActivity activity,
                               Dialog          dialog) {
        this.activity = activity;
        this.dialog   = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.stage.equals("Eight")) {
            PreferenceManager.setJsonData8Value("");
            PreferenceManager.setJsonData8Value2("");
            PreferenceManager.setCurrentScore8(0L);
            PreferenceManager.setCurrentLine8(0L);
        } else if (this.activity.stage.equals("Ten")) {
            PreferenceManager.setJsonData10Value("");
            PreferenceManager.setJsonData10Value2("");
            PreferenceManager.setCurrentScore10(0L);
            PreferenceManager.setCurrentLine10(0L);
        }
        // dismiss, unlike cancel, skips the dialog's cancel listener; it runs before finish so the
        // dialog is not left attached to a closing activity.
        this.dialog.dismiss();
        this.activity.finish();
    }
}
