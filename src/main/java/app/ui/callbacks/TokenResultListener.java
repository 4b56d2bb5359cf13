package app.ui.callbacks;

import com.pellavan.block.puzzle.games.MainActivity;
import com.pellavan.block.puzzle.games.R;

// Logs the result of the instance id request.
public final class TokenResultListener implements e.d.b.b.i.d_2 {

    public final MainActivity activity;

    public TokenResultListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * On failure the task's error is added to the message; on success the token is formatted into
     * a string resource.
     */
    @Override
    public final void a(e.d.b.b.i.i_2 task) {
        String message;
        if (!task.m()) {
            message = "getInstanceId failed" + task.h();
        } else {
            message = ">> Token >> " + this.activity.getString(R.string.msg_token_fmt, ((e.d.d.s.o) task.i()).a());
        }
        // Both outcomes go to the same logging call.
        e.d.b.c.a.a(message);
    }
}
