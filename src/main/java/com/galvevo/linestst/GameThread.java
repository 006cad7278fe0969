/*
 * Each run() performs a single update pass rather than looping. A pending tap is converted from
 * pixels to a board index and passed to Board.moveTo. After a successful move, once no ball is
 * highlighted, five-in-a-row runs are cleared or, if none formed, new balls are spawned. A
 * 30-second timer then starts staggered countdowns on every ball in an eight-phase rotation. Every
 * sprite is updated with the elapsed seconds, and balls that reach mode 6 are removed. The pass
 * also detects a full board as game over and, when the view asks, rebuilds the scaled ball bitmaps
 * and the tiled background. State is shared through GameView fields (tap position, lastUpdateTime,
 * needsRedraw, bitmaps) and this thread's flags.
 */
package com.galvevo.linestst;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.SurfaceHolder;

public final class GameThread extends Thread {

    private SurfaceHolder holder;
    final GameView view;
    /**
     * The cell size last passed to resize; it drives the tap-to-index math.
     */
    private int cellSize;
    private final int cycleSeconds;
    private final int millisPerSecond;
    private final int minFrameMs;
    private final int maxBurst;
    /**
     * Seconds left before the next countdown wave. It starts at 0, so the first pass fires phase 0
     * at once.
     */
    float timer;
    /**
     * Which of the eight countdown patterns fires next, 0..7.
     */
    int phase;
    /**
     * Holds "running" or "over". Taps are handled, and game over fires, only while it is
     * "running".
     */
    public String state;
    public boolean touchPending;
    /**
     * Set after a successful move; it is acted on only once hasHighlight() finds no selected ball.
     */
    protected boolean clearPending;
    boolean initialized;

    public GameThread(GameView view, SurfaceHolder holder) {

        this.view = view;
        cycleSeconds = 30;
        millisPerSecond = 1000;
        minFrameMs = 33;
        maxBurst = 5;
        timer = 0;
        phase = 0;
        state = "running";
        this.holder = holder;
        initialized = false;
        resize(cellSize);

    }

    /**
     * Puts every ball in a detected run into mode 2, skipping balls already in mode 2 or 6, so a
     * ball is counted at most once across repeated calls. The score rises by count +
     * 2*combo*combo, where combo = count % 5. Examples: 5 balls give combo 0 and +5; 6 give +8; 9
     * give combo 4 and +41. Returns the number of newly marked balls.
     */
    private int clearMatches() {

        int matchCount = 0;
        final Board board = view.board;
        int map[][] = view.board.findLines();
        for (int i = 0; i < board.rows; i++) {

            for (int j = 0; j < board.cols; j++) {

                if (map[i][j] != 0) {

                    if (board.balls[i][j].mode != 2 && board.balls[i][j].mode != 6) {

                        board.balls[i][j].setMode(2);
                        matchCount++;
                    }
                }
            }
        }
        int combo = matchCount % 5;
        board.score += matchCount + combo * (2 * combo);
        return matchCount;
    }

    /**
     * Reapplies sprite size cellSize-3 and the centered position with a one-pixel gap per cell,
     * the same geometry Board.placeBall uses.
     */
    public final void resize(int cellSize) {

        this.cellSize = cellSize;
        for (int i = 0; i < view.board.rows; i++) {
            for (int j = 0; j < view.board.cols; j++) {
                if (view.board.typeAt(i, j) != 0) {
                    view.board.balls[i][j].originalHeight = this.cellSize - 3;
                    view.board.balls[i][j].originalWidth = this.cellSize - 3;
                    view.board.balls[i][j].setX(view.offsetX + this.cellSize * j + j + (this.cellSize / 2));
                    view.board.balls[i][j].setY(view.offsetY + this.cellSize * i + i + (this.cellSize / 2));
                }
            }
        }
    }

    /**
     * The break exits only the inner loop, but once selected is true it stays true, so the result
     * is unaffected.
     */
    public final boolean hasHighlight() {

        boolean selected = false;
        for (int i = 0; i < view.board.rows; i++) {

            for (int j = 0; j < view.board.cols; j++) {

                if (view.board.typeAt(i, j) != 0) {
                    if (view.board.balls[i][j].selected) {
                        selected = true;
                        break;
                    }
                }
            }
        }
        return selected;
    }

    public final void undoMove() {

        view.board.undo();
        // Repositions the restored sprites for the current cell size.
        resize(cellSize);
    }

    /**
     * Each call handles at most one pending tap and one pending clear, then advances timers,
     * sprites and game-over detection.
     */
    @Override
    public final void run() {

        if (touchPending && view.gameThread.state.equals("running")) {
            touchPending = false;
            final GameThread gameThread = view.gameThread;
            // The tap is made relative to the board. Row and column are the floors of the
            // coordinates divided by cellSize+1, and the row is multiplied by rows, which equals
            // cols here. Example: cellSize 40, x=95, y=130 gives row 3 and col 2, so index 29.
            float x = view.tapX - view.offsetX;
            float y = view.tapY - view.offsetY;
            float rowOffset = (y - (y % (gameThread.cellSize + 1))) / (gameThread.cellSize + 1)
                    * gameThread.view.board.rows;
            int index = Math.round((x - (x % (gameThread.cellSize + 1))) / (gameThread.cellSize + 1) + rowOffset);
            if (gameThread.view.board.moveTo(index)) {
                view.gameThread.clearPending = true;
            }
        }
        // If the move formed no run, new balls are spawned. The second clearMatches then clears
        // runs the spawn created. After a successful first call, the second finds nothing new
        // because balls already in mode 2 are skipped.
        if (clearPending && !hasHighlight()) {
            final int matchCount = clearMatches();
            if (matchCount == 0) {
                view.board.spawnBalls(view.board.spawnCount);
            }
            clearMatches();
            view.board.clearVisited();
            clearPending = false;
        }
        long currentTime = System.currentTimeMillis();
        // Elapsed time in seconds since the previous pass.
        float elapsed = (currentTime - view.lastUpdateTime) / (float) millisPerSecond;
        timer -= elapsed;
        if (timer <= 0) {
            timer = cycleSeconds;
            // Countdown = 3 plus 0.1 per step along the phase's direction. Phase 0: j and rows-i,
            // smallest at bottom-left, so row 8, col 0 gives 3.1. Phase 1: from top-left. Phase 2:
            // from bottom-right. Phase 3: from top-right. Phase 4: columns left to right. Phase 5:
            // columns right to left. Phase 6: rows top to bottom. Phase 7: rows bottom to top.
            switch (phase) {
                case 0:
                    Board board = view.board;
                    for (int i = 0; i < board.rows; i++) {

                        for (int j = 0; j < board.cols; j++) {

                            if (board.balls[i][j] != null)
                            {
                            	board.balls[i][j].countdown = 3f + j * 0.1f + (board.rows - i) * 0.1f;
                            }
                        }
                    }
                    break;
                case 1:
                    board = view.board;
                    for (int i = 0; i < board.rows; i++) {

                        for (int j = 0; j < board.cols; j++) {

                            if (board.balls[i][j] != null)
                            {
                            	board.balls[i][j].countdown = 3f + j * 0.1f + i * 0.1f;
                            }
                        }
                    }
                    break;
                case 2:
                    board = view.board;
                    for (int i = 0; i < board.rows; i++) {

                        for (int j = 0; j < board.cols; j++) {

                            if (board.balls[i][j] != null)
                            {
                            	board.balls[i][j].countdown = 3f + (board.cols - j) * 0.1f + (board.rows - i) * 0.1f;
                            }
                        }
                    }
                    break;
                case 3:
                    board = view.board;
                    for (int i = 0; i < board.rows; i++) {

                        for (int j = board.cols - 1; j >= 0; j--) {

                            if (board.balls[i][j] != null)
                            {
                            	board.balls[i][j].countdown = 3f + (board.cols - j) * 0.1f + i * 0.1f;
                            }
                        }
                    }
                    break;
                case 4:
                    board = view.board;
                    for (int i = 0; i < board.rows; i++) {

                        for (int j = 0; j < board.cols; j++) {

                            if (board.balls[i][j] != null)
                            {
                            	board.balls[i][j].countdown = 3f + j * 0.1f;
                            }
                        }
                    }
                    break;
                case 5:
                    board = view.board;
                    for (int i = 0; i < board.rows; i++) {

                        for (int j = 0; j < board.cols; j++) {

                            if (board.balls[i][j] != null)
                            {
                            	board.balls[i][j].countdown = 3f + (board.cols - j) * 0.1f;
                            }
                        }
                    }
                    break;
                case 6:
                    board = view.board;
                    for (int i = 0; i < board.rows; i++) {

                        for (int j = 0; j < board.cols; j++) {

                            if (board.balls[i][j] != null)
                            {
                            	board.balls[i][j].countdown = 3f + i * 0.1f;
                            }
                        }
                    }
                    break;
                case 7:
                    board = view.board;
                    for (int i = 0; i < board.rows; i++) {

                        for (int j = 0; j < board.cols; j++) {

                            if (board.balls[i][j] != null)
                            {
                            	board.balls[i][j].countdown = 3f + (board.rows - i) * 0.1f;
                            }
                        }
                    }
                    break;
            }
            // Wraps the phase so the eight patterns repeat in order.
            phase++;
            if (phase == 8) {
                phase = 0;
            }
        }
        for (int i = 0; i < view.board.rows; i++) {
            for (int j = 0; j < view.board.cols; j++) {
                if (view.board.typeAt(i, j) > 0) {
                    view.board.balls[i][j].update(elapsed);
                    // Re-read after update; a ball whose update leaves it in mode 6 is replaced by
                    // an empty cell.
                    if (view.board.typeAt(i, j) > 0) {
                        if (view.board.balls[i][j].mode == 6) {
                            view.board.placeBall(i, j, 0);
                        }
                    }
                }
            }
        }
        // Stored so the next pass's elapsed time covers only the gap since this one.
        view.lastUpdateTime = currentTime;
        // The state test means the callback fires only on the switch from running to over.
        if (view.board.countEmpty() == 0 && view.gameThread.state.equals("running")) {
            view.gameThread.state = "over";
            view.callback.onGameOver();
        }
        if (view.needsRedraw) {
            view.needsRedraw = false;
            // Runs only once the screen size is known. Old bitmaps are recycled, then the bitmaps
            // for colors 1..7 and 0 are rescaled to (cellSize-3)-square to match the sprite size.
            if (view.screenWidth > 0 && view.screenHeight > 0)
            {
                for (int i = 0; i < view.ballBitmaps.length; i++) {
                    if (view.ballBitmaps[i] != null) {
                    	view.ballBitmaps[i].recycle();
                    }
                }
                Drawable drawable = view.context.getResources().getDrawable(view.getBallDrawable(1));
                BitmapDrawable bitmapDrawable = (BitmapDrawable)drawable;
                view.ballBitmaps[1] = Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), view.cellSize -3, view.cellSize -3, true);
                drawable = view.context.getResources().getDrawable(view.getBallDrawable(2));
    			bitmapDrawable = (BitmapDrawable)drawable;
                view.ballBitmaps[2] = Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), view.cellSize -3, view.cellSize -3, true);
                drawable = view.context.getResources().getDrawable(view.getBallDrawable(3));
    			bitmapDrawable = (BitmapDrawable)drawable;
                view.ballBitmaps[3] = Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), view.cellSize -3, view.cellSize -3, true);
                drawable = view.context.getResources().getDrawable(view.getBallDrawable(4));
    			bitmapDrawable = (BitmapDrawable)drawable;
                view.ballBitmaps[4] = Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), view.cellSize -3, view.cellSize -3, true);
                drawable = view.context.getResources().getDrawable(view.getBallDrawable(5));
    			bitmapDrawable = (BitmapDrawable)drawable;
                view.ballBitmaps[5] = Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), view.cellSize -3, view.cellSize -3, true);
                drawable = view.context.getResources().getDrawable(view.getBallDrawable(6));
    			bitmapDrawable = (BitmapDrawable)drawable;
                view.ballBitmaps[6] = Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), view.cellSize -3, view.cellSize -3, true);
                drawable = view.context.getResources().getDrawable(view.getBallDrawable(7));
    			bitmapDrawable = (BitmapDrawable)drawable;
                view.ballBitmaps[7] = Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), view.cellSize -3, view.cellSize -3, true);
                drawable = view.context.getResources().getDrawable(view.getBallDrawable(0));
    			bitmapDrawable = (BitmapDrawable)drawable;
                view.ballBitmaps[0] = Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), view.cellSize -3, view.cellSize -3, true);
                if (view.boardBitmap != null) {
                	view.boardBitmap.recycle();
                }
                view.boardBitmap = Bitmap.createBitmap(view.screenWidth, view.screenHeight, Bitmap.Config.ARGB_8888);
                if (view.background != null) {
                	view.background.recycle();
                }
                view.background = BitmapFactory.decodeResource(view.context.getResources(), view.theme);
                Canvas canvas = new Canvas(view.boardBitmap);
                // Tiles the theme background across the full screen bitmap in steps of its own
                // width and height; tiles in the last row and column may be cut off at the edge.
                for (int i = 0; i < view.screenWidth; i += view.background.getWidth()) {
                    for (int j = 0; j < view.screenHeight; j += view.background.getHeight()) {
                        canvas.drawBitmap(view.background, i, j, null);
                    }
                }
            }
        }
    }
}
