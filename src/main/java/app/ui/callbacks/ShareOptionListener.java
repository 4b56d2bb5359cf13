/*
 * Handles one dialog choice by building an Intent and starting it from host, then cancels the
 * dialog in every case. activity supplies the string resources and package name, while host
 * launches the chooser or store page and shows the toast. An action other than 1, 2 or 3 only
 * cancels the dialog.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.pellavan.block.Utils.PreferenceManager;
import com.pellavan.block.puzzle.games.BaseActivity;
import com.pellavan.block.puzzle.games.R;

// Dialog button listener: action 1 shares the app, 2 opens its store page,
// 3 sends feedback by e-mail. The dialog is closed afterwards.
public final class ShareOptionListener implements View.OnClickListener {

    public final BaseActivity activity;
    public final int          action;
    public final Activity     host;
    public final Dialog       dialog;

    public ShareOptionListener(BaseActivity activity,
                               int action,
                               Activity host,
                               Dialog   dialog) {
        this.activity = activity;
        this.action   = action;
        this.host     = host;
        this.dialog   = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (action == 1) {
            // No share is offered when host reports no package name; the dialog still closes
            // below.
            if (host.getPackageName() != null) {
                Intent intent = new Intent();
                intent.setType("text/plain");
                intent.setAction(Intent.ACTION_SEND);
                // The message joins the app name and a store link ending in the package name.
                intent.putExtra(Intent.EXTRA_TEXT,
                        "I love " + activity.getApplicationContext().getString(R.string.app_name)
                                + " App. Please try it \n https://play.google.com/store/apps/details?id="
                                + activity.getPackageName());
                host.startActivity(Intent.createChooser(intent, "Share via"));
                // The RateUs flag is written only after a share, and only when ensurePreferences
                // reports the preferences ready.
                if (PreferenceManager.ensurePreferences(activity)) {
                    PreferenceManager.preferences.edit().putBoolean("RateUs", true).apply();
                }
            }
        } else if (action == 2) {
            host.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        } else if (action == 3) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            // The message/rfc822 type limits the chooser to apps that handle e-mail; EXTRA_EMAIL
            // must be a String array.
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{activity.getString(R.string.mail_feedback_email)});
            intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.mail_feedback_subject));
            try {
                host.startActivity(Intent.createChooser(intent, activity.getString(R.string.title_send_feedback)));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(host, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
            }
        }
        dialog.cancel();
    }
}
