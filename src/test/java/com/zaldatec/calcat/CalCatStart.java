package com.zaldatec.calcat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * The start command: runs the calculator in its host, Robolectric, as Android's launcher would,
 * presses the keys whose labels stand in -Dkeys (space-separated) and prints the screen's texts.
 * mvn -q test -Dtest=CalCatStart -Dkeys="1 2 + 3 ="
 * Not named as a test, so the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class CalCatStart {
    //the labels in the order of MainActivity.buttonResources0
    static final List<String> LABELS = Arrays.asList("Set", "AC", "7", "4", "1", "0", "◁", "Del", "8", "5", "2", "00",
            "√", "%", "9", "6", "3", ".", "÷", "×", "-", "+", "=", "Copy", "Paste");

    static void press(MainActivity activity, String label) {
        // The labels are all different, so each one finds exactly one key. A label not in the list
        // throws instead of silently pressing nothing.
        int index = LABELS.indexOf(label);
        if (index < 0) throw new IllegalArgumentException("no key labelled " + label + "; keys: " + LABELS);
        touch(activity, activity.findViewById(activity.buttonResources0[index]));
    }

    //a finger put down on the centre of the view and lifted, then a short pause
    static void touch(Activity activity, View view) {
        finger(activity, MotionEvent.ACTION_DOWN, view);
        finger(activity, MotionEvent.ACTION_UP, view);
        // The 500 ms pause lets delayed work and animations started by the key finish before the
        // next press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    //one action of a finger at the centre of the view, in window coordinates
    static void finger(Activity activity, int action, View view) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        // Down and event times are both 0. The point is the view's centre: a view at (100, 200)
        // that is 80 wide and 60 high is touched at (140, 230).
        MotionEvent event = MotionEvent.obtain(0, 0, action, xy[0] + view.getWidth() / 2f, xy[1] + view.getHeight() / 2f, 0);
        activity.dispatchTouchEvent(event);
        // Once recycled, the event goes back to the pool and must not be used again.
        event.recycle();
        // This runs what the touch posted to the main looper without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without -Dkeys nothing is pressed, and the starting screen is printed.
        String keys = System.getProperty("keys", "").trim();
        if (!keys.isEmpty()) {
            // Splitting on runs of whitespace allows several spaces between labels. The trim above
            // keeps a leading space from making an empty label.
            for (String key : keys.split("\\s+")) press(activity, key);
        }
        System.out.println("display: " + activity.textLabel.getText());
        System.out.println("history: " + activity.textRireki.getText().toString().trim());
        System.out.println("mode:    " + activity.text_keisan_mode.getText());
    }
}
