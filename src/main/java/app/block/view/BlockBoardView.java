/*
 * Runs a block-placing puzzle on a SurfaceView: a square grid of cells, a tray of three pieces
 * drawn below it, and drag-and-drop placement by touch. While gameOver is false, each touch event
 * reads and changes shared fields (grid, pieces, selectedIndex, drag offsets, score, lines). It
 * then runs clearLines, render and a check whether any piece still fits anywhere. Cell size, gap
 * and board offsets are computed in surfaceCreated, which also enables touch; before that and
 * after surfaceDestroyed, gameOver is true and touches are ignored. Filled cells are mirrored in
 * savedRows/savedColumns and written to preferences with score and line count, and score changes
 * go out as a local "setScore" broadcast.
 */
package app.block.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.pellavan.block.Utils.PreferenceManager;
import com.pellavan.block.puzzle.games.R;

import app.config.Block;
import app.config.ThemeSettings;

import com.pellavan.block.Utils.DebugLog;

import java.io.IOException;
import java.util.ArrayList;

public class BlockBoardView extends SurfaceView implements SurfaceHolder.Callback {
    public final Activity activity;
    public SurfaceHolder holder;
    public Canvas canvas;
    /**
     * Indexed [row][column]; a cell counts as filled when count > 0, and enabled marks cells
     * queued for clearing inside clearLines.
     */
    public ThemeSettings[][] grid;
    public Block[] pieces;
    /**
     * Number of tray slots used by drawing, hit-testing and the game-over loop; refillPieces sets
     * it to 3.
     */
    public int pieceCount;
    public long score;
    public long lines;
    public float boardLeft, boardTop, cellSize;
    public int gap, pieceSize;
    /**
     * Index of the piece being dragged, or -1 when none; drawPieces uses it to split tray pieces
     * from the dragged one.
     */
    public int selectedIndex;
    /**
     * Kept apart from score: it grows by placed cell counts and by the clearLines formula, but the
     * shown code neither persists nor broadcasts it.
     */
    public int totalScore;
    /**
     * Distance from the finger to the piece's drawing origin, so the piece follows the finger at
     * the point where it was grabbed.
     */
    public float dragOffsetX;
    public float dragOffsetY;
    public float touchX, touchY;
    /**
     * Doubles as the input gate: onTouchEvent does nothing while it is true.
     */
    public boolean gameOver;
    public Paint paint;
    /**
     * Static, so it is shared by every instance, and each constructor overwrites it.
     */
    public static int boardSize = 14;
    // row and column of every filled cell, kept in preferences to restore the board
    public ArrayList<Integer> savedRows = new ArrayList<>();
    /**
     * Parallel to savedRows: entry i of both lists together names one filled cell, so both lists
     * must always change together.
     */
    public ArrayList<Integer> savedColumns = new ArrayList<>();
    public BlockBoardView(Activity activity, int puzzleSize) {
        super(activity);
        lines = PreferenceManager.getCurrentLine8();
        score = PreferenceManager.getCurrentScore8();
        this.activity = activity;
        boardLeft = 0;
        boardTop = 0;
        totalScore = 0;
        selectedIndex = -1;
        gameOver = true;
        boardSize = puzzleSize;
        holder = getHolder();
        holder.addCallback(this);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(activity.getResources().getColor(R.color.backplay));
        totalScore = 0;
        DebugLog.log(" Block " + boardSize);
        // Allocated after boardSize is set, so the grid matches the requested puzzle size.
        grid = new ThemeSettings[boardSize][boardSize];
        for (int r = 0; r < boardSize; r++) {
            for (int c = 0; c < boardSize; c++) {
                // Indices are swapped relative to the rest of the class, but the grid is square,
                // so every cell still gets an object.
                grid[c][r] = new ThemeSettings();
            }
        }
        refillPieces(false);
        // Restores the board only when both stored JSON strings are non-empty; otherwise the board
        // starts empty.
        if (!PreferenceManager.getJsonData8Value().equals("") && !PreferenceManager.preferences.getString("JsonData8valueI2", "").equals("")) {
            Gson gson = new Gson();
            savedRows = gson.fromJson(PreferenceManager.getJsonData8Value(), new SavedRowListType(this).getType());
            savedColumns = gson.fromJson(PreferenceManager.preferences.getString("JsonData8valueI2", ""), new SavedColumnListType(this).getType());
            for (int i = 0; i < savedRows.size(); i++) {
                // Restored cells get the same count, colour and stroke width as a fresh placement.
                grid[savedRows.get(i)][savedColumns.get(i)].count = 1;
                grid[savedRows.get(i)][savedColumns.get(i)].colorHex = "#2D52A0";
                grid[savedRows.get(i)][savedColumns.get(i)].scale = 2;
            }
        }
    }
    /**
     * Clears every full row and column, updates the persisted cell lists, and adds score; with
     * autoFill it first fills the top four rows and always counts four lines.
     */
    public void clearLines(boolean autoFill) {
        int linesCleared = 0;
        if (autoFill) {
            gameOver = false;
            linesCleared += 4;
            for (int r = 0; r < 4; r++) {
                for (int c = 0; c < boardSize; c++) {
                    grid[r][c].count = 1;
                }
            }
        }
        // Full columns and full rows are only marked here, so a cell lying in both a full row and
        // a full column is counted for each before anything is cleared.
        int cols = 0;
        for (int c = 0; c < boardSize; c++) {
            int count = 0;
            for (int r = 0; r < boardSize; r++) {
                if (grid[r][c].count > 0) {
                    count++; // Line Logic
                }
            }
            if (count == boardSize) {
                cols++;
                for (int r = 0; r < boardSize; r++) {
                    grid[r][c].enabled = true;
                }
            }
        }
        int rows = 0;
        for (int r = 0; r < boardSize; r++) {
            int count = 0;
            for (int c = 0; c < boardSize; c++) {
                if (grid[r][c].count > 0) {
                    count++; // block count
                }
            }
            if (count == boardSize) {
                rows++;
                for (int c = 0; c < boardSize; c++) {
                    grid[r][c].enabled = true;
                }
            }
        }
        // Resets each marked cell to the empty look and removes its entry from the saved lists.
        for (int r = 0; r < boardSize; r++) {
            for (int c = 0; c < boardSize; c++) {
                if (grid[r][c].enabled) {
                    grid[r][c].count = 0;
                    grid[r][c].colorHex = "#eaf0f7";
                    grid[r][c].scale = .15f;
                    grid[r][c].enabled = false;

                    // Removes only the first matching row/column pair, keeping both lists aligned
                    // index by index.
                    for (int i = 0; i < savedRows.size(); i++) {
                        if (savedRows.get(i) == r && savedColumns.get(i) == c) {
                            savedColumns.remove(i);
                            savedRows.remove(i);
                            DebugLog.log(">> savedRows >> " + savedRows.toString());
                            DebugLog.log(">> savedColumns >> " + savedColumns.toString());
                            break;
                        }
                    }
                }
            }
        }
        // Written on every call, even when nothing was cleared.
        PreferenceManager.setJsonData8Value(new Gson().toJson(savedRows));
        PreferenceManager.setJsonData8Value2(new Gson().toJson(savedColumns));

        if (autoFill) {
            render();
        }
        if (!autoFill) {
            // A crossing row and column count as two lines.
            linesCleared = rows + cols;
        }
        if (linesCleared > 0) {
            // Points grow with the square of the lines cleared: 2 lines give 2*10*2 = 40; 4 lines
            // give 160 + 100 = 260.
            int scorePerClear = (linesCleared * 10) * (linesCleared);
            if (linesCleared == 4) {
                scorePerClear = scorePerClear + 100;
            }
            lines += linesCleared;
            score = score + scorePerClear;
            DebugLog.log(">> Line 11 >> " + lines);
            Intent intent = new Intent("setScore");
            intent.putExtra("setScore", "setScore");
            intent.putExtra("Score", score);
            intent.putExtra("Line", lines);
            intent.putExtra("AnimLine", String.valueOf(linesCleared));
            intent.putExtra("Flag", "True");
            LocalBroadcastManager.getInstance(this.getContext()).sendBroadcast(intent);
            PreferenceManager.setCurrentScore8(score);
            PreferenceManager.setCurrentLine8(lines);
            // From here linesCleared holds the points, not the line count, so the totalScore
            // formula below works on points.
            linesCleared = scorePerClear;
        }
        // Update score
        totalScore += (linesCleared + 1) * 5 * (linesCleared) * boardSize / 10;
    }
    public void render() {
        try {
            // lock the canvas's surface until the new drawings are completed
            canvas = holder.lockCanvas();
            canvas.drawColor(Color.parseColor("#eaf0f7"));
            // draw the grid (draw boxes)
            drawGrid(canvas);
            drawBorder(canvas);
            // draw blocks --drag view
            drawPieces(canvas, pieces, false); // pieces waiting below the board
            drawPieces(canvas, pieces, true); // piece being dragged
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Release the lock and post the new canvas on the surface.
            if (holder != null && canvas != null) {
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!gameOver) {
            touchX = event.getX();
            touchY = event.getY();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                for (int i = 0; i < boardSize; i++) {
                    DebugLog.log("i = " + i + "|||" + grid[i][0].count + grid[i][1].count + grid[i][2].count + grid[i][3].count + grid[i][4].count + grid[i][5].count + grid[i][6].count + grid[i][7].count);
                }
                // The tray band starts just below the board's last row and reaches down seven
                // gaps.
                if (touchY >= boardTop + gap + boardSize * cellSize && touchY <= (boardTop + gap + boardSize * cellSize) + gap * 7) {
                    for (int i = 0; i < pieceCount; i++) {
                        // Slots start every 3 cells but are 10 gaps (5 cells) wide, so neighbours
                        // overlap and the loop lets the higher index win there.
                        float pieceLeft = boardLeft + i * cellSize * 3;
                        float pieceRight = boardLeft + i * cellSize * 3 + gap * 10;
                        if (touchX >= pieceLeft && touchX <= pieceRight) {
                            selectedIndex = i;
                            dragOffsetX = (int) (touchX - pieceLeft);
                            // Lifts the piece by its shape height plus one cell, so it is drawn
                            // above the finger.
                            dragOffsetY = cellSize * (pieces[i].height + 1);
                        }
                    }
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP && selectedIndex >= 0) {
                // Adding half a cell before the int cast rounds to the nearest cell: with cellSize
                // 60 and an offset position of 95, (95 + 30) / 60 = 2.08 gives column 2.
                int gridX = (int) ((touchX - dragOffsetX - boardLeft + cellSize * .5) / cellSize);
                int gridY = (int) ((touchY - dragOffsetY - boardTop + cellSize * .5) / cellSize);
                if (canPlace(gridX, gridY, pieces[selectedIndex])) {
                    totalScore += pieces[selectedIndex].cellCount;
                    int placedSize = pieces[selectedIndex].cellCount;
                    // Shapes are 5x5 masks; only cells with a value above 0 are placed.
                    for (int r = 0; r < 5; r++) {
                        for (int c = 0; c < 5; c++) {
                            if (pieces[selectedIndex].shape[r][c] > 0) {
                                grid[gridY + r][gridX + c].count = 1;
                                grid[gridY + r][gridX + c].colorHex = "#2D52A0";
                                grid[gridY + r][gridX + c].scale = 2;
                                // save data
                                savedRows.add((gridY + r));
                                savedColumns.add((gridX + c));
                            }
                        }
                    }
                    if (savedColumns.size() > 0 && savedRows.size() > 0) {
                        PreferenceManager.setJsonData8Value(new Gson().toJson(savedRows));
                        PreferenceManager.setJsonData8Value2(new Gson().toJson(savedColumns));
                    }
                    if (selectedIndex >= 0)
                        pieces[selectedIndex] = new Block(false);
                    selectedIndex = -1;
                    // Each placed cell is worth one point.
                    score += placedSize;
                    PreferenceManager.setCurrentScore8(score);
                    PreferenceManager.setCurrentLine8(lines);
                    Intent intent = new Intent("setScore");
                    intent.putExtra("setScore", "setScore");
                    intent.putExtra("Score", score);
                    intent.putExtra("Line", lines);
                    // Flag "False" with addX, addY and blockSize sets this broadcast apart from
                    // the line-clear one, which sends Flag "True" and AnimLine.
                    intent.putExtra("Flag", "False");
                    intent.putExtra("addX", touchX + "");
                    intent.putExtra("addY", touchY + "");
                    intent.putExtra("blockSize", placedSize + "");
                    LocalBroadcastManager.getInstance(this.getContext()).sendBroadcast(intent);
                    if (PreferenceManager.getSound()) {
                        // A new MediaPlayer is created for every successful placement and
                        // released when the sound ends.
                        Uri soundUri = Uri.parse("android.resource://" + activity.getPackageName() + "/" + R.raw.click);
                        MediaPlayer mp = new MediaPlayer();
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mp.setOnCompletionListener(MediaPlayer::release);
                        try {
                            mp.setDataSource(activity, soundUri);
                            mp.prepare();
                            mp.start();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // If preparation fails, start never runs, so the completion listener
                            // would not release the player; it is released here instead.
                            mp.release();
                        }
                    }
                } else {
                    // A drop where the piece does not fit returns it to the tray.
                    selectedIndex = -1; // reset  Block
                }
            }
            // Runs on every event, moves included, so the redraw follows the finger.
            clearLines(false);
            render();
            // Check game over
            boolean gameOverNow = true;
            for (int i = 0; i < pieceCount; i++) {
                for (int r = 0; r < boardSize; r++) {
                    for (int c = 0; c < boardSize; c++) {
                        // r and c are passed as gridX and gridY; every pair in the square is
                        // tried, so all positions are still covered.
                        if (canPlace(r, c, pieces[i]))
                            gameOverNow = false;
                    }
                }
            }
            if (gameOverNow) {
                Intent intent = new Intent("setScore");
                intent.putExtra("setScore", "gameOver");
                LocalBroadcastManager.getInstance(this.getContext()).sendBroadcast(intent);
                // Blocks further touches until the flag is cleared again.
                gameOver = true;
            }
            return true;
        }
        // Events are consumed even while input is blocked.
        return true;
    }
    // Whether the piece fits at the given cell without leaving the board or covering a filled cell.
    public boolean canPlace(int gridX, int gridY, Block piece) {
        for (int r = 0; r < 5; r++) {
            for (int c = 0; c < 5; c++) {
                if (piece.shape[r][c] > 0) {
                    if (gridY + r < 0 || gridX + c < 0 || gridY + r >= boardSize || gridX + c >= boardSize || grid[gridY + r][gridX + c].count > 0)
                        return false;
                }
            }
        }
        return true;
    }
    // draw the initial grid (draw boxes)
    public final void drawGrid(Canvas canvas) {
        for (int r = 0; r < boardSize; r++) {
            for (int c = 0; c < boardSize; c++) {
                paint.setColor(Color.parseColor(grid[r][c].colorHex));
                paint.setStyle(Paint.Style.FILL);
                drawSquare(canvas, boardLeft + (c + .5f) * cellSize, boardTop + (r - .5f) * cellSize, cellSize / 2, paint);
                paint.setStrokeWidth(grid[r][c].scale);
                paint.setColor(Color.BLACK);
                paint.setStyle(Paint.Style.STROKE);
                drawSquare(canvas, boardLeft + (c + .5f) * cellSize, boardTop + (r - .5f) * cellSize, cellSize / 2, paint);
            }
        }
    }
    // Draw one piece, at board scale while dragged or at tray scale otherwise
    public final void drawPiece(Canvas canvas, float x, float y, Block piece, int pieceSize, boolean drawChange) {
        for (int r = 0; r < 5; r++) {
            for (int c = 0; c < 5; c++) {
                if (piece.shape[r][c] == 1) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(getResources().getColor(R.color.block_5));
                    if (drawChange) {
                        drawSquare(canvas, x + (c + .5f) * cellSize, y + (r - .5f) * cellSize, pieceSize / 2, paint);
                        paint.setStrokeWidth(1.5F);
                        paint.setColor(Color.BLACK);
                        paint.setStyle(Paint.Style.STROKE);
                        drawSquare(canvas, x + (c + .5f) * cellSize, y + (r - .5f) * cellSize, pieceSize / 2, paint);
                    } else {
                        drawSquare(canvas, x + (c + 1f) * gap, y + (r + .5f) * gap, pieceSize / 2, paint);
                        paint.setStrokeWidth(1.5F);
                        paint.setColor(Color.BLACK);
                        paint.setStyle(Paint.Style.STROKE);
                        drawSquare(canvas, x + (c + 1f) * gap, y + (r + .5f) * gap, pieceSize / 2, paint);
                    }
                }
            }
        }
    }
    /**
     * half is half the side length, so the square is centred on (x, y).
     */
    public final void drawSquare(Canvas canvas, float x, float y, float half, Paint paint) {
        canvas.drawRect(x - half, y - half, x + half, y + half, paint);
    }
    public final void drawBorder(Canvas canvas) {
        paint.setStrokeWidth(3.5F);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        // The rectangle works out to boardLeft..boardLeft + 8 cells across and boardTop - 1
        // cell..boardTop + 7 cells down, whatever boardSize is.
        canvas.drawRect(boardLeft + cellSize * .5f - cellSize / 2, boardTop + -cellSize * .5f - cellSize / 2, boardLeft + 7.5f * cellSize + cellSize / 2, boardTop + 6.5f * cellSize + cellSize / 2, paint);
    }
    /**
     * Called twice per frame: with update false it draws the tray pieces except the selected one,
     * and with update true only the selected piece, at the finger position.
     */
    public final void drawPieces(Canvas canvas, Block[] localpieces, boolean update) {
        // Requires the array to hold at least pieceCount pieces; otherwise nothing is drawn.
        if (canvas == null || localpieces.length < pieceCount) return;
        for (int i = 0; i < pieceCount; i++) {
            float startX = boardLeft + i * cellSize * 3;
            float startY = boardTop + gap + boardSize * cellSize;
            if (update && i == selectedIndex) {
                drawPiece(canvas, touchX - dragOffsetX, touchY - dragOffsetY, localpieces[i], pieceSize, true);
            } else {
                if (!update && i != selectedIndex) {
                    drawPiece(canvas, startX, startY + 100, localpieces[i], gap, false);
                }
            }
        }
    }
    public void refillPieces(boolean flag) {
        pieceCount = 3;
        if (pieces == null)// length  3
            pieces = new Block[3];
        for (int i = 0; i < pieceCount; i++)
            pieces[i] = new Block(flag);
    }
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Example: a 1080x1920 surface with boardSize 14 gives sw = 67 and sh = 106, so cellSize
        // is 67, gap 33 and pieceSize 60.
        int w = getWidth();
        int h = getHeight();
        int sw = w / (boardSize + 2);//  margin
        int sh = h / (boardSize + 4);// ratio
        if (boardSize == 0) {
            boardSize = 14;
        }
        cellSize = Math.min(sw, sh);
        gap = (int) (cellSize * .5f);
        pieceSize = (int) (cellSize * .9f);
        // Continuing the example: ((1920 - 938) - 165) / 3 ≈ 272 for boardTop, leaving room below
        // the board for the tray; boardLeft = 142 / 2.2 ≈ 64.5.
        boardTop = ((h - boardSize * cellSize) - (gap * 5)) / 3;
        boardLeft = (w - boardSize * cellSize) / 2.2f;
        render();
        // Touch handling starts only once the layout sizes are known.
        gameOver = false;
    }
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stops touch handling once the surface is gone, since render would have nothing to draw
        // on.
        gameOver = true;
    }
}
