/*
 * Runs a block-placement puzzle on a square grid drawn to a SurfaceView. The player drags one of
 * three offered blocks from a tray below the board onto empty cells. Each touch event places the
 * block or returns it to the tray, clears full rows and columns, redraws, and checks whether any
 * offered block still fits. Occupied cells are kept in two parallel index lists, and score and
 * line totals are stored through PreferenceManager so a later session can rebuild the board. Score
 * changes and game over are reported to the rest of the app with local "setScore" broadcasts.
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

import com.pellavan.block.Utils.DebugLog;
import com.pellavan.block.Utils.PreferenceManager;
import com.pellavan.block.puzzle.games.R;

import app.config.Block;
import app.config.ThemeSettings;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Handles no touches while gameOver is true, which holds from construction until surfaceCreated
 * has computed the layout.
 */
public class BlockPuzzleView extends SurfaceView implements SurfaceHolder.Callback {
	public long lines;
	public long score;
	public SurfaceHolder holder;
	public Paint paint;
	/**
	 * Indexed [row][column]; a count above zero marks an occupied cell, and colorHex and scale set
	 * its fill colour and outline width.
	 */
	public ThemeSettings[][] cells;
	public Block[] blocks;
	/**
	 * Static, so every instance shares one board size, and each constructor overwrites it with its
	 * puzzleSize.
	 */
	public static int size = 14;
	/**
	 * Largest cellCount seen among generated blocks, capped at 5; here it is only written and
	 * logged.
	 */
	public int MaxBlockSize;
	/**
	 * Grows by the cell count of each placed block plus a bonus derived from the points of each
	 * clear.
	 */
	public int levelProgress;
	public int blockSize;
	public int gap;
	/**
	 * Tray index of the block being dragged, or -1 when no block is held.
	 */
	public int selectedBlock;
	public float touchX;
	public float touchY;
	/**
	 * Offsets from the finger to the dragged block's drawing origin, set on ACTION_DOWN and
	 * subtracted on drop and while drawing.
	 */
	public float dragOffsetX;
	public float dragOffsetY;
	public int blockCount;
	public float cellSize;
	public float boardTop;
	public float boardLeft;
	public final Activity activity;
	/**
	 * Parallel to ListCol: entry i of both lists is one occupied cell, so every add or remove must
	 * touch both lists at the same index.
	 */
	public ArrayList<Integer> ListRow;
	public ArrayList<Integer> ListCol;
	public boolean gameOver;
	public Canvas canvas;
	
	/**
	 * Builds an empty board of puzzleSize cells per side, deals three blocks, then restores the
	 * saved occupied cells when both saved index lists are present.
	 */
	public BlockPuzzleView(final Activity activity, final int puzzleSize) {
		super(activity);
		this.lines = PreferenceManager.getCurrentLine10();
		this.score = PreferenceManager.getCurrentScore10();
		this.MaxBlockSize = 3;
		this.ListRow = new ArrayList<Integer>();
		this.ListCol = new ArrayList<Integer>();
		this.activity = activity;
		this.boardTop = 0.0f;
		this.boardLeft = 0.0f;
		this.levelProgress = 0;
		this.selectedBlock = -1;
		// Stays true until surfaceCreated runs, so touches before the layout sizes exist are
		// ignored.
		this.gameOver = true;
		BlockPuzzleView.size = puzzleSize;
		(this.holder = this.getHolder()).addCallback(this);
		(this.paint = new Paint(Paint.ANTI_ALIAS_FLAG)).setColor(activity.getResources().getColor(R.color.block_5));
		this.levelProgress = 0;
		this.cells = new ThemeSettings[BlockPuzzleView.size][BlockPuzzleView.size];
		for (int i = 0; i < BlockPuzzleView.size; ++i) {
			for (int j = 0; j < BlockPuzzleView.size; ++j) {
				// Indexes are swapped compared with the other loops, but the board is square, so
				// every cell is still filled.
				this.cells[j][i] = new ThemeSettings();
			}
		}
		this.generateBlocks(false);
		// Restore the occupied cells saved by the previous session
		if (!PreferenceManager.getJsonData10Value().equals("")
				&& !PreferenceManager.preferences.getString("JsonData10valueI2", "").equals("")) {
			final Gson gson = new Gson();
			this.ListRow = gson
					.fromJson(PreferenceManager.getJsonData10Value(), new RowIndexListType(this).getType());
			this.ListCol = gson.fromJson(
					PreferenceManager.preferences.getString("JsonData10valueI2", ""),
					new ColumnIndexListType(this).getType());
			// Restored cells get the same colour and outline width that a freshly placed block
			// gets.
			for (int i = 0; i < this.ListRow.size(); ++i) {
				this.cells[this.ListRow.get(i)][this.ListCol.get(i)].count = 1;
				this.cells[this.ListRow.get(i)][this.ListCol.get(i)].colorHex = "#2D52A0";
				this.cells[this.ListRow.get(i)][this.ListCol.get(i)].scale = 2.0f;
			}
		}
	}
	
	/**
	 * Finds and empties every full row and column, updates the saved cell lists, and scores the
	 * clear; with fillTopRows it first fills rows 0 to 4, which are then cleared and scored as
	 * five lines.
	 */
	public void clearCompletedLines(final boolean fillTopRows) {
		int lineCount = 0;
		if (fillTopRows) {
			this.gameOver = false;
			// Fills whole rows with no colour change and no entry in the index lists, so the clear
			// below empties them right away.
			for (int i = 0; i < 5; ++i) {
				for (int j = 0; j < BlockPuzzleView.size; ++j) {
					this.cells[i][j].count = 1;
					lineCount = 5;
				}
			}
		}
		// Mark every full column
		int fullColumns = 0;
		// Cells are only marked in this pass and the next, so a cell in both a full row and a full
		// column is counted once per line but cleared once.
		for (int column = 0; column < BlockPuzzleView.size; ++column) {
			int filled = 0;
			for (int row = 0; row < BlockPuzzleView.size; ++row) {
				if (this.cells[row][column].count > 0) {
					++filled;
				}
			}
			if (filled == BlockPuzzleView.size) {
				++fullColumns;
				for (int row = 0; row < BlockPuzzleView.size; ++row) {
					this.cells[row][column].enabled = true;
				}
			}
		}
		// Mark every full row
		int fullRows = 0;
		for (int row = 0; row < BlockPuzzleView.size; ++row) {
			int filled = 0;
			for (int column = 0; column < BlockPuzzleView.size; ++column) {
				if (this.cells[row][column].count > 0) {
					++filled;
				}
			}
			if (filled == BlockPuzzleView.size) {
				++fullRows;
				for (int column = 0; column < BlockPuzzleView.size; ++column) {
					this.cells[row][column].enabled = true;
				}
			}
		}
		// Empty the marked cells and forget their saved positions
		for (int row = 0; row < BlockPuzzleView.size; ++row) {
			for (int column = 0; column < BlockPuzzleView.size; ++column) {
				// Resets the cell to the empty look that the board starts from and drops its mark
				// so it is not cleared again.
				if (this.cells[row][column].enabled) {
					this.cells[row][column].count = 0;
					this.cells[row][column].colorHex = "#eaf0f7";
					this.cells[row][column].scale = 0.15f;
					this.cells[row][column].enabled = false;
					// Removes only the first matching pair, taking the same index out of both
					// lists so they stay aligned.
					for (int index = 0; index < this.ListRow.size(); ++index) {
						if (this.ListRow.get(index) == row && this.ListCol.get(index) == column) {
							this.ListCol.remove(index);
							this.ListRow.remove(index);
							break;
						}
					}
				}
			}
		}
		// Without fillTopRows the count is the number of full columns plus full rows; with it the
		// forced count of five is kept and the board is redrawn at once.
		if (!fillTopRows) {
			lineCount = fullColumns + fullRows;
		} else {
			this.redraw();
		}
		// The lists are saved after every call, even when nothing was cleared.
		PreferenceManager.setJsonData10Value(new Gson().toJson(this.ListRow));
		PreferenceManager.setJsonData10Value2(new Gson().toJson(this.ListCol));
		int points;
		if (lineCount > 0) {
			// Points grow with the square of the lines cleared: 2 lines give 2*10*2 = 40, and 4
			// lines give 4*10*4 + 100 = 260.
			if (lineCount == 4) {
				points = lineCount * 10 * lineCount + 100;
			} else {
				points = lineCount * 10 * lineCount;
			}
			this.lines += lineCount;
			this.score += points;
			final Intent intent = new Intent("setScore");
			intent.putExtra("setScore", "setScore");
			intent.putExtra("Score", this.score);
			intent.putExtra("Line", this.lines);
			intent.putExtra("AnimLine", String.valueOf(lineCount));
			intent.putExtra("Flag", "True");
			LocalBroadcastManager.getInstance(this.getContext()).sendBroadcast(intent);
			PreferenceManager.setCurrentScore10(this.score);
			PreferenceManager.setCurrentLine10(this.lines);
		} else {
			points = 0;
		}
		// Integer bonus from the points; for example, 40 points on a size-10 board add
		// 41*5*40*10/10 = 8200.
		this.levelProgress = (points + 1) * 5 * points * BlockPuzzleView.size / 10 + this.levelProgress;
	}
	
	/**
	 * Draws one full frame: background, cells, border, tray blocks, and the dragged block last so
	 * it sits on top.
	 */
	public void redraw() {
		try {
			this.canvas = this.holder.lockCanvas();
			this.canvas.drawColor(Color.parseColor("#eaf0f7"));
			this.drawCells(this.canvas);
			this.drawBorder(this.canvas);
			this.drawBlocks(this.canvas, this.blocks, false);
			this.drawBlocks(this.canvas, this.blocks, true);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// The canvas is posted only if lockCanvas returned one; any drawing exception is
			// printed and the frame still gets unlocked.
			if (this.holder != null && this.canvas != null) {
				this.holder.unlockCanvasAndPost(this.canvas);
			}
		}
	}
	
	/**
	 * Every event, move included, updates the touch point, runs the clear check, redraws and tests
	 * for game over; the event is always consumed.
	 */
	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouchEvent(final MotionEvent motionEvent) {
		if (this.gameOver) {
			return true;
		}
		this.touchX = motionEvent.getX();
		this.touchY = motionEvent.getY();
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			// Pick up one of the blocks shown below the board
			if (this.touchY >= this.boardTop + this.gap + BlockPuzzleView.size * this.cellSize
					&& this.touchY <= this.boardTop + this.gap + BlockPuzzleView.size * this.cellSize + this.gap * 7) {
				// Slots start 4 cells apart but accept touches 10 gaps (5 cells) wide, so where
				// two slots overlap the later index wins.
				for (int i = 0; i < this.blockCount; ++i) {
					final float blockLeft = this.boardLeft + i * this.cellSize * 4.0f;
					if (this.touchX >= blockLeft && this.touchX <= this.boardLeft + i * this.cellSize * 4.0f + this.gap * 10) {
						this.selectedBlock = i;
						// Horizontal grab point inside the slot; the vertical offset lifts the
						// block one row above its height so it shows above the finger.
						this.dragOffsetX = (int) (this.touchX - blockLeft);
						this.dragOffsetY = (this.blocks[i].height + 1.0f) * this.cellSize;
					}
				}
			}
		} else if (motionEvent.getAction() == MotionEvent.ACTION_UP && this.selectedBlock >= 0) {
			// Adding half a cell before dividing rounds the block origin to the nearest cell: with
			// cellSize 40, boardLeft 20, touchX 200 and offset 30 the value is (20 + 150) / 40 =
			// 4.25, so column 4.
			final int column = (int) ((0.5 * this.cellSize + (this.touchX - this.dragOffsetX - this.boardLeft))
					/ this.cellSize);
			final int row = (int) ((0.5 * this.cellSize + (this.touchY - this.dragOffsetY - this.boardTop))
					/ this.cellSize);
			if (this.canPlace(column, row, this.blocks[this.selectedBlock])) {
				this.levelProgress += this.blocks[this.selectedBlock].cellCount;
				final int placedSize = this.blocks[this.selectedBlock].cellCount;
				// Shapes are 5 by 5 grids offset by (row, column); canPlace has already checked
				// that every filled cell lies on the board and is empty.
				for (int j = 0; j < 5; ++j) {
					for (int k = 0; k < 5; ++k) {
						if (this.blocks[this.selectedBlock].shape[j][k] > 0) {
							this.cells[j + row][k + column].count = 1;
							this.cells[j + row][k + column].colorHex = "#2D52A0";
							this.cells[j + row][k + column].scale = 2.0f;
							this.ListRow.add(j + row);
							this.ListCol.add(k + column);
						}
					}
				}
				// Saves the updated cell lists so the board can be restored later.
				if (this.ListCol.size() > 0 && this.ListRow.size() > 0) {
					PreferenceManager.setJsonData10Value(new Gson().toJson(this.ListRow));
					PreferenceManager.setJsonData10Value2(new Gson().toJson(this.ListCol));
				}
				if (this.selectedBlock >= 0) {
					// The used tray slot is refilled at once with a new block, which the game-over
					// scan then checks.
					this.blocks[this.selectedBlock] = new Block(false);
					if (this.blocks[this.selectedBlock].cellCount > 5) {
						this.MaxBlockSize = 5;
					} else if (this.MaxBlockSize < this.blocks[this.selectedBlock].cellCount) {
						this.MaxBlockSize = this.blocks[this.selectedBlock].cellCount;
					}
					DebugLog.log(">> Block 11 >> " + this.blocks[this.selectedBlock].cellCount + " >> BlockSizeValue >> "
							+ this.MaxBlockSize);
				}
				// Placing a block scores one point per cell, and the broadcast carries that count
				// and the drop point as strings.
				this.score += placedSize;
				DebugLog.log(">> BlockSize >> " + placedSize + " >> Score >> " + this.selectedBlock);
				this.selectedBlock = -1;
				PreferenceManager.setCurrentScore10(this.score);
				PreferenceManager.setCurrentLine10(this.lines);
				final Intent intent = new Intent("setScore");
				intent.putExtra("setScore", "setScore");
				intent.putExtra("Score", this.score);
				intent.putExtra("Line", this.lines);
				intent.putExtra("Flag", "False");
				intent.putExtra("addX", "" + this.touchX);
				intent.putExtra("addY", "" + this.touchY);
				intent.putExtra("blockSize", "" + placedSize);
				LocalBroadcastManager.getInstance(this.getContext()).sendBroadcast(intent);
				// Each click sound uses a new MediaPlayer that releases itself on completion, or
				// right away if the source cannot be loaded.
				if (PreferenceManager.getSound()) {
					final Uri soundUri = Uri
							.parse("android.resource://" + this.activity.getPackageName() + "/" + R.raw.click);
					final MediaPlayer mediaPlayer = new MediaPlayer();
					mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
					mediaPlayer.setOnCompletionListener(MediaPlayer::release);
					try {
						mediaPlayer.setDataSource(this.activity, soundUri);
						mediaPlayer.prepare();
						mediaPlayer.start();
					} catch (IOException ex) {
						ex.printStackTrace();
						mediaPlayer.release();
					}
				}
			} else {
				// A drop that does not fit leaves the board unchanged and returns the block to its
				// tray slot.
				this.selectedBlock = -1;
			}
		}
		this.clearCompletedLines(false);
		this.redraw();
		// The game is over when none of the offered blocks fits anywhere on the board
		boolean noMoveLeft = true;
		search:
		for (int i = 0; i < this.blockCount; ++i) {
			for (int column = 0; column < BlockPuzzleView.size; ++column) {
				for (int row = 0; row < BlockPuzzleView.size; ++row) {
					// The scan tries every origin from 0 to size - 1 for every offered block and
					// stops at the first fit.
					if (this.canPlace(column, row, this.blocks[i])) {
						noMoveLeft = false;
						break search;
					}
				}
			}
		}
		if (noMoveLeft) {
			DebugLog.log(">> game over!!!!! ");
			final Intent intent2 = new Intent("setScore");
			intent2.putExtra("setScore", "gameOver");
			LocalBroadcastManager.getInstance(this.getContext()).sendBroadcast(intent2);
			this.gameOver = true;
		}
		return true;
	}
	
	/**
	 * True only when every filled cell of the 5 by 5 shape, shifted by (row, column), lies inside
	 * the board on an empty cell; for example, a filled shape cell in column 2 at column 12 on a
	 * size-14 board reaches column 14 and fails.
	 */
	public boolean canPlace(final int column, final int row, final Block block) {
		for (int i = 0; i < 5; ++i) {
			for (int j = 0; j < 5; ++j) {
				if (block.shape[i][j] > 0) {
					final int cellRow = i + row;
					if (cellRow < 0) {
						return false;
					}
					final int cellColumn = j + column;
					if (cellColumn < 0 || cellRow >= BlockPuzzleView.size || cellColumn >= BlockPuzzleView.size
							|| this.cells[cellRow][cellColumn].count > 0) {
						return false;
					}
				}
			}
		}
		return true;
	}
	
	/**
	 * Row i is centred at boardTop + (i - 0.5) * cellSize, so each cell is drawn half a cell above
	 * the point from which the drop position is rounded.
	 */
	public final void drawCells(final Canvas canvas) {
		for (int i = 0; i < BlockPuzzleView.size; ++i) {
			for (int j = 0; j < BlockPuzzleView.size; ++j) {
				this.paint.setStyle(Paint.Style.FILL);
				this.paint.setColor(Color.parseColor(this.cells[i][j].colorHex));
				this.drawSquare(canvas, this.boardLeft + (j + 0.5f) * this.cellSize,
						this.boardTop + (i - 0.5f) * this.cellSize, this.cellSize / 2.0f, this.paint);
				// The outline width comes from the cell: 2.0 for occupied cells and 0.15 for
				// emptied ones.
				this.paint.setStrokeWidth(this.cells[i][j].scale);
				this.paint.setColor(Color.parseColor("#000000"));
				this.paint.setStyle(Paint.Style.STROKE);
				this.drawSquare(canvas, this.boardLeft + (j + 0.5f) * this.cellSize,
						this.boardTop + (i - 0.5f) * this.cellSize, this.cellSize / 2.0f, this.paint);
			}
		}
	}
	
	/**
	 * Draws only shape entries equal to 1; while dragging, cells are spaced a full cellSize apart
	 * to match the board, and in the tray they are spaced one gap (half a cell) apart as a smaller
	 * preview.
	 */
	public final void drawBlock(final Canvas canvas, final float x, final float y, final Block block, final int squareSize,
			final boolean dragging) {
		for (int i = 0; i < 5; ++i) {
			for (int j = 0; j < 5; ++j) {
				if (block.shape[i][j] == 1) {
					this.paint.setStyle(Paint.Style.FILL);
					this.paint.setColor(this.getResources().getColor(R.color.block_5));
					if (dragging) {
						this.drawSquare(canvas, x + (j + 0.5f) * this.cellSize, y + (i - 0.5f) * this.cellSize,
								squareSize / 2, this.paint);
						this.paint.setStrokeWidth(1.5f);
						this.paint.setColor(Color.BLACK);
						this.paint.setStyle(Paint.Style.STROKE);
						this.drawSquare(canvas, x + (j + 0.5f) * this.cellSize, y + (i - 0.5f) * this.cellSize,
								squareSize / 2, this.paint);
					} else {
						// squareSize / 2 is integer division, so an odd size loses half a pixel.
						this.drawSquare(canvas, x + (j + 1.0f) * this.gap, y + (i + 0.5f) * this.gap, squareSize / 2,
								this.paint);
						this.paint.setStrokeWidth(1.5f);
						this.paint.setColor(Color.BLACK);
						this.paint.setStyle(Paint.Style.STROKE);
						this.drawSquare(canvas, x + (j + 1.0f) * this.gap, y + (i + 0.5f) * this.gap, squareSize / 2,
								this.paint);
					}
				}
			}
		}
	}
	
	/**
	 * Draws a square from its centre and half its side length.
	 */
	public final void drawSquare(final Canvas canvas, final float centerX, final float centerY, final float halfSize,
			final Paint paint) {
		canvas.drawRect(centerX - halfSize, centerY - halfSize, centerX + halfSize, centerY + halfSize, paint);
	}
	
	/**
	 * Draws a frame from boardLeft to boardLeft + 10 * cellSize across, and from boardTop -
	 * cellSize to boardTop + 9 * cellSize down, whatever the board size.
	 */
	public final void drawBorder(final Canvas canvas) {
		this.paint.setStrokeWidth(3.5f);
		this.paint.setColor(Color.BLACK);
		this.paint.setStyle(Paint.Style.STROKE);
		final float boardLeft = this.boardLeft;
		final float cellSize = this.cellSize;
		final float boardTop = this.boardTop;
		// Frame sized for a 10 x 10 board
		canvas.drawRect(0.5f * cellSize + boardLeft - cellSize / 2.0f, -0.5f * cellSize + boardTop - cellSize / 2.0f,
				cellSize / 2.0f + (9.5f * cellSize + boardLeft), cellSize / 2.0f + (8.5f * cellSize + boardTop),
				this.paint);
	}
	
	/**
	 * Skips drawing when the array holds fewer than blockCount blocks; one call draws the tray
	 * blocks and the other draws only the held block.
	 */
	public final void drawBlocks(final Canvas canvas, final Block[] blocks, final boolean dragging) {
		if (canvas != null && blocks != null) {
			if (blocks.length < this.blockCount) {
				return;
			}
			for (int i = 0; i < this.blockCount; ++i) {
				final float x = this.boardLeft + i * this.cellSize * 4.0f;
				final float y = this.boardTop + this.gap + BlockPuzzleView.size * this.cellSize;
				// The held block follows the finger, and its tray slot stays empty until the block
				// is placed or dropped.
				if (dragging && i == this.selectedBlock) {
					this.drawBlock(canvas, this.touchX - this.dragOffsetX, this.touchY - this.dragOffsetY, blocks[i],
							this.blockSize, true);
				} else if (!dragging && i != this.selectedBlock) {
					// Tray blocks are drawn 100 pixels below the top of the touch strip that
					// onTouchEvent tests.
					this.drawBlock(canvas, x, y + 100.0f, blocks[i], this.gap, false);
				}
			}
		}
	}
	
	/**
	 * Deals a fresh block into every tray slot and raises MaxBlockSize to the largest cell count
	 * seen, capped at 5.
	 */
	public void generateBlocks(final boolean fillTopRows) {
		this.blockCount = 3;
		// The array is allocated once and later calls reuse it.
		if (this.blocks == null) {
			this.blocks = new Block[3];
		}
		for (int i = 0; i < this.blockCount; ++i) {
			this.blocks[i] = new Block(fillTopRows);
			// Starting from 3, cell counts 2, 4 and 7 move MaxBlockSize to 3, then 4, then 5.
			if (this.blocks[i].cellCount > 5) {
				this.MaxBlockSize = 5;
			} else if (this.MaxBlockSize < this.blocks[i].cellCount) {
				this.MaxBlockSize = this.blocks[i].cellCount;
			}
			DebugLog.log(">> Block >> " + this.blocks[i].cellCount + " >> BlockSizeValue >> " + this.MaxBlockSize);
		}
	}
	
	/**
	 * Layout is set only in surfaceCreated, so a later size change keeps the old cell size and
	 * offsets.
	 */
	@Override
	public void surfaceChanged(final SurfaceHolder surfaceHolder, final int format, final int width, final int height) {
	}
	
	/**
	 * Fits the board plus two spare columns across and four spare rows down, then enables touches.
	 */
	@Override
	public void surfaceCreated(final SurfaceHolder surfaceHolder) {
		final int width = this.getWidth();
		final int height = this.getHeight();
		// Integer division: on a 1080 by 1920 surface with size 10 this gives 90 and 137, so
		// cellSize becomes 90, gap 45 and blockSize 81.
		final int cellWidth = width / (BlockPuzzleView.size + 2);
		final int cellHeight = height / (BlockPuzzleView.size + 4);
		if (BlockPuzzleView.size == 0) {
			BlockPuzzleView.size = 14;
		}
		this.cellSize = Math.min(cellWidth, cellHeight);
		this.gap = (int) (0.5f * this.cellSize);
		this.blockSize = (int) (0.9f * this.cellSize);
		// With those numbers, boardTop = (1920 - 900 - 225) / 4 = 198.75 and boardLeft = (1080 -
		// 900) / 2.2, about 81.8.
		this.boardTop = (height - BlockPuzzleView.size * this.cellSize - this.gap * 5) / 4.0f;
		this.boardLeft = (width - BlockPuzzleView.size * this.cellSize) / 2.2f;
		this.redraw();
		this.gameOver = false;
	}
	
	/**
	 * Setting gameOver makes onTouchEvent return before it draws to the destroyed surface.
	 */
	@Override
	public void surfaceDestroyed(final SurfaceHolder surfaceHolder) {
		this.gameOver = true;
	}
}
