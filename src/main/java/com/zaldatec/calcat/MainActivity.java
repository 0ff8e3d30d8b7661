/*
 * Runs a calculator screen whose 25 buttons and seven decorative cats are driven by raw touch
 * coordinates in onTouchEvent rather than by per-view listeners. Each touch point is shifted up by
 * the status bar height and hit-tested against the button views: a press swaps in a pushed image
 * and plays a sound, and a release sends the button index through buttonLayout0 to the digit,
 * operator, percent, root, delete, clipboard or settings handler. Digits are typed as text in
 * textLabel, while operators append the entry and the operator symbol to ar_keisan and recompute
 * sum from that list, either left to right or with × and ÷ first depending on keisan_mode. Numeric
 * text is displayed through textLabelSet and the kugiri methods, which insert thousands commas, so
 * the parsing handlers strip commas before reading the label. Skin, sound and priority settings
 * are reloaded in onResume, which also creates the se instance that onPause releases.
 */
package com.zaldatec.calcat;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * The int arrays below share one index per button: entries 0–22 are the calculator keys, and 23
 * and 24 are the copy and paste text views, whose box and label ids name the same view. Fields are
 * read and written on the main thread by touch handling, lifecycle callbacks, animation listeners
 * and main-looper Handler posts.
 */
public class MainActivity extends Activity{
    private static final String TAG = "MainActivity";
    /**
     * Returns the top edge of the window's visible display frame. That edge is the height taken by
     * the status bar when one is shown, and 0 when nothing covers the top. onTouchEvent subtracts
     * it from each event's Y before comparing with view positions from getY.
     */
    public static int getStatusBarHeight(Activity activity) {
        // ステータスバーの高さを取得
        Rect rect = new Rect();
        Window window = activity.getWindow();
        View view = window.getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        return rect.top;
    }
    SeController se;
    AdmobInterStitial adInterstitial;//広告インターステーシャル
    /**
     * Sound option read in onResume. With 0, clicSound_cat plays a per-key sound; with 1 it plays
     * one fixed sound for cat keys; any other value gives only clicks. nekoSound uses the per-cat
     * call only for 0 in mode 2.
     */
    int sound;//音設定保存用変数
    /**
     * Button skin read in onResume: 0 draws captions as images, 1 as text on plain buttons, and 2
     * as text with cat images on the digit keys. For any other value, imageSelect uses
     * imageSelect_box_Method with the buttonImage1 arrays, while ichigime draws it as skin 0.
     */
    int mode;//ボタン設定保存用変数
    boolean FLAG_physicalButton = false;//反応したフラグ
    /**
     * Priority option read in onResume. With 0, rirekiKeisan evaluates the history strictly left
     * to right; other values go to rirekiKeisan_mode1, which finishes × and ÷ before + and −. It
     * also picks the caption shown in text_keisan_mode.
     */
    int keisan_mode;//×÷の優先計算モード
    /**
     * Draws skin 0. For each of the 23 keys the box gets its buttonImage0 frame and the label view
     * gets a picture of its caption from numberImage0, or from numberImage0_en outside Japan. The
     * text is set to a single space so only the picture shows. Locale.equals matches language and
     * country exactly, so only ja_JP counts as Japanese here; a bare "ja" locale gets the English
     * pictures.
     */
    public void imageSetInit_mode0(){//ボタンを白黒に
        Locale locale = Locale.getDefault();//言語種別
        int idx = 0;
        for(int buttonImageSet:buttonResourcesStr){
            // Only indices 0–22 are changed, because 23 and 24 are the copy and paste text views,
            // listed in both id arrays, and they keep their layout look.
            if(idx < 23){//Clipはボタンを設定しない
                int boxId = buttonResources0[idx];
                TextView bmpText= findViewById(buttonImageSet);
                ImageView boxImage = findViewById(boxId);
                //初期文字列設定
                bmpText.setText(" ");
                int buttonImage_int = buttonImage0[idx];
                int str_int = numberImage0[idx];
                if(locale.equals(Locale.JAPAN)){
                    //日本語環境のテキスト画像を設定
                }else{
                    //海外環境のテキスト画像を設定
                    str_int = numberImage0_en[idx];
                }
                bmpText.setBackgroundResource(str_int);
                boxImage.setBackgroundResource(buttonImage_int);
            }
            idx++;
        }
    }
    /**
     * Draws skin 1. Boxes take buttonImage1, label backgrounds are cleared to R.drawable.non, and
     * each label gets its caption as text. The per-key base size is 25 unless a case changes it,
     * for example 15 for "AC" and 35 for "-". That size is passed to TextSizeAuto and its textSize
     * field is applied.
     */
    public void imageSetInit_mode1(){//ボタンをネコ点滴に
        Locale locale = Locale.getDefault();//言語種別
        int idx = 0;
        for(int buttonImageSet:buttonResourcesStr){
            if(idx < 23){//Clipはボタンを設定しない
                int boxId = buttonResources0[idx];
                TextView bmpText= findViewById(buttonImageSet);
                ImageView boxImage = findViewById(boxId);
                int buttonImage_int = buttonImage1[idx];
                bmpText.setBackgroundResource(R.drawable.non);
                boxImage.setBackgroundResource(buttonImage_int);
                int textSize = 25;
                switch (idx){
                    case 0:
                        textSize = 15;
                        if(locale.equals(Locale.JAPAN)){
                            bmpText.setText("設定");
                        }else{
                            bmpText.setText("Set");
                        }
                        break;
                    case 1:bmpText.setText("AC");textSize = 15; break;
                    case 2:bmpText.setText("7");textSize = 18; break;
                    case 3:bmpText.setText("4");textSize = 18; break;
                    case 4:bmpText.setText("1");textSize = 18; break;
                    case 5:bmpText.setText("0");textSize = 18; break;
                    case 6:bmpText.setText("◁");textSize = 18; break;
                    case 7:bmpText.setText("Del");textSize = 15; break;
                    case 8:bmpText.setText("8");textSize = 18; break;
                    case 9:bmpText.setText("5");textSize = 18; break;
                    case 10:bmpText.setText("2");textSize = 18; break;
                    case 11:bmpText.setText("00");textSize = 18; break;
                    case 12:bmpText.setText("√");textSize = 18; break;
                    case 13:bmpText.setText("%");textSize = 18; break;
                    case 14:bmpText.setText("9");textSize = 18; break;
                    case 15:bmpText.setText("6");textSize = 18; break;
                    case 16:bmpText.setText("3");textSize = 18; break;
                    case 17:bmpText.setText("・");textSize = 20; break;
                    case 18:bmpText.setText("÷"); break;
                    case 19:bmpText.setText("\ufe0f×"); break;
                    case 20:bmpText.setText("-");textSize = 35; break;
                    case 21:bmpText.setText("+"); break;
                    case 22:bmpText.setText("="); break;
                }
                TextSizeAuto textSizeAuto = new TextSizeAuto(MainActivity.this,textSize);
                bmpText.setTextSize(textSizeAuto.textSize);

            }
            idx++;
        }
    }
    /**
     * Draws skin 2. Both box and label take buttonImage2, then the twelve digit and point keys
     * overwrite their box with the next cat from catButtonImage1_su. Because catButtonIdx advances
     * in index order, keys 2, 3, 4, 5, 8, 9, 10, 11, 14, 15, 16 and 17 receive cats 0 to 11; key 8
     * (the "8" key) is the fifth one visited and gets entry 4. imageSelect_box_Method,
     * equal_up_action and ac_down_action hard-code this same pairing, so reordering the cases here
     * would mismatch them.
     */
    public void imageSetInit_mode2(){//ボタンをネコ模様に
        Locale locale = Locale.getDefault();//言語種別
        int idx = 0;
        // Counts the cat images handed out so far; it advances only in the digit and point cases.
        int catButtonIdx = 0;
        for(int buttonImageSet:buttonResourcesStr){
            if(idx < 23){//Clipはボタンを設定しない
                int boxId = buttonResources0[idx];
                TextView bmpText= findViewById(buttonImageSet);
                ImageView boxImage = findViewById(boxId);
                int buttonImage_int = buttonImage2[idx];
                bmpText.setBackgroundResource(buttonImage_int);
                boxImage.setBackgroundResource(buttonImage_int);
                int textSize = 18;
                switch (idx){
                    case 0:
                        textSize = 15;
                        if(locale.equals(Locale.JAPAN)){
                            bmpText.setText("設定");
                        }else{
                            bmpText.setText("Set");
                        }
                        break;
                    case 1:
                        textSize = 15;
                        bmpText.setText("AC");
                        break;
                    case 2:
                        bmpText.setText("7");
                        boxImage.setBackgroundResource(catButtonImage1_su[catButtonIdx]);
                        catButtonIdx++;
                        break;
                    case 3:
                        bmpText.setText("4");
                        boxImage.setBackgroundResource(catButtonImage1_su[catButtonIdx]);
                        catButtonIdx++;
                        break;
                    case 4:
                        bmpText.setText("1");
                        boxImage.setBackgroundResource(catButtonImage1_su[catButtonIdx]);
                        catButtonIdx++;
                        break;
                    case 5:
                        bmpText.setText("0");
                        boxImage.setBackgroundResource(catButtonImage1_su[catButtonIdx]);
                        catButtonIdx++;
                        break;
                    case 6:
                        bmpText.setText("◁");
                        // The ◁ key shows no label background in this skin; imageSelect_box_Method
                        // puts R.drawable.non back on it whenever it is released or left.
                        bmpText.setBackgroundResource(R.drawable.non);
                        break;
                    case 7:
                        bmpText.setText("Del");
                        textSize = 15;
                        break;
                    case 8:
                        bmpText.setText("8");
                        boxImage.setBackgroundResource(catButtonImage1_su[catButtonIdx]);
                        catButtonIdx++;
                        break;
                    case 9:
                        bmpText.setText("5");
                        boxImage.setBackgroundResource(catButtonImage1_su[catButtonIdx]);
                        catButtonIdx++;
                        break;
                    case 10:
                        bmpText.setText("2");
                        boxImage.setBackgroundResource(catButtonImage1_su[catButtonIdx]);
                        catButtonIdx++;
                        break;
                    case 11:
                        bmpText.setText("00");
                        boxImage.setBackgroundResource(catButtonImage1_su[catButtonIdx]);
                        catButtonIdx++;
                        break;
                    case 12:
                        bmpText.setText("√");
                        break;
                    case 13:
                        bmpText.setText("%");
                        break;
                    case 14:
                        bmpText.setText("9");
                        boxImage.setBackgroundResource(catButtonImage1_su[catButtonIdx]);
                        catButtonIdx++;
                        break;
                    case 15:
                        bmpText.setText("6");
                        boxImage.setBackgroundResource(catButtonImage1_su[catButtonIdx]);
                        catButtonIdx++;
                        break;
                    case 16:
                        bmpText.setText("3");
                        boxImage.setBackgroundResource(catButtonImage1_su[catButtonIdx]);
                        catButtonIdx++;
                        break;
                    case 17:
                        bmpText.setText("・");
                        boxImage.setBackgroundResource(catButtonImage1_su[catButtonIdx]);
                        catButtonIdx++;
                        textSize = 20;
                        break;
                    case 18:
                        bmpText.setText("÷");textSize = 25;
                        break;
                    case 19:
                        bmpText.setText("\ufe0f×");textSize = 25;
                        break;
                    case 20:
                        bmpText.setText("-");textSize = 35;
                        break;
                    case 21:
                        bmpText.setText("+");textSize = 25;
                        break;
                    case 22:
                        bmpText.setText("=");textSize = 25;
                        break;
                }
                TextSizeAuto textSizeAuto = new TextSizeAuto(MainActivity.this,textSize);
                bmpText.setTextSize(textSizeAuto.textSize);

            }
            idx++;
        }

    }
    /**
     * Applies the skin chosen by mode; every value other than 1 and 2 falls back to skin 0.
     */
    public void ichigime(){
        if(mode == 1){
            //ボタンをネコ点滴に
            imageSetInit_mode1();
        }else if(mode == 2){
            //ボタンをネコ模様に
            imageSetInit_mode2();
            // Raises the box and then the label of each of the twelve cat keys above their
            // siblings, so those views draw over overlapping neighbours when their animations
            // shift them.
            ichi_front(2);ichi_front(3);ichi_front(4);ichi_front(5);
            ichi_front(8);ichi_front(9);ichi_front(10);ichi_front(11);
            ichi_front(14);ichi_front(15);ichi_front(16);ichi_front(17);
        }else{
            //ボタンを白黒に
            imageSetInit_mode0();
        }
    }
    /**
     * The box is raised first and the label second, so the label ends up above its own box.
     */
    public void ichi_front(int idd){
        int buttonImageSet = buttonResourcesStr[idd];
        int box_Id = buttonResources0[idd];
        View bmpText= findViewById(buttonImageSet);
        View boxImage = findViewById(box_Id);
        boxImage.bringToFront();
        bmpText.bringToFront();
    }
    /**
     * Runs each time the activity becomes visible. It clears the AC animation count so
     * cat_neckAction turns heads again, puts every cat back on frame 0, and refills each tap
     * counter.
     */
    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart");
        //キャラクターアニメーション動作フラグ
        flag_acAction = 0;
        //キャラクターの画像を初期状態にリセット
        cat_resetAction(cat0,black_neko_image);
        cat_resetAction(cat1,mike_neko_image);
        cat_resetAction(cat2,chatora_neko_image);
        cat_resetAction(cat3,chairo_madara_neko_image);
        cat_resetAction(cat4,shirokuro_madara_neko_image);
        cat_resetAction(cat5,shirokuro_neko_image);
        cat_resetAction(cat6,white_neko_image);
        // Gives five taps per cat before the angry sound. Starting from 5, the first four taps
        // count down to 1 with normal sounds; the fifth reaches 0, plays the angry sound and
        // refills the counter to 5.
        cat_sound_fix = 5;
        cat0_sound = cat_sound_fix;
        cat1_sound = cat_sound_fix;
        cat2_sound = cat_sound_fix;
        cat3_sound = cat_sound_fix;
        cat4_sound = cat_sound_fix;
        cat5_sound = cat_sound_fix;
        cat6_sound = cat_sound_fix;
    }
    @Override
    public void onResume(){
        super.onResume();
        FLAG_physicalButton = false;

        Log.d(TAG, "onResume");
        // A new instance is made on every resume because onPause calls soundRelease on the
        // previous one. onResume always runs before onPause, so se is set by the time onPause uses
        // it.
        se = new SeController(MainActivity.this);
        // Settings are reloaded here rather than in onCreate, so changes made in SettingView apply
        // when the user comes back.
        mode = DataSaveLoad.loadIntButton(MainActivity.this, "buttonDayo");
        sound = DataSaveLoad.loadInt(MainActivity.this, "seDayo");
        keisan_mode = DataSaveLoad.loadInt(this, "keisan_mode");
        Locale locale = Locale.getDefault();//言語種別
        if(keisan_mode == 0){
            if(locale.equals(Locale.JAPAN)){
                text_keisan_mode.setText("× , ÷：優先なし");
            }else{
                text_keisan_mode.setText("× , ÷：No priority");
            }
        }else{
            if(locale.equals(Locale.JAPAN)){
                text_keisan_mode.setText("× , ÷：優先あり");
            }else{
                text_keisan_mode.setText("× , ÷：priority");
            }
        }
        // Redraws the buttons because mode may have changed while the activity was away.
        ichigime();

    }
    @Override
    protected void onPause() {
        super.onPause();

        se.soundRelease();
    }
    /**
     * The seven decorative cats; each one is paired with its own frame array in onStart,
     * onTouchEvent and catAnimation.
     */
    ImageView cat0,cat1,cat2,cat3,cat4,cat5,cat6;
    /**
     * textLabel shows the entry or result with commas. textFunction shows the pending operator,
     * and its text is what functionAction writes into ar_keisan. textRireki shows the history
     * drawn by rirekiEdit.
     */
    TextView textLabel,textFunction,textRireki,textCopy,textPaste,text_keisan_mode;
    /**
     * sum holds the running result, recomputed from ar_keisan after every operator. old_number is
     * the last operand taken from the display; it is applied again when "=" arrives while
     * flag_function is 1.
     */
    BigDecimal sum,old_number;
    /**
     * function is the pending operator: 99 none, 1 add, 2 subtract, 3 multiply, 4 divide.
     * flag_function is 1 from an operator press until the next digit or paste, so the next digit
     * starts a new entry. flag_parcent blocks a second % until the next operator. period and
     * perriod_0desu are one-shot flags read by the kugiri methods and cleared at the end of every
     * textLabelSet. flag_acAction counts cats still running the AC animation.
     */
    int function,period,flag_function,flag_parcent,
            selectInt,//タッチ中のボタン番号、99は未選択
            perriod_0desu,flag_acAction;
    /**
     * Caption pictures for skin 0 in Japanese, indexed like buttonResourcesStr; numberImage0_en
     * below differs only at index 0.
     */
    int [] numberImage0 = {R.drawable.settei,R.drawable.ac,R.drawable.number7_1,R.drawable.number4_1,R.drawable.number1_1
            ,R.drawable.number0_1,R.drawable.right,R.drawable.del,R.drawable.number8_1,
            R.drawable.number5_1,R.drawable.number2_1,
            R.drawable.number00_1,R.drawable.function_rute,R.drawable.function_parcent,R.drawable.number9_1,R.drawable.number6_1,R.drawable.number3_1,R.drawable.ten_1,
            R.drawable.function_waru,R.drawable.function_kakeru,R.drawable.function_minus,R.drawable.function_plus,R.drawable.function_equal,R.drawable.function_equal
            ,R.drawable.function_equal};
    int [] numberImage0_en = {R.drawable.set,R.drawable.ac,R.drawable.number7_1,R.drawable.number4_1,R.drawable.number1_1
            ,R.drawable.number0_1,R.drawable.right,R.drawable.del,R.drawable.number8_1,
            R.drawable.number5_1,R.drawable.number2_1,
            R.drawable.number00_1,R.drawable.function_rute,R.drawable.function_parcent,R.drawable.number9_1,R.drawable.number6_1,R.drawable.number3_1,R.drawable.ten_1,
            R.drawable.function_waru,R.drawable.function_kakeru,R.drawable.function_minus,R.drawable.function_plus,R.drawable.function_equal,R.drawable.function_equal
            ,R.drawable.function_equal};
    /**
     * Binds the views, sets the starting calculator state and scales the fixed text sizes.
     * Settings and button images are applied later, in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //キャラクターのイメージオブジェクト
        cat0 = findViewById(R.id.imageView_cat0);
        cat1 = findViewById(R.id.imageView_cat1);
        cat2 = findViewById(R.id.imageView_cat2);
        cat3 = findViewById(R.id.imageView_cat3);
        cat4 = findViewById(R.id.imageView_cat4);
        cat5 = findViewById(R.id.imageView_cat5);
        cat6 = findViewById(R.id.imageView_cat6);
        //表示用テキストオブジェクト
        textLabel = findViewById(R.id.textLabel);
        textLabel.setText("0");
        textFunction = findViewById(R.id.function_text);
        textFunction.setText(" ");
        textRireki = findViewById(R.id.textView_rireki_text);
        textRireki.setText(" ");

        textCopy = findViewById(R.id.text_copy);
        textPaste = findViewById(R.id.text_paste);
        text_keisan_mode = findViewById(R.id.text_keisan_mode);

        sum = new BigDecimal("0");
        old_number = new BigDecimal("0");
        function = 99;
        period = 0;//小数点計算用フラグ
        flag_function = 0;//カウント用フラグ
        flag_parcent = 0;//％カウント用フラグ
        // 99 marks that no button is held; the hit-test methods compare this value with button
        // indices 0–24.
        selectInt=99;
        perriod_0desu = 0;//小数点後0回カウント用
        sum = sum.setScale(10, RoundingMode.HALF_UP);//小数点以下10桁
        old_number = old_number.setScale(10,RoundingMode.HALF_UP);//小数点以下10桁
        //サイズ変更
        TextSizeAuto textSizeAuto0 = new TextSizeAuto(MainActivity.this,30);
        TextSizeAuto textSizeAuto1 = new TextSizeAuto(MainActivity.this,18);
        TextSizeAuto textSizeAuto2 = new TextSizeAuto(MainActivity.this,10);
        TextSizeAuto textSizeAuto3 = new TextSizeAuto(MainActivity.this,11);
        TextSizeAuto textSizeAuto5 = new TextSizeAuto(MainActivity.this,8);
        // Each display text size comes from a TextSizeAuto built from a base size and is applied
        // through its textSize field. The base sizes are 30 for the result, 18 for the operator,
        // 10 for the history, 11 for copy and paste, and 8 for the mode caption.
        textLabel.setTextSize(textSizeAuto0.textSize);
        textFunction.setTextSize(textSizeAuto1.textSize);
        textRireki.setTextSize(textSizeAuto2.textSize);
        textCopy.setTextSize(textSizeAuto3.textSize);
        textPaste.setTextSize(textSizeAuto3.textSize);
        text_keisan_mode.setTextSize(textSizeAuto5.textSize);

        //AdMob広告表示関連記述
        ConstraintLayout mainlayout = findViewById(R.id.main_layout);
        // The ad helper is built with the application context. It is initialised first, then its
        // banner is attached to main_layout, then the banner is loaded.
        adInterstitial = new AdmobInterStitial(getApplicationContext());
        //AdMob初期設定
        adInterstitial.appID_init(this);
        //バナー属性設定
        adInterstitial.admobBannerSet(getApplicationContext(), mainlayout);
        //バナー読み込み
        adInterstitial.admobBannerLoad();
    }

    //box設定
    int [] buttonResources0 = {
            R.id.imageView0_0,R.id.imageView0_1,R.id.imageView0_2,R.id.imageView0_3,R.id.imageView0_4,R.id.imageView0_5,
            R.id.imageView1_0,R.id.imageView1_1,R.id.imageView1_2,R.id.imageView1_3,R.id.imageView1_4,R.id.imageView1_5,
            R.id.imageView2_0,R.id.imageView2_1,R.id.imageView2_2,R.id.imageView2_3,R.id.imageView2_4,R.id.imageView2_5,
            R.id.imageView3_0,R.id.imageView3_1,R.id.imageView3_2,R.id.imageView3_3,R.id.imageView3_4,
            R.id.text_copy,R.id.text_paste
            };
    //ボタンイメージs設定
    int [] buttonResourcesStr = {
            R.id.imageView0_0_str,R.id.imageView0_1_str,R.id.imageView0_2_str,
            R.id.imageView0_3_str,R.id.imageView0_4_str,R.id.imageView0_5_str,
            R.id.imageView1_0_str,R.id.imageView1_1_str,R.id.imageView1_2_str,
            R.id.imageView1_3_str,R.id.imageView1_4_str,R.id.imageView1_5_str,
            R.id.imageView2_0_str,R.id.imageView2_1_str,R.id.imageView2_2_str,
            R.id.imageView2_3_str,R.id.imageView2_4_str,R.id.imageView2_5_str,
            R.id.imageView3_0_str,R.id.imageView3_1_str,R.id.imageView3_2_str,
            R.id.imageView3_3_str,R.id.imageView3_4_str,
            R.id.text_copy,R.id.text_paste
    };
    /**
     * Normal box images for skin 0, one per button index shared with buttonResources0 and
     * buttonResourcesStr: 0 settings, 1 AC, 2–5 keys 7, 4, 1, 0, 6 ◁, 7 Del, 8–11 keys 8, 5, 2,
     * 00, 12 √, 13 %, 14–17 keys 9, 6, 3 and the point, 18 ÷, 19 ×, 20 −, 21 +, 22 =, 23 copy, 24
     * paste. Code indexes every image array here by this button number, so each must keep this
     * order.
     */
    int [] buttonImage0 = {R.drawable.neko_button1,R.drawable.neko_button2,R.drawable.neko_2nd_nikukyu_button
            ,R.drawable.neko_2nd_nikukyu_button,R.drawable.neko_2nd_nikukyu_button
            ,R.drawable.neko_2nd_nikukyu_button
            ,R.drawable.neko_button1,R.drawable.neko_button1,
            R.drawable.neko_2nd_nikukyu_button,R.drawable.neko_2nd_nikukyu_button,R.drawable.neko_2nd_nikukyu_button
            ,R.drawable.neko_2nd_nikukyu_button
            ,R.drawable.neko_button1,R.drawable.neko_button1,R.drawable.neko_2nd_nikukyu_button
            ,R.drawable.neko_2nd_nikukyu_button,R.drawable.neko_2nd_nikukyu_button
            ,R.drawable.neko_2nd_nikukyu_button
            ,R.drawable.neko_button1,R.drawable.neko_button1
            ,R.drawable.neko_button1,R.drawable.neko_button1
            ,R.drawable.neko_button1,R.drawable.neko_button1
            ,R.drawable.neko_button1};
    /**
     * Pressed images matching buttonImage0 index for index; imageSelectMethod swaps between the
     * two sets on press and release.
     */
    int [] buttonImage0_push = {R.drawable.push_neko_button1,R.drawable.push_neko_button2,R.drawable.neko_2nd_push_nikukyu_button
            ,R.drawable.neko_2nd_push_nikukyu_button,R.drawable.neko_2nd_push_nikukyu_button
            ,R.drawable.neko_2nd_push_nikukyu_button
            ,R.drawable.push_neko_button1,R.drawable.push_neko_button1,R.drawable.neko_2nd_push_nikukyu_button
            ,R.drawable.neko_2nd_push_nikukyu_button,R.drawable.neko_2nd_push_nikukyu_button
            ,R.drawable.neko_2nd_push_nikukyu_button
            ,R.drawable.push_neko_button1,R.drawable.push_neko_button1,R.drawable.neko_2nd_push_nikukyu_button
            ,R.drawable.neko_2nd_push_nikukyu_button,R.drawable.neko_2nd_push_nikukyu_button
            ,R.drawable.neko_2nd_push_nikukyu_button
            ,R.drawable.push_neko_button1,R.drawable.push_neko_button1
            ,R.drawable.push_neko_button1,R.drawable.push_neko_button1
            ,R.drawable.push_neko_button1,R.drawable.push_neko_button1
            ,R.drawable.push_neko_button1};
    /**
     * Normal box images for skin 1. imageSelect also uses them for any unrecognised mode.
     */
    int [] buttonImage1 = {R.drawable.nekodentaku_button_midori1,R.drawable.nekodentaku_button_pink1
            ,R.drawable.nekodentaku_button_kiiro1,R.drawable.nekodentaku_button_kiiro1
            ,R.drawable.nekodentaku_button_kiiro1,R.drawable.nekodentaku_button_kiiro1
            ,R.drawable.nekodentaku_button_midori1,R.drawable.nekodentaku_button_midori1
            ,R.drawable.nekodentaku_button_kiiro1,R.drawable.nekodentaku_button_kiiro1
            ,R.drawable.nekodentaku_button_kiiro1,R.drawable.nekodentaku_button_kiiro1
            ,R.drawable.nekodentaku_button_midori1,R.drawable.nekodentaku_button_midori1
            ,R.drawable.nekodentaku_button_kiiro1,R.drawable.nekodentaku_button_kiiro1
            ,R.drawable.nekodentaku_button_kiiro1,R.drawable.nekodentaku_button_kiiro1
            ,R.drawable.nekodentaku_button_midori1,R.drawable.nekodentaku_button_midori1
            ,R.drawable.nekodentaku_button_midori1,R.drawable.nekodentaku_button_midori1
            ,R.drawable.nekodentaku_button_midori1,R.drawable.nekodentaku_tatenaga_button_midori1
            ,R.drawable.nekodentaku_button_midori1};
    /**
     * Pressed images for skin 1, with the same indexing.
     */
    int [] buttonImage1_push = {R.drawable.nekodentaku_push_button_midori1,R.drawable.nekodentaku_push_button_pink1
            ,R.drawable.nekodentaku_push_button_kiro1,R.drawable.nekodentaku_push_button_kiro1
            ,R.drawable.nekodentaku_push_button_kiro1,R.drawable.nekodentaku_push_button_kiro1
            ,R.drawable.nekodentaku_push_button_midori1,R.drawable.nekodentaku_push_button_midori1
            ,R.drawable.nekodentaku_push_button_kiro1,R.drawable.nekodentaku_push_button_kiro1
            ,R.drawable.nekodentaku_push_button_kiro1,R.drawable.nekodentaku_push_button_kiro1
            ,R.drawable.nekodentaku_push_button_midori1,R.drawable.nekodentaku_push_button_midori1
            ,R.drawable.nekodentaku_push_button_kiro1,R.drawable.nekodentaku_push_button_kiro1
            ,R.drawable.nekodentaku_push_button_kiro1,R.drawable.nekodentaku_push_button_kiro1
            ,R.drawable.nekodentaku_push_button_midori1,R.drawable.nekodentaku_push_button_midori1
            ,R.drawable.nekodentaku_push_button_midori1,R.drawable.nekodentaku_push_button_midori1
            ,R.drawable.nekodentaku_push_button_midori1,R.drawable.nekodentaku_push_tatenaga_button_midori1
            ,R.drawable.nekodentaku_push_button_midori1};
    /**
     * Shared cup picture placed in every digit and point slot of buttonImage2. In skin 2 the label
     * view of those keys shows the cup while the box shows a cat.
     */
    int cupImage = R.drawable.nekodentaku_cup4;
    int [] buttonImage2 = {
            R.drawable.nekodentaku_button_midori1,R.drawable.nekodentaku_button_pink1,cupImage
            ,cupImage,cupImage,cupImage,R.drawable.nekodentaku_button_midori1,R.drawable.nekodentaku_button_midori1,cupImage
            ,cupImage,cupImage,cupImage,R.drawable.nekodentaku_button_midori1,R.drawable.nekodentaku_button_midori1,cupImage
            ,cupImage,cupImage,cupImage,
            R.drawable.nekodentaku_button_midori1,R.drawable.nekodentaku_button_midori1
            ,R.drawable.nekodentaku_button_midori1,R.drawable.nekodentaku_button_midori1
            ,R.drawable.nekodentaku_button_midori1,R.drawable.nekodentaku_tatenaga_button_midori1
            ,R.drawable.nekodentaku_button_midori1
    };
    /**
     * The cup stays in the digit slots of the pressed set too. imageSelect_box_Method never
     * applies pushImage to cat keys; they switch to their catButtonImage1_naku frame instead.
     */
    int [] buttonImage2_push = {R.drawable.nekodentaku_push_button_midori1,R.drawable.nekodentaku_push_button_pink1,cupImage
            ,cupImage,cupImage,cupImage,R.drawable.nekodentaku_push_button_midori1,R.drawable.nekodentaku_push_button_midori1,cupImage
            ,cupImage,cupImage,cupImage,R.drawable.nekodentaku_push_button_midori1,R.drawable.nekodentaku_push_button_midori1,cupImage
            ,cupImage,cupImage,cupImage,
            R.drawable.nekodentaku_push_button_midori1,R.drawable.nekodentaku_push_button_midori1
            ,R.drawable.nekodentaku_push_button_midori1,R.drawable.nekodentaku_push_button_midori1
            ,R.drawable.nekodentaku_push_button_midori1,R.drawable.nekodentaku_push_tatenaga_button_midori1
            ,R.drawable.nekodentaku_push_button_midori1
    };
    int catImage_su = R.drawable.neko_3_1,catImage_neru = R.drawable.neko_3_2;
    /**
     * Twelve cat pictures, one per digit and point key, in the order set up by imageSetInit_mode2.
     * This is the resting frame that anime_down restores when a key is released.
     */
    int [] catButtonImage1_su = {R.drawable.neko_saba_1,R.drawable.neko_tyatorashiro_1,
            R.drawable.neko_kuromadara_1,R.drawable.neko_mike_1,
            R.drawable.neko_kuro_1,R.drawable.neko_sabakutishiro_1,
            R.drawable.neko_sabashiro_1,R.drawable.neko_shiro_1,
            R.drawable.neko_syamu_1,R.drawable.neko_tyamadara_1,
            R.drawable.neko_tyatora_1,R.drawable.neko_tyatorakutishiro_1,};
    /**
     * Second frame for the same twelve cats at the same indices. A box shows it while its key is
     * pressed, when box_noSelect hides the cat, and while ac_down_action lowers it.
     */
    int [] catButtonImage1_naku = {R.drawable.neko_saba_2,R.drawable.neko_tyatorashiro_2,
            R.drawable.neko_kuromadara_2,R.drawable.neko_mike_2,
            R.drawable.neko_kuro_2,R.drawable.neko_sabakutishiro_2,
            R.drawable.neko_sabashiro_2,R.drawable.neko_shiro_2,
            R.drawable.neko_syamu_2,R.drawable.neko_tyamadara_2,
            R.drawable.neko_tyatora_2,R.drawable.neko_tyatorakutishiro_2,};
    //ネコアニメーションの画像格納
    int [] white_neko_image = {R.drawable.white_neko_400x400_1,
            R.drawable.white_neko_400x400_2,R.drawable.white_neko_400x400_3,
            R.drawable.white_neko_400x400_4,R.drawable.white_neko_400x400_5,
            R.drawable.white_neko_400x400_6,R.drawable.white_neko_400x400_7,
            R.drawable.white_neko_400x400_8,R.drawable.white_neko_400x400_9,};
    /**
     * Nine frames per cat: frame 0 is the resting pose set by cat_resetAction, and frames 1–8 are
     * the head directions chosen by cat_neckAction. The other cat arrays follow the same layout.
     */
    int [] black_neko_image = {R.drawable.brack_neko1,
            R.drawable.brack_neko2,R.drawable.brack_neko3,
            R.drawable.brack_neko4,R.drawable.brack_neko5,
            R.drawable.brack_neko6,R.drawable.brack_neko7,
            R.drawable.brack_neko8,R.drawable.brack_neko9};
    int [] chairo_madara_neko_image = {R.drawable.chairo_madara_neko1,
            R.drawable.chairo_madara_neko2,R.drawable.chairo_madara_neko3,
            R.drawable.chairo_madara_neko4,R.drawable.chairo_madara_neko5,
            R.drawable.chairo_madara_neko6,R.drawable.chairo_madara_neko7,
            R.drawable.chairo_madara_neko8,R.drawable.chairo_madara_neko9};
    int [] shirokuro_neko_image = {R.drawable.shirokuro_neko1,
            R.drawable.shirokuro_neko2,R.drawable.shirokuro_neko3,
            R.drawable.shirokuro_neko4,R.drawable.shirokuro_neko5,
            R.drawable.shirokuro_neko6,R.drawable.shirokuro_neko7,
            R.drawable.shirokuro_neko8,R.drawable.shirokuro_neko9};
    int [] shirokuro_madara_neko_image = {R.drawable.shirokuro_madara_neko1,
            R.drawable.shirokuro_madara_neko2,R.drawable.shirokuro_madara_neko3,
            R.drawable.shirokuro_madara_neko4,R.drawable.shirokuro_madara_neko5,
            R.drawable.shirokuro_madara_neko6,R.drawable.shirokuro_madara_neko7,
            R.drawable.shirokuro_madara_neko8,R.drawable.shirokuro_madara_neko9};
    int [] mike_neko_image = {R.drawable.mike_neko1,
            R.drawable.mike_neko2,R.drawable.mike_neko3,
            R.drawable.mike_neko4,R.drawable.mike_neko5,
            R.drawable.mike_neko6,R.drawable.mike_neko7,
            R.drawable.mike_neko8,R.drawable.mike_neko9};
    int [] chatora_neko_image = {R.drawable.chatora_neko1,
            R.drawable.chatora_neko2,R.drawable.chatora_neko3,
            R.drawable.chatora_neko4,R.drawable.chatora_neko5,
            R.drawable.chatora_neko6,R.drawable.chatora_neko7,
            R.drawable.chatora_neko8,R.drawable.chatora_neko9};
    /**
     * Taps left before each cat's angry sound, refilled from cat_sound_fix.
     */
    int cat_sound_fix,cat0_sound,cat1_sound,cat2_sound,cat3_sound,
            cat4_sound,cat5_sound,cat6_sound;//鳴るまでのクリック数
    /**
     * Entered operands and operator symbols in order; 12 + 3 × gives "12", "+", "3", "*".
     * rirekiEdit draws this list, and rirekiKeisan and rirekiKeisan_mode1 recompute sum from it,
     * so it must hold only number strings, the four symbols and " ".
     */
    List<String> ar_keisan = new ArrayList<String>();//履歴文字格納
    /**
     * numberSet stops typing at this many digits. The commas and point in the label are added to
     * the allowance.
     */
    int limit_keta = 13;//表示桁数の上限
    /**
     * textLabelSet shows Error16 when a computed result (error_number 1) exceeds this value; typed
     * entries are not checked.
     */
    BigDecimal limit_keta_double = new BigDecimal("9999999999999");//計算結果の上限
    /**
     * Set by equal_up_action and cleared by ac_down_action. This makes the cats lower only once,
     * even though ac_down_action runs on every event that does not land on "=".
     */
    int flag_equal = 0;//=押下でネコが顔を出しているかのフラグ
    /**
     * Delay before a released cat key starts anime_down; ac_down_action uses 10 ms instead.
     */
    long downDelay = 100;//ネコが引っ込むまでの待ち時間(ms)

    /**
     * Handles all touches itself. Down and move update the pressed button and turn the cats' heads
     * toward the finger. Up releases the button under the finger, puts the cats back on frame 0,
     * and lets a tap on a cat play its sound. Returns true for every action.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event){
        int statusBarHeight = getStatusBarHeight(this);
        float statusbar_h = statusBarHeight;
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Clearing the held index first makes the press under the finger count as new, so
                // tapping the same key twice shows its pressed image and sound both times.
                selectInt = 99;
                imageSelect(event.getX(), event.getY() - statusbar_h, 0);
                cat_neckAction(cat0,black_neko_image,event.getX(),event.getY(),statusbar_h);
                cat_neckAction(cat1,mike_neko_image,event.getX(),event.getY(),statusbar_h);
                cat_neckAction(cat2,chatora_neko_image,event.getX(),event.getY(),statusbar_h);
                cat_neckAction(cat3,chairo_madara_neko_image,event.getX(),event.getY(),statusbar_h);
                cat_neckAction(cat4,shirokuro_madara_neko_image,event.getX(),event.getY(),statusbar_h);
                cat_neckAction(cat5,shirokuro_neko_image,event.getX(),event.getY(),statusbar_h);
                cat_neckAction(cat6,white_neko_image,event.getX(),event.getY(),statusbar_h);
                break;
            // On release, imageSelect runs the action of the button under the finger before the
            // cats are reset; a release outside every button runs no action.
            case MotionEvent.ACTION_UP:
                imageSelect(event.getX(), event.getY() - statusbar_h, 1);
                //キャラクターの向きを戻す
                cat_resetAction(cat0,black_neko_image);
                cat_resetAction(cat1,mike_neko_image);
                cat_resetAction(cat2,chatora_neko_image);
                cat_resetAction(cat3,chairo_madara_neko_image);
                cat_resetAction(cat4,shirokuro_madara_neko_image);
                cat_resetAction(cat5,shirokuro_neko_image);
                cat_resetAction(cat6,white_neko_image);
                nekoTouchMethod(event.getX(), event.getY() - statusbar_h, cat0, 0);
                nekoTouchMethod(event.getX(), event.getY() - statusbar_h, cat1, 1);
                nekoTouchMethod(event.getX(), event.getY() - statusbar_h, cat2, 2);
                nekoTouchMethod(event.getX(), event.getY() - statusbar_h, cat3, 3);
                nekoTouchMethod(event.getX(), event.getY() - statusbar_h, cat4, 4);
                nekoTouchMethod(event.getX(), event.getY() - statusbar_h, cat5, 5);
                nekoTouchMethod(event.getX(), event.getY() - statusbar_h, cat6, 6);
                break;
            // Move keeps selectInt, so sliding inside one button does not replay its press, while
            // sliding onto another button triggers that button's press.
            case MotionEvent.ACTION_MOVE:
                imageSelect(event.getX(), event.getY() - statusbar_h, 0);
                cat_neckAction(cat0,black_neko_image,event.getX(),event.getY(),statusbar_h);
                cat_neckAction(cat1,mike_neko_image,event.getX(),event.getY(),statusbar_h);
                cat_neckAction(cat2,chatora_neko_image,event.getX(),event.getY(),statusbar_h);
                cat_neckAction(cat3,chairo_madara_neko_image,event.getX(),event.getY(),statusbar_h);
                cat_neckAction(cat4,shirokuro_madara_neko_image,event.getX(),event.getY(),statusbar_h);
                cat_neckAction(cat5,shirokuro_neko_image,event.getX(),event.getY(),statusbar_h);
                cat_neckAction(cat6,white_neko_image,event.getX(),event.getY(),statusbar_h);
                break;
            default:
                break;
        }
        return true;
    }
    //ネコをタッチしたときの鳴き声（一定回数で怒る）
    public void nekoTouchMethod(float touch_x,float touch_y,View view,int catNum){
        // A cat counts as tapped only when the release point lies strictly inside the bounds from
        // getX, getY, getWidth and getHeight. Each cat counts down its own taps: at 0 or below it
        // plays nekoAngrySound and refills from cat_sound_fix, otherwise it plays nekoSound. The
        // number passed on is 100 plus the cat's number, so cat 3 passes 103.
        if(view.getX() < touch_x && view.getY() < touch_y
                && view.getX() + view.getWidth() > touch_x && view.getY() + view.getHeight() > touch_y){
            switch(catNum){
                case 0:
                    cat0_sound--;
                    if(cat0_sound <= 0){
                        nekoAngrySound(100);
                        cat0_sound = cat_sound_fix;
                    }else{
                        nekoSound(100);
                    }
                    break;
                case 1:
                    cat1_sound--;
                    if(cat1_sound <= 0){
                        nekoAngrySound(101);
                        cat1_sound = cat_sound_fix;
                    }else{
                        nekoSound(101);
                    }
                    break;
                case 2:
                    cat2_sound--;
                    if(cat2_sound <= 0){
                        nekoAngrySound(102);
                        cat2_sound = cat_sound_fix;
                    }else{
                        nekoSound(102);
                    }
                    break;
                case 3:
                    cat3_sound--;
                    if(cat3_sound <= 0){
                        nekoAngrySound(103);
                        cat3_sound = cat_sound_fix;
                    }else{
                        nekoSound(103);
                    }
                    break;
                case 4:
                    cat4_sound--;
                    if(cat4_sound <= 0){
                        nekoAngrySound(104);
                        cat4_sound = cat_sound_fix;
                    }else{
                        nekoSound(104);
                    }
                    break;
                case 5:
                    cat5_sound--;
                    if(cat5_sound <= 0){
                        nekoAngrySound(105);
                        cat5_sound = cat_sound_fix;
                    }else{
                        nekoSound(105);
                    }
                    break;
                case 6:
                    cat6_sound--;
                    if(cat6_sound <= 0){
                        nekoAngrySound(106);
                        cat6_sound = cat_sound_fix;
                    }else{
                        nekoSound(106);
                    }
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * In skin 2 with sound option 0, the cat number is passed to playCat2; otherwise the same
     * playCat call is made for every cat.
     */
    public void nekoSound(int catNum){
        if(mode == 2){
            if(sound == 0){
                se.playCat2(MainActivity.this,catNum);
            }else{
                se.playCat(MainActivity.this);
            }
        }else{
            se.playCat(MainActivity.this);
        }
    }
    /**
     * In skin 2 this makes the same playCat2 call that nekoSound makes with sound option 0; other
     * skins use playCatAngry.
     */
    public void nekoAngrySound(int catNum){
        if(mode == 2){
            se.playCat2(MainActivity.this,catNum);
        }else{
            se.playCatAngry(MainActivity.this);
        }
    }
    //ボタン設定ごとのタッチ判定
    public void imageSelect(float touch_x,float touch_y,int upFlag){
        // Picks the hit-test routine and image arrays for the skin. The 0 passed as the mode
        // argument only reaches buttonSwitch, which dispatches on the index alone.
        if(mode == 0){
            imageSelectMethod(touch_x,touch_y,buttonResources0,buttonImage0,buttonImage0_push,0,upFlag);
        }else if(mode == 1){
            imageSelectMethod(touch_x,touch_y,buttonResources0,buttonImage1,buttonImage1_push,0,upFlag);
        }else if(mode == 2){
            imageSelect_box_Method(touch_x,touch_y,buttonResources0,buttonImage2,buttonImage2_push,0,upFlag);
        }else{
            imageSelect_box_Method(touch_x,touch_y,buttonResources0,buttonImage1,buttonImage1_push,0,upFlag);
        }
    }
    //upFlag 0:押下中 1:離した
    public void imageSelectMethod(float touch_x,float touch_y,int id[],int img[],int img_push[],int mode,int upFlag){
        // Tests every button against the point; a button is hit when the point lies strictly
        // inside its box bounds. On press (upFlag 0), a hit button not already held gets its
        // pushed image, the bounce animation on its label and a click. On release it gets its
        // normal image back, its label returns through anime3, and buttonSwitch runs its action.
        // Every button not hit is reset on each call, and selectInt ends as the last hit index or
        // 99.
        boolean hit = false;
        int idx = 0;
        for(int idNum:id){
            View boxView = findViewById(idNum);
            View strView = findViewById(buttonResourcesStr[idx]);
            if(boxView.getX() < touch_x && boxView.getY() < touch_y
                    && (boxView.getX() + boxView.getWidth() > touch_x && boxView.getY() + boxView.getHeight() > touch_y)){
                Log.d(TAG, "Touch" + idNum + " x=" + boxView.getX() + " ,y=" + boxView.getY());
                if(upFlag == 0){
                    if(idx != selectInt){
                        // Indices 23 and 24 keep their own background because their box is the
                        // copy or paste text view itself; they still animate and run their
                        // actions.
                        if(idx < 23){
                            boxView.setBackgroundResource(img_push[idx]);
                        }
                        anime1(strView,MainActivity.this);
                        clicSound();
                    }
                }else{
                    if(idx < 23){
                        boxView.setBackgroundResource(img[idx]);
                    }
                    anime3(strView,MainActivity.this);
                    buttonSwitch(mode,idx);
                }
                selectInt = idx;
                hit = true;
            }else{
                if(idx < 23){
                    boxView.setBackgroundResource(img[idx]);
                }
                anime3(strView,MainActivity.this);
            }
            idx++;
        }
        if(!hit){
            selectInt = 99;
        }
    }
    //ネコ模様ボタン用のタッチ判定
    public void imageSelect_box_Method(float touch_x,float touch_y,int id[],int img[],int img_push[],int mode,int upFlag){
        // Skin 2 version of imageSelectMethod. A pressed digit or point key plays clicSound_cat
        // with its own number, shows its catButtonImage1_naku frame and runs anime_up. Other keys
        // click and swap their label, or the box for ◁, to the pressed image; pressing "=" also
        // raises all cats. Releasing a cat key lowers it back to its resting frame after
        // downDelay, and releasing "=" lowers the cats it raised. After the hit loop,
        // box_noSelect1 or box_noSelect2 hides or lowers the cat keys the finger is not on.
        boolean hit = false;
        // Keeps the held index from before this event, so box_noSelect2 can lower the cat on a key
        // the finger has just slid off.
        int beforeSelect = 99;//直前に選択していたボタン
        int idx = 0;
        for(int idNum:id){
            View boxView = findViewById(idNum);
            View strView = findViewById(buttonResourcesStr[idx]);
            if(boxView.getX() < touch_x && boxView.getY() < touch_y
                    && (boxView.getX() + boxView.getWidth() > touch_x && boxView.getY() + boxView.getHeight() > touch_y)){
                Log.d(TAG, "Touch" + idNum + " x=" + boxView.getX() + " ,y=" + boxView.getY());
                if(upFlag == 0){
                    if(idx != selectInt){
                        int pushImage = img_push[idx];
                        if(idx >= 23){
                            // Copy and paste click here and then reach the switch's default case.
                            clicSound_cat(999);
                        }
                        switch(idx){
                            case 0:clicSound_cat(999);strView.setBackgroundResource(pushImage);break;
                            case 1:clicSound_cat(999);strView.setBackgroundResource(pushImage);break;
                            case 2:
                                // The number given to clicSound_cat follows the key's value: 0
                                // passes 1, 00 passes 2, the point passes 3, and digits 1 to 9
                                // pass 4 to 12, so the "7" key here passes 10.
                                clicSound_cat(10);
                                boxView.setBackgroundResource(catButtonImage1_naku[0]);
                                anime_up(boxView,MainActivity.this,catButtonImage1_su[0]);
                                break;
                            case 3:
                                clicSound_cat(7);
                                boxView.setBackgroundResource(catButtonImage1_naku[1]);
                                anime_up(boxView,MainActivity.this,catButtonImage1_su[1]);
                                break;
                            case 4:
                                clicSound_cat(4);
                                boxView.setBackgroundResource(catButtonImage1_naku[2]);
                                anime_up(boxView,MainActivity.this,catButtonImage1_su[2]);
                                break;
                            case 5:
                                clicSound_cat(1);
                                boxView.setBackgroundResource(catButtonImage1_naku[3]);
                                anime_up(boxView,MainActivity.this,catButtonImage1_su[3]);
                                break;
                            case 6:clicSound_cat(999);boxView.setBackgroundResource(pushImage);break;
                            case 7:clicSound_cat(999);strView.setBackgroundResource(pushImage);break;
                            case 8:
                                clicSound_cat(11);
                                boxView.setBackgroundResource(catButtonImage1_naku[4]);
                                anime_up(boxView,MainActivity.this,catButtonImage1_su[4]);
                                break;
                            case 9:
                                clicSound_cat(8);
                                boxView.setBackgroundResource(catButtonImage1_naku[5]);
                                anime_up(boxView,MainActivity.this,catButtonImage1_su[5]);
                                break;
                            case 10:
                                clicSound_cat(5);
                                boxView.setBackgroundResource(catButtonImage1_naku[6]);
                                anime_up(boxView,MainActivity.this,catButtonImage1_su[6]);
                                break;
                            case 11:
                                clicSound_cat(2);
                                boxView.setBackgroundResource(catButtonImage1_naku[7]);
                                anime_up(boxView,MainActivity.this,catButtonImage1_su[7]);
                                break;
                            case 12:clicSound_cat(999);strView.setBackgroundResource(pushImage);break;
                            case 13:clicSound_cat(999);strView.setBackgroundResource(pushImage);break;
                            case 14:
                                clicSound_cat(12);
                                boxView.setBackgroundResource(catButtonImage1_naku[8]);
                                anime_up(boxView,MainActivity.this,catButtonImage1_su[8]);
                                break;
                            case 15:
                                clicSound_cat(9);
                                boxView.setBackgroundResource(catButtonImage1_naku[9]);
                                anime_up(boxView,MainActivity.this,catButtonImage1_su[9]);
                                break;
                            case 16:
                                clicSound_cat(6);
                                boxView.setBackgroundResource(catButtonImage1_naku[10]);
                                anime_up(boxView,MainActivity.this,catButtonImage1_su[10]);
                                break;
                            case 17:
                                clicSound_cat(3);
                                boxView.setBackgroundResource(catButtonImage1_naku[11]);
                                anime_up(boxView,MainActivity.this,catButtonImage1_su[11]);
                                break;
                            case 18:clicSound_cat(999);strView.setBackgroundResource(pushImage);break;
                            case 19:clicSound_cat(999);strView.setBackgroundResource(pushImage);break;
                            case 20:clicSound_cat(999);strView.setBackgroundResource(pushImage);break;
                            case 21:clicSound_cat(999);strView.setBackgroundResource(pushImage);break;
                            case 22:
                                clicSound_cat(999);
                                strView.setBackgroundResource(pushImage);
                                // Pressing "=" lifts every cat and sets flag_equal, so releasing
                                // "=" or moving off it can lower them again through
                                // ac_down_action.
                                equal_up_action();
                                break;
                            default:
                                break;
                        }
                    }
                }else{
                    int image = img[idx];
                    switch(idx){
                        case 0:strView.setBackgroundResource(image);break;
                        case 1:strView.setBackgroundResource(image);break;
                        // Release lowers this cat after downDelay ms; the same resting image is
                        // used at both the start and the end of anime_down here.
                        case 2:anime_down(boxView,MainActivity.this,catButtonImage1_su[0],downDelay,catButtonImage1_su[0]);break;
                        case 3:anime_down(boxView,MainActivity.this,catButtonImage1_su[1],downDelay,catButtonImage1_su[1]);break;
                        case 4:anime_down(boxView,MainActivity.this,catButtonImage1_su[2],downDelay,catButtonImage1_su[2]);break;
                        case 5:anime_down(boxView,MainActivity.this,catButtonImage1_su[3],downDelay,catButtonImage1_su[3]);break;
                        case 6:
                            strView.setBackgroundResource(R.drawable.non);
                            boxView.setBackgroundResource(image);
                            break;
                        case 7:strView.setBackgroundResource(image);break;
                        case 8:anime_down(boxView,MainActivity.this,catButtonImage1_su[4],downDelay,catButtonImage1_su[4]);break;
                        case 9:anime_down(boxView,MainActivity.this,catButtonImage1_su[5],downDelay,catButtonImage1_su[5]);break;
                        case 10:anime_down(boxView,MainActivity.this,catButtonImage1_su[6],downDelay,catButtonImage1_su[6]);break;
                        case 11:anime_down(boxView,MainActivity.this,catButtonImage1_su[7],downDelay,catButtonImage1_su[7]);break;
                        case 12:strView.setBackgroundResource(image);break;
                        case 13:strView.setBackgroundResource(image);break;
                        case 14:anime_down(boxView,MainActivity.this,catButtonImage1_su[8],downDelay,catButtonImage1_su[8]);break;
                        case 15:anime_down(boxView,MainActivity.this,catButtonImage1_su[9],downDelay,catButtonImage1_su[9]);break;
                        case 16:anime_down(boxView,MainActivity.this,catButtonImage1_su[10],downDelay,catButtonImage1_su[10]);break;
                        case 17:anime_down(boxView,MainActivity.this,catButtonImage1_su[11],downDelay,catButtonImage1_su[11]);break;
                        case 18:strView.setBackgroundResource(image);break;
                        case 19:strView.setBackgroundResource(image);break;
                        case 20:strView.setBackgroundResource(image);break;
                        case 21:strView.setBackgroundResource(image);break;
                        case 22:
                            strView.setBackgroundResource(image);
                            ac_down_action();
                            break;
                        default:
                            break;
                    }
                    // Runs the released button's action even when its index equals selectInt; only
                    // presses are filtered by the held index.
                    buttonSwitch(mode,idx);
                }
                beforeSelect = selectInt;
                selectInt = idx;
                hit = true;
            }else if(idx < 23){
                int image = img[idx];
                switch(idx){
                    case 0:strView.setBackgroundResource(image);break;
                    case 1:strView.setBackgroundResource(image);break;
                    case 6:
                        strView.setBackgroundResource(R.drawable.non);
                        boxView.setBackgroundResource(image);
                        break;
                    case 7:strView.setBackgroundResource(image);break;
                    case 12:strView.setBackgroundResource(image);break;
                    case 13:strView.setBackgroundResource(image);break;
                    case 18:strView.setBackgroundResource(image);break;
                    case 19:strView.setBackgroundResource(image);break;
                    case 20:strView.setBackgroundResource(image);break;
                    case 21:strView.setBackgroundResource(image);break;
                    case 22:
                        strView.setBackgroundResource(image);
                        // Any event that misses "=" lowers the cats it raised, but only once,
                        // since ac_down_action acts only while flag_equal is 1.
                        ac_down_action();
                        break;
                    default:
                        break;
                }
            }
            idx++;
        }
        // With no hit, a held cat key is lowered and other idle cat keys get the hide animation.
        // selectInt is cleared only after the loop because box_noSelect1 still compares against
        // the old value.
        if(!hit){
            //どのボタンにも触れていない時
            int i = 0;
            for(int idNum:id){
                switch(i){
                    case 2:box_noSelect1(idNum,i,catButtonImage1_su[0],catButtonImage1_naku[0]);break;
                    case 3:box_noSelect1(idNum,i,catButtonImage1_su[1],catButtonImage1_naku[1]);break;
                    case 4:box_noSelect1(idNum,i,catButtonImage1_su[2],catButtonImage1_naku[2]);break;
                    case 5:box_noSelect1(idNum,i,catButtonImage1_su[3],catButtonImage1_naku[3]);break;
                    case 8:box_noSelect1(idNum,i,catButtonImage1_su[4],catButtonImage1_naku[4]);break;
                    case 9:box_noSelect1(idNum,i,catButtonImage1_su[5],catButtonImage1_naku[5]);break;
                    case 10:box_noSelect1(idNum,i,catButtonImage1_su[6],catButtonImage1_naku[6]);break;
                    case 11:box_noSelect1(idNum,i,catButtonImage1_su[7],catButtonImage1_naku[7]);break;
                    case 14:box_noSelect1(idNum,i,catButtonImage1_su[8],catButtonImage1_naku[8]);break;
                    case 15:box_noSelect1(idNum,i,catButtonImage1_su[9],catButtonImage1_naku[9]);break;
                    case 16:box_noSelect1(idNum,i,catButtonImage1_su[10],catButtonImage1_naku[10]);break;
                    case 17:box_noSelect1(idNum,i,catButtonImage1_su[11],catButtonImage1_naku[11]);break;
                    default:
                        break;
                }
                i++;
            }
            selectInt = 99;
        }else{
            // With a hit, cat keys change only when the finger has moved from one key to a
            // different one.
            int i = 0;
            for(int idNum:id){
                switch(i){
                    case 2:box_noSelect2(idNum,i,beforeSelect,catButtonImage1_su[0],catButtonImage1_naku[0]);break;
                    case 3:box_noSelect2(idNum,i,beforeSelect,catButtonImage1_su[1],catButtonImage1_naku[1]);break;
                    case 4:box_noSelect2(idNum,i,beforeSelect,catButtonImage1_su[2],catButtonImage1_naku[2]);break;
                    case 5:box_noSelect2(idNum,i,beforeSelect,catButtonImage1_su[3],catButtonImage1_naku[3]);break;
                    case 8:box_noSelect2(idNum,i,beforeSelect,catButtonImage1_su[4],catButtonImage1_naku[4]);break;
                    case 9:box_noSelect2(idNum,i,beforeSelect,catButtonImage1_su[5],catButtonImage1_naku[5]);break;
                    case 10:box_noSelect2(idNum,i,beforeSelect,catButtonImage1_su[6],catButtonImage1_naku[6]);break;
                    case 11:box_noSelect2(idNum,i,beforeSelect,catButtonImage1_su[7],catButtonImage1_naku[7]);break;
                    case 14:box_noSelect2(idNum,i,beforeSelect,catButtonImage1_su[8],catButtonImage1_naku[8]);break;
                    case 15:box_noSelect2(idNum,i,beforeSelect,catButtonImage1_su[9],catButtonImage1_naku[9]);break;
                    case 16:box_noSelect2(idNum,i,beforeSelect,catButtonImage1_su[10],catButtonImage1_naku[10]);break;
                    case 17:box_noSelect2(idNum,i,beforeSelect,catButtonImage1_su[11],catButtonImage1_naku[11]);break;
                    default:
                        break;
                }
                i++;
            }
        }
    }
    /**
     * If this cat key was the held one, lowers its cat. Otherwise, if the view has no animation
     * attached, runs anime_kakusu and shows its catButtonImage1_naku frame.
     */
    public void box_noSelect1(int idNum,int idx,int suImage,int nakuImage){
        View view = findViewById(idNum);
        if(idx == selectInt){
            anime_down(view,MainActivity.this,suImage,downDelay,suImage);
        }else if(view.getAnimation() == null){
            anime_kakusu(view,MainActivity.this);
            view.setBackgroundResource(nakuImage);
        }
    }
    /**
     * Acts only when a different key was held before this event. The previously held cat key is
     * lowered, and other cat keys with no animation attached are hidden as in box_noSelect1.
     */
    public void box_noSelect2(int idNum,int idx,int beforeSelect,int suImage,int nakuImage){
        if(beforeSelect != 99 && beforeSelect != selectInt){
            View view = findViewById(idNum);
            if(idx == beforeSelect){
                anime_down(view,MainActivity.this,suImage,downDelay,suImage);
            }else if(view.getAnimation() == null){
                anime_kakusu(view,MainActivity.this);
                view.setBackgroundResource(nakuImage);
            }
        }
    }
    //=押下で全部のネコが顔を出す
    public void equal_up_action(){
        // Raises every cat key's box and sets its resting frame at once; box indices and
        // catButtonImage1_su entries pair up as in imageSetInit_mode2.
        flag_equal = 1;
        int i = 0;
        for(int idNum:buttonResources0){
            View view = findViewById(idNum);
            switch(i){
                case 2:anime_up(view,MainActivity.this,catButtonImage1_su[0]);view.setBackgroundResource(catButtonImage1_su[0]);break;
                case 3:anime_up(view,MainActivity.this,catButtonImage1_su[1]);view.setBackgroundResource(catButtonImage1_su[1]);break;
                case 4:anime_up(view,MainActivity.this,catButtonImage1_su[2]);view.setBackgroundResource(catButtonImage1_su[2]);break;
                case 5:anime_up(view,MainActivity.this,catButtonImage1_su[3]);view.setBackgroundResource(catButtonImage1_su[3]);break;
                case 8:anime_up(view,MainActivity.this,catButtonImage1_su[4]);view.setBackgroundResource(catButtonImage1_su[4]);break;
                case 9:anime_up(view,MainActivity.this,catButtonImage1_su[5]);view.setBackgroundResource(catButtonImage1_su[5]);break;
                case 10:anime_up(view,MainActivity.this,catButtonImage1_su[6]);view.setBackgroundResource(catButtonImage1_su[6]);break;
                case 11:anime_up(view,MainActivity.this,catButtonImage1_su[7]);view.setBackgroundResource(catButtonImage1_su[7]);break;
                case 14:anime_up(view,MainActivity.this,catButtonImage1_su[8]);view.setBackgroundResource(catButtonImage1_su[8]);break;
                case 15:anime_up(view,MainActivity.this,catButtonImage1_su[9]);view.setBackgroundResource(catButtonImage1_su[9]);break;
                case 16:anime_up(view,MainActivity.this,catButtonImage1_su[10]);view.setBackgroundResource(catButtonImage1_su[10]);break;
                case 17:anime_up(view,MainActivity.this,catButtonImage1_su[11]);view.setBackgroundResource(catButtonImage1_su[11]);break;
                default:
                    break;
            }
            i++;
        }
    }
    //=で顔を出したネコを引っ込める
    public void ac_down_action(){
        // Lowers all twelve cats after 10 ms; each shows its catButtonImage1_naku frame during the
        // move and its resting frame at the end. flag_equal is cleared in every case, so further
        // calls do nothing until "=" is pressed again.
        if(flag_equal == 1){
            int i = 0;
            for(int idNum:buttonResources0){
                View view = findViewById(idNum);
                switch(i){
                    case 2:anime_down(view,MainActivity.this,catButtonImage1_naku[0],10,catButtonImage1_su[0]);break;
                    case 3:anime_down(view,MainActivity.this,catButtonImage1_naku[1],10,catButtonImage1_su[1]);break;
                    case 4:anime_down(view,MainActivity.this,catButtonImage1_naku[2],10,catButtonImage1_su[2]);break;
                    case 5:anime_down(view,MainActivity.this,catButtonImage1_naku[3],10,catButtonImage1_su[3]);break;
                    case 8:anime_down(view,MainActivity.this,catButtonImage1_naku[4],10,catButtonImage1_su[4]);break;
                    case 9:anime_down(view,MainActivity.this,catButtonImage1_naku[5],10,catButtonImage1_su[5]);break;
                    case 10:anime_down(view,MainActivity.this,catButtonImage1_naku[6],10,catButtonImage1_su[6]);break;
                    case 11:anime_down(view,MainActivity.this,catButtonImage1_naku[7],10,catButtonImage1_su[7]);break;
                    case 14:anime_down(view,MainActivity.this,catButtonImage1_naku[8],10,catButtonImage1_su[8]);break;
                    case 15:anime_down(view,MainActivity.this,catButtonImage1_naku[9],10,catButtonImage1_su[9]);break;
                    case 16:anime_down(view,MainActivity.this,catButtonImage1_naku[10],10,catButtonImage1_su[10]);break;
                    case 17:anime_down(view,MainActivity.this,catButtonImage1_naku[11],10,catButtonImage1_su[11]);break;
                    default:
                        break;
                }
                i++;
            }
        }
        flag_equal = 0;
    }

    /**
     * Sets each view in id to the image at the same index in img and runs anime3 on it. img must
     * be at least as long as id, and every id must name an ImageView, because the findViewById
     * result is cast to one.
     */
    public void imageInitMethod(int id[],int img[]){
        int i =0;
        for(int idNum:id){
            ImageView imageView = findViewById(idNum);
            imageView.setBackgroundResource(img[i]);
            anime3(imageView,MainActivity.this);//ボタンの初期化
            i++;
        }
    }
    /**
     * Dispatches on the button index alone; the mode argument is not read.
     */
    public void buttonSwitch(int mode,int selecttNum){
        buttonLayout0(selecttNum);
    }
    /**
     * Runs the action for a released button index, mapped as in the buttonImage0 comment. While an
     * Error text is shown, only settings (0) and AC (1) respond; after Error11, pressing 7 does
     * nothing until AC clears the display.
     */
    public void buttonLayout0(int selecttNum){
        //エラー文字表示中に一部ボタン動作を禁止
        if(textLabel.getText().toString().startsWith("Error") && selecttNum >= 2) return;

        switch(selecttNum){
            case 0:
                settingViewAction();
                break;
            case 1:
                acAction();
                break;
            case 2://７
                numberSet("7");
                break;
            case 3://４
                numberSet("4");
                break;
            case 4://１
                numberSet("1");
                break;
            case 5://０
                numberSet("0");
                break;
            case 6:
                rirekiDelAction();
                break;
            case 7:
                delAction();
                break;
            case 8://8
                numberSet("8");
                break;
            case 9://5
                numberSet("5");
                break;
            case 10://2
                numberSet("2");
                break;
            case 11://00
                numberSet("00");
                break;
            case 12:
                ruteAction();
                break;
            case 13:
                parsentAction();
                break;
            case 14://9
                numberSet("9");
                break;
            case 15://6
                numberSet("6");
                break;
            case 16://3
                numberSet("3");
                break;
            case 17://小数点
                periodAction();
                break;
            case 18:
                // Operator codes passed on: ÷ is 4, × is 3, − is 2, + is 1; "=" uses 999 through
                // equalAction.
                functionAction(4);
                break;
            case 19:
                functionAction(3);
                break;
            case 20:
                functionAction(2);
                break;
            case 21:
                functionAction(1);
                break;
            case 22:
                equalAction();
                break;
            case 23:
                clipBoardAction();
                break;
            case 24:
                clipBoardPasteAction();
                break;
            default:
                break;
        }
    }
    //音セット
    public void clicSound(){
        se.playClick(MainActivity.this);
    }
    /**
     * Sound option 0 plays playCat2 with the key's own number and a click for 999. Option 1 plays
     * a click for 999 and playCat2 with 4 for every cat key. Any other option only clicks.
     */
    public void clicSound_cat(int catNum){
        if(sound == 0){
            if(catNum == 999) {
                se.playClick(MainActivity.this);
            }else{
                se.playCat2(MainActivity.this,catNum);
            }
        }else if(sound == 1){
            if(catNum == 999)
                se.playClick(MainActivity.this);
            else
                se.playCat2(MainActivity.this,4);
        }else{
            se.playClick(MainActivity.this);
        }

    }

    //設定画面を開く
    public void settingViewAction(){
        // Opens SettingView. When it returns, onResume reloads mode, sound and keisan_mode and
        // redraws the buttons.
        Intent intent = new Intent(getApplication(), SettingView.class);
        startActivity(intent);
    }
    //クリックボードに貼り付け
    public void clipBoardAction(){
        //クリップボードに貼り付け
        String str = textLabel.getText().toString().replace(",","");//カンマ除去

        // Copies the displayed text without commas as plain text, so "1,234.5" becomes "1234.5";
        // an Error text is copied as it stands.
        ClipData.Item item = new ClipData.Item(str);
        String[] clipDescription = { ClipDescription.MIMETYPE_TEXT_PLAIN };
        ClipDescription description = new ClipDescription("text_data",clipDescription);
        ClipData clipData = new ClipData(description,item);
        ClipboardManager clipboardManager =
                (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(clipData);

    }
    //クリックボードから貼り付け
    public void clipBoardPasteAction(){
        //クリップボードから貼り付け
        ClipboardManager clipboardManager =
                (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
        // Replaces the current entry with the first clipboard item. A leading minus is kept, every
        // character other than digits and the point is dropped, and an empty remainder becomes
        // "0". "-1,234.50" becomes "-1234.50" and is displayed as "-1,234.5". A text with two
        // points, or one that leaves only a minus sign, fails to parse in textLabelSet and shows
        // Error100.
        ClipData pasteData = clipboardManager.getPrimaryClip();

        if(pasteData != null) {
            // Only the first item is read; coerceToText turns a non-text item into text before
            // filtering.
            String pasteStr = pasteData.getItemAt(0).coerceToText(this).toString();
            //先頭（最初の+,-記号の確認）
            boolean loc_minus = pasteStr.startsWith("-");

            //数字と小数点以外を除去
            pasteStr = pasteStr.replaceAll("[^0-9.]", "");

            if (loc_minus) pasteStr = String.format("-%s", pasteStr);

            if (pasteStr.equals("")) pasteStr = "0";
            textLabelSet(pasteStr, 0);
            // Clearing flag_function makes the next digit append to the pasted value and the next
            // operator take it as an operand.
            flag_function = 0;//一応カウントリセット
        }

    }

    //acの動作を決定する関数
    public void acAction(){
        // Resets the calculation, history and display; the one-shot period flags are cleared by
        // the textLabelSet call below.
        sum = new BigDecimal("0");
        old_number = new BigDecimal("0");
        function = 99;
        flag_function = 0;
        flag_parcent = 0;


        textRireki.setText(" ");
        textFunction.setText(" ");
        ar_keisan.clear();
        textLabelSet("0",0);

        //ネコアクション
        if(flag_acAction <= 0){
            //動作フラグ
            int cat_num = 6;
            // The cat run starts only when none is in progress. catAnimation starts seven chains,
            // and each decrements flag_acAction once at its end. From 6, the count reaches 0 after
            // the sixth cat and -1 after the seventh; the <= 0 test accepts both, and
            // cat_neckAction resumes once the count is no longer above 0.
            catAnimation();
            flag_acAction = cat_num;
        }
    }
    //ルートボタンを押すと呼び出す関数
    public void ruteAction(){
        // Replaces the entry with its square root, computed in double precision. Locale.US keeps
        // '.' as the decimal mark so BigDecimal can parse the text, and textLabelSet trims the
        // trailing zeros, so "9" shows "3". A negative entry gives NaN, which formats as "NaN" and
        // ends as Error100 in textLabelSet.
        String str = textLabel.getText().toString().replace(",","");//カンマ除去
        try{
            double d = Math.sqrt(Double.parseDouble(str));

            String str1 = String.format(Locale.US, "%.18f", d);
            textLabelSet(str1,1);
        }catch(NumberFormatException e){
            textLabel.setText("Error103");
        }
    }
    /**
     * Applies the entry as a percentage of sum under the pending operator. + and − add or subtract
     * entry/100 of sum, × makes sum that share, and ÷ divides sum by the entry and multiplies by
     * 100. With 200 + then 10 %, sum becomes 200 + 200 × 0.1 = 220; with 50 ÷ then 20 %, it
     * becomes 50 ÷ 20 × 100 = 250. With no pending operator, sum is shown unchanged.
     */
    public void parsentAction(){
        if(flag_parcent == 0){
            int error_int = 0;
            String str = textLabel.getText().toString().replace(",","");//カンマ除去
            try{
                BigDecimal n_st = new BigDecimal(str);
                BigDecimal BigDecimal_100 = new BigDecimal("100");

                // entry/100 is held to 10 decimal places, so 12.5 becomes 0.1250000000.
                BigDecimal temp = n_st.divide(BigDecimal_100,10, RoundingMode.HALF_UP);
                BigDecimal n_1 = sum.multiply(temp);

                if(function == 1){//＋
                    sum = sum.add(n_1);
                }else if(function == 2){//－
                    sum = sum.subtract(n_1);
                }else if(function == 3){//*
                    sum = n_1;
                }else if(function == 4){///
                    if(n_st.compareTo(BigDecimal.ZERO) == 0){
                        //divide by zero（error動作）
                        textLabel.setText("Error10");
                        error_int = 1;
                    }else{
                        //小数点以下第十位で四捨五入

                        sum = sum.divide(n_st,10,RoundingMode.HALF_UP);
                        sum = sum.multiply(BigDecimal_100);//全体から計算
                    }
                }

                if(error_int == 0){//エラー動作ないなら、続けて計算
                    // Locale.US keeps '.' as the decimal mark for BigDecimal; the 18 places are
                    // trimmed again by kugiri_syousuuten.
                    String str1 = String.format(Locale.US, "%.18f", sum);

                    textLabelSet(str1,1);
                    // flag_parcent stays 1 until functionAction clears it, so a second % on the
                    // same result is ignored.
                    flag_parcent = 1;
                    //％の結果から新しく計算する（＝で再度足さない）
                    ar_keisan.clear();
                    function = 99;
                    textFunction.setText(" ");
                }


            }catch(NumberFormatException e){
                textLabel.setText("Error102");
            }
        }
    }
    //数字ボタン押したとき反応する
    public void numberSet(String numberStr){
        // Appends a typed digit string to the entry; after an operator (flag_function 1), the
        // entry first restarts from "0" and the symbol display is cleared. The length allowance
        // counts label characters, so the commas and point already shown are added to limit_keta -
        // 1. "123,456,789,012" (12 digits, 3 commas) has length 15 against an allowance of 15 and
        // takes one more digit, while a 13-digit label, length 17 against 16, takes none.
        if(flag_function != 0){
            textLabelSet("0",0);
            textFunction.setText(" ");
        }
        String str = textLabel.getText().toString();

        //数字分章がlimit以上で数字を非表示
        boolean perriod = false;
        if(str.contains(".")){
            perriod=true;
        }

        String[] kugiri = str.split(",");
        // Number of commas in the label: split on "," gives one part more than there are commas,
        // so "1,234,567" gives 3 parts and 2 commas.
        int kugiri_int = kugiri.length-1;

        int limit_num =limit_keta-1+(perriod?1:0)+kugiri_int;
        int minus_perriodnum_num = (perriod?1:0);
        int perriod_0_num = minus_perriodnum_num+kugiri_int;
        int limit_perriod_0_num =limit_num-1+perriod_0_num;
        //0入力の小数点処理
        if(numberStr.equals("0") || numberStr.equals("00")){
            // "0" or "00" on a bare "0" keeps "0". Otherwise perriod_0desu is set so
            // kugiri_syousuuten keeps the typed trailing zero: "1." followed by 0 shows "1.0", not
            // "1".
            if(str.equals("0")){//初期値のまま
                textLabelSet("0",0);
            }else if(numberStr.equals("00") && str.length() >=limit_perriod_0_num){//00だとリミット越え対策

                // Near the limit, "00" adds a single 0 instead of two.
                perriod_0desu = 1;
                str = String.format("%s%s",str,"0");
                textLabelSet(str,0);

            }else{//初期値の次は整数trueならぶっこむ

                if(str.length() <=limit_num){
                    perriod_0desu = 1;
                    str = String.format("%s%s",str,numberStr);
                    textLabelSet(str,0);
                }
            }
        }else{
            if(str.length() <=limit_num){//
                //初期値だったら
                if(str.equals("0")){
                    // The starting "0" is replaced rather than prefixed, so typing 5 shows "5",
                    // not "05".
                    textLabelSet(numberStr,0);
                }else{
                    str = String.format("%s%s",str,numberStr);
                    textLabelSet(str,0);
                }

            }
        }
        flag_function = 0;//一応リセット

    }

    //演算記号がおされたときに呼び出す
    public void functionAction(int function_value){
        // Handles an operator, or "=" when given 999. If a number was just entered (flag_function
        // 0), it becomes old_number, the pending operator is applied to sum (or sum takes the
        // number when none is pending), and the number and then the operator symbol are appended
        // to ar_keisan. If an operator was just pressed, the new one replaces the last history
        // symbol instead. Unless division by zero stops it early, sum is then recomputed from
        // ar_keisan and flag_function becomes 1. 12 then + leaves "12", "+" and shows 12; pressing
        // × next makes it "12", "*".
        String str = textLabel.getText().toString().replace(",","");//カンマ除去
        try
        {
            BigDecimal n = new BigDecimal(str);

            int error_int = 0;
            // For "=" this branch also runs when a number was just entered, so "=" adds the
            // operand and the still-pending symbol to the history. The 999 branch below is reached
            // only when "=" follows an operator directly.
            if(flag_function == 0){
                //一番はじめ
                old_number = n;
                if(function == 1){//＋
                    sum = sum.add(n);
                }else if(function == 2){//－
                    sum = sum.subtract(n);
                }else if(function == 3){//*
                    sum = sum.multiply(n);
                }else if(function == 4){///
                    // Division by zero leaves Error11 on screen and returns before flag_function
                    // is set, so the history and pending operator stay as they were; buttonLayout0
                    // then accepts only settings and AC.
                    if(n.compareTo(BigDecimal.ZERO) == 0){
                        //divide by zero（error動作）
                        textLabel.setText("Error11");
                        error_int = 1;
                    }else{
                        //小数点以下第十位で四捨五入
                        sum = sum.divide(n,10,RoundingMode.HALF_UP);
                    }
                }else{
                    sum = n;
                }
                if(error_int == 0){//エラー動作ないなら、続けて計算
                    ar_keisan.add(str);
                    rirekiEdit();
                }else{
                    return;//エラー表示を残す
                }
            }else if(function_value == 999){//イコールのとき
                // Applies the pending operator to sum again, using the last operand.
                if(function == 1){//＋
                    sum = sum.add(old_number);
                }else if(function == 2){//－
                    sum = sum.subtract(old_number);
                }else if(function == 3){//*
                    sum = sum.multiply(old_number);
                }else if(function == 4){///
                    if(old_number.compareTo(BigDecimal.ZERO) == 0){
                        //divide by zero（error動作）
                        textLabel.setText("Error12");
                        error_int = 1;
                    }else{
                        //小数点以下第十位で四捨五入
                        sum = sum.divide(old_number,10,RoundingMode.HALF_UP);
                    }
                }
                if(error_int == 0){//エラー動作ないなら、続けて計算
                    String str1 = String.format(Locale.US, "%.18f", sum);

                    textLabelSet(str1,1);
                    rirekiEdit();
                }
            }
            if(function_value == 1){
                textFunction.setText("+");
                function = function_value;
            }else if(function_value == 2){
                textFunction.setText("-");
                function = function_value;
            }else if(function_value == 3){
                textFunction.setText("*");
                function = function_value;
            }else if(function_value == 4){
                textFunction.setText("/");
                function = function_value;
            }
            // The history symbol is read back from textFunction, so the texts set above ("+", "-",
            // "*", "/") are exactly the tokens rirekiKeisan and rirekiKeisan_mode1 match; changing
            // the displayed symbols would break that parsing. With 999, the text still holds the
            // pending operator.
            String function_text = textFunction.getText().toString();
            if(flag_function == 0){
                int sum_int_keta = 9;
                // Rounds sum to 9 decimal places before showing it; the history recompute below
                // replaces sum anyway.
                sum = sum.setScale(sum_int_keta, RoundingMode.HALF_UP);//小数点以下
                String str1_2 = String.format(Locale.US, "%.18f", sum);

                textLabelSet(str1_2,1);
                ar_keisan.add(function_text);
            }
            //イコール以外は、以前の記号を削除する
            if(function_value != 999) {
                //記号羅列の時は最後の記号を上書き
                if (ar_keisan.size() != 0) {
                    // Removing and re-adding makes the list end in exactly one symbol. After a
                    // number, it removes the symbol just added and puts it back; after an
                    // operator, it replaces the previous symbol.
                    ar_keisan.remove(ar_keisan.size() - 1);
                }
                ar_keisan.add(function_text);//最後の記号だけ残す
                rirekiEdit();
            }
            if(keisan_mode == 1){
                //優先計算ありの時の履歴計算
                rirekiKeisan_mode1();
            }else{
                //優先計算なしの時の履歴計算
                rirekiKeisan();
            }

            //押した値が記号(=以外は0にして小数点クリアー)
            flag_function = 1;//記号を押したので１
            flag_parcent = 0;//％カウント用リセット
        }
        catch(NumberFormatException e){
            textLabel.setText("Error101");
        }
    }
    //textViewに計算式表示
    public void rirekiEdit(){
        // Rebuilds the history text from ar_keisan after a leading space; "12", "+", "3" shows "
        // 12+3".
        textRireki.setText(" ");
        for(String keisan_str_prot:ar_keisan){
            String result = String.format("%s%s",textRireki.getText(),keisan_str_prot);
            textRireki.setText(result);
        }
    }
    //優先記号なしの計算
    public void rirekiKeisan(){
        //履歴の計算実行
        if(keisan_mode == 0){
            // Runs only for keisan_mode 0 and recomputes sum from ar_keisan left to right, each
            // symbol setting the operator for the next number: "2", "+", "3", "*", "4" gives (2 +
            // 3) × 4 = 20. A trailing symbol only sets the operator, " " entries are skipped, and
            // the result is rounded to 9 places and shown. A zero divisor or an unparsable entry
            // leaves an Error text, and the result is not shown.
            sum = new BigDecimal("0");
            BigDecimal sum_area = new BigDecimal("0");
            String function_str = "F";//Fは一番初めを表す
            boolean err = false;
            for(String keisan_str_prot:ar_keisan) {
                if(!keisan_str_prot.equals(" ")) {
                    if (keisan_str_prot.equals("+")) {
                        function_str = "+";
                    } else if (keisan_str_prot.equals("-")) {
                        function_str = "-";
                    } else if (keisan_str_prot.equals("*")) {
                        function_str = "*";
                    } else if (keisan_str_prot.equals("/")) {
                        function_str = "/";
                    } else {
                        try {
                            sum_area = new BigDecimal(keisan_str_prot);
                            //部分ごとに計算

                            if (function_str.equals("F")) {//初回

                                sum_area = new BigDecimal(keisan_str_prot);
                                sum = sum.add(sum_area);
                            } else if (function_str.equals("+")) {
                                sum = sum.add(sum_area);
                            } else if (function_str.equals("-")) {
                                sum = sum.subtract(sum_area);
                            } else if (function_str.equals("*")) {
                                sum = sum.multiply(sum_area);
                            } else if (function_str.equals("/")) {
                                if (sum_area.compareTo(BigDecimal.ZERO) == 0) {
                                    textLabel.setText("Error14");
                                    err = true;
                                } else {
                                    //小数点以下第十位で四捨五入
                                    sum = sum.divide(sum_area, 10, RoundingMode.HALF_UP);
                                }
                            }


                        } catch (NumberFormatException e) {
                            textLabel.setText("Error15");
                            err = true;
                        }
                    }
                }
            }

            if(!err){
                int sum_int_keta = 9;
                sum = sum.setScale(sum_int_keta, RoundingMode.HALF_UP);//小数点以下9桁
                String str1_2 = String.format(Locale.US, "%.18f", sum);
                textLabelSet(str1_2,1);
            }
        }else{
            //優先計算の時の履歴計算
            rirekiKeisan_mode1();
        }
    }
    //優先計算ありの計算
    public void rirekiKeisan_mode1(){
        //乗算と除算の項目処理


        sum = new BigDecimal("0");
        // Recomputes sum with × and ÷ done first, in two passes. The first pass folds each run of
        // × and ÷ into one term in sen_str, and writes finished terms and the + and − symbols into
        // kakezan_ar. A term is written when a + or − follows it, when a × or ÷ is the last entry,
        // or at a " " entry. The second pass adds and subtracts those terms. "2", "+", "3", "*",
        // "4", "-" gives terms 2, +, 12, − and a sum of 14, and "2", "+", "3", "*" gives 2 + 3 =
        // 5.
        BigDecimal sum_area = new BigDecimal("0");
        String sen_str = "0";
        List<String> kakezan_ar = new ArrayList<String>();

        //計算優先順位処理対応(以下の変数は掛け算割り算を先計算し、＋－を後から処理すつための者)
        String function_str = "F";//Fは一番初めを表す
        boolean err = false;
        int ar_i = 0;
        for(String keisan_str_prot:ar_keisan) {
            Log.d("rirekiKeisan_mode1", "ar_keisan "+keisan_str_prot+ "!");
            if(!keisan_str_prot.equals(" ")){
                if (keisan_str_prot.equals("+")) {
                    function_str = "+";
                    kakezan_ar.add(sen_str);//掛け算なしの＋−を追加
                    kakezan_ar.add("+");//記号も追加
                } else if (keisan_str_prot.equals("-")) {
                    function_str = "-";
                    kakezan_ar.add(sen_str);//掛け算なしの＋−を追加
                    kakezan_ar.add("-");//記号も追加
                } else if (keisan_str_prot.equals("*")) {
                    function_str = "*";
                    // The product is written only when × or ÷ is the final entry, since otherwise
                    // the following number extends the term.
                    if(ar_keisan.size()-1 <= ar_i){
                        kakezan_ar.add(sen_str);//最後だった時だけ追加
                    }
                } else if (keisan_str_prot.equals("/")) {
                    function_str = "/";
                    if(ar_keisan.size()-1 <= ar_i){
                        kakezan_ar.add(sen_str);//最後だった時だけ追加
                    }

                } else {
                    try {
                        sum_area = new BigDecimal(keisan_str_prot);
                        //部分ごとに計算

                        if (function_str.equals("F")) {//初回
                            sen_str = keisan_str_prot;
                        } else if(function_str.equals("+")){
                            sen_str = keisan_str_prot;
                        } else if(function_str.equals("-")){
                            sen_str = keisan_str_prot;
                        }else if (function_str.equals("*")) {
                            BigDecimal sen_str_big = new BigDecimal(sen_str);
                            sen_str = sen_str_big.multiply(sum_area).toPlainString();//toPlainString()で指数表示させない
                        } else if (function_str.equals("/")) {
                            if (sum_area.compareTo(BigDecimal.ZERO) == 0) {
                                textLabel.setText("Error2");
                                err = true;
                            } else {
                                //小数点以下第十位で四捨五入
                                BigDecimal sen_str_big = new BigDecimal(sen_str);
                                sen_str = sen_str_big.divide(sum_area, 10, RoundingMode.HALF_UP).toPlainString();//指数表示させない;
                            }
                        }

                    } catch (NumberFormatException e) {
                        textLabel.setText("Error3");
                        err = true;
                    }
                }
            }else{
                kakezan_ar.add(sen_str);//配列隙間の数字

            }
            ar_i++;

        }

        // The second pass starts again from "F", so the first term is added to zero.
        function_str = "F";//Fは一番初めを表す
        //計算優先順位処理対応(以下の変数は掛け算割り算を先計算し、＋－を後から処理すつための者)
        for(String keisan_str_prot:kakezan_ar) {
            //部分ごとに計算
            if (keisan_str_prot.equals("+")) {
                function_str = "+";
            } else if (keisan_str_prot.equals("-")) {
                function_str = "-";
            } else{
                try {
                    BigDecimal sum_area_plus = new BigDecimal(keisan_str_prot);

                    if (function_str.equals("F")) {//初回
                        sum = sum.add(sum_area_plus);
                    }else if (function_str.equals("+")) {
                        sum = sum.add(sum_area_plus);
                    } else if(function_str.equals("-")){
                        sum = sum.subtract(sum_area_plus);
                    }
                } catch (NumberFormatException e) {
                    textLabel.setText("Error4");
                    err = true;
                }
            }

        }
        // As in rirekiKeisan, errors leave their text on screen and suppress the display of the
        // result.
        if(!err){

            int sum_int_keta = 9;
            sum = sum.setScale(sum_int_keta, RoundingMode.HALF_UP);//小数点以下
            String str1_2 = String.format(Locale.US, "%.18f", sum);
            textLabelSet(str1_2,1);
        }
    }

    /**
     * Handles the ◁ key by dropping the last two history entries, normally the trailing symbol and
     * the operand before it. It recomputes sum from what remains, then sets the label to "0"
     * directly so the recomputed value is not left on screen. "12", "+", "3", "*" becomes "12",
     * "+" with sum 12. A one-entry list is emptied, and an empty list is left as it is.
     */
    public void rirekiDelAction(){
        if (ar_keisan.size() != 0) {
            ar_keisan.remove(ar_keisan.size() - 1);
        }
        if (ar_keisan.size() != 0) {
            ar_keisan.remove(ar_keisan.size() - 1);
        }
        rirekiEdit();
        rirekiKeisan();
        textLabel.setText("0");
    }
    //periodボタンを押したとき呼び出す関数
    public void periodAction(){
        // Adds a point once per entry. period makes the next textLabelSet use kugiri_period, which
        // appends "." to the grouped text, so "1,234" becomes "1,234."; textLabelSet clears the
        // flag afterwards.
        String str = textLabel.getText().toString();

        if(!str.contains(".")){
            period = 1;
            textLabelSet(str,0);
        }
    }

    //削除ボタンを押したとき動作する関数
    public void delAction(){
        // Removes the last character of the shown text, commas included, and reformats it: "1,234"
        // loses its "4" to give "1,23", which textLabelSet regroups as "123". perriod_0desu keeps
        // zeros the deletion leaves at the end of the fraction, so "1.05" becomes "1.0".
        String str = textLabel.getText().toString();
        if(!str.equals("0")){
            int str_int = str.length();
            str = str.substring(0,str_int-1);
            if(str.length() <= 0){
                str = "0";
            }
            perriod_0desu=1;//0計算処理はここを通る
            textLabelSet(str,0);
        }
    }


    /**
     * 999 tells functionAction that this is "=".
     */
    public void equalAction(){
        functionAction(999);
    }


    /**
     * Checks and shows a number. Commas are removed, and the text must parse as a BigDecimal or
     * Error100 is shown; kugiri then writes the grouped form. error_number 1 marks a computed
     * result and adds the Error16 check against limit_keta_double. Both one-shot flags are cleared
     * at the end, whether or not the text parsed, so each applies to one call only.
     */
    public void textLabelSet(String str,int error_number){
        if(str.equals(""))str ="0";//値がなかった場合0
        str = str.replace(",","");//カンマ除去


        try
        {
            BigDecimal n = new BigDecimal(str);
            //始めに文字列をカンマ分け
            kugiri(str);

            if(error_number == 1){
                // compareTo returning -1 means the limit is below the value; a value equal to
                // 9999999999999 passes.
                if(limit_keta_double.compareTo(n) == -1){//n > limit_n
                    textLabel.setText("Error16");
                }
            }
        }
        catch(NumberFormatException e){
            textLabel.setText("Error100");
        }
        period = 0;
        perriod_0desu=0;//0処理はここで戻す
    }
    //カンマ小数点区切り設定
    public void kugiri(String str){
        String str_comma = str.replace(",","");
        if(period == 1){
            //このメソッドは小数点だけの時に動作
            kugiri_period(str_comma);
        }else if(str_comma.contains(".")){
            //小数点を含む文字区切り
            kugiri_syousuuten(str_comma);
        }else{//通常
            //3桁区切り
            kugiri_normal(str_comma);
        }
    }
    /**
     * Groups an integer text and appends ".". split("") yields single characters, and the loop
     * walks them from the right. Whenever the counter reaches 0, the next character is written
     * followed by a comma, unless it is a minus sign. For "1234", the digits 4, 3 and 2 bring the
     * counter to 0, so 1 is written as "1," giving "1,234", and then "1,234.".
     */
    public void kugiri_period(String str){
        String[] keisan = str.split("");

        int kugiri_num = 3;//コンマ区切りをするのは3文字ごと
        int kugiri_i = kugiri_num;
        // Starts with a space so the format calls always have text to prepend to; trim removes it
        // at the end.
        String kugiri_str = " ";
        for(int ii=keisan.length - 1;ii >= 0;ii--){
            if(kugiri_i == 0 && !keisan[ii].equals("-")){
                kugiri_str = String.format("%s%s%s",keisan[ii],",",kugiri_str);
                kugiri_i = kugiri_num;
            }else{
                kugiri_str = String.format("%s%s",keisan[ii],kugiri_str);
            }
            kugiri_i--;
        }
        kugiri_str = kugiri_str.trim();//空白部分削除
        kugiri_str = String.format("%s%s",kugiri_str,".");
        textLabel.setText(kugiri_str);
    }
    /**
     * Groups the integer part as kugiri_period does, then handles the fraction. kugiri_hosei
     * counts the zeros at the end of the fraction, resetting at every other digit. Unless
     * perriod_0desu is set, those zeros are dropped, and an all-zero fraction drops the point too.
     * "12345.6700" shows "12,345.67", and a "%.18f" result such as "15.000000000000000000" shows
     * "15".
     */
    public void kugiri_syousuuten(String str){
        // Pattern.quote is needed because split takes a regular expression, in which a bare "."
        // matches any character.
        String[] keisan = str.split(Pattern.quote("."));
        String[] keisan_1 = keisan[0].split("");

        int kugiri_num = 3;//コンマ区切りをするのは3文字ごと
        int kugiri_i = kugiri_num;
        int kugiri_hosei = 0;//小数部末尾の0の数
        String kugiri_str = " ";
        String keisan_str_pro = "";

        for(int ii=keisan_1.length - 1;ii >= 0;ii--){
            if(kugiri_i == 0 && !keisan_1[ii].equals("-")){//途中で更新されるので、-の後はカンマなし
                kugiri_str = String.format("%s%s%s",keisan_1[ii],",",kugiri_str);
                kugiri_i = kugiri_num;
            }else{
                kugiri_str = String.format("%s%s",keisan_1[ii],kugiri_str);
            }
            kugiri_i--;
        }
        kugiri_str = kugiri_str.trim();//空白部分削除

        // A text ending in "." splits into one part, since split drops trailing empty strings, so
        // it is shown without the point.
        if(keisan.length == 1){//小数部なし
            keisan_str_pro= kugiri_str;
        }else{//小数部がある場合
            //0は消していく処理を入れる
            String[] str_keisan = keisan[1].split("");

            for(String s: str_keisan){
                if(s.equals("0")){
                    kugiri_hosei++;
                }else{
                    kugiri_hosei = 0;
                }
            }
            String keisan_zero = keisan[1].substring(0,keisan[1].length()-kugiri_hosei);
            String kugiri_str_temp = String.format("%s%s%s",kugiri_str,".",keisan[1]);
            if(kugiri_hosei >= 1 && perriod_0desu == 0){//末尾の0を削除して表示
                kugiri_str_temp = String.format("%s%s%s",kugiri_str,".",keisan_zero);
            }
            if(kugiri_hosei == keisan[1].length() && perriod_0desu == 0){//小数点部分が全部0
                kugiri_str_temp = kugiri_str;
            }
            keisan_str_pro = kugiri_str_temp;
        }
        textLabel.setText(keisan_str_pro);
    }
    /**
     * Groups a plain integer in threes from the right. The minus check keeps the sign from getting
     * its own comma, so "-123456" shows "-123,456" rather than "-,123,456".
     */
    public void kugiri_normal(String str){
        String[] keisan = str.split("");

        int kugiri_num = 3;//コンマ区切りをするのは3文字ごと
        int kugiri_i = kugiri_num;
        String kugiri_str = " ";
        for(int ii=keisan.length - 1;ii >= 0;ii--){
            if(kugiri_i == 0 && !keisan[ii].equals("-")){//途中で更新されるので、-の後はカンマなし
                kugiri_str = String.format("%s%s%s",keisan[ii],",",kugiri_str);
                kugiri_i = kugiri_num;
            }else{
                kugiri_str = String.format("%s%s",keisan[ii],kugiri_str);
            }
            kugiri_i--;
        }
        String keisan_plofit = kugiri_str.trim();
        textLabel.setText(keisan_plofit);

    }


    /**
     * Shows frame 0, the resting pose.
     */
    public void cat_resetAction(View view,int img[]){
        int img_id =img[0];
        view.setBackgroundResource(img_id);
    }
    /**
     * Turns a cat's head toward the finger by choosing one of frames 1–8 from the offset between
     * the touch and the cat's top centre. l is the vertical and k the horizontal offset, and the
     * absolute arctangent of l/k is the angle in radians from horizontal. Up to 0.2 gives the side
     * frames 3 (right) or 7 (left); 0.2 to 1.5 gives the diagonal frames 2 or 8 above and 4 or 6
     * below; above 1.5 gives frame 1 above or 5 below. k = -100 and l = 10 give about 0.0997, so
     * frame 3.
     */
    public void cat_neckAction(View view,int img[],float touch_f_x,float touch_f_y,float statusbar_h){
        if(flag_acAction > 0) return ;  //ＡＣボタンおされた
        int img_num = 1;
        float box_f_x = view.getX()+ view.getWidth()/2;
        float box_f_y = view.getY()+ statusbar_h;//ステータスバー高さ修正
        float touch_f_y_prot = touch_f_y- statusbar_h;

        float l = box_f_y - touch_f_y_prot;//高さ
        float k = box_f_x - touch_f_x;//底辺
        // When k is 0, the division gives an infinity whose arctangent is about 1.571, which
        // selects frame 1 or 5. When both are 0 it gives NaN, every comparison fails, and frame 1
        // is used.
        double kakudo = Math.atan(l/k);//角度
        if(kakudo <= 0){
            kakudo = kakudo * -1;
        }
        if (l>= 0){//首が上向き
            if(k <= 0){//指がネコの右側にある
                if (kakudo <= 1.5 && kakudo > 0.2){//角度に沿って絵を表示
                    img_num = 2;
                }else if(kakudo <= 0.2){
                    img_num = 3;
                }else{
                    img_num = 1;
                }
            }else{//指がネコの左側にある
                if (kakudo <= 1.5 && kakudo > 0.2){//角度に沿って絵を表示
                    img_num = 8;
                }else if(kakudo <= 0.2){
                    img_num = 7;
                }else{
                    img_num = 1;
                }
            }
        }else{//nekoが下向き
            if(k <= 0){//指がネコの右側にある
                if (kakudo <= 1.5 && kakudo > 0.2){//角度に沿って絵を表示
                    img_num = 4;
                }else if(kakudo <= 0.2){
                    img_num = 3;
                }else{
                    img_num = 5;
                }
            }else{//指がネコの左側にある
                if (kakudo <= 1.5 && kakudo > 0.2){//角度に沿って絵を表示
                    img_num = 6;
                }else if(kakudo <= 0.2){
                    img_num = 7;
                }else{
                    img_num = 5;
                }
            }
        }
        int img_id =img[img_num];
        view.setBackgroundResource(img_id);

    }
    /**
     * Starts the AC run for all seven cats, each 100 ms after the one before.
     */
    public void catAnimation(){
        anime_move1(cat0,MainActivity.this,0);
        anime_move1(cat1,MainActivity.this,100);
        anime_move1(cat2,MainActivity.this,200);
        anime_move1(cat3,MainActivity.this,300);
        anime_move1(cat4,MainActivity.this,400);
        anime_move1(cat5,MainActivity.this,500);
        anime_move1(cat6,MainActivity.this,600);
    }
    /**
     * Press animation for a label: R.anim.small with a bounce, held at its end state by
     * setFillAfter until anime3 replaces it. The listener does nothing.
     */
    public void anime1(View view, final Context context){
        Animation anime = AnimationUtils.loadAnimation(context, R.anim.small);
        anime.setFillAfter(true);
        anime.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        anime.setInterpolator(new BounceInterpolator());
        view.startAnimation(anime);
    }

    /**
     * Release animation: R.anim.original with a bounce and fill-after. imageSelectMethod restarts
     * it on every button not hit, on each event.
     */
    public void anime3(View view,final Context context){
        Animation anime = AnimationUtils.loadAnimation(context, R.anim.original);
        anime.setFillAfter(true);
        anime.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        anime.setInterpolator(new BounceInterpolator());
        view.startAnimation(anime);
    }
    /**
     * First half of a cat's AC run, delayed by delay ms; when it ends, it starts anime_move2 on
     * the same view.
     */
    public void anime_move1(final View view, final Context context,final long delay){
        Animation anime = AnimationUtils.loadAnimation(context, R.anim.move1);
        anime.setFillAfter(true);
        anime.setStartOffset(delay);

        anime.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                anime_move2(view,MainActivity.this);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        anime.setInterpolator(new AccelerateDecelerateInterpolator());
        view.startAnimation(anime);

    }
    /**
     * Second half of the run. Its end decrements flag_acAction, which is how acAction and
     * cat_neckAction learn that the run has finished.
     */
    public void anime_move2(View view, final Context context){
        Animation anime = AnimationUtils.loadAnimation(context, R.anim.move2);
        anime.setFillAfter(true);

        anime.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                flag_acAction--;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        anime.setInterpolator(new BounceInterpolator());
        view.startAnimation(anime);

    }
    /**
     * Raises a cat key with R.anim.move3_1 and keeps it in the raised position.
     */
    public void anime_up(View view, final Context context,final int img1){
        Animation anime = AnimationUtils.loadAnimation(context, R.anim.move3_1);
        anime.setFillAfter(true);


        anime.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(anime);
    }
    /**
     * Sets the view's background to img1 500 ms later, on the main thread.
     */
    public void finishImageSet(final View view,final int img1){
        Log.d("MainActivity Log","sound_finish");
        Handler handler = new Handler(Looper.getMainLooper());

        long delay = 500;// 1000ms = 1s
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                view.setBackgroundResource(img1);
            }
        }, delay);
    }


    /**
     * Forwards to anime_down_method with img and context swapped into that method's parameter
     * order.
     */
    public void anime_down(final View view, final Context context,final int img,long delay,final int img1){

        anime_down_method(view,img,context,delay,img1);


    }
    /**
     * After delay ms, starts R.anim.move3_2, showing img while it runs and img1 once it ends. The
     * Runnable is posted to the main looper, so the view is changed on the UI thread.
     */
    public void anime_down_method(final View view,final int img,final Context context,long delay,final int img1){
        Handler handler = new Handler(Looper.getMainLooper());

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation anime = AnimationUtils.loadAnimation(context, R.anim.move3_2);
                anime.setFillAfter(true);

                anime.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        view.setBackgroundResource(img);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        view.setBackgroundResource(img1);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                view.startAnimation(anime);
            }
        }, delay);


    }
    /**
     * Hide animation for an idle cat key: R.anim.move3 with a bounce, held at its end by
     * fill-after.
     */
    public void anime_kakusu(View view, final Context context) {
        Animation anime = AnimationUtils.loadAnimation(context, R.anim.move3);
        anime.setFillAfter(true);

        anime.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        anime.setInterpolator(new BounceInterpolator());
        view.startAnimation(anime);


    }
}
