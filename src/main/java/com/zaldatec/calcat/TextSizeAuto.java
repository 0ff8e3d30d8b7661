/*
 * Computes a text size scaled to screen width with 320 dp as the reference, and exposes it through
 * the textSize field that callers pass to setTextSize.
 */
package com.zaldatec.calcat;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

@SuppressLint("Registered")
public class TextSizeAuto extends Application {

    //クラスの変数を宣言

    float textSize = (float) 0.0;

    //contextとはどの画面かを示す引数だと個人的に思っている。
    TextSizeAuto(Context context, float size) {

        //表示域を取得する
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();

        // Pixels divided by density give dp, e.g. 1080 px at density 3 is 360 dp, so widthRatio is
        // 1.125 and a base size of 16 becomes 18.
        float height = metrics.heightPixels / metrics.density;
        float width = metrics.widthPixels / metrics.density;


        //横の幅を320で割った値を算出
        float widthRatio = width / 320;

        //表示結果の確認
        Log.d("DEBUG", "Width->" + width + ",Height=>" + height);

        //widthxheightが320 X 480 (WVGA)の場合は加重1なので変化させる必要がないから
        if (width == 320) {
            this.textSize = size;
        } else {
            this.textSize = size * widthRatio;
        }
    }


}
