/*
 * Volley success listener for string responses: it dismisses the held progress dialog, then logs
 * the raw response body through DebugLog.
 */
package app.ui.callbacks;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.pellavan.block.Utils.DebugLog;
import com.pellavan.block.puzzle.games.MainActivity;

// Callback holding the main activity and its progress dialog.
public final class MainProgressDialogCallback implements Response.Listener<String> {

    public final MainActivity   activity;
    public final ProgressDialog progressDialog;

    public MainProgressDialogCallback(MainActivity   activity,
                                      ProgressDialog progressDialog) {
        this.activity       = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onResponse(String response) {
        // Dismissing before logging closes the dialog whatever the response holds; an empty body
        // is logged as is.
        this.progressDialog.dismiss();
        DebugLog.log(">> Response >> " + response);
    }
}
