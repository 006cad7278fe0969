/*
 * Builds real activity screens under Robolectric and saves each window as a PNG. startGame is also
 * the start that every GameTest test uses; the two tests draw the game and the cross-promotion
 * list. Output goes to the folder named by the screens.dir system property, or target/screens when
 * it is unset.
 */
package com.galvevo.linestst;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.view.View;

import com.galvevo.adscross.CrossPromoterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts a screen under Robolectric and writes its picture to target/screens (the README's start
 * commands); not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Screens {

	/** Starts the game, doing the host's part: the surface callbacks that Android makes. */
	static RuningForm startGame() {
		RuningForm form = Robolectric.buildActivity(RuningForm.class).setup().get();
		GameView view = form.gameView;
		// The view's surface callbacks are called by hand with the view's own size, then idling
		// lets posted work run.
		view.surfaceCreated(view.getHolder());
		view.surfaceChanged(view.getHolder(), PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
		ShadowLooper.idleMainLooper();
		return form;
	}

	@Test
	public void game() throws Exception {
		write(startGame(), "game.png");
	}

	@Test
	public void moreGames() throws Exception {
		write(Robolectric.buildActivity(CrossPromoterActivity.class).setup().get(), "more-games.png");
	}

	private static void write(Activity activity, String name) throws Exception {
		View screen = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's size, so the whole window, banner and menu button
		// included, is drawn.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		File dir = new File(System.getProperty("screens.dir", "target/screens"));
		// Creates any missing parent folders; the FileOutputStream below fails if the folder still
		// does not exist.
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("wrote " + new File(dir, name));
	}
}
