/*
 * Drives the calculator activity under Robolectric by real touch events on its keys, and checks
 * the display, history, mode label, key styles, cat images, animations, clipboard and started
 * intents. Each test calls start to build a fresh activity and keep it in a field that every
 * helper reads, so start has to come before keys, display or finger. Keys are found by label
 * through CalCatStart.press, which looks up the label's place in the activity's button list and
 * touches that view's centre. Saved settings are written first, through DataSaveLoad or the
 * settings screen, and the activity picks them up when it starts.
 */
package com.zaldatec.calcat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

//The calculator screen, by touches on its keys
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The application context, used to reach the clipboard and to write saved settings before an
     * activity is built.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set only by start, so any helper called before start fails with a NullPointerException.
     */
    private MainActivity activity;

    /**
     * setup runs create, start and resume. A second call in one test replaces the activity, which
     * is how keyStyles picks up a changed setting.
     */
    private MainActivity start() {
        return activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    //presses the keys by their labels and gives the display
    private String keys(String labels) {
        // Labels are split on single spaces. Two spaces in a row would give an empty label, which
        // press rejects because no key has that label.
        for (String label : labels.split(" ")) CalCatStart.press(activity, label);
        return display();
    }

    private String display() {
        return activity.textLabel.getText().toString();
    }

    private String history() {
        // Trimmed so that assertions compare only the expression; a cleared history then reads as
        // the empty string.
        return activity.textRireki.getText().toString().trim();
    }

    private String keyText(int index) {
        // The index follows the order of buttonResourcesStr, which these tests treat as the order
        // of CalCatStart.LABELS: index 0 is Set and index 2 is 7.
        return ((TextView) activity.findViewById(activity.buttonResourcesStr[index])).getText().toString();
    }

    private int backgroundOf(View view) {
        // Gives the resource id the background was created from, read through its shadow, so tests
        // compare ids rather than images.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private ClipboardManager clipboard() {
        return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Test
    public void startShowsZeroCatsTheSavedStyleAndTheModeLabel() {
        start();//the banner goes through the stand-in and shows nothing
        assertEquals("0", display());
        // Each of the seven top cats must be laid out with a nonzero width and have a background,
        // not merely be marked visible.
        View[] cats = {activity.cat0, activity.cat1, activity.cat2, activity.cat3, activity.cat4, activity.cat5, activity.cat6};
        for (View cat : cats) assertTrue(cat.isShown() && cat.getWidth() > 0 && cat.getBackground() != null);
        assertEquals("× , ÷：No priority", activity.text_keisan_mode.getText().toString());
        assertEquals("7", keyText(2));//cup cat, the first style of a new install
        // The resting image of the cat in 7's cup; cupCatsPopOutOfTheirCups sees it change to the
        // second image while the key is held.
        assertEquals(R.drawable.neko_saba_1, backgroundOf(activity.findViewById(R.id.imageView0_2)));
        // With no qualifiers the display text is 30 px; at a 640dp width it doubles to 60.
        assertEquals(30f, activity.textLabel.getTextSize(), 0.01f);
    }

    @Test
    @Config(qualifiers = "w640dp-h470dp")
    public void textSizesScaleWithTheScreenWidth() {
        start();
        assertEquals(60f, activity.textLabel.getTextSize(), 0.01f);
        assertEquals(36f, ((TextView) activity.findViewById(R.id.imageView0_2_str)).getTextSize(), 0.01f);
    }

    @Test
    public void numberEntryGroupsWithCommas() {
        start();
        assertEquals("1,234,567", keys("1 2 3 4 5 6 7"));
        // A trailing point stays on the display while the fraction is still empty.
        assertEquals("1.", keys("AC 1 ."));
        assertEquals("1.5", keys("5"));
        // 00 appends two zeros in one press, so 1 becomes 100.
        assertEquals("100", keys("AC 1 00"));
        assertEquals("1,234.56", keys("AC 1 2 3 4 . 5 6"));
    }

    @Test
    public void entryStopsAtThirteenDigits() {
        start();
        // 1234567890123 already has thirteen digits, so the 4 and 5 pressed after it are dropped.
        assertEquals("1,234,567,890,123", keys("1 2 3 4 5 6 7 8 9 0 1 2 3 4 5"));
    }

    @Test
    public void arithmeticGoesLeftToRightAndShowsTheHistory() {
        start();
        // Without priority, 2+3 gives 5 and then ×4 gives 20; the same keys give 14 in priority
        // mode.
        assertEquals("20", keys("2 + 3 × 4 ="));
        // Only the prefix is checked, with * standing for ×.
        assertTrue(history(), history().startsWith("2+3*4"));
        // Left to right, 10-4 is 6 and 6÷2 is 3.
        assertEquals("3", keys("AC 1 0 - 4 ÷ 2 ="));
        assertEquals("6", keys("AC 2 + × 3 ="));//the last operator pressed counts
        assertEquals("0.333333333", keys("AC 1 ÷ 3 ="));
        assertEquals("-3", keys("AC 2 - 5 ="));
        assertEquals("0", keys("AC 0 ÷ 5 ="));//zero may be divided
        assertEquals("-123", keys("AC 1 - 1 2 4 ="));//no comma after the minus sign
        // A point pressed after a result keeps entering on the shown number.
        assertEquals("-123.", keys("."));
        assertEquals("Error11", keys("AC 2 + 5 ÷ 0 ="));//dividing by zero stays an error
    }

    @Test
    public void priorityModeFromTheSettingsSwitch() {
        // Touching the switch saves priority mode, and the calculator started afterwards reads it,
        // so this must happen before start.
        SettingView setting = Robolectric.buildActivity(SettingView.class).setup().get();
        CalCatStart.touch(setting, setting.switch1);
        start();
        assertEquals("× , ÷：priority", activity.text_keisan_mode.getText().toString());
        // × binds first: 2+12 is 14.
        assertEquals("14", keys("2 + 3 × 4 ="));
        // 10-2 is 8, then 6+20 is 26, and 0+1 is 1 in the lines after.
        assertEquals("8", keys("AC 1 0 - 4 ÷ 2 ="));
        assertEquals("26", keys("AC 2 × 3 + 4 × 5 ="));
        assertEquals("1", keys("AC 0 ÷ 5 + 1 ="));
    }

    @Test
    public void percentAppliesToTheRunningSum() {
        start();
        // 10 % of the running 50 is 5, added to give 55.
        assertEquals("55", keys("5 0 + 1 0 %"));
        assertEquals("55", keys("%"));//a second % does nothing
        // 10 % of 200 is 20, and 200-20 is 180.
        assertEquals("180", keys("AC 2 0 0 - 1 0 %"));
        // With × the percent gives 50×0.1 = 5; with ÷ it gives 50÷0.1 = 500.
        assertEquals("5", keys("AC 5 0 × 1 0 %"));
        assertEquals("500", keys("AC 5 0 ÷ 1 0 %"));
        // 200+20 shows 220, and the following = leaves it at 220.
        assertEquals("220", keys("AC 2 0 0 + 1 0 % ="));//= does not add the result again
    }

    @Test
    public void squareRootAndItsError() {
        start();
        assertEquals("3", keys("9 √"));
        // 5-9 is -4, and taking its root shows Error100.
        assertEquals("Error100", keys("AC 5 - 9 = √"));
    }

    @Test
    public void delRemovesTheLastDigit() {
        start();
        assertEquals("12", keys("1 2 3 Del"));
        // 12345 loses its 5 and is regrouped as 1,234.
        assertEquals("1,234", keys("AC 1 2 3 4 5 Del"));
        // Deleting the only digit leaves 0, and Del on 0 keeps 0.
        assertEquals("0", keys("AC 7 Del"));
        assertEquals("0", keys("Del"));
    }

    @Test
    public void backTakesBackTheLastTermAndRecomputes() {
        start();
        // ◁ drops the pending 3× term and shows 0, leaving 2+ in the history, so the following 5 =
        // gives 2+5.
        assertEquals("0", keys("2 + 3 × ◁"));
        assertEquals("2+", history());
        assertEquals("7", keys("5 ="));
    }

    @Test
    public void acClearsEverythingAndTheCatsJump() {
        start();
        keys("1 2 + 3");
        // There is no animation before AC, so the later checks show that AC started the jump on
        // the first and last cat.
        assertNull(activity.cat0.getAnimation());
        assertEquals("0", keys("AC"));
        assertEquals("", history());
        // textFunction is reset to a single space rather than emptied.
        assertEquals(" ", activity.textFunction.getText().toString());
        assertNotNull(activity.cat0.getAnimation());
        assertNotNull(activity.cat6.getAnimation());
        assertEquals("5", keys("4 + 1 ="));
    }

    @Test
    public void copyAndPaste() {
        start();
        keys("1 2 3 4 . 5");
        CalCatStart.press(activity, "Copy");
        // Copy puts the number on the clipboard without its grouping commas.
        assertEquals("1234.5", clipboard().getPrimaryClip().getItemAt(0).getText().toString());

        clipboard().setPrimaryClip(ClipData.newPlainText("x", "-1,2a.5"));
        // Paste keeps the sign, digits and point, so the comma and the letter are dropped from
        // -1,2a.5.
        assertEquals("-12.5", keys("AC Paste"));
        // -12.5 + 2 gives -10.5, so the pasted text counts as a number in the sum.
        assertEquals("-10.5", keys("+ 2 ="));
        clipboard().setPrimaryClip(ClipData.newPlainText("x", "abc"));
        // Text with no digits pastes as 0.
        assertEquals("0", keys("Paste"));
        clipboard().setPrimaryClip(ClipData.newPlainText("x", "-456"));
        assertEquals("-456", keys("AC Paste"));
        clipboard().setPrimaryClip(ClipData.newRawUri("x", Uri.parse("tel:42")));//an item without text
        // An item made only from a URI still yields its digits, here 42.
        assertEquals("42", keys("AC Paste"));
    }

    @Test
    public void pasteWithAnEmptyClipboardKeepsTheDisplay() {
        start();
        clipboard().clearPrimaryClip();
        // With no primary clip, Paste changes nothing and 42 stays.
        assertEquals("42", keys("4 2 Paste"));
    }

    @Test
    public void anErrorBlocksAllKeysButSetAndAc() {
        start();
        // 9,999,999 × 9,999,999 = 99,999,980,000,001, which has fourteen digits, one more than
        // entry allows.
        assertEquals("Error16", keys("9 9 9 9 9 9 9 × 9 9 9 9 9 9 9 ="));
        // Each of these keys, digits and operators included, leaves the error on the display.
        assertEquals("Error16", keys("5 + Del ◁ √ % . 00 = Copy Paste"));
        CalCatStart.press(activity, "Set");
        // Set still opens the settings while the error is shown.
        assertEquals(SettingView.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Only AC clears the error, and entry works again afterwards.
        assertEquals("0", keys("AC"));
        assertEquals("5", keys("5"));
    }

    @Test
    public void setOpensTheSettingsScreen() {
        start();
        CalCatStart.press(activity, "Set");
        // Robolectric only records the intent and does not launch it, so the test checks its
        // target class.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingView.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void keyStyles() {
        // Saved before start because the style is read as the activity starts. Style 0 gives image
        // keys with a blank label.
        DataSaveLoad.saveInt(context, "buttonDayo", 0);//paws: images, no text
        start();
        assertEquals(" ", keyText(2));
        assertEquals(R.drawable.number7_1, backgroundOf(activity.findViewById(R.id.imageView0_2_str)));
        // Image keys still compute: 12+3 is 15.
        assertEquals("15", keys("1 2 + 3 ="));

        DataSaveLoad.saveInt(context, "buttonDayo", 1);//simple: text keys
        // The second start in this test reads the newly saved style.
        start();
        assertEquals("7", keyText(2));
        assertEquals("Set", keyText(0));
        assertEquals(R.drawable.nekodentaku_button_kiiro1, backgroundOf(activity.findViewById(R.id.imageView0_2)));
    }

    @Test
    public void cupCatsPopOutOfTheirCups() {
        start();
        View seven = activity.findViewById(R.id.imageView0_2);
        View nine = activity.findViewById(R.id.imageView2_2);
        View equal = activity.findViewById(R.id.imageView3_4);
        // The helper's pause lets the pop-up animation begin before the checks.
        finger(MotionEvent.ACTION_DOWN, seven);
        assertEquals(R.drawable.neko_saba_2, backgroundOf(seven));//the cat of 7 cries out of its cup
        assertNotNull(seven.getAnimation());
        // Only the touched key's cat moves.
        assertNull(nine.getAnimation());
        finger(MotionEvent.ACTION_UP, seven);
        assertEquals(R.drawable.neko_saba_1, backgroundOf(seven));

        // Pressing = changes the images of the other cups too, here 9's.
        finger(MotionEvent.ACTION_DOWN, equal);//= brings them all out
        assertEquals(R.drawable.neko_syamu_1, backgroundOf(nine));
        Animation out = nine.getAnimation();
        assertNotNull(out);
        finger(MotionEvent.ACTION_UP, equal);//and they go back down
        // On release a new animation replaces the one that brought the cat out.
        assertNotSame(out, nine.getAnimation());
    }

    @Test
    public void topCatsTurnTowardTheFinger() {
        start();
        View cat = activity.cat0;
        View key = activity.findViewById(R.id.imageView3_4);
        finger(MotionEvent.ACTION_DOWN, key);//below and right of the cat
        // The cat's image is chosen by where the finger is, and lifting the finger returns it to
        // index 0.
        assertEquals(activity.black_neko_image[4], backgroundOf(cat));
        finger(MotionEvent.ACTION_UP, key);
        assertEquals(activity.black_neko_image[0], backgroundOf(cat));
    }

    //one action of a finger, then a pause while the animations run
    private void finger(int action, View view) {
        // Unlike CalCatStart.touch, this sends a single action, so a test can check state while
        // the finger is still down.
        CalCatStart.finger(activity, action, view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    @Config(qualifiers = "ja-rJP")
    public void japaneseTexts() {
        start();
        // ja-rJP selects the Japanese resources for the mode label and the key texts.
        assertEquals("× , ÷：優先なし", activity.text_keisan_mode.getText().toString());
        assertEquals("設定", keyText(0));
    }
}
