/*
 * Callback GameThread invokes when a full board ends the running game.
 */
package com.galvevo.linestst;

public interface GameOverListener {
	void onGameOver();
}
