/*
 * Plays games to a loss through Robolectric and checks what each game-over button leaves behind.
 * The helper lose fills the board so that no dealt piece fits, touches the board and expects the
 * game-over dialog, then fixes the score at 70. The tests then press exit, retry, continue online
 * and continue offline, and check the stored board, scores, video counts, retryCount and whether
 * the activity is finishing.
 */
package com.pellavan.block.puzzle.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.pellavan.block.Utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.block.view.BlockBoardView;
import app.block.view.BlockPuzzleView;
import app.config.ThemeSettings;

/**
 * Robolectric supplies the Android classes, looper and preferences these tests use.
 */
@RunWith(RobolectricTestRunner.class)
public class GameOverTest {

    /** Fills every other cell and deals pieces of two cells, so none fits, then touches the board. */
    static void lose(PlayingActivity activity) {
        BlockBoardView eight = activity.gameViewEight;
        BlockPuzzleView ten = activity.gameViewTen;
        // Only the view of the opened mode is non-null; the 8x8 view exposes grid and the 10x10
        // view cells.
        ThemeSettings[][] cells = eight != null ? eight.grid : ten.cells;
        for (int r = 0; r < cells.length; r++) {
            for (int c = 0; c < cells.length; c++) {
                // A checkerboard: (0,0) is empty and (0,1) filled, so no two empty cells sit side
                // by side or one above the other, and the horizontal two-cell piece "11" fits
                // nowhere.
                cells[r][c].count = (r + c) % 2;
            }
        }
        for (int i = 0; i < 3; i++) {
            if (eight != null) {
                eight.pieces[i] = Games.block("11");
            } else {
                ten.blocks[i] = Games.block("11");
            }
        }
        // A touch at (1,1) with every piece blocked lets the game find no move; the 100 ms idle
        // runs whatever is posted.
        Games.touch(eight != null ? eight : ten, android.view.MotionEvent.ACTION_DOWN, 1, 1);
        Games.idle(100);
        // Set after the check, so the 70 stored later comes from this value.
        activity.score = 70;
        assertTrue(activity.gameOverDialog.isShowing());
    }

    @Test
    public void exitClearsTheSavedGameAndKeepsTheScores() {
        // A best score of 50 below 70 shows that exit raises the best.
        PreferenceManager.preferences.edit().putLong("bestScore8", 50).apply();
        PlayingActivity activity = Games.open("Eight").get();
        Games.drop(activity.gameViewEight, 0, 0, 0);
        lose(activity);
        // The button with id share acts as exit here.
        activity.gameOverDialog.findViewById(R.id.share).performClick();
        assertEquals("", PreferenceManager.getJsonData8Value());
        assertEquals(0, PreferenceManager.getCurrentScore8());
        // Exit also leaves the 8x8 left-video count at -1.
        assertEquals(-1, PreferenceManager.getLeftVideo8());
        assertEquals(70, PreferenceManager.getBestScore8());
        assertEquals(70, PreferenceManager.getLastScore8());
        assertFalse(activity.gameOverDialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void retryStartsTheSameModeAfresh() {
        PlayingActivity activity = Games.open("Ten").get();
        lose(activity);
        activity.gameOverDialog.findViewById(R.id.retry).performClick();
        // Retry leaves a started intent that Robolectric records instead of opening it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Ten", next.getStringExtra("STAGE"));
        assertTrue(next.getBooleanExtra("Retry", false));
        assertEquals("", PreferenceManager.getJsonData10Value());
        assertEquals(70, PreferenceManager.getLastScore10());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void continueThroughARewardedVideoClearsTheTopRows() {
        for (String stage : new String[]{"Eight", "Ten"}) {
            ActivityController<PlayingActivity> controller = Games.open(stage);
            PlayingActivity activity = controller.get();
            lose(activity);
            activity.gameOverDialog.findViewById(R.id.cont).performClick();
            // Reward 1 comes through at once in Robolectric; pausing and resuming then stands in
            // for the video's screen closing.
            assertEquals(1, activity.retryCount);
            // The video's own screen closes and the game comes back.
            controller.pause().resume();
            Games.idle(2000);
            assertFalse(activity.gameOverDialog.isShowing());
            assertEquals(0, activity.retryCount);
            boolean eight = stage.equals("Eight");
            ThemeSettings[][] cells = eight ? activity.gameViewEight.grid : activity.gameViewTen.cells;
            // The three top-left cells are among those that continuing clears.
            assertEquals(0, cells[0][0].count + cells[0][1].count + cells[1][0].count);
            // 4 lines on 8x8 give 160 + 100; 5 lines on 10x10 give 250.
            assertEquals(eight ? 260 : 250, activity.score);
            // The lost game's score is saved as the game goes on.
            assertEquals(70, eight ? PreferenceManager.getBestScore8() : PreferenceManager.getBestScore10());
        }
    }

    @Test
    public void continueOfflineOffersHomeWhichClearsTheSavedBoard() {
        // Dropping a piece first makes sure a saved board exists for home to clear.
        PlayingActivity activity = Games.open("Eight").get();
        Games.drop(activity.gameViewEight, 0, 0, 0);
        lose(activity);
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the game treat the device as offline.
        shadowOf(network).setActiveNetworkInfo(null);
        activity.gameOverDialog.findViewById(R.id.cont).performClick();
        // Continue offline hides the game-over dialog and opens another, read here as the latest
        // shown.
        Dialog offline = ShadowDialog.getLatestDialog();
        assertFalse(activity.gameOverDialog.isShowing());
        offline.findViewById(R.id.home).performClick();
        assertFalse(offline.isShowing());
        assertEquals("", PreferenceManager.getJsonData8Value());
        assertEquals(0, PreferenceManager.getCurrentScore8());
        assertTrue(activity.isFinishing());
    }
}
