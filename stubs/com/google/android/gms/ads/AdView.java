// Stand-in for the AdMob SDK's AdView (an ad service no registry serves): a loaded banner is a
// plain placeholder of the ad size; a load fails for an empty unit id.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private AdSize size;
    private String adUnitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
        this.size = size;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            return;
        }
        TextView placeholder = new TextView(getContext());
        placeholder.setText("AdMob banner");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.rgb(0, 121, 107));
        float density = getResources().getDisplayMetrics().density;
        addView(placeholder, new LayoutParams((int) (size.width * density), (int) (size.height * density)));
        listener.onAdLoaded();
    }
}
