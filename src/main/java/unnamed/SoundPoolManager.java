/*
 * Plays a sound resource through one SoundPool, shared via getInstance, which keeps the first
 * manager built from the application context. The constructor reads the music stream volume, then
 * builds the pool. load starts loading a resource, and when loading finishes, the listener plays
 * soundId.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

public class SoundPoolManager {

    public boolean loaded;
    public Context context;
    public AudioManager audioManager;
    // SoundPool对象
    public SoundPool soundPool;
    // 声音池中声音ID
    public int soundId;
    public int streamId;
    public float actualVolume,maxVolume,volume;
    public static SoundPoolManager instance;
    public int maxStreams = 1;

    public SoundPoolManager(Context context) {
        this.context = context;
        Logger.log("dev_ SoundPoolManager");
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Example: current volume 5 of a maximum of 15 gives 0.333; playback in the listener uses
        // 1.0f regardless.
        volume = actualVolume / maxVolume;
        Logger.log("dev_ actualVolume = " + actualVolume + " maxVolume = " + maxVolume + " volume = " + volume);
        this.initSoundPool(maxStreams);

    }

    public static SoundPoolManager getInstance(Context context) {
        if (instance == null) {
            instance = new SoundPoolManager(context.getApplicationContext());
        }
        return instance;
    }

    public final void initSoundPool(int maxStreams) {
        // SoundPool.Builder exists only from API 21; older devices use the constructor with the
        // music stream and quality 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            soundPool = new SoundPool.Builder()
                .setMaxStreams(maxStreams)
                .build();
        } else {
            soundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
        }
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                loaded = true;
                // Arguments are left and right volume 1.0, priority 1, no loop and normal rate;
                // play returns 0 if it fails.
                streamId = soundPool.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f);//播放音乐
            }
        });
    }


    public int load(int resid) {
        soundId = soundPool.load(this.context, resid, 1);
        // Loading is asynchronous, so this returns the streamId of the previous play, or 0 before
        // any; the new id is set only once the listener runs.
        return this.streamId;
    }
}
