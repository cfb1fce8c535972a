/*
 * Plays short sound effects from a SoundPool, looked up by name. getInstance builds one shared
 * manager and registers sixteen raw resources under names, and each load uses up one of a fixed
 * number of slots. Play calls look up the pool id by name and play only when the audio setting
 * read through AppSettings is on, using the context last passed to getInstance. release frees the
 * pool and clears the shared instance.
 */
package analytics;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

import com.welnorix.sudokupro.R;

import valnolia.AppSettings;
import androidx.annotation.NonNull;
import androidx.annotation.RawRes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class SoundManager
{
    public static final String TAG = "b";
    /**
     * Volatile, which the double-checked creation in getInstance relies on, so a thread reading it
     * outside the lock sees a fully built manager.
     */
    public static volatile SoundManager instance = null;
    public static final int MAX_QUEUED = 4;

    //region Constants
    public static final int DEFAULT_MAX_SOUNDS = 4;
    public static final int STREAM_TYPE = AudioManager.STREAM_MUSIC;
    public static final int LOOP_MODE = 2;
    public static final int PLAY_MODE = 1;
    public static final int PRIORITY = 2;
    //endregion
    public static Context context;

    public int maxSounds = 2;
    /**
     * Counts how many more sounds may be registered; it starts at the constructor's count and
     * drops by one per add.
     */
    public int freeSlots;
    /**
     * Maps sound names to the ids returned by SoundPool.load.
     */
    public Map<String, Integer> soundIds;
    public SoundPool soundPool;


    public static SoundManager getInstance(Context context)
    {
        // Overwritten on every call, so play calls use the most recently passed context for the
        // settings lookup.
        SoundManager.context = context;

        if(instance == null)
        {
            synchronized (SoundManager.class)
            {
                if(instance == null)
                {
                    // Sixteen slots and sixteen sounds, so every name below fits; a seventeenth
                    // add would be ignored.
                    instance = new SoundManager(16, STREAM_TYPE)
                        .setMaxSounds(DEFAULT_MAX_SOUNDS)
                        .addRawSound(context, "splash", R.raw.splash)
                        .addRawSound(context, "grid1", R.raw.grid1)
                        .addRawSound(context, "grid2", R.raw.grid2)
                        .addRawSound(context, "grid3", R.raw.grid3)
                        .addRawSound(context, "grid4", R.raw.grid4)
                        .addRawSound(context, "grid5", R.raw.grid5)
                        .addRawSound(context, "grid6", R.raw.grid6)
                        .addRawSound(context, "grid7", R.raw.grid7)
                        .addRawSound(context, "grid8", R.raw.grid8)
                        .addRawSound(context, "trash", R.raw.trash)
                        .addRawSound(context, "success", R.raw.success)
                        .addRawSound(context, "pop1", R.raw.pop1)
                        .addRawSound(context, "pop2", R.raw.pop2)
                        .addRawSound(context, "button", R.raw.button)
                        .addRawSound(context, "slide1", R.raw.slide1)
                        .addRawSound(context, "slide2", R.raw.slide2)
                    ;
                }
            }
        }

        return instance;
    }

    public SoundManager(int numOfLoadedSound, int streamType)
    {
        SoundPool.Builder builder = new SoundPool.Builder();
        // SoundPool limits how many streams play at the same moment to this number.
        builder.setMaxStreams(1);

        AudioAttributes.Builder attributeBuilder = new AudioAttributes.Builder();
        attributeBuilder.setLegacyStreamType(STREAM_TYPE);

        builder.setAudioAttributes(attributeBuilder.build());
        soundPool = builder.build();

        freeSlots = numOfLoadedSound;

        soundIds = new HashMap<>();
    }

    public SoundManager addRawSound(Context context, @NonNull @SoundKey String soundName, @RawRes @RawResource int resourceId)
    {
        // Once the slots are used up, further sounds are ignored without error and the chain
        // continues.
        if(freeSlots == 0)
        {
            return this;
        }
        freeSlots--;

        // load returns at once while decoding goes on in the background, so a play before loading
        // finishes may be silent; setOnLoadCompleteListener reports when loading finishes. Reusing
        // a name replaces the earlier id but still uses up a slot.
        soundIds.put(soundName, soundPool.load(context, resourceId, 1));

        return this;
    }

    public SoundManager addFileSound(Context context, @NonNull @SoundKey String soundName,  @NonNull String filePath)
    {
        if(freeSlots == 0)
        {
            return this;
        }
        freeSlots--;

        // Loads from a file path instead of a resource, at the same priority 1.
        soundIds.put(soundName, soundPool.load(filePath, 1));

        return this;
    }

    public void playSound(@NonNull @SoundKey String soundName, boolean isLooped)
    {
        // Unknown names return silently, so a missing key makes no sound rather than throwing.
        if(!soundIds.containsKey(soundName) || soundIds.get(soundName) == null)
        {
            return;
        }

        if(!AppSettings.getBoolean(R.string.settings_audio, context)) return;

        // SoundPool treats -1 as loop until stopped and 0 as play once.
        int loop = isLooped ? -1 : 0;
        // Full volume on both channels, priority 1, normal rate 1.0.
        soundPool.play(soundIds.get(soundName), 1.0f, 1.0f, 1, loop, 1.0f);
    }

    public void playDefault()
    {
        // Plays whatever is registered under the name default, if anything is.
        playSound("default", false);
    }

    public void playRandomGrid(boolean loop) {
        // nextInt(8) yields 0 to 7, so names run from grid1 to grid8; a draw of 4 picks grid5.
        String randomGrid = "grid" + (new Random().nextInt(8) + 1);

        if(!soundIds.containsKey(randomGrid) || soundIds.get(randomGrid) == null)
        {
            return;
        }

        if(!AppSettings.getBoolean(R.string.settings_audio, context)) return;

        int loops = loop ? -1 : 0;
        soundPool.play(soundIds.get(randomGrid), 1.0f, 1.0f, 1, loops, 1.0f);
    }

    public void release()
    {
        if(soundPool != null)
        {
            soundPool.release();
            // Clearing the shared instance makes the next getInstance build and load a new pool.
            instance = null;
        }
    }

    public void setOnLoadCompleteListener(SoundPool.OnLoadCompleteListener onLoadCompleteListener)
    {
        soundPool.setOnLoadCompleteListener(onLoadCompleteListener);
    }

    public SoundManager setMaxSounds(int max) {
        // Returns this for chaining, as getInstance does.
        maxSounds = max;
        return this;
    }

    /**
     * Both annotations are kept in source only and have no members, so they mark parameters for
     * readers and tools with no check at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SoundKey
    {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RawResource
    {

    }
}
