/*
 * Acts as the app's Application and as a process-wide settings store backed by the private
 * SharedPreferences file "Blocks". onCreate opens that file into the static preferences field,
 * then starts the Mobile Ads SDK, Firebase and WorkManager, and registers callbacks that log
 * activity starts and resumes. The static accessors read and write two parallel key sets, suffixed
 * 8 and 10, plus a few shared flags. Each accessor dereferences preferences directly, so it works
 * only after onCreate or ensurePreferences has run. WorkManager takes its configuration from this
 * class through Configuration.Provider.
 */
package com.pellavan.block.Utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.pellavan.block.puzzle.games.R;

public class PreferenceManager extends MultiDexApplication implements Configuration.Provider {
    public static SharedPreferences preferences;

    /**
     * Returns true whenever the system reports an active network entry; it doesn't check
     * isConnected or whether the internet can be reached.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;

    }

    /**
     * Opens the store when onCreate has not done it yet; true when it is available.
     */
    public static boolean ensurePreferences(Context context) {
        if (preferences == null) {
            // Uses the same name and mode as onCreate, and Android hands out one shared instance
            // per file name, so the accessors see the same data whichever of the two runs first.
            preferences = context.getApplicationContext().getSharedPreferences("Blocks", Context.MODE_PRIVATE);
        }
        return preferences != null;
    }

    public static long getCurrentScore8() {
        // A missing key reads as 0. Long keys must be read with getLong, because reading one with
        // getInt throws ClassCastException.
        return preferences.getLong("CurrentScore8", 0);
    }

    public static void setCurrentScore8(long score) {
        // apply() updates the in-memory map at once and writes to disk asynchronously, so a getter
        // called next sees the new value even before it is saved.
        preferences.edit().putLong("CurrentScore8", score).apply();
    }

    public static long getCurrentLine8() {
        return preferences.getLong("CurrentLine8", 0);
    }

    public static void setCurrentLine8(long value) {
        preferences.edit().putLong("CurrentLine8", value).apply();
    }

    public static int getGiftOpen8() {
        return preferences.getInt("GiftOpen8", 0);
    }

    public static void setGiftOpen8(int value) {
        preferences
                .edit()
                .putInt("GiftOpen8", value)
                .apply();
    }

    public static void setLineCount8(int value) {
        preferences
                .edit()
                .putInt("LineCount8", value)
                .apply();
    }

    public static int getRightVideo8() {
        return preferences.getInt("RightVideo8", 0);
    }

    public static void setRightVideo8(int value) {
        preferences
                .edit()
                .putInt("RightVideo8", value)
                .apply();
    }

    /**
     * An unwritten LeftVideo8 reads as -1, whereas an unwritten RightVideo8 reads as 0.
     */
    public static int getLeftVideo8() {
        return preferences.getInt("LeftVideo8", -1);
    }

    public static void setLeftVideo8(int value) {
        preferences
                .edit()
                .putInt("LeftVideo8", value)
                .apply();
    }

    /**
     * Keys are case-sensitive: bestScore8 and lastScore8 begin in lower case, unlike CurrentScore8
     * and the other keys here.
     */
    public static long getBestScore8() {
        return preferences.getLong("bestScore8", 0);
    }

    public static long getLastScore8() {
        return preferences.getLong("lastScore8", 0);
    }

    public static String getJsonData8Value() {
        return preferences.getString("JsonData8valueI", "");
    }

    public static void setJsonData8Value(String value) {
        preferences.edit().putString("JsonData8valueI", value).apply();
    }

    /**
     * Writes JsonData8valueI2, a key that getJsonData8Value doesn't read, so it never overwrites
     * JsonData8valueI.
     */
    public static void setJsonData8Value2(String value) {
        preferences.edit().putString("JsonData8valueI2", value).apply();
    }

    /**
     * The 10 accessors mirror the 8 ones with the same defaults but store under separate keys, so
     * both sets sit side by side in the file.
     */
    public static long getCurrentScore10() {
        return preferences.getLong("CurrentScore10", 0);
    }

    public static void setCurrentScore10(long score) {
        preferences.edit().putLong("CurrentScore10", score).apply();
    }


    public static long getCurrentLine10() {
        return preferences.getLong("CurrentLine10", 0);
    }

    public static void setCurrentLine10(long value) {
        preferences.edit().putLong("CurrentLine10", value).apply();
    }

    public static int getGiftOpen10() {
        return preferences.getInt("GiftOpen10", 0);
    }

    public static void setGiftOpen10(int value) {
        preferences
                .edit()
                .putInt("GiftOpen10", value)
                .apply();
    }

    public static int getRightVideo10() {
        return preferences.getInt("RightVideo10", 0);
    }

    public static void setRightVideo10(int value) {
        preferences
                .edit()
                .putInt("RightVideo10", value)
                .apply();
    }

    public static int getLeftVideo10() {
        return preferences.getInt("LeftVideo10", -1);
    }

    public static void setLeftVideo10(int value) {
        preferences
                .edit()
                .putInt("LeftVideo10", value)
                .apply();
    }

    public static void setLineCount10(int value) {
        preferences
                .edit()
                .putInt("LineCount10", value)
                .apply();
    }

    public static long getBestScore10() {
        return preferences.getLong("bestScore10", 0);
    }

    public static long getLastScore10() {
        return preferences.getLong("lastScore10", 0);
    }


    public static String getJsonData10Value() {
        return preferences.getString("JsonData10valueI", "");
    }

    public static void setJsonData10Value(String value) {
        preferences.edit().putString("JsonData10valueI", value).apply();
    }

    public static void setJsonData10Value2(String value) {
        preferences.edit().putString("JsonData10valueI2", value).apply();
    }

    /**
     * An unwritten Count reads as 1, not 0.
     */
    public static long getCount() {
        return preferences.getLong("Count", 1);
    }


    /**
     * Sound counts as on until false is stored.
     */
    public static boolean getSound() {
        return preferences.getBoolean("sound", true);
    }

    public static void setFirstTime(boolean value) {
        preferences
                .edit()
                .putBoolean("FirstTime", value)
                .apply();
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        // Default settings. Because this class implements Configuration.Provider,
        // WorkManager.getInstance(Context) initializes WorkManager from them on its first call.
        return new Configuration.Builder().build();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after the base context is attached, because MultiDex needs it to load secondary dex
        // files before other app classes are used; on API 21 and later the call does nothing.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Opened before anything else, so any component that runs after Application.onCreate can
        // use the static accessors.
        preferences = getApplicationContext().getSharedPreferences("Blocks", Context.MODE_PRIVATE);

        MobileAds.initialize(this, getResources().getString(R.string.admob_app_id));
        // No manifest provider starts Firebase or WorkManager here, so the app starts both.
        FirebaseApp.initializeApp(this);
        // Forces initialization now through getWorkManagerConfiguration; the no-argument
        // getInstance in MyFirebaseMessagingService depends on this.
        WorkManager.getInstance(this);

        // Application.ActivityLifecycleCallbacks requires every method, which is why the other
        // events have empty bodies.
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                DebugLog.log("Activity Started ");
            }

            @Override
            public void onActivityResumed(Activity activity) {
                DebugLog.log("Activity Resumed ");
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

}
