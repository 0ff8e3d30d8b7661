/*
 * Loads every effect sound into one SoundPool when constructed and plays them at a shared volume
 * derived from the saved setting. Each play rereads the "se" setting, so muting applies
 * immediately, while a new volume applies only after soundVolSet is called again. playCat2 picks a
 * scale note or a voice clip by number.
 */
package com.zaldatec.calcat;

import android.content.Context;
import android.media.SoundPool;

//効果音(SoundPool)
public class SeController {
    private static final int VOL_MAX = 13;//音量の段階数

    final SoundPool soundPool;
    private final int click, buttonCancel, cat, catAngry;
    private final int[] catScale = new int[12];//音階 1〜12
    private final int[] catVoice = new int[7];//上のネコ 100〜106
    private float volume;

    public SeController(Context context) {
        // At most five streams sound together.
        soundPool = new SoundPool.Builder().setMaxStreams(5).build();
        click = soundPool.load(context, R.raw.click, 1);
        buttonCancel = soundPool.load(context, R.raw.button_cancel, 1);
        cat = soundPool.load(context, R.raw.cat, 1);
        catAngry = soundPool.load(context, R.raw.cat_angry, 1);
        int[] scaleRes = {R.raw.cat_scale1, R.raw.cat_scale2, R.raw.cat_scale3, R.raw.cat_scale4,
                R.raw.cat_scale5, R.raw.cat_scale6, R.raw.cat_scale7, R.raw.cat_scale8,
                R.raw.cat_scale9, R.raw.cat_scale10, R.raw.cat_scale11, R.raw.cat_scale12};
        int[] voiceRes = {R.raw.cat_voice0, R.raw.cat_voice1, R.raw.cat_voice2, R.raw.cat_voice3,
                R.raw.cat_voice4, R.raw.cat_voice5, R.raw.cat_voice6};
        for (int i = 0; i < scaleRes.length; i++) catScale[i] = soundPool.load(context, scaleRes[i], 1);
        for (int i = 0; i < voiceRes.length; i++) catVoice[i] = soundPool.load(context, voiceRes[i], 1);
        soundVolSet(context);
    }

    //設定の音量(1〜13)を反映
    public void soundVolSet(Context context) {
        // Divides the saved 1–13 step by 13; the default 7 gives about 0.54, applied to both left
        // and right channels.
        volume = (float) DataSaveLoad.loadSoundInt(context, "soundVol") / VOL_MAX;
    }

    private void play(Context context, int soundId) {
        // Only the value 1 mutes, and because loadInt returns 0 when nothing is saved, sound is on
        // by default.
        if (DataSaveLoad.loadInt(context, "se") == 1) return;//効果音オフ
        soundPool.play(soundId, volume, volume, 1, 0, 1.0f);
    }

    public void playClick(Context context) {
        play(context, click);
    }

    public void playButtonCancel(Context context) {
        play(context, buttonCancel);
    }

    public void playCat(Context context) {
        play(context, cat);
    }

    public void playCatAngry(Context context) {
        play(context, catAngry);
    }

    //1〜12:数字ボタンの音階、100〜106:上のネコの声
    public void playCat2(Context context, int catNum) {
        // catNum must be 1–12 or 100–106; for example 3 plays catScale[2] and 104 plays
        // catVoice[4].
        if (catNum >= 100) {
            play(context, catVoice[catNum - 100]);
        } else {
            play(context, catScale[catNum - 1]);
        }
    }

    public void soundRelease() {
        soundPool.release();
    }
}
