/*
 * Loads each given sound resource into one SoundPool sized to the number of sounds. It maps
 * 1-based keys to the pool's sound ids, so for example sounds[0] is stored under key 1.
 */
package unnamed;

import java.util.HashMap;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/** The shake's sounds, loaded once into a sound pool by number (1: the shake). */
public final class SoundPlayer {
    public final AudioManager audioManager;
    public final SoundPool soundPool;
    public final HashMap soundIds = new HashMap();

    public SoundPlayer(Context context, int[] sounds) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        soundPool = new SoundPool(sounds.length, AudioManager.STREAM_MUSIC, 0);
        for (int i = 0; i < sounds.length; i++) {
            // SoundPool.load returns an id at once, while the sound may still be loading.
            soundIds.put(Integer.valueOf(i + 1), Integer.valueOf(soundPool.load(context, sounds[i], 1)));
        }
    }
}
