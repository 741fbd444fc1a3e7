/*
 * Implements the ADpps settings interfaces to supply fixed account keys and ad unit IDs, and
 * Aplicacion names this class in its @Register annotation. Each method returns a constant and no
 * state is kept, so every call gives the same value.
 */
package com.meldelio.picture.videos;

import com.solvefen.adpps.b.a.d;
import com.solvefen.adpps.b.a.f;
import com.solvefen.adpps.loader.model.AdmobSettings;
import com.solvefen.adpps.loader.model.AppProvider;
import com.solvefen.adpps.loader.model.FacebookSettings;
import com.solvefen.adpps.loader.model.TapjoySettings;
import com.solvefen.adpps.loader.model.TappxSettings;

public class Claves implements AppProvider, AdmobSettings, TapjoySettings, d, FacebookSettings, f, TappxSettings {
    @Override
    public String applicationKey() {
        return "YOUR_APPLICATION_KEY" ;
    }

    @Override
    public String clientKey() {
        return "YOUR_CLIENT_KEY" ;
    }

    /**
     * Unlike the other methods, this returns a fixed query name rather than a key or ID.
     */
    @Override
    public String classQuery() {
        return "v3_7_9Apps" ;
    }

    @Override
    public String bannerKey() {
        return  "YOUR_ADMOB_BANNER_UNIT_ID";
    }

    @Override
    public String interstitialKey() {
        return "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    }

    @Override
    public String tapjoy_sdk_key() {
        return "YOUR_TAPJOY_SDK_KEY" ;
    }

    @Override
    public String appID() {
        return "YOUR_APP_ID";
    }

    @Override
    public String developerID() {
        return "YOUR_DEVELOPER_ID";
    }

    @Override
    public String fb_placement_id_banner() {
        return "YOUR_FB_BANNER_PLACEMENT_ID";
    }

    @Override
    public String fb_placement_id_interstitial() {
        return "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    }

    @Override
    public String fb_test_device() {
        // Returning null means no Facebook test device is named.
        return null;
    }
    
    @Override
    public String placement_id() {
        return "YOUR_PLACEMENT_ID";
    }

    @Override
    public String key_tappx() {
        return  "YOUR_TAPPX_KEY";
    }

}
