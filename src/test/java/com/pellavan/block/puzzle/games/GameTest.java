/*
 * Plays both boards through real touch drags and checks cells, score and line labels, stored
 * progress and sound players. Each test opens a game through Games.open, which registers the sound
 * files and brings up the board surface. A create listener collects every MediaPlayer shadow, so
 * that the sound count and release can be checked at the end. The last test seeds and reopens
 * saved games to show that board, score and lines are restored.
 */
package com.pellavan.block.puzzle.games;

import static org.junit.Assert.assertEquals;

import com.pellavan.block.Utils.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import app.block.view.BlockBoardView;
import app.block.view.BlockPuzzleView;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * Filled by the create listener, one shadow per MediaPlayer the game makes.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void collectPlayers() {
        // Registered before any game opens, so every player is caught.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /** Each click and clear sound played, and its player was released once the sound ended. */
    private void assertSoundsPlayedAndReleased(int count) {
        // END is the state a released player reaches; a player still open fails the check.
        assertEquals(count, players.size());
        for (ShadowMediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, player.getState());
        }
    }

    @Test
    public void eightBoardFillsCellsAndClearsAFullRow() {
        PlayingActivity activity = Games.open("Eight").get();
        BlockBoardView board = activity.gameViewEight;
        board.pieces[0] = Games.block("111");
        // Lands "111" at row 2, columns 3 to 5, so three cells fill and the score becomes 3, one
        // per cell.
        Games.drop(board, 0, 2, 3);
        Games.idle(100);
        assertEquals(3, board.grid[2][3].count + board.grid[2][4].count + board.grid[2][5].count);
        assertEquals("SCORE  3", activity.mScore.getText().toString());

        // Columns 0 to 6 of the bottom row are filled, so the single cell dropped in column 7
        // completes the row.
        for (int c = 0; c < 7; c++) {
            board.grid[7][c].count = 1;
        }
        board.pieces[1] = Games.block("1");
        Games.drop(board, 1, 7, 7);
        // Two seconds lets the chained clear animation tasks run to the end.
        Games.idle(2000);
        assertEquals(0, board.grid[7][0].count + board.grid[7][7].count);
        // Clearing row 7 leaves the earlier cell in row 2 in place.
        assertEquals(1, board.grid[2][3].count);
        // 14 is 3 from before, 1 for the new cell, and 10 for the one cleared row.
        assertEquals("SCORE  14", activity.mScore.getText().toString());
        assertEquals("LINE  1", activity.mLine.getText().toString());
        assertEquals(14, PreferenceManager.getCurrentScore8());
        assertEquals(1, PreferenceManager.getCurrentLine8());
        // Three sounds: one click for each of the two drops and one clear.
        assertSoundsPlayedAndReleased(3);
    }

    @Test
    public void tenBoardFillsCellsAndClearsAFullColumn() {
        PlayingActivity activity = Games.open("Ten").get();
        BlockPuzzleView board = activity.gameViewTen;
        board.blocks[2] = Games.block("11", "11");
        // The 2x2 square lands on rows 4 and 5, columns 4 and 5: four cells, score 4.
        Games.drop(board, 2, 4, 4);
        Games.idle(100);
        assertEquals(4, board.cells[4][4].count + board.cells[4][5].count + board.cells[5][4].count
                + board.cells[5][5].count);
        assertEquals("SCORE  4", activity.mScore.getText().toString());

        // Rows 0 to 8 of column 0 are filled, so the cell dropped at row 9 completes the column.
        for (int r = 0; r < 9; r++) {
            board.cells[r][0].count = 1;
        }
        board.blocks[0] = Games.block("1");
        Games.drop(board, 0, 9, 0);
        Games.idle(2000);
        assertEquals(0, board.cells[0][0].count + board.cells[9][0].count);
        // 15 is 4 from before, 1 for the new cell, and 10 for the cleared column.
        assertEquals("SCORE  15", activity.mScore.getText().toString());
        assertEquals("LINE  1", activity.mLine.getText().toString());
        assertEquals(15, PreferenceManager.getCurrentScore10());
        assertSoundsPlayedAndReleased(3);
    }

    @Test
    public void savedBoardAndScoreComeBack() {
        // Rows and columns are saved as two lists paired by position.
        PreferenceManager.setJsonData8Value("[1,2]");
        // Paired by position, the lists mark cells (1,5) and (2,6).
        PreferenceManager.setJsonData8Value2("[5,6]");
        PreferenceManager.setCurrentScore8(100);
        PreferenceManager.setCurrentLine8(3);
        BlockBoardView board = Games.open("Eight").get().gameViewEight;
        assertEquals(1, board.grid[1][5].count);
        assertEquals(1, board.grid[2][6].count);
        // (5,1) is the swapped pair and stays empty, so rows are not read as columns.
        assertEquals(0, board.grid[5][1].count);

        board.pieces[0] = Games.block("1");
        // A drop saves the game, so the next open restores the new cell and the loaded ones.
        Games.drop(board, 0, 0, 0);
        PlayingActivity again = Games.open("Eight").get();
        assertEquals(1, again.gameViewEight.grid[0][0].count);
        assertEquals(1, again.gameViewEight.grid[2][6].count);
        // 101 is the seeded 100 plus 1 for the single cell.
        assertEquals("SCORE  101", again.mScore.getText().toString());
        assertEquals("LINE  3", again.mLine.getText().toString());

        PreferenceManager.setCurrentScore10(50);
        PreferenceManager.setCurrentLine10(2);
        BlockPuzzleView ten = Games.open("Ten").get().gameViewTen;
        ten.blocks[0] = Games.block("1");
        Games.drop(ten, 0, 3, 7);
        BlockPuzzleView tenAgain = Games.open("Ten").get().gameViewTen;
        assertEquals(1, tenAgain.cells[3][7].count);
        // The transposed cell (7,3) stays empty, so the 10x10 save keeps row and column apart too.
        assertEquals(0, tenAgain.cells[7][3].count);
        // 51 is the seeded 50 plus 1 for the dropped cell.
        assertEquals(51, tenAgain.score);
    }
}
