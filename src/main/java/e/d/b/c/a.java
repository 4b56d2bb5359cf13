package e.d.b.c;

import android.util.Log;

/**
 * Debug log of the game; every message goes to the "Blocks" tag.
 */
public class a {

    public static void a(String message) {
        Log.d("Blocks", message);
    }
}
