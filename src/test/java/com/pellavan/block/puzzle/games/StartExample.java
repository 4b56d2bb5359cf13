/*
 * Starts the app the way a launcher would: it gets the package's launch intent, loads the activity
 * class it names, runs that activity through setup with the same intent, then prints the action
 * bar title, the shown mode and both score lines. It asserts that the first mode is 8X8.
 */
package com.pellavan.block.puzzle.games;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: launches the manifest's launcher activity as the host does and prints the main screen.
 * Run it alone with: mvn -B test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Null here would mean no launcher activity, and the next line would then throw.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        ViewPager pager = activity.findViewById(R.id.pager);
        // The child at the current page index is read as that page's TextView label.
        String mode = ((TextView) pager.getChildAt(pager.getCurrentItem())).getText().toString();
        System.out.println("Title: " + ((AppCompatActivity) activity).getSupportActionBar().getTitle());
        System.out.println("Mode:  " + mode);
        System.out.println(((TextView) activity.findViewById(R.id.bestScore)).getText());
        System.out.println(((TextView) activity.findViewById(R.id.lastScore)).getText());
        assertEquals("8X8", mode);
    }
}
