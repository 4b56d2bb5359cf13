/*
 * Checks the game rules on both boards, 8x8 and 10x10. Games.open(stage).get() yields a
 * PlayingActivity. The tests mark cells by setting count to 1 and then call line clearing,
 * placement checks, score saving, broadcasts, video rewards or gift progress, and compare scores,
 * labels and preference values. A test calls Games.idle before reading text that the activity
 * updates later. Preferences written in a test stay visible to every activity that test opens.
 */
package com.pellavan.block.puzzle.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pellavan.block.Utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.block.view.BlockBoardView;
import app.block.view.BlockPuzzleView;
import app.config.Block;
import app.config.ThemeSettings;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Marks every cell in rows 0 to rows-1 as filled, so each of those rows is complete.
     */
    static void fillRows(ThemeSettings[][] cells, int rows) {
        for (int r = 0; r < rows; r++) {
            for (ThemeSettings cell : cells[r]) {
                cell.count = 1;
            }
        }
    }

    @Test
    public void linesScoreTenTimesTheirSquareAndFourLinesAHundredMore() {
        // Expected gain per clear: 10 × n² for one to three lines (10, 40, 90), 10 × 16 + 100 =
        // 260 for four lines, and 250 for five, with no bonus.
        long[] points = {10, 40, 90, 260, 250};
        PlayingActivity activity = Games.open("Eight").get();
        BlockBoardView eight = activity.gameViewEight;
        for (int n = 1; n <= 5; n++) {
            long before = eight.score;
            fillRows(eight.grid, n);
            eight.clearLines(false);
            // Only the difference is compared. Clearing empties the filled rows, so each round
            // refills rows 0 to n-1 from scratch.
            assertEquals(points[n - 1], eight.score - before);
        }
        // The receiver shows the clears; four lines on 8x8 fire the star target.
        Games.idle(2000);
        assertEquals("100", activity.mTarget.getText().toString());
        // 1+2+3+4+5 = 15 lines cleared over the five rounds.
        assertEquals(15, eight.lines);

        activity = Games.open("Ten").get();
        BlockPuzzleView ten = activity.gameViewTen;
        for (int n = 1; n <= 5; n++) {
            long before = ten.score;
            fillRows(ten.cells, n);
            ten.clearCompletedLines(false);
            assertEquals(points[n - 1], ten.score - before);
        }
        Games.idle(2000);
        assertEquals("100", activity.mTarget.getText().toString());
    }

    @Test
    public void aCellOnACrossingRowAndColumnIsClearedOnceAndLeavesTheListsPaired() {
        BlockBoardView eight = Games.open("Eight").get().gameViewEight;
        for (int i = 0; i < 8; i++) {
            // Fills row 0 and column 0, which share cell [0][0], and records each filled cell as a
            // pair at the same index in savedRows and savedColumns. At i = 0 the pair (0,0) is
            // added twice.
            eight.grid[0][i].count = eight.grid[i][0].count = 1;
            eight.savedRows.add(0);
            eight.savedColumns.add(i);
            eight.savedRows.add(i);
            eight.savedColumns.add(0);
        }
        // A lone cell outside both lines, so one pair should remain after the clear.
        eight.grid[5][6].count = 1;
        eight.savedRows.add(5);
        eight.savedColumns.add(6);
        eight.clearLines(false);
        // Two full lines score 40, so the shared cell does not add a third line.
        assertEquals(40, eight.score);
        assertEquals(0, eight.grid[0][0].count);
        // The row and column lists are stored as separate JSON arrays of equal length, read
        // pairwise by index.
        assertEquals("[0,5]", PreferenceManager.getJsonData8Value());
        assertEquals("[0,6]", PreferenceManager.preferences.getString("JsonData8valueI2", ""));

        BlockPuzzleView ten = Games.open("Ten").get().gameViewTen;
        for (int i = 0; i < 10; i++) {
            ten.cells[0][i].count = ten.cells[i][0].count = 1;
            ten.ListRow.add(0);
            ten.ListCol.add(i);
            ten.ListRow.add(i);
            ten.ListCol.add(0);
        }
        // Only the stored row list is checked on the 10x10 board.
        ten.clearCompletedLines(false);
        assertEquals(40, ten.score);
        assertEquals("[0]", PreferenceManager.getJsonData10Value());
    }

    @Test
    public void canPlaceKeepsPiecesOnTheBoardAndOffFilledCells() {
        Block square = Games.block("11", "11");
        BlockBoardView eight = Games.open("Eight").get().gameViewEight;
        BlockPuzzleView ten = Games.open("Ten").get().gameViewTen;
        eight.grid[3][4].count = 1;
        ten.cells[3][4].count = 1;
        for (int n : new int[]{8, 10}) {
            // column, row, whether the square fits there
            int[][] cases = {{-1, 0, 0}, {0, -1, 0}, {n - 2, n - 2, 1}, {n - 1, 0, 0}, {0, n - 1, 0},
                    {4, 2, 0}, {3, 3, 0}, {2, 4, 1}, {5, 3, 1}};
            // The grid is indexed [row][column] but canPlace takes (column, row). With cell [3][4]
            // filled, (4,2) covers column 4 rows 2-3 and (3,3) covers row 3 column 4, so both
            // fail. (2,4) and (5,3) miss that cell and fit. n-1 and negative values leave the
            // board.
            for (int[] at : cases) {
                boolean fits = n == 8 ? eight.canPlace(at[0], at[1], square) : ten.canPlace(at[0], at[1], square);
                // The message names the board and position, so a failure points to its case.
                assertEquals(n + " " + at[0] + "," + at[1], at[2] == 1, fits);
            }
        }
    }

    @Test
    public void saveScoresReplacesTheBestOnlyWhenBeaten() {
        PlayingActivity activity = Games.open("Ten").get();
        PreferenceManager.preferences.edit().putLong("bestScore10", 500).apply();
        activity.score = 300;
        // 300 is below 500, so the best stays 500 while the last score becomes 300. Then 501 beats
        // 500 and replaces it.
        activity.saveScores();
        assertEquals(500, PreferenceManager.getBestScore10());
        assertEquals(300, PreferenceManager.getLastScore10());
        activity.score = 501;
        activity.saveScores();
        assertEquals(501, PreferenceManager.getBestScore10());
    }

    @Test
    public void aScoreBroadcastOfAnUnknownKindDoesNothing() {
        PlayingActivity activity = Games.open("Eight").get();
        String shown = activity.mScore.getText().toString();
        // The action and extra key match the score broadcast, but the kind "other" is expected to
        // leave the text, the score and the game over dialog untouched.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(
                new Intent("setScore").putExtra("setScore", "other").putExtra("Score", 99L));
        Games.idle(2000);
        assertEquals(shown, activity.mScore.getText().toString());
        assertEquals(0, activity.score);
        assertNull(activity.gameOverDialog);
    }

    @Test
    public void videoRewardsAlternateBetweenLeftAndRight() {
        PlayingActivity activity = Games.open("Ten").get();
        PlayingActivity.unlockVideoReward(activity, activity.txt_gift_1);
        // On a fresh 10x10 game, the first reward raises the left count from 0 to 1.
        assertEquals(1, PreferenceManager.getLeftVideo10());

        activity = Games.open("Eight").get();
        // With left at 2 and right at 3, the first reward goes left (3, 3) and the second goes
        // right (3, 4).
        PreferenceManager.setLeftVideo8(2);
        PreferenceManager.setRightVideo8(3);
        PlayingActivity.unlockVideoReward(activity, activity.txt_gift_1);
        assertEquals(3, PreferenceManager.getLeftVideo8());
        assertEquals(3, PreferenceManager.getRightVideo8());
        PlayingActivity.unlockVideoReward(activity, activity.txt_gift_1);
        assertEquals(3, PreferenceManager.getLeftVideo8());
        assertEquals(4, PreferenceManager.getRightVideo8());
        Games.idle(1500);
        // After the delay, each label shows x followed by its count.
        assertEquals("x3", activity.txt_left.getText().toString());
        assertEquals("x4", activity.txt_right.getText().toString());
    }

    @Test
    public void giftsOpenOnceAtTheirThresholdsAndTheThirdAtTheLineTarget() {
        for (String n : new String[]{"8", "10"}) {
            PlayingActivity activity = Games.open(n.equals("8") ? "Eight" : "Ten").get();
            // Expected opened gifts after each step: 19 opens none, 20 opens the first, 30 keeps
            // it, 50 opens the second, and 60 keeps two.
            int[] progress = {19, 20, 30, 50, 60, 61};
            int[] giftsOpen = {0, 1, 1, 2, 2, 2};
            for (int i = 0; i < progress.length; i++) {
                // The line target is 100 lines: 100 is not past it, 101 is.
                PreferenceManager.preferences.edit().putLong("CurrentLine" + n, i < 5 ? 100 : 101).apply();
                activity.progress.setProgress(progress[i]);
                if (i < 5) {
                    // The sixth step is left out, because passing the target changes GiftOpen
                    // later.
                    assertEquals(giftsOpen[i], PreferenceManager.preferences.getInt("GiftOpen" + n, 0));
                }
            }
            // The default is 1, so 2 means the line count moved on once.
            assertEquals(2, PreferenceManager.preferences.getInt("LineCount" + n, 1));
            Games.idle(3000);
            // After the delay, the opened-gift count is expected to be back at 0.
            assertEquals(0, PreferenceManager.preferences.getInt("GiftOpen" + n, 0));
        }
    }
}
