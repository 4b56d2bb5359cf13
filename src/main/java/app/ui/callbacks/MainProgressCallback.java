package app.ui.callbacks;

import android.app.ProgressDialog;

import com.pellavan.block.puzzle.games.MainActivity;

// Callback holding the main activity and its progress dialog.
public final class MainProgressCallback implements e.a.b.q.a {

    public final MainActivity   activity;
    public final ProgressDialog progressDialog;

    /**
     * Both references are stored as given, without checks.
     */
    public MainProgressCallback(MainActivity   activity,
                                ProgressDialog progressDialog) {
        this.activity       = activity;
        this.progressDialog = progressDialog;
    }
}
