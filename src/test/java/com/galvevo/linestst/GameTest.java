/*
 * Plays the game through RuningForm under Robolectric with native graphics, starting each test
 * from Screens.startGame. tick drives one repaint at a fixed step, tap sends touches through the
 * window, and results are read from the board, the game thread, the drawn bitmap and Robolectric's
 * shadows. Boards are set from 81-cell arrays in row-major order, where 0 is empty and a positive
 * value is a colour. RuningForm's static fields are reset before each start because they outlive
 * the activity.
 */
package com.galvevo.linestst;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvevo.adscross.CrossPromoterActivity;
import com.galvevo.mediation.AdMediator;
import com.google.android.gms.games.c_2;
import com.google.android.gms.games.internal.b_2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;

/** The game, played from its start as a user would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {

	RuningForm form;
	GameView view;
	Bitmap screen;

	@Before
	public void start() {
		// These fields are static, so values left by an earlier test would carry into this one.
		RuningForm.moveCount.set(0);
		RuningForm.playTime.set(0);
		RuningForm.maxTime = 90000;
		RuningForm.pendingDialog = false;
		form = Screens.startGame();
		view = form.gameView;
		// Every tick draws into this bitmap, so pixelAt reads what the player would see.
		screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		// Draws a first frame before any test reads pixels.
		tick();
	}

	@After
	public void stop() {
		form.finish();
		// Called by hand so the activity's Timer is cancelled and its repaint thread does not run
		// on into later tests.
		form.onDestroy();
	}

	/** One repaint, 0.1 s after the last. */
	void tick() {
		// Moving lastUpdateTime back makes each draw see 100 ms passed, however much real time
		// went by between calls.
		view.lastUpdateTime = System.currentTimeMillis() - 100;
		view.draw(new Canvas(screen));
	}

	void ticks(int n) {
		for (int k = 0; k < n; k++) {
			tick();
		}
	}

	/** A finger put down and lifted on the cell, through the activity's window. */
	void tap(int row, int col) {
		int[] at = new int[2];
		// Window coordinates are needed because the events go to the decor view and must be routed
		// down to the game view.
		view.getLocationInWindow(at);
		// Cells are cellSize wide with a 1-pixel gap, so column col starts at offsetX + col *
		// (cellSize + 1), and half a cell more hits its centre; with cellSize 40 and col 2 that is
		// offsetX + 82 + 20.
		float x = at[0] + view.offsetX + col * (view.cellSize + 1) + view.cellSize / 2;
		float y = at[1] + view.offsetY + row * (view.cellSize + 1) + view.cellSize / 2;
		View window = form.getWindow().getDecorView();
		// A down and an up at the same point make a tap.
		window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		tick();
	}

	/** A full board with no line: no two neighbours share a colour. */
	static int[] pattern() {
		int[] cells = new int[81];
		for (int k = 0; k < 81; k++) {
			// Colour is (2 * row + col) % 7 + 1, so neighbours across, down and on both diagonals
			// differ by 1, 2 or 3 modulo 7 and never match; row 1, column 3 gives (2 + 3) % 7 + 1
			// = 6.
			cells[k] = (2 * (k / 9) + k % 9) % 7 + 1;
		}
		return cells;
	}

	/**
	 * Arguments come in pairs of cell index and colour, the index being row * 9 + col; 40 is the
	 * centre cell 4,4.
	 */
	static int[] empty(int... balls) {
		int[] cells = new int[81];
		for (int k = 0; k < balls.length; k += 2) {
			cells[balls[k]] = balls[k + 1];
		}
		return cells;
	}

	void play(int[] cells) {
		view.board.setBoard(cells);
		tick();
	}

	int ballCount() {
		return 81 - view.board.countEmpty();
	}

	int pixelAt(int row, int col) {
		// The same centre formula as tap, but without the window offset, since the bitmap holds
		// only the view.
		return screen.getPixel(view.offsetX + col * (view.cellSize + 1) + view.cellSize / 2,
				view.offsetY + row * (view.cellSize + 1) + view.cellSize / 2);
	}

	Dialog dialog() {
		// Idling the main looper first lets posted tasks such as GameOverTask show their dialog.
		ShadowLooper.idleMainLooper();
		return ShadowDialog.getLatestDialog();
	}

	void click(Dialog dialog, int button) {
		dialog.findViewById(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void startShowsBoardPreviewsAndScoreLine() {
		// A new game starts with three balls.
		assertEquals(3, ballCount());
		for (int color : view.board.previewColors) {
			assertTrue(color >= 1 && color <= 7);
		}
		for (int k = 0; k < 81; k++) {
			int type = view.board.typeAt(k / 9, k % 9);
			// A cell's centre pixel matches the centre of its ball bitmap only when the cell holds
			// a ball.
			assertEquals(type != 0, pixelAt(k / 9, k % 9) == view.ballBitmaps[type].getPixel(view.cellSize / 2, view.cellSize / 2));
		}
		// The score line sits in the top strip, left of the previews.
		boolean text = false;
		for (int x = 0; x < view.cellSize * 3; x++) {
			// Any pixel in the strip that differs from the corner pixel counts as drawn text.
			text |= screen.getPixel(view.offsetX + x, view.cellSize / 2) != screen.getPixel(0, 0);
		}
		assertTrue(text);
		assertNotNull(form.findViewById(R.id.adView));
	}

	@Test
	public void tapSelectsBallAndShadesReachableCells() {
		// The cell at row 0, column 1 is walled in by the balls at 0,2, 1,1 and 2,0.
		play(empty(0, 1, 2, 2, 10, 3, 18, 4, 40, 5));
		tap(4, 4);
		assertEquals(1, view.board.balls[4][4].mode);
		// Cells reachable from the selected ball are marked and shaded, so far corner 8,8 draws
		// unlike walled-in 0,1.
		assertTrue(view.board.visited[8][8]);
		assertFalse(view.board.visited[0][1]);
		assertTrue(pixelAt(8, 8) != pixelAt(0, 1));
	}

	@Test
	public void selectedBallTravelsAroundBallsToTheTappedCell() {
		// A wall in column 4 from row 0 to row 7: the way from 0,0 to 0,8 goes round below it.
		int[] cells = empty(0, 1);
		for (int row = 0; row < 8; row++) {
			// The wall's colours alternate between 2 and 3, so the wall forms no line itself.
			cells[row * 9 + 4] = row % 2 + 2;
		}
		play(cells);
		BallSprite ball = view.board.balls[0][0];
		tap(0, 0);
		tap(0, 8);
		// The board holds the ball at its new cell at once; on screen, the sprite still has to
		// travel there.
		assertSame(ball, view.board.balls[0][8]);
		assertTrue(view.gameThread.hasHighlight());
		tap(3, 3);
		assertEquals(-1, view.board.selectedIndex);
		int steps = 0;
		// Up to 100 ticks; on each, the sprite must be over an empty cell or its start cell, which
		// proves the path goes round the wall.
		while (ball.selected && steps++ < 100) {
			tick();
			int col = (int) (ball.position.x - view.offsetX) / (view.cellSize + 1);
			int row = (int) (ball.position.y - view.offsetY) / (view.cellSize + 1);
			assertTrue(row + "," + col, cells[row * 9 + col] == 0 || row * 9 + col == 0);
		}
		// On arrival, the path ends, the mode is back to 0, and the position is exactly at the
		// centre of cell 0,8.
		assertEquals(0, ball.mode);
		assertEquals(view.offsetX + 8 * (view.cellSize + 1) + view.cellSize / 2, ball.position.x, 0.01);
		assertEquals(view.offsetY + view.cellSize / 2, ball.position.y, 0.01);
		tick();
		// Eight wall balls and the moved one make 9, plus 3 spawned.
		assertEquals(9 + 3, ballCount());
	}

	@Test
	public void tapOnUnreachableCellMovesNothing() {
		// The ball at 0,0 is boxed in by the balls at 0,1 and 1,0.
		play(empty(0, 1, 1, 2, 9, 3));
		tap(0, 0);
		tap(5, 5);
		ticks(5);
		assertEquals(1, view.board.typeAt(0, 0));
		assertEquals(0, view.board.typeAt(5, 5));
		assertEquals(3, ballCount());
	}

	@Test
	public void lineOfFiveIsClearedAndScoredWithoutSpawn() {
		// Colour-1 balls at 0,0 to 0,3 and at 1,4; moving the last one to 0,4 completes a row of
		// five, scored 5.
		play(empty(0, 1, 1, 1, 2, 1, 3, 1, 13, 1));
		tap(1, 4);
		tap(0, 4);
		ticks(10);
		assertEquals(0, ballCount());
		assertEquals(5, view.board.score);
	}

	@Test
	public void longerLinesScoreBonus() {
		// Moving 1,3 to 0,3 joins 0,0 to 0,5 into six in a row, scored 8; the second board adds
		// 0,6 for seven, scored 15.
		play(empty(0, 1, 1, 1, 2, 1, 4, 1, 5, 1, 12, 1));
		tap(1, 3);
		tap(0, 3);
		ticks(10);
		assertEquals(8, view.board.score);
		play(empty(0, 1, 1, 1, 2, 1, 4, 1, 5, 1, 6, 1, 12, 1));
		view.board.score = 0;
		tap(1, 3);
		tap(0, 3);
		ticks(10);
		assertEquals(15, view.board.score);
	}

	@Test
	public void linesAreFoundInColumnsAndBothDiagonalsButNotFour() {
		int[] cells = new int[81];
		// Column 6 from row 0 to 4 gets colour 3, the diagonal from 2,0 to 6,4 gets colour 4, and
		// the diagonal from 4,8 to 8,4 gets colour 5.
		for (int k = 0; k < 5; k++) {
			cells[k * 9 + 6] = 3;
			cells[(k + 2) * 9 + k] = 4;
			cells[(k + 4) * 9 + 8 - k] = 5;
		}
		// Four colour-6 balls at 0,0 to 0,3 are one short of a line.
		cells[0] = 6;
		cells[1] = 6;
		cells[2] = 6;
		cells[3] = 6;
		view.board.setBoard(cells);
		int[][] lines = view.board.findLines();
		for (int k = 0; k < 81; k++) {
			// findLines keeps the colour of each cell that is in a line and gives 0 for every
			// other cell.
			assertEquals(k + "", cells[k] == 6 ? 0 : cells[k], lines[k / 9][k % 9]);
		}
	}

	@Test
	public void moveWithoutLineSpawnsPreviewsAndSpawnedLinesClear() {
		// Three cells are free: 7,2 where the ball of 8,2 goes, and 8,0, 8,1. The three spawned
		// balls of colour 7 fill row 8 from column 0 to 4 with colour 7.
		int[] cells = pattern();
		cells[8 * 9] = 0;
		cells[8 * 9 + 1] = 0;
		cells[7 * 9 + 2] = 0;
		cells[8 * 9 + 3] = 7;
		cells[8 * 9 + 4] = 7;
		play(cells);
		int[] previews = {7, 7, 7};
		// The next three spawns are set to colour 7, so the test's outcome is fixed.
		System.arraycopy(previews, 0, view.board.previewColors, 0, 3);
		tap(8, 2);
		tap(7, 2);
		ticks(10);
		assertEquals(5, view.board.score);
		// The board starts with 78 balls; 3 spawned make 81, and the cleared line of 5 leaves 76.
		assertEquals(76, ballCount());
		for (int col = 0; col < 5; col++) {
			assertEquals(0, view.board.typeAt(8, col));
		}
		assertEquals("running", view.gameThread.state);
	}

	@Test
	public void waveSweepsBlinkOverBalls() {
		play(empty(0, 1, 80, 2));
		Bitmap before = screen.copy(Bitmap.Config.ARGB_8888, false);
		// With the thread's timer at 0, the wave starts, and the balls get countdowns that differ
		// by position.
		view.gameThread.timer = 0;
		ticks(5);
		BallSprite first = view.board.balls[0][0], last = view.board.balls[8][8];
		assertTrue(first.time > 1 && first.time < 4);
		assertTrue(last.time != first.time);
		assertFalse(screen.sameAs(before));
		ticks(40);
		// Forty more ticks are 4 s, enough for the first ball's countdown to reach 0.
		assertEquals(0, first.time, 0);
		assertTrue(view.gameThread.timer > 20);
	}

	@Test
	public void fullBoardEndsGameAndNoStartsNewOneKeepingBest() {
		view.board.score = 12;
		// A full board with no line ends the game as soon as it is set.
		play(pattern());
		assertEquals("over", view.gameThread.state);
		Dialog dialog = dialog();
		assertEquals(form.getString(R.string.oops), ((TextView) dialog.findViewById(R.id.tvHeader)).getText().toString());
		assertEquals(form.getString(R.string.GameOver), ((TextView) dialog.findViewById(R.id.tvClarification)).getText().toString());
		assertEquals(form.getString(R.string.yes), ((Button) dialog.findViewById(R.id.btnYes)).getText().toString());
		// No closes the dialog and starts a new game with score 0 and three balls, while bestScore
		// and lastScore keep 12.
		click(dialog, R.id.btnNo);
		assertFalse(dialog.isShowing());
		assertEquals("running", view.gameThread.state);
		assertEquals(3, ballCount());
		assertEquals(0, view.board.score);
		assertEquals(12, view.board.bestScore);
		assertEquals(12, form.lastScore);
	}

	@Test
	public void yesSubmitsFinishedScoreWhenSignedIn() {
		form.apiClient.b();
		ShadowLooper.idleMainLooper();
		view.board.bestScore = 30;
		view.board.score = 7;
		play(pattern());
		// Yes submits the finished score of 7, not the best of 30, and then starts a new game.
		click(dialog(), R.id.btnYes);
		b_2 games = c_2.a(form.apiClient);
		assertEquals(Long.valueOf(7), games.l().scores.get(RuningForm.leaderboardId).get(0));
		assertEquals(30, view.board.bestScore);
		assertEquals(3, ballCount());
	}

	/** The popup that the menu button opens: its item with the title is clicked. */
	void popupItem(int title) {
		form.findViewById(R.id.menuButton).performClick();
		// Idling lets the popup show before it is looked up.
		ShadowLooper.idleMainLooper();
		PopupWindow popup = shadowOf(form.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ListView list = findList(popup.getContentView());
		for (int k = 0; k < list.getCount(); k++) {
			// Items are matched by their shown title, which each adapter item's toString gives.
			if (list.getAdapter().getItem(k).toString().equals(form.getString(title))) {
				// With a null view, performItemClick still calls the list's item listener for
				// position k.
				list.performItemClick(null, k, k);
				ShadowLooper.idleMainLooper();
				return;
			}
		}
		throw new AssertionError("no item " + form.getString(title));
	}

	/**
	 * Searches the view tree depth first and returns the first ListView, or null if there is none.
	 */
	static ListView findList(View v) {
		if (v instanceof ListView) {
			return (ListView) v;
		}
		ViewGroup group = (ViewGroup) v;
		for (int k = 0; k < group.getChildCount(); k++) {
			ListView list = findList(group.getChildAt(k));
			if (list != null) {
				return list;
			}
		}
		return null;
	}

	@Test
	public void menuPopupAndOptionsMenuShareOneHandler() {
		popupItem(R.string.balls_3);
		// balls_3 sets mode 2 from the popup and balls_4 sets mode 3 from the options menu.
		assertEquals(2, view.mode);
		shadowOf(form).clickMenuItem(R.id.balls_4);
		assertEquals(3, view.mode);
		popupItem(R.string.more_games);
		assertEquals(CrossPromoterActivity.class.getName(),
				shadowOf(form).getNextStartedActivity().getComponent().getClassName());
		view.board.score = 9;
		popupItem(R.string.new_game);
		assertEquals(0, view.board.score);
		assertEquals(3, ballCount());
		// New game forces the ad counter, so the interstitial has been shown once.
		assertEquals(1, RuningForm.mediator.interstitial.shown);
	}

	@Test
	public void undoReturnsBoardBeforeLastMove() {
		play(empty(0, 1, 40, 2));
		// The clone keeps the values from before the move, even if the board writes new colours
		// into the same array.
		int[] previews = view.board.previewColors.clone();
		tap(0, 0);
		tap(0, 1);
		ticks(10);
		// Two balls plus three spawned.
		assertEquals(5, ballCount());
		shadowOf(form).clickMenuItem(R.id.undo);
		tick();
		assertEquals(1, view.board.typeAt(0, 0));
		assertEquals(0, view.board.typeAt(0, 1));
		assertEquals(2, ballCount());
		assertArrayEquals(previews, view.board.previewColors);
	}

	@Test
	public void ballSetPicksPicturesOfThatSet() {
		// A square fills the corner that a circle leaves empty.
		assertTrue(view.ballBitmaps[1].getPixel(3, 3) >>> 24 < 128);
		shadowOf(form).clickMenuItem(R.id.balls_2);
		tick();
		// Set 2 draws colour 1 from drawable i11.
		assertEquals(R.drawable.i11, view.getBallDrawable(1));
		assertTrue(view.ballBitmaps[1].getPixel(3, 3) >>> 24 > 128);
	}

	@Test
	public void moveSoundPlaysWhileSoundIsOn() {
		play(empty(0, 1));
		tap(0, 0);
		tap(0, 1);
		ticks(2);
		assertTrue(shadowOf(SoundPlayer.soundPool).wasResourcePlayed(R.raw.move));
		shadowOf(SoundPlayer.soundPool).clearPlayed();
		shadowOf(form).clickMenuItem(R.id.sound);
		play(empty(0, 1));
		tap(0, 0);
		tap(0, 1);
		// With the sound off, the move is still made but no sound plays.
		assertEquals(1, view.board.typeAt(0, 1));
		assertFalse(shadowOf(SoundPlayer.soundPool).wasResourcePlayed(R.raw.move));
		shadowOf(form).clickMenuItem(R.id.sound);
		// A second toggle turns the sound back on.
		assertTrue(SoundPlayer.enabled);
	}

	@Test
	public void leaderboardOffersSignInAndOpensOnceConnected() {
		shadowOf(form).clickMenuItem(R.id.leaderboard);
		Dialog offer = dialog();
		// Nothing starts before Yes; after Yes, the intent carries leaderboardId and pendingDialog
		// is clear again.
		assertNull(shadowOf(form).getNextStartedActivity());
		click(offer, R.id.btnYes);
		Intent opened = shadowOf(form).getNextStartedActivity();
		assertEquals(b_2.VIEW_LEADERBOARD, opened.getAction());
		assertEquals(RuningForm.leaderboardId, opened.getStringExtra(b_2.EXTRA_LEADERBOARD_ID));
		assertFalse(RuningForm.pendingDialog);
		shadowOf(form).clickMenuItem(R.id.leaderboard);
		// Once connected, the menu item opens the leaderboard directly, with no dialog.
		assertEquals(b_2.VIEW_LEADERBOARD, shadowOf(form).getNextStartedActivity().getAction());
	}

	@Test
	public void signInRefusedOrFailedOpensNothing() {
		shadowOf(form).clickMenuItem(R.id.leaderboard);
		click(dialog(), R.id.btnNo);
		assertFalse(RuningForm.pendingDialog);
		// With failing set, Yes leads to the sign-in-failed dialog and leaves no activity started.
		form.apiClient.failing = true;
		shadowOf(form).clickMenuItem(R.id.leaderboard);
		click(dialog(), R.id.btnYes);
		assertTrue(form.resolvingError);
		Dialog failed = dialog();
		assertEquals(form.getString(R.string.sign_in_failed),
				((TextView) failed.findViewById(R.id.tvClarification)).getText().toString());
		click(failed, R.id.btnYes);
		// The dialog's button clears resolvingError again.
		assertFalse(form.resolvingError);
		assertNull(shadowOf(form).getNextStartedActivity());
	}

	@Test
	public void interstitialShowsAfterFourthMoveOnceTimeHasPassed() {
		assertTrue(RuningForm.mediator.adReady);
		// Nineteen time-bonus runs, then four moves: no interstitial before the fourth, one after
		// it; playTime is back to 0 and a new ad is ready.
		for (int k = 0; k < 19; k++) {
			new TimeBonusTask(form).run();
		}
		for (int move = 1; move <= 4; move++) {
			assertEquals(0, RuningForm.mediator.interstitial.shown);
			RuningForm.newGame(false);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(1, RuningForm.mediator.interstitial.shown);
		assertEquals(0, RuningForm.playTime.get());
		assertTrue(RuningForm.mediator.adReady);
	}

	@Test
	public void analyticsReachTheApplicationsTracker() {
		assertSame(MyApplicationClass.tracker, AdMediator.tracker);
		assertTrue(MyApplicationClass.analytics.f.c().started);
		List<Map<String, String>> hits = AdMediator.tracker.hits;
		// The most recent hit is the mediator's onReceivedAd event, found under the &ea key.
		assertEquals("onReceivedAd", hits.get(hits.size() - 1).get("&ea"));
		play(pattern());
		ShadowLooper.idleMainLooper();
		// Game over sets the &cd field to Game_over.
		assertEquals("Game_over", AdMediator.tracker.fields.get("&cd"));
	}

	@Test
	public void timerRepaintsTheBoard() throws InterruptedException {
		shadowOf(view).clearWasInvalidated();
		// 200 ms of real time lets the Timer's repaint task run several times before the view is
		// checked.
		Thread.sleep(200);
		ShadowLooper.idleMainLooper();
		assertTrue(shadowOf(view).wasInvalidated());
	}
}
