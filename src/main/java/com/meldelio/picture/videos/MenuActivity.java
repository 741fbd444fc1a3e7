/*
 * Chooses the section: each button stores "tipo" in the default shared preferences, 1 for current
 * and 2 for downloaded, and opens ImageVideoActivity. That screen and GaleriaActivity both read
 * this value.
 */
package com.meldelio.picture.videos;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import com.solvefen.adpps.ADpps;
import com.solvefen.adpps.ActivityADpps;

public class MenuActivity extends ActivityADpps implements View.OnClickListener {

    private ImageView bt_current, bt_downloaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        setBanner(R.id.hueco_banner);
        bt_current = findViewById(R.id.iv_bt_cur);
        bt_downloaded= findViewById(R.id.iv_bt_dow);
        bt_current.setOnClickListener(this);
        bt_downloaded.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_bt_cur:
                // apply updates memory at once, so the next screen sees the new tipo even though
                // the disk write is asynchronous.
                PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("tipo", 1).apply();
                lanza_ImageVideo();
                break;
            case  R.id.iv_bt_dow:
                PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("tipo", 2).apply();
                lanza_ImageVideo();
                break;
        }
    }

    public void lanza_ImageVideo(){
        Intent i = new Intent(this, ImageVideoActivity.class);
        startActivity(i);
        // The menu finishes itself; on back, ImageVideoActivity passes MenuActivity to ADpps.
        finish();
    }


    @Override
    public void onBackPressed() {
        ADpps.onBackActivity(this, MainActivity.class, null);
    }
}
