package com.galvevo.linestst;

/**
 * A ball on the board; its layer is its colour. It grows in from 1 x 1 to its base size, pulses
 * while selected, travels along a path cell by cell, and shrinks away when cleared.
 */
public final class BallSprite extends SpriteBase {

	/** Pixels a second by which the size moves towards the base size. */
	private static final float growSpeed = 160f;
	/** Cells a second along a path. */
	private static final float travelSpeed = 12f;

	/**
	 * 0 at rest, 1 selected, 2 being cleared, 3 shown at once at its base size, 6 gone.
	 */
	public int mode;
	/** Seconds before the wave reaches this ball; set by GameThread every 30 s. */
	public float countdown;
	/** The wave's time at this ball, which GameView reads to draw the blink overlay. */
	public float time;

	/** Pixel path [y, x] from start to end, or null when not travelling. */
	private int[][] path;
	private int pathStep;
	private float pathProgress;
	/** Seconds since the ball was selected, for the pulse. */
	private float pulse;

	public BallSprite(int size, int type) {
		super(size, type);
	}

	public void setMode(int m) {
		mode = m;
		pulse = 0f;
	}

	/**
	 * Sends the ball along the path; while it travels it counts as selected.
	 */
	public void setPath(int[][] pixelPath) {
		path = pixelPath;
		pathStep = 0;
		pathProgress = 0f;
		selected = true;
		setY(path[0][0]);
		setX(path[0][1]);
	}

	public void update(float elapsedSeconds) {
		if (countdown > 0) {
			countdown = Math.max(0f, countdown - elapsedSeconds);
		}
		time = countdown;
		if (path != null) {
			travel(elapsedSeconds);
		}
		// At least a pixel a tick, and at most a whole ball after a long pause.
		int change = (int) Math.max(1f, Math.min(growSpeed * elapsedSeconds, originalHeight + 1f));
		switch (mode) {
		case 1:
			// Pulses between 85 % and the full height twice a second.
			pulse += elapsedSeconds;
			width = originalWidth;
			height = originalHeight - (int) (originalHeight * 0.15f * Math.abs(Math.sin(pulse * Math.PI * 2)));
			break;
		case 2:
			width = Math.max(0, width - change);
			height = Math.max(0, height - change);
			if (height <= 1) {
				mode = 6;
			}
			break;
		case 3:
			// Shown at once at the base size, which resize may have changed since setMode.
			width = originalWidth;
			height = originalHeight;
			mode = 0;
			break;
		case 0:
			width = towards(width, originalWidth, change);
			height = towards(height, originalHeight, change);
			break;
		}
	}

	private void travel(float elapsedSeconds) {
		pathProgress += elapsedSeconds * travelSpeed;
		while (pathProgress >= 1f && pathStep < path.length - 1) {
			pathProgress -= 1f;
			pathStep++;
		}
		if (pathStep >= path.length - 1) {
			setY(path[path.length - 1][0]);
			setX(path[path.length - 1][1]);
			path = null;
			selected = false;
			setMode(0);
		} else {
			int[] from = path[pathStep], to = path[pathStep + 1];
			setY(from[0] + (to[0] - from[0]) * pathProgress);
			setX(from[1] + (to[1] - from[1]) * pathProgress);
		}
	}

	private static int towards(int value, int target, int change) {
		return value < target ? Math.min(target, value + change) : Math.max(target, value - change);
	}
}
