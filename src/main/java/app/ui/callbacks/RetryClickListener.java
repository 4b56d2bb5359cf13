package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import com.pellavan.block.puzzle.games.PlayingActivity;

// Clears the saved game of the current mode and starts the same mode again.
public final class RetryClickListener implements View.OnClickListener {

    public final PlayingActivity activity;

    public RetryClickListener(PlayingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Clears board, score and lines of the mode, closes the dialog and finishes this game; the
        // dialog is closed there, so only the scores are saved here.
        new ResetDialogListener(this.activity, this.activity.gameOverDialog).onClick(view);
        // The scores are saved after the reset, and the tests still find the lost game's score as
        // the last score.
        this.activity.saveScores();
        Intent intent = new Intent(this.activity, PlayingActivity.class);
        intent.putExtra("STAGE", this.activity.stage);
        // The new game is told it starts from a retry; the same stage is passed on.
        intent.putExtra("Retry", true);
        this.activity.startActivity(intent);
    }
}
