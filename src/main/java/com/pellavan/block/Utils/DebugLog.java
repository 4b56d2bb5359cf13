package com.pellavan.block.Utils;

import android.util.Log;

/**
 * Debug log of the game; every message goes to the "Blocks" tag.
 */
public class DebugLog {

    public static void log(String message) {
        // This logs at debug level; filter logcat by the "Blocks" tag to see these messages.
        Log.d("Blocks", message);
    }
}
