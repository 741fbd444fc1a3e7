// Stand-in for the Facebook Audience Network SDK's AdView (an ad service no registry serves): a
// loaded banner is a plain placeholder; a load fails for an empty placement id.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import placeholder.AdPlaceholder;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private final AdSize size;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
        this.size = size;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (placementId == null || placementId.isEmpty()) {
            listener.onError(this, new AdError());
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        addView(AdPlaceholder.view(getContext(), "Audience Network banner", Color.rgb(24, 119, 242)),
                new LayoutParams(LayoutParams.MATCH_PARENT, (int) (size.height * density)));
        listener.onAdLoaded(this);
    }
}
