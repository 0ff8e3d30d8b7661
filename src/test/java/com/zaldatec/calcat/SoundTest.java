/*
 * Checks which sound resources the calculator plays, by saving a key style under buttonDayo and a
 * sound choice under seDayo before each start and reading Robolectric's record of SoundPool plays.
 * Each press or cat touch clears that record first, so every check sees only the plays of one
 * action. start replaces the activity field, and the helpers act on the activity it built last.
 */
package com.zaldatec.calcat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

//The sounds of the calculator's keys and cats, in each style and sound choice
@RunWith(RobolectricTestRunner.class)
public class SoundTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private MainActivity activity;

    /**
     * Both values must be saved before the activity is built because it reads them as it starts.
     * Returns the shadow of that activity's pool.
     */
    private ShadowSoundPool start(int style, int sound) {
        DataSaveLoad.saveInt(context, "buttonDayo", style);
        DataSaveLoad.saveInt(context, "seDayo", sound);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return shadowOf(activity.se.soundPool);
    }

    private void press(ShadowSoundPool pool, String label) {
        pool.clearPlayed();
        CalCatStart.press(activity, label);
    }

    /**
     * Touches the third top cat, cat2, and counts the plays of one resource from that single
     * touch.
     */
    private int touchCat(ShadowSoundPool pool, int res) {
        pool.clearPlayed();
        CalCatStart.touch(activity, activity.cat2);
        return pool.getResourcePlaybacks(res).size();
    }

    @Test
    public void cupCatNumberKeysPlayTheirNotes() {
        ShadowSoundPool pool = start(2, 0);
        // In cup cat style with choice 0, the twelve keys map in order to twelve scale notes, from
        // 0 on the first to 9 on the twelfth, and none of them clicks.
        String[] keys = {"0", "00", ".", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
        int[] notes = {R.raw.cat_scale1, R.raw.cat_scale2, R.raw.cat_scale3, R.raw.cat_scale4, R.raw.cat_scale5,
                R.raw.cat_scale6, R.raw.cat_scale7, R.raw.cat_scale8, R.raw.cat_scale9, R.raw.cat_scale10,
                R.raw.cat_scale11, R.raw.cat_scale12};
        for (int i = 0; i < keys.length; i++) {
            press(pool, keys[i]);
            assertTrue(keys[i], pool.wasResourcePlayed(notes[i]));
            assertFalse(keys[i], pool.wasResourcePlayed(R.raw.click));
        }
        // An operator key clicks instead of playing a note.
        press(pool, "+");
        assertTrue(pool.wasResourcePlayed(R.raw.click));
    }

    @Test
    public void cryAndClickChoices() {
        ShadowSoundPool pool = start(2, 1);
        press(pool, "7");
        // With choice 1, 7 plays cat_scale4 instead of the cat_scale10 it plays under choice 0,
        // while AC still clicks.
        assertTrue(pool.wasResourcePlayed(R.raw.cat_scale4));
        press(pool, "AC");
        assertTrue(pool.wasResourcePlayed(R.raw.click));

        pool = start(2, 2);
        press(pool, "7");
        // Choice 2 turns the number keys into clicks.
        assertTrue(pool.wasResourcePlayed(R.raw.click));
        assertFalse(pool.wasResourcePlayed(R.raw.cat_scale10));
    }

    @Test
    public void pawsKeysClickWhateverTheSoundChoice() {
        ShadowSoundPool pool = start(0, 0);
        // The paws style clicks even with choice 0.
        press(pool, "7");
        assertTrue(pool.wasResourcePlayed(R.raw.click));
        assertFalse(pool.wasResourcePlayed(R.raw.cat_scale10));
    }

    @Test
    public void aTouchedCatMeowsAndEveryFifthTouchAngrily() {
        ShadowSoundPool pool = start(0, 0);
        // Touches one to four meow, the fifth is angry, and the count starts over with the sixth.
        for (int i = 0; i < 4; i++) assertEquals(1, touchCat(pool, R.raw.cat));
        assertEquals(1, touchCat(pool, R.raw.cat_angry));
        assertEquals(1, touchCat(pool, R.raw.cat));

        pool = start(2, 0);//cup cat: each top cat has its own voice
        assertEquals(1, touchCat(pool, R.raw.cat_voice2));
        pool = start(2, 1);
        // With choice 1 the cup cat counts the same way, but its fifth touch uses its own voice
        // instead of the angry one.
        for (int i = 0; i < 4; i++) assertEquals(1, touchCat(pool, R.raw.cat));
        assertEquals(1, touchCat(pool, R.raw.cat_voice2));
    }
}
