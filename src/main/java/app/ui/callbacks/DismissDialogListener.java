/*
 * Click listener that cancels the one dialog it holds; cancel, unlike dismiss, also runs the
 * dialog's cancel listener.
 */
package app.ui.callbacks;

import android.app.Dialog;
import android.view.View;

// Cancels the dialog.
public final class DismissDialogListener implements View.OnClickListener {

    public final Dialog dialog;

    public DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.cancel();
    }
}
