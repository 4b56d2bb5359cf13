/*
 * Completion listener for a Firebase instance id request; it builds one log line for success or
 * failure and sends it to DebugLog.
 */
package app.ui.callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;
import com.pellavan.block.Utils.DebugLog;
import com.pellavan.block.puzzle.games.MainActivity;
import com.pellavan.block.puzzle.games.R;

// Logs the result of the instance id request.
public final class TokenResultListener implements OnCompleteListener<InstanceIdResult> {

    public final MainActivity activity;

    public TokenResultListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<InstanceIdResult> task) {
        String message;
        // The success check comes first because getResult throws on a failed task; on success the
        // token fills the msg_token_fmt format string.
        if (!task.isSuccessful()) {
            message = "getInstanceId failed" + task.getException();
        } else {
            message = ">> Token >> " + this.activity.getString(R.string.msg_token_fmt, task.getResult().getToken());
        }
        DebugLog.log(message);
    }
}
