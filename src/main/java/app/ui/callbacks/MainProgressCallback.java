/*
 * Volley error listener, the failure counterpart of MainProgressDialogCallback: it dismisses the
 * held progress dialog and logs the error through DebugLog.
 */
package app.ui.callbacks;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pellavan.block.Utils.DebugLog;
import com.pellavan.block.puzzle.games.MainActivity;

// Callback holding the main activity and its progress dialog.
public final class MainProgressCallback implements Response.ErrorListener {

    public final MainActivity   activity;
    public final ProgressDialog progressDialog;

    public MainProgressCallback(MainActivity   activity,
                                ProgressDialog progressDialog) {
        this.activity       = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Volley delivers error callbacks on the main thread by default, so the dialog can be
        // dismissed here directly.
        this.progressDialog.dismiss();
        DebugLog.log(">> Error >> " + error);
    }
}
