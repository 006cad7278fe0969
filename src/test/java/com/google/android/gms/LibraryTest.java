/*
 * Exercises p and c_2 from the games package on their own, without the game. One test uses a
 * client with empty callbacks to check the leaderboard intent and the submitted scores. The other
 * writes a log line through the drive logger and reads it back under the GmsDrive tag through
 * ShadowLog.
 */
package com.google.android.gms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.google.android.gms.common.api.p;
import com.google.android.gms.games.c_2;
import com.google.android.gms.games.internal.b_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/** The two library pieces that came with the game, through the games and logging stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

	/**
	 * Callbacks that do nothing, for a client whose connection result the test does not need.
	 */
	static final p.Callbacks none = new p.Callbacks() {
		@Override
		public void onConnected() {
		}

		@Override
		public void onConnectionFailed() {
		}
	};

	@Test
	public void leaderboardIntentAndScoresOfConnectedClient() {
		Application app = RuntimeEnvironment.getApplication();
		p client = new p(app, none);
		c_2.j.a(client, "board", 5);
		client.b();
		ShadowLooper.idleMainLooper();
		Intent intent = c_2.j.a(client, "board");
		assertEquals("board", intent.getStringExtra(b_2.EXTRA_LEADERBOARD_ID));
		c_2.j.a(client, "board", 42);
		// Only 42 is listed, so the score of 5 submitted before b was called was not recorded.
		assertEquals(Arrays.asList(42L), c_2.a(client).l().scores.get("board"));
	}

	@Test
	public void driveLoggerLogsUnderGmsDrive() {
		com.google.android.gms.drive.a.a_2.a("Tag", "message");
		ShadowLog.LogItem item = ShadowLog.getLogsForTag("GmsDrive").get(0);
		// The message must contain both the tag and the text; its exact format is not checked.
		assertTrue(item.msg.contains("Tag") && item.msg.contains("message"));
	}
}
