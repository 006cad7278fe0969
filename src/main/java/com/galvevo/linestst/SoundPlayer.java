/*
 * Plays sounds from a shared SoundPool at the music stream's current volume, mapping the caller's
 * sound id to a pool id through soundMap. All state is static, and the audio manager, pool and map
 * have to be set up before playSound runs while enabled is true.
 */
package com.galvevo.linestst;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * Plays pooled sounds at the current music stream volume.
 */
public final class SoundPlayer {
  static AudioManager audioManager;
  static SoundPool soundPool;
  static HashMap soundMap;
  static Context context;
  /**
   * <code>true</code> if there should be sound.
   */
  public static boolean enabled;

  private static SoundPlayer instance;

  private SoundPlayer() {
  }

  public static synchronized SoundPlayer getInstance() {
    if (instance == null) {
      instance = new SoundPlayer();
    }
    return instance;
  }
  
  public static void playSound(int soundId) {
    if (enabled) {
      // Play sound
      float streamVolume =
          audioManager
              .getStreamVolume(AudioManager.STREAM_MUSIC);
      // streamVolume is a float, so this is float division: level 7 of a maximum of 15 gives about
      // 0.47.
      streamVolume =
          streamVolume
              / audioManager
                  .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
      // Both channels get the same volume, with priority 1, loop 0 (play once) and rate 1f. The
      // sound id must be a key in soundMap, because the value is unboxed.
      soundPool
          .play((Integer) soundMap.get(soundId),
              streamVolume,
              streamVolume,
              1,
              0,
              1f);
    }
  }
}
