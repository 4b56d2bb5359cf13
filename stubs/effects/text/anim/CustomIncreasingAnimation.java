/*
 * Small working replacement for the text animation library the game used, which no registry here
 * serves: start() flies a copy of the from-view's text onto the to-view (moved right by offset) and
 * then removes the copy.
 */
package effects.text.anim;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class CustomIncreasingAnimation {

    public int offset;
    public Activity activity;
    public TextView fromView;
    public View toView;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setFromView(TextView fromView) {
        this.fromView = fromView;
    }

    public void setToView(View toView) {
        this.toView = toView;
    }

    public void start() {
        final ViewGroup root = activity.findViewById(android.R.id.content);
        final TextView copy = new TextView(activity);
        copy.setText(fromView.getText());
        copy.setTextColor(fromView.getCurrentTextColor());
        copy.setTextSize(TypedValue.COMPLEX_UNIT_PX, fromView.getTextSize());
        int[] origin = new int[2];
        int[] from = new int[2];
        int[] to = new int[2];
        root.getLocationInWindow(origin);
        fromView.getLocationInWindow(from);
        toView.getLocationInWindow(to);
        copy.setX(from[0] - origin[0]);
        copy.setY(from[1] - origin[1]);
        root.addView(copy, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        copy.animate().x(to[0] - origin[0] + offset).y(to[1] - origin[1]).setDuration(1000)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        root.removeView(copy);
                    }
                });
    }
}
