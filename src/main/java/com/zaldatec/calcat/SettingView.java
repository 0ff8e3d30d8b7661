/*
 * Settings screen for the calculator that lets the user pick a button style, a sound style, a
 * sound volume from 1 to 13 and whether × and ÷ take priority, and stores each choice through
 * DataSaveLoad. onCreate looks up the views and gives every button a custom touch handler.
 * onResume rebuilds the screen from stored values, sizes text with TextSizeAuto, sets Japanese or
 * English labels and creates the SeController that onPause releases. A tap goes through
 * onAnimationButtonTapped: a press shrinks the button with a click sound, and dragging outside
 * cancels with a second sound. Releasing inside plays a restore animation whose end calls
 * buttonSwitch, which dispatches on the view id to the save-and-highlight helpers, where the
 * selected option shows at alpha 1.0 and the others at 0.4.
 */
package com.zaldatec.calcat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import java.util.Locale;

/**
 * Listens to switch1 itself, so onCheckedChanged handles the calculation-mode switch.
 */
public class SettingView extends Activity implements CompoundButton.OnCheckedChangeListener{
    Switch switch1;
    Button bt_button0;
    Button bt_button1;
    Button bt_button2;

    Button bt_sound0;
    Button bt_sound1;
    Button bt_sound2;

    Button bt_sound_up;
    Button bt_sound_down;

    TextView text_keisan_mode;
    TextView text_soundVol;
    TextView text_soundVol_title;

    /**
     * Current volume level, kept between 1 and 13 by onResume's button states and the bounds
     * checks in buttonSwitch.
     */
    int soundVol;

    /**
     * Created on each onResume and released in onPause; anime1 and anime2 play sounds through it,
     * so touch handling depends on onResume having run.
     */
    SeController se;

    /**
     * True when leaving via the hardware back key or the on-screen back button; reset to false on
     * each resume.
     */
    boolean FLAG_physicalButton = false;

    /**
     * Shared by all buttons: 0 while the current press is live, 1 once the finger has left the
     * pressed view, after which the rest of that gesture is swallowed.
     */
    private int flag_touch = 0;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_view);
        Button bt_se = findViewById(R.id.button_se);
        Button bt_back = findViewById(R.id.button_back);

        bt_button0 = findViewById(R.id.button0);
        bt_button1 = findViewById(R.id.button1);
        bt_button2 = findViewById(R.id.button2);

        bt_sound0 = findViewById(R.id.button_se0);
        bt_sound1 = findViewById(R.id.button_se1);
        bt_sound2 = findViewById(R.id.button_se2);

        bt_sound_up = findViewById(R.id.button_sound_up);
        bt_sound_down = findViewById(R.id.button_sound_down);
        text_soundVol = findViewById(R.id.sound_vol);
        text_soundVol_title = findViewById(R.id.sound_vol_title);

        Context context = this;
        // Buttons get only this touch handler; their actions run from buttonSwitch once the
        // release animation ends, not from click listeners.
        onAnimationButtonTapped(bt_se,context);
        onAnimationButtonTapped(bt_back,context);
        onAnimationButtonTapped(bt_button0,context);
        onAnimationButtonTapped(bt_button1,context);
        onAnimationButtonTapped(bt_button2,context);
        onAnimationButtonTapped(bt_sound0,context);
        onAnimationButtonTapped(bt_sound1,context);
        onAnimationButtonTapped(bt_sound2,context);
        onAnimationButtonTapped(bt_sound_up,context);
        onAnimationButtonTapped(bt_sound_down,context);

        text_keisan_mode  = findViewById(R.id.text_switch);
        switch1 = findViewById(R.id.switch1);

        // Registered before onResume calls setChecked, so restoring the stored mode also fires
        // onCheckedChanged when the state changes, writing the same value back.
        switch1.setOnCheckedChangeListener(this);

    }


    public void onStart(){
        super.onStart();

        Log.d("MainActivity", "onStart");

    }


    public void onResume(){
        super.onResume();


        // Compared with Locale.JAPAN below, so only the exact ja_JP locale gets Japanese labels;
        // any other, including Japanese without a country, gets English.
        Locale place = Locale.getDefault();


        // Shows button_se at alpha 1.0 when its stored "se" flag is 0 and at 0.4 otherwise.
        buttonSelect("se",findViewById(R.id.button_se));

        FLAG_physicalButton = false;



        Log.d("MainActivity", "onResume");

        // A new controller on every resume, matching the release in onPause.
        se = new SeController(this);


        // Stored button style: 0 and 1 hide the sound-style row, and any other value highlights
        // the third style and shows the row.
        int buttonplace = DataSaveLoad.loadIntButton(this, "buttonDayo");
        if(buttonplace == 0){
            bt_button0.setAlpha((float)1.0);
            bt_button1.setAlpha((float)0.4);
            bt_button2.setAlpha((float)0.4);

            buttonSeSet(0);


        }else if (buttonplace == 1){
            bt_button0.setAlpha((float)0.4);
            bt_button1.setAlpha((float)1.0);
            bt_button2.setAlpha((float)0.4);

            buttonSeSet(0);

        }else{
            bt_button0.setAlpha((float)0.4);
            bt_button1.setAlpha((float)0.4);
            bt_button2.setAlpha((float)1.0);

            //cry or kuricku
            buttonSeSet(1);
        }

        // Stored sound style; any value other than 0 and 1 highlights the third sound button.
        int seplace = DataSaveLoad.loadInt(this, "seDayo");
        if(seplace == 0){
            bt_sound0.setAlpha((float)1.0);
            bt_sound1.setAlpha((float)0.4);
            bt_sound2.setAlpha((float)0.4);


        }else if (seplace == 1){
            bt_sound0.setAlpha((float)0.4);
            bt_sound1.setAlpha((float)1.0);
            bt_sound2.setAlpha((float)0.4);


        }else{
            bt_sound0.setAlpha((float)0.4);
            bt_sound1.setAlpha((float)0.4);
            bt_sound2.setAlpha((float)1.0);

        }


        TextView text_button_title = findViewById(R.id.function_text);
        TextView text_se_title = findViewById(R.id.function_text1);
        TextView text_sound_title = findViewById(R.id.function_text2);

        // Each TextSizeAuto scales its base size by screen width in dp over 320, e.g. 12 on a 360
        // dp wide screen gives 13.5.
        TextSizeAuto TextSize_settingText = new TextSizeAuto(this, 12);
        TextSizeAuto TextSize_settingE = new TextSizeAuto(this, 8);
        TextSizeAuto TextSize_number = new TextSizeAuto(this, 16);

        TextSizeAuto TextSize_ok = new TextSizeAuto(this, 25);
        TextSizeAuto TextSize_c = new TextSizeAuto(this, 20);

        text_button_title.setTextSize(TextSize_settingText.textSize);
        text_se_title.setTextSize(TextSize_settingText.textSize);
        text_sound_title.setTextSize(TextSize_settingText.textSize);
        text_soundVol_title.setTextSize(TextSize_settingText.textSize);
        text_soundVol.setTextSize(TextSize_number.textSize);
        text_keisan_mode.setTextSize(TextSize_settingText.textSize);
        switch1.setTextSize(TextSize_settingE.textSize);

        bt_sound_up.setTextSize(TextSize_number.textSize);
        bt_sound_down.setTextSize(TextSize_number.textSize);
        bt_sound0.setTextSize(TextSize_settingE.textSize);
        bt_sound1.setTextSize(TextSize_settingE.textSize);
        bt_sound2.setTextSize(TextSize_settingE.textSize);

        bt_button0.setTextSize(TextSize_number.textSize);
        bt_button1.setTextSize(TextSize_number.textSize);
        bt_button2.setTextSize(TextSize_number.textSize);

        if(place.equals(Locale.JAPAN)) {
            bt_sound0.setText("鳴き声\n(音階)");
            bt_sound1.setText("鳴き声");
            bt_sound2.setText("クリック");

            bt_button0.setText("肉球");
            bt_button1.setText("シンプル");
            bt_button2.setText("カップネコ");

            text_keisan_mode.setText("計算方法");

            switch1.setText("掛け算、割り算の優先あり  ");


        }else{
            bt_sound0.setText("Cry\n(Piano)");
            bt_sound1.setText("Cry");
            bt_sound2.setText("Click");

            bt_button0.setText("Cat paws");
            bt_button1.setText("Simple");
            bt_button2.setText("Cup cat");

            text_keisan_mode.setText("Method of calculation");

            switch1.setText("Prioritize × and ÷  ");


        }





        // Formatted with Locale.US so the number shows in ASCII digits whatever the device locale.
        soundVol = DataSaveLoad.loadSoundInt(this, "soundVol");
        String volText = String.format(Locale.US,"%d",soundVol);
        text_soundVol.setText(volText);



        // Up is disabled at 13 and down at 1, matching the bounds buttonSwitch enforces; e.g. a
        // stored 13 leaves only the down button usable.
        if(soundVol >= 13){
            bt_sound_up.setAlpha((float)0.5);
            bt_sound_up.setEnabled(false);
        }else{
            bt_sound_up.setAlpha((float)1.0);
            bt_sound_up.setEnabled(true);
        }

        if(soundVol <= 1){
            bt_sound_down.setAlpha((float)0.5);
            bt_sound_down.setEnabled(false);
        }else{
            bt_sound_down.setAlpha((float)1.0);
            bt_sound_down.setEnabled(true);
        }




        // Stored 0 leaves the priority switch off; any other value turns it on.
        if(DataSaveLoad.loadInt(this, "keisan_mode") == 0){
            switch1.setChecked(false);
        }else{
            switch1.setChecked(true);
        }
    }

    /**
     * Shows or hides the sound-style title and its three buttons together: 0 hides, any other
     * value shows; INVISIBLE keeps their layout space.
     */
    public void buttonSeSet(int onOff){

        TextView text_sound_title = findViewById(R.id.function_text2);


        if(onOff == 0){
            text_sound_title.setVisibility(View.INVISIBLE);
            bt_sound0.setVisibility(View.INVISIBLE);
            bt_sound1.setVisibility(View.INVISIBLE);
            bt_sound2.setVisibility(View.INVISIBLE);

        }else {
            text_sound_title.setVisibility(View.VISIBLE);
            bt_sound0.setVisibility(View.VISIBLE);
            bt_sound1.setVisibility(View.VISIBLE);
            bt_sound2.setVisibility(View.VISIBLE);


        }


    }

    protected void onPause(){
        super.onPause();

        // Pairs with the SeController made in onResume.
        se.soundRelease();


        if(FLAG_physicalButton){

        }else{

        }

    }





    /**
     * Only records the back key; passing the event to the superclass keeps the default back
     * handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event){
        if(KeyEvent.KEYCODE_BACK == keyCode){
            FLAG_physicalButton = true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Installs a touch listener that turns a press into animations and, on a release inside the
     * view, into the button's action.
     */
    public void onAnimationButtonTapped(View view, Context context) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                // Each new press plays the shrink animation with the click sound and re-arms
                // flag_touch.
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    Log.d("touch", "e.getAction");
                    anime1(view, context);

                    flag_touch = 0;
                }

                // Bounds test in the view's own coordinates; e.g. on a 200x100 view, (150,50) is
                // inside while (210,50) and (150,-5) are outside.
                if((0 < e.getX()) && (0 < e.getY()) && (v.getWidth() > e.getX()) && (v.getHeight() > e.getY())) {


                }else{
                    // The cancel animation and sound play once per gesture, the first time the
                    // finger is seen outside.
                    if(flag_touch == 0) {
                        anime2(view, context);
                    }
                    flag_touch = 1;
                }

                // Once the finger has left, every later event of the gesture, ACTION_UP included,
                // is consumed here, so dragging back in and releasing does not trigger the action.
                if(flag_touch == 1) {
                    return true;
                }

                if (e.getAction() == MotionEvent.ACTION_UP) {
                    Log.d("touch", "up");


                    // Release inside: the restore animation runs and its end callback calls
                    // buttonSwitch.
                    if((0 < e.getX()) && (0 < e.getY()) && (v.getWidth() > e.getX()) && (v.getHeight() > e.getY())) {

                        Log.d("inSide","insSide");
                        anime3(view, context);
                    }else{
                        anime2(view, context);
                        Log.d("outSide","outSide");
                    }

                }
                if (e.getAction() == MotionEvent.ACTION_CANCEL) {
                    Log.d("touch", "cancel");
                }
                // Returning true consumes every event, so the view's own click handling does not
                // run.
                return true;
            }
        });
    }


    /**
     * Called from anime3's end callback with the tapped view; dispatches on its id to the setting
     * it changes.
     */
    public void buttonSwitch(View view, Context context){
        switch(view.getId()){


            case R.id.button_se:
                // Toggles the stored flag, then re-reads it to set this button's alpha.
                buttonChange("se");
                buttonSelect("se", view);
                break;

            case R.id.button_back:
                // Marks the exit as user-initiated before finishing, as the hardware back key
                // does.
                FLAG_physicalButton = true;
                finish();
                break;


            case R.id.button0:
                buttonSelectDesu(0);
                break;

            case R.id.button1:
                buttonSelectDesu(1);

                break;

            case R.id.button2:
                buttonSelectDesu(2);

                break;

            case R.id.button_se0:
                seSelectDesu(0);

                break;

            case R.id.button_se1:
                seSelectDesu(1);

                break;

            case R.id.button_se2:

                seSelectDesu(2);

                break;

            case R.id.button_sound_up:

                // Example: at 12, a press raises the level to 13, saves and shows it, re-enables
                // down and applies the volume through se, then the check below disables up.
                if(soundVol < 13) {
                    soundVol += 1;
                    DataSaveLoad.saveInt(this, "soundVol", soundVol);
                    String volText = String.format(Locale.US,"%d",soundVol);
                    text_soundVol.setText(volText);


                    bt_sound_down.setAlpha((float)1.0);
                    bt_sound_down.setEnabled(true);
                    se.soundVolSet(this);

                }

                if(soundVol >= 13){
                    bt_sound_up.setAlpha((float)0.5);
                    bt_sound_up.setEnabled(false);
                }

                break;

            case R.id.button_sound_down:

                // Mirrors the up case: at 2, a press lowers the level to 1, saves it, re-enables
                // up, then the check below disables down.
                if(soundVol > 1) {
                    soundVol -= 1;
                    DataSaveLoad.saveInt(this, "soundVol", soundVol);
                    String volText = String.format(Locale.US,"%d",soundVol);
                    text_soundVol.setText(volText);

                    bt_sound_up.setAlpha((float)1.0);
                    bt_sound_up.setEnabled(true);
                    se.soundVolSet(this);

                }

                if(soundVol <= 1){
                    bt_sound_down.setAlpha((float)0.5);
                    bt_sound_down.setEnabled(false);
                }

                break;

            default:
                break;
        }
    }

    /**
     * Flips the stored int for key str: 0 becomes 1 and any nonzero value becomes 0.
     */
    public void buttonChange(String str){
        //str:pushed 
        if(DataSaveLoad.loadInt(this, str) == 0){
            DataSaveLoad.saveInt(this, str, 1);
        }else{
            DataSaveLoad.saveInt(this, str, 0);
        }
    }

    /**
     * Saves the chosen button style under "buttonDayo", highlights it and shows the sound-style
     * row only for style 2; values outside 0 to 2 change nothing.
     */
    public void buttonSelectDesu(int onof){
        if(onof == 0){
            DataSaveLoad.saveInt(this, "buttonDayo", 0);

            bt_button0.setAlpha((float)1.0);
            bt_button1.setAlpha((float)0.4);
            bt_button2.setAlpha((float)0.4);

            buttonSeSet(0);

        }else if (onof == 1){
            DataSaveLoad.saveInt(this, "buttonDayo", 1);

            bt_button0.setAlpha((float)0.4);
            bt_button1.setAlpha((float)1.0);
            bt_button2.setAlpha((float)0.4);
            buttonSeSet(0);

        }else if(onof == 2){
            DataSaveLoad.saveInt(this, "buttonDayo", 2);
            bt_button0.setAlpha((float)0.4);
            bt_button1.setAlpha((float)0.4);
            bt_button2.setAlpha((float)1.0);
            buttonSeSet(1);

        }

    }

    /**
     * Saves the chosen sound style under "seDayo" and highlights its button; values outside 0 to 2
     * change nothing.
     */
    public void seSelectDesu(int onof){
        if(onof == 0){
            DataSaveLoad.saveInt(this, "seDayo", 0);

            bt_sound0.setAlpha((float)1.0);
            bt_sound1.setAlpha((float)0.4);
            bt_sound2.setAlpha((float)0.4);


        }else if (onof == 1){
            DataSaveLoad.saveInt(this, "seDayo", 1);

            bt_sound0.setAlpha((float)0.4);
            bt_sound1.setAlpha((float)1.0);
            bt_sound2.setAlpha((float)0.4);


        }else if(onof == 2){
            DataSaveLoad.saveInt(this, "seDayo", 2);
            bt_sound0.setAlpha((float)0.4);
            bt_sound1.setAlpha((float)0.4);
            bt_sound2.setAlpha((float)1.0);

        }

    }


    /**
     * Shows a toggle's state through alpha: stored 0 gives full opacity, anything else 0.4.
     */
    public void buttonSelect(String str,View view){
        // str:pushed
        if(DataSaveLoad.loadInt(this, str) == 0){
            view.setAlpha((float)1.0);
        }else{
            view.setAlpha((float)0.4);
        }
    }

    /**
     * Press animation: plays the click sound and the small scale with a bounce; fill-after holds
     * the shrunken state until another animation replaces it.
     */
    public void anime1(View view, Context context){
        se.playClick(this);

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.small);

        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationStart(Animation animation) {
                // ここに始まったときの処理

                Log.d("anim1","始まったよ");

            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // ここに終わったときの処理

                Log.d("anim1","終わったよ");

            }
            @Override
            public void onAnimationRepeat(Animation animation) {
                // ここにアニメーションの繰り返し時の処理
            }
        });

        animation.setInterpolator(new BounceInterpolator());

        view.startAnimation(animation);

    }



    /**
     * Cancel animation: plays the cancel sound and the big animation, held after it ends.
     */
    public void anime2(View view, Context context){
        se.playButtonCancel(this);

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.big);

        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationStart(Animation animation) {
                // ここに始まったときの処理

                Log.d("anim2","始まったよ");

            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // ここに終わったときの処理

                Log.d("anim2","終わったよ");

            }
            @Override
            public void onAnimationRepeat(Animation animation) {
                // ここにアニメーションの繰り返し時の処理
            }
        });

        animation.setInterpolator(new BounceInterpolator());

        view.startAnimation(animation);

    }




    /**
     * Release animation; its end callback runs buttonSwitch, so the setting changes only after the
     * animation finishes.
     */
    public void anime3(View view, Context context){
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.original);

        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationStart(Animation animation) {
                // ここに始まったときの処理

                Log.d("anim1","始まったよ");

            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // ここに終わったときの処理

                Log.d("anim1","終わったよ");
                buttonSwitch(view, context);

            }
            @Override
            public void onAnimationRepeat(Animation animation) {
                // ここにアニメーションの繰り返し時の処理
            }
        });

        animation.setInterpolator(new BounceInterpolator());

        view.startAnimation(animation);

    }



    /**
     * Like anime3 but with the original_small animation and no action when it ends.
     */
    public void anime4(View view, Context context){
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.original_small);

        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener(){
            @Override
            public void onAnimationStart(Animation animation) {
                // ここに始まったときの処理

                Log.d("anim1","始まったよ");

            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // ここに終わったときの処理

                Log.d("anim1","終わったよ");

            }
            @Override
            public void onAnimationRepeat(Animation animation) {
                // ここにアニメーションの繰り返し時の処理
            }
        });

        animation.setInterpolator(new BounceInterpolator());

        view.startAnimation(animation);

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Writes 1 to "keisan_mode" when checked and 0 otherwise; onResume reads it back to set
        // the switch.
        switch (buttonView.getId()){
            case R.id.switch1:
                if(isChecked){
                    DataSaveLoad.saveInt(this, "keisan_mode", 1);

                }else{
                    DataSaveLoad.saveInt(this, "keisan_mode", 0);
                }
                break;
        }

    }
}
