// Stand-in for the AdMob SDK's AdView (an ad service no registry serves): a loaded banner is a
// plain placeholder of the ad size; a load fails for an empty unit id.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import placeholder.AdPlaceholder;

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
        float density = getResources().getDisplayMetrics().density;
        addView(AdPlaceholder.view(getContext(), "AdMob banner", Color.rgb(0, 121, 107)),
                new LayoutParams((int) (size.width * density), (int) (size.height * density)));
        listener.onAdLoaded();
    }
}
