/*
 * Drives the settings activity by touches and checks the alpha and visibility of its choice
 * buttons, the volume label and switch, the values saved through DataSaveLoad, and the sounds
 * recorded by Robolectric's SoundPool shadow. Some tests open it on its own; others open it from
 * the calculator's Set key using the recorded intent, pause the calculator, and resume it after
 * Back so that it shows the new settings. The main and setting fields hold the most recent
 * activities and the helpers act on setting, so an open call has to come first.
 */
package com.zaldatec.calcat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool;

//The settings screen, by touches on its buttons and switch
@RunWith(RobolectricTestRunner.class)
public class SettingViewTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Kept as a controller so that a test can resume the calculator after the settings screen
     * closes.
     */
    private ActivityController<MainActivity> main;
    private SettingView setting;

    //opens the settings from the calculator's Set key, as the app does
    private SettingView openFromCalculator() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        CalCatStart.press(main.get(), "Set");
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        // Pausing main stands for the calculator leaving the screen, so the later main.resume()
        // runs the path that applies the changed settings.
        main.pause();
        return setting = Robolectric.buildActivity(SettingView.class, intent).setup().get();
    }

    private SettingView open() {
        // Opened with no intent; the saved values alone decide what it shows.
        return setting = Robolectric.buildActivity(SettingView.class).setup().get();
    }

    private void touch(int id) {
        CalCatStart.touch(setting, setting.findViewById(id));
    }

    private String text(int id) {
        return ((TextView) setting.findViewById(id)).getText().toString();
    }

    private float alpha(int id) {
        // In these tests a chosen button has alpha 1.0 and an unchosen one 0.4.
        return setting.findViewById(id).getAlpha();
    }

    private ShadowSoundPool sounds(SeController se) {
        // Reads the pool of a screen's sound controller; its shadow records each play along with
        // its volume.
        return shadowOf(se.soundPool);
    }

    @Test
    public void aNewInstallShowsTheDefaults() {
        open();
        // Style 2, the cup cat, is the chosen one after a new install.
        assertEquals(1.0f, alpha(R.id.button2), 0f);//cup cat
        assertEquals(0.4f, alpha(R.id.button0), 0f);
        assertEquals(View.VISIBLE, setting.findViewById(R.id.function_text2).getVisibility());
        assertEquals(1.0f, alpha(R.id.button_se0), 0f);//cry (piano)
        assertEquals(1.0f, alpha(R.id.button_se), 0f);//sound effects on
        // The default volume level is 7 on a scale from 1 to 13.
        assertEquals("7", text(R.id.sound_vol));
        assertFalse(setting.switch1.isChecked());
        assertEquals("Button style", text(R.id.function_text));
        assertEquals("Cat paws", text(R.id.button0));
    }

    @Test
    public void buttonStyleIsSavedAndUsedOnReturn() {
        openFromCalculator();
        touch(R.id.button1);
        assertEquals(1.0f, alpha(R.id.button1), 0f);
        assertEquals(0.4f, alpha(R.id.button2), 0f);
        // Choosing the simple style hides the sound choice, and choosing the cup cat later shows
        // it again.
        assertEquals(View.INVISIBLE, setting.findViewById(R.id.button_se0).getVisibility());
        touch(R.id.button_back);
        // The resumed calculator shows text keys with the simple style's background.
        main.resume();
        TextView seven = main.get().findViewById(R.id.imageView0_2_str);
        assertEquals("7", seven.getText().toString());
        assertEquals(R.drawable.nekodentaku_button_kiiro1,
                shadowOf(main.get().findViewById(R.id.imageView0_2).getBackground()).getCreatedFromResId());

        openFromCalculator();
        touch(R.id.button0);
        touch(R.id.button_back);
        main.resume();
        // After a second round trip with paws chosen, the key label is blank.
        assertEquals(" ", ((TextView) main.get().findViewById(R.id.imageView0_2_str)).getText().toString());

        open();
        assertEquals(1.0f, alpha(R.id.button0), 0f);
        touch(R.id.button2);
        assertEquals(View.VISIBLE, setting.findViewById(R.id.button_se0).getVisibility());
        // Reading with loadIntButton confirms the cup cat touch saved 2.
        assertEquals(2, DataSaveLoad.loadIntButton(context, "buttonDayo"));
    }

    @Test
    public void soundChoiceIsSaved() {
        open();
        touch(R.id.button_se1);
        assertEquals(1.0f, alpha(R.id.button_se1), 0f);
        assertEquals(0.4f, alpha(R.id.button_se0), 0f);
        open();
        // A fresh open shows the saved choice, stored under seDayo as 1.
        assertEquals(1.0f, alpha(R.id.button_se1), 0f);
        assertEquals(1, DataSaveLoad.loadInt(context, "seDayo"));
    }

    @Test
    public void seButtonSwitchesAllSoundsOffAndOn() {
        openFromCalculator();
        touch(R.id.button_se);
        // Sounds off shows as a dimmed button.
        assertEquals(0.4f, alpha(R.id.button_se), 0f);
        // Cleared so that only plays after this point count.
        sounds(setting.se).clearPlayed();
        touch(R.id.button1);
        // Even the settings button's own click stays silent.
        assertFalse(sounds(setting.se).wasResourcePlayed(R.raw.click));
        touch(R.id.button_back);
        main.resume();
        CalCatStart.press(main.get(), "+");
        CalCatStart.touch(main.get(), main.get().cat0);
        // The calculator, resumed, stays silent for both a key and a cat.
        assertFalse(sounds(main.get().se).wasResourcePlayed(R.raw.click));
        assertFalse(sounds(main.get().se).wasResourcePlayed(R.raw.cat));

        open();
        // The new screen reads sounds off from storage, so this touch turns them back on.
        touch(R.id.button_se);
        assertEquals(1.0f, alpha(R.id.button_se), 0f);
        touch(R.id.button0);
        assertTrue(sounds(setting.se).wasResourcePlayed(R.raw.click));
    }

    @Test
    public void volumeStaysFromOneToThirteenAndSoundsFollowIt() {
        open();
        // Six presses take the default 7 up to 13, where the up button is disabled and dimmed to
        // 0.5.
        for (int i = 0; i < 6; i++) touch(R.id.button_sound_up);
        assertEquals("13", text(R.id.sound_vol));
        assertFalse(setting.findViewById(R.id.button_sound_up).isEnabled());
        assertEquals(0.5f, alpha(R.id.button_sound_up), 0f);
        // Once disabled, a further press leaves the level at 13.
        touch(R.id.button_sound_up);
        assertEquals("13", text(R.id.sound_vol));
        sounds(setting.se).clearPlayed();
        touch(R.id.button_sound_down);//its click plays at 13, then the level goes to 12
        // Level 13 plays at 1.0, so each level adds one thirteenth of full volume.
        assertEquals(1.0f, sounds(setting.se).getResourcePlaybacks(R.raw.click).get(0).leftVolume, 0f);

        // Twelve presses take the level from 13 down to 1.
        for (int i = 0; i < 12; i++) touch(R.id.button_sound_down);
        assertEquals("1", text(R.id.sound_vol));
        assertFalse(setting.findViewById(R.id.button_sound_down).isEnabled());
        assertTrue(setting.findViewById(R.id.button_sound_up).isEnabled());
        sounds(setting.se).clearPlayed();
        touch(R.id.button0);
        // Level 1 plays at 1/13.
        assertEquals(1f / 13, sounds(setting.se).getResourcePlaybacks(R.raw.click).get(0).leftVolume, 1e-6f);

        MainActivity calculator = Robolectric.buildActivity(MainActivity.class).setup().get();
        CalCatStart.press(calculator, "+");
        // A calculator started afterwards uses the same saved level for its key click.
        assertEquals(1f / 13, sounds(calculator.se).getResourcePlaybacks(R.raw.click).get(0).leftVolume, 1e-6f);
        open();
        assertEquals("1", text(R.id.sound_vol));
    }

    @Test
    public void prioritySwitchIsSaved() {
        open();
        CalCatStart.touch(setting, setting.switch1);
        // Each touch flips keisan_mode between 1 and 0 and saves it straight away.
        assertEquals(1, DataSaveLoad.loadInt(context, "keisan_mode"));
        open();
        assertTrue(setting.switch1.isChecked());
        CalCatStart.touch(setting, setting.switch1);
        assertEquals(0, DataSaveLoad.loadInt(context, "keisan_mode"));
    }

    @Test
    public void aTouchSlidOffAButtonIsCancelled() {
        open();
        View button = setting.findViewById(R.id.button0);
        int[] xy = new int[2];
        button.getLocationInWindow(xy);
        // Finger down inside the button, then moved and lifted 30 px below its bottom edge.
        setting.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN,
                xy[0] + 5, xy[1] + 5, 0));
        setting.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                xy[0] + 5, xy[1] + button.getHeight() + 30, 0));
        setting.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                xy[0] + 5, xy[1] + button.getHeight() + 30, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        // Sliding off plays the cancel sound and makes no choice: paws stays dimmed and the saved
        // style stays 2.
        assertTrue(sounds(setting.se).wasResourcePlayed(R.raw.button_cancel));
        assertEquals(0.4f, alpha(R.id.button0), 0f);
        assertEquals(2, DataSaveLoad.loadIntButton(context, "buttonDayo"));
    }

    @Test
    public void backButtonAndBackKeyReturnToTheCalculator() {
        openFromCalculator();
        touch(R.id.button_back);
        // The Back button finishes the settings activity.
        assertTrue(setting.isFinishing());

        open();
        // The hardware Back key, as a down and up pair, finishes it too.
        setting.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        setting.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(setting.isFinishing());
    }

    @Test
    @Config(qualifiers = "ja-rJP")
    public void japaneseTexts() {
        open();
        assertEquals("肉球", text(R.id.button0));
        assertEquals("鳴き声\n(音階)", text(R.id.button_se0));
        assertEquals("ボタン", text(R.id.function_text));
        assertEquals("計算方法", text(R.id.text_switch));
    }
}
