// Stand-in for the AdMob banner (Google's ad service, not served here and not rebuilt):
// it shows no ad and fetches nothing, so that the calculator starts and runs.
package com.zaldatec.calcat;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

public class AdmobInterStitial {
    public AdmobInterStitial(Context context) {
    }

    public void appID_init(Activity activity) {
    }

    public void admobBannerSet(Context context, ViewGroup layout) {
    }

    public void admobBannerLoad() {
    }
}
