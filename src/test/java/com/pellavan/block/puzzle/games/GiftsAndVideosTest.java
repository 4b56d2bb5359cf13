/*
 * Checks that crossing line marks opens gifts that raise the stored video counts, and that a video
 * button either spends a count or asks for a video. clearRow fills one row but its last cell and
 * drops a single cell there, so exactly one line clears. The second test follows a left click with
 * a stored count and a right click with none, whose reward is taken in through a pause and resume.
 */
package com.pellavan.block.puzzle.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import com.pellavan.block.Utils.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.block.view.BlockBoardView;
import app.config.Block;

@RunWith(RobolectricTestRunner.class)
public class GiftsAndVideosTest {

    /**
     * Columns 0 to 6 are filled, so the cell dropped in column 7 clears the row.
     */
    static void clearRow(BlockBoardView board, int row) {
        for (int c = 0; c < 7; c++) {
            board.grid[row][c].count = 1;
        }
        board.pieces[0] = Games.block("1");
        Games.drop(board, 0, row, 7);
        // Four seconds lets the clear and the gift steps that follow it run.
        Games.idle(4000);
    }

    @Test
    public void linesPassing20And50OpenGiftsThatRaiseTheVideoCounts() {
        // Starting at 19, one cleared row brings the line count to the 20 mark.
        PreferenceManager.setCurrentLine8(19);
        PlayingActivity activity = Games.open("Eight").get();
        clearRow(activity.gameViewEight, 0);
        // The progress bar shows the line count itself, here 20.
        assertEquals(20, activity.progress.getProgress());
        assertEquals(1, PreferenceManager.getGiftOpen8());
        assertEquals(1, PreferenceManager.getLeftVideo8());
        assertEquals("x1", activity.txt_left.getText().toString());
        assertEquals(R.drawable.gift_box, shadowOf(activity.gift_1.getDrawable()).getCreatedFromResId());

        // Set on the board directly, so one more row reaches 50 without clearing 30 rows.
        activity.gameViewEight.lines = 49;
        clearRow(activity.gameViewEight, 1);
        assertEquals(50, activity.progress.getProgress());
        assertEquals(2, PreferenceManager.getGiftOpen8());
        // The gift at 50 raises the right-video count, while the gift at 20 raised the left one.
        assertEquals(1, PreferenceManager.getRightVideo8());
        assertEquals("x1", activity.txt_right.getText().toString());
    }

    @Test
    public void aVideoButtonSpendsACountOrAsksForAVideo() {
        // Two stored left videos let one click spend a count, leaving 1.
        PreferenceManager.setLeftVideo8(2);
        ActivityController<PlayingActivity> controller = Games.open("Eight");
        PlayingActivity activity = controller.get();
        activity.leftVideo.performClick();
        Games.idle(100);
        assertEquals(1, PreferenceManager.getLeftVideo8());
        assertEquals("x1", activity.txt_left.getText().toString());
        for (Block piece : activity.gameViewEight.pieces) {
            assertEquals(1, piece.cellCount);
        }

        Block[] before = activity.gameViewEight.pieces.clone();
        // No right videos are stored here, so the click asks for video 3 instead of spending one.
        activity.rightVideo.performClick();
        assertEquals(3, activity.retryCount);
        // onResume takes in reward 3, clears retryCount and deals new pieces.
        controller.pause().resume();
        assertEquals(0, activity.retryCount);
        assertNotSame(before[0], activity.gameViewEight.pieces[0]);
    }
}
