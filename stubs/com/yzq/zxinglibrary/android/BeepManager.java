// Stand-in for the yzq zxinglibrary's BeepManager (not served): a short beep and/or vibration when a code
// is read, as the config asks.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

public class BeepManager {
    private final Activity activity;
    private boolean playBeep = true;
    private boolean vibrate = true;
    /**
     * The beep is a ToneGenerator tone, whereas the library plays a bundled sound file through
     * MediaPlayer.
     */
    private ToneGenerator tone;

    public BeepManager(Activity activity) {
        this.activity = activity;
    }

    public void setPlayBeep(boolean playBeep) { this.playBeep = playBeep; }

    public void setVibrate(boolean vibrate) { this.vibrate = vibrate; }

    public synchronized void prepare() {
        if (playBeep && tone == null) {
            try {
                tone = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
            } catch (RuntimeException e) {
                tone = null;
            }
        }
    }

    @SuppressWarnings("deprecation")
    public synchronized void playBeepSoundAndVibrate() {
        if (playBeep && tone != null) tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        if (vibrate) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) vibrator.vibrate(200L);
        }
    }

    public synchronized void close() {
        if (tone != null) {
            tone.release();
            tone = null;
        }
    }
}
