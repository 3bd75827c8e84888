/*
 * Grey box sized to its AdSize in dp; unlike the real AdView, loadAd fetches nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for the ads SDK's banner (see MobileAds): a plain grey view of the ad's size.
 */
public class AdView extends View {
    private AdSize ad_size;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setAdSize(AdSize ad_size) {
        this.ad_size = ad_size;
    }

    public void setAdUnitId(String ad_unit_id) {
    }

    public void loadAd(AdRequest request) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (ad_size.width * density), widthMeasureSpec),
                resolveSize((int) (ad_size.height * density), heightMeasureSpec));
    }
}
