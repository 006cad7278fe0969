/*
 * Hosts the game screen and wires its parts together. onCreate sets the layout, the ad mediator
 * with its interstitial and banner, the static SoundPlayer fields, the API client, the GameView
 * callback and the menu button, then starts a Timer with a repaint task every 33 ms and a
 * time-bonus task every 5 s. Each move reaches newGame, which posts a ForcedResetTask to the main
 * looper. A finished game reaches onGameOver, which records the score and posts a GameOverTask.
 * The leaderboard opens at once when apiClient.d() is true, or later in onConnected if
 * pendingDialog was set.
 */
package com.galvevo.linestst;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.galvevo.adscross.CrossPromoterActivity;
import com.galvevo.mediation.AdMediator;
import com.galvevo.mediation.MediatorBannerListener;
import com.galvevo.mediation.MediatorInterstitialListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.i;
import com.google.android.gms.common.api.p;
import com.google.android.gms.games.c_2;

import java.util.HashMap;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The game's activity: it joins the board view, the menu, the sound, the ads and the leaderboard.
 */
public class RuningForm extends Activity implements GameOverListener, p.Callbacks {

	/** Moves counted towards the next interstitial. */
	static AtomicInteger moveCount = new AtomicInteger();
	/** Milliseconds counted towards the next interstitial, raised by TimeBonusTask. */
	static AtomicInteger playTime = new AtomicInteger();
	/**
	 * Static, so its value outlives any one activity; GameTest sets it back to 90000 before each
	 * game.
	 */
	static int maxTime = 90000;
	/**
	 * Static and replaced on every onCreate, so it refers to the mediator of the most recently
	 * created activity.
	 */
	static AdMediator mediator;
	/** Set while the leaderboard is to open once the API client connects. */
	static boolean pendingDialog;

	/**
	 * The same id goes into the leaderboard intent, and GameTest reads submitted scores back under
	 * it.
	 */
	static final String leaderboardId = "YOUR_LEADERBOARD_ID";

	GameView gameView;
	/**
	 * Built in onCreate with this activity as its callbacks, so onConnected and onConnectionFailed
	 * hear about this client.
	 */
	p apiClient;
	/** The finished game's score. */
	int lastScore;
	/**
	 * Keeps onConnectionFailed from stacking a second failure dialog while one is open; GameTest
	 * shows the dialog's button clearing it.
	 */
	boolean resolvingError;
	/**
	 * onDestroy cancels it; without that, its thread would go on running both tasks after the
	 * activity is gone.
	 */
	private Timer timer;

	/**
	 * The move hook, which Board calls after every move: plays the move sound and runs the ad
	 * counter on the main thread. Forced, it shows the interstitial at once.
	 */
	static void newGame(boolean force) {
		// A forced call, such as the one from the New game item, skips the sound.
		if (!force) {
			SoundPlayer.playSound(R.raw.move);
		}
		// The ad counter always runs on the main thread through this post, whichever thread calls
		// the hook; the task runs after the current message.
		new Handler(Looper.getMainLooper()).post(new ForcedResetTask(force));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before the findViewById calls below, which look in this layout.
		setContentView(R.layout.main);

		mediator = new AdMediator(this, MyApplicationClass.tracker);
		// The interstitial is requested here, before any move, and GameTest finds adReady already
		// true after start.
		mediator.interstitial = new i(this, new MediatorInterstitialListener(mediator));
		mediator.interstitial.a(new e_2().a(d_2.a).a());
		AdView banner = findViewById(R.id.adView);
		banner.a(new MediatorBannerListener(mediator));
		banner.a(new e_2().a(d_2.a).a());

		SoundPlayer.context = this;
		SoundPlayer.audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		// A pool with room for one stream, so at most one sound plays at a time.
		SoundPlayer.soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		// Keys are raw resource ids and values the sound ids that SoundPool.load returns.
		SoundPlayer.soundMap = new HashMap();
		SoundPlayer.soundMap.put(R.raw.move, SoundPlayer.soundPool.load(this, R.raw.move, 1));
		SoundPlayer.enabled = true;

		apiClient = new p(this, this);

		gameView = findViewById(R.id.gameView);
		// A SurfaceView skips onDraw by default; this turns drawing back on.
		gameView.setWillNotDraw(false);
		gameView.setCallback(this);
		findViewById(R.id.menuButton).setOnClickListener(new MainMenuListener(this));

		timer = new Timer();
		// Both tasks run on the Timer's own thread, not the main thread; this one fires about 30
		// times a second.
		timer.schedule(new RepaintTask(this), 33, 33);
		// GameTest runs this task 19 times by hand before checking that the fourth move shows an
		// interstitial.
		timer.schedule(new TimeBonusTask(this), 5000, 5000);
	}

	@Override
	protected void onDestroy() {
		// A cancelled Timer can take no new tasks, so each new activity makes its own in onCreate.
		timer.cancel();
		super.onDestroy();
	}

	@Override
	public void onGameOver() {
		// Copied out before the task is posted, so it still holds the finished score after a new
		// game sets board.score to 0.
		lastScore = gameView.board.score;
		// Keeps the higher value: with bestScore 30 and score 7, it stays 30.
		gameView.board.bestScore = Math.max(gameView.board.bestScore, lastScore);
		new Handler(Looper.getMainLooper()).post(new GameOverTask(this));
	}

	/** Opens the menu as a popup on the view. */
	public void showMainMenu(View v) {
		PopupMenuController popup = new PopupMenuController(this, v);
		// Same menu resource as onCreateOptionsMenu, so the popup lists the same items.
		popup.getMenuInflater().inflate(R.menu.main, popup.menu);
		popup.listener = new OptionsMenuListener(this);
		popup.menuPopup.show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.new_game) {
			gameView.newGame();
			// After the view resets, the forced hook runs the ad counter without the move sound.
			newGame(true);
		} else if (id == R.id.undo) {
			gameView.gameThread.undoMove();
		} else if (id == R.id.balls_1) {
			// The four ball-set items map to view modes 0 to 3.
			gameView.setMode(0);
		} else if (id == R.id.balls_2) {
			gameView.setMode(1);
		} else if (id == R.id.balls_3) {
			gameView.setMode(2);
		} else if (id == R.id.balls_4) {
			gameView.setMode(3);
		} else if (id == R.id.sound) {
			SoundPlayer.enabled = !SoundPlayer.enabled;
		} else if (id == R.id.leaderboard) {
			showLeaderboard();
		} else if (id == R.id.more_games) {
			startActivity(new Intent(this, CrossPromoterActivity.class));
		} else {
			// Ids this switch does not know go to Activity's default handling.
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	/** Opens the leaderboard when signed in; else offers to sign in. */
	void showLeaderboard() {
		if (apiClient.d()) {
			// The intent comes from c_2.j.a with the client and leaderboardId; GameTest checks its
			// action and extra.
			startActivity(c_2.j.a(apiClient, leaderboardId));
		} else {
			InfoDialog dialog = new InfoDialog();
			dialog.headerMessage = getString(R.string.sign_in);
			dialog.clarificationMessage = getString(R.string.sign_in_question);
			// In GameTest, Yes leads to the leaderboard once the client connects, and No leaves
			// pendingDialog false.
			dialog.setYesButton(getString(R.string.yes), new PauseClickListener(this))
					.setNoButton(getString(R.string.no), new UnpauseListener(this))
					.show(getFragmentManager());
		}
	}

	@Override
	public void onConnected() {
		// The flag is consumed, so a later onConnected does not open the leaderboard again.
		if (pendingDialog) {
			pendingDialog = false;
			startActivity(c_2.j.a(apiClient, leaderboardId));
		}
	}

	@Override
	public void onConnectionFailed() {
		if (!resolvingError) {
			resolvingError = true;
			InfoDialog dialog = new InfoDialog();
			dialog.headerMessage = getString(R.string.oops);
			dialog.clarificationMessage = getString(R.string.sign_in_failed);
			dialog.setYesButton(getString(R.string.ok), new StopRunningListener(this))
					.show(getFragmentManager());
		}
	}
}
