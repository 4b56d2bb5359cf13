package com.pellavan.block.puzzle.games;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import app.block.view.BlockBoardView;
import app.block.view.BlockPuzzleView;
import app.config.Block;

/**
 * Opens games as the host does and plays them through real touch events.
 */
public final class Games {

    /** Registers the game's sounds with the media player shadow, as the host's files would be. */
    public static void registerSounds() {
        // Each sound gets a 100 ms length and no preparation delay, so it plays and ends within
        // one idle step.
        Application app = RuntimeEnvironment.getApplication();
        for (int raw : new int[]{R.raw.click, R.raw.clear}) {
            Uri uri = Uri.parse("android.resource://" + app.getPackageName() + "/" + raw);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo(100, 0));
        }
    }

    // The score broadcasts go through one LocalBroadcastManager for the whole run.
    static ActivityController<PlayingActivity> last;

    /**
     * Opens PlayingActivity for the stage and lets the board's surface come up. The game opened
     * before is closed first, so that only one receiver takes the score broadcasts.
     */
    public static ActivityController<PlayingActivity> open(String stage) {
        registerSounds();
        if (last != null) {
            // The previous game is taken fully through pause, stop and destroy, so its receivers
            // are gone.
            last.pause().stop().destroy();
        }
        ActivityController<PlayingActivity> controller = Robolectric.buildActivity(PlayingActivity.class,
                new Intent().putExtra("STAGE", stage)).setup();
        last = controller;
        PlayingActivity activity = controller.get();
        if (activity.gameViewEight != null) {
            // surfaceCreated is called directly, so the board can size itself before any touch.
            activity.gameViewEight.surfaceCreated(activity.gameViewEight.getHolder());
        } else {
            activity.gameViewTen.surfaceCreated(activity.gameViewTen.getHolder());
        }
        return controller;
    }

    /** Runs the main looper for the time given, in steps, so that chained delayed tasks run too. */
    public static void idle(long millis) {
        // The time is run in 100 ms steps: 0 runs nothing, and 150 runs two steps, 200 ms in all.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** A block of the given rows, "1" marking a cell. */
    public static Block block(String... rows) {
        // The random shape is thrown away; a fresh array keeps none of its cells.
        Block block = new Block(false);
        block.shape = new int[5][5];
        block.cellCount = 0;
        block.height = rows.length;
        for (int r = 0; r < rows.length; r++) {
            for (int c = 0; c < rows[r].length(); c++) {
                block.shape[r][c] = rows[r].charAt(c) - '0';
                block.cellCount += block.shape[r][c];
            }
        }
        return block;
    }

    public static void touch(View view, int action, float x, float y) {
        // downTime, eventTime and metaState are all 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** Drags tray piece i of the 8x8 board so that its top left cell lands on row, col. */
    public static void drop(BlockBoardView view, int i, int row, int col) {
        // The tray lies below the board, two gaps down; each slot is 3 cells wide, and +1 moves
        // just inside the slot.
        touch(view, MotionEvent.ACTION_DOWN, view.boardLeft + i * view.cellSize * 3 + 1,
                view.boardTop + view.gap * 2 + BlockBoardView.boardSize * view.cellSize);
        // Adding the drag offset places the piece's top-left cell on (row, col); +1 moves just
        // inside the cell.
        touch(view, MotionEvent.ACTION_UP, view.boardLeft + view.dragOffsetX + col * view.cellSize + 1,
                view.boardTop + view.dragOffsetY + row * view.cellSize + 1);
    }

    /** Drags tray block i of the 10x10 board so that its top left cell lands on row, col. */
    public static void drop(BlockPuzzleView view, int i, int row, int col) {
        // On 10x10 each tray slot is 4 cells wide.
        touch(view, MotionEvent.ACTION_DOWN, view.boardLeft + i * view.cellSize * 4 + 1,
                view.boardTop + view.gap * 2 + BlockPuzzleView.size * view.cellSize);
        touch(view, MotionEvent.ACTION_UP, view.boardLeft + view.dragOffsetX + col * view.cellSize + 1,
                view.boardTop + view.dragOffsetY + row * view.cellSize + 1);
    }
}
