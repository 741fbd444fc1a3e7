/*
 * Start screen: it creates the saved folder with a .nomedia marker. Its start button shows
 * StarsDialogo on the first press ever, tracked by the "primeraV" preference, and opens
 * InfoActivity on later presses.
 */
package com.meldelio.picture.videos;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import com.solvefen.adpps.ADpps;
import com.solvefen.adpps.MainADpps;

import java.io.File;
import java.io.IOException;

public class MainActivity extends MainADpps implements View.OnClickListener {

    private ImageView bt_start;
    SharedPreferences prefe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the system brings an existing task to the front through this activity, this extra
        // instance finishes at once without building its layout.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }
        else {
            setContentView(R.layout.activity_main);
            prefe = PreferenceManager.getDefaultSharedPreferences(this);
            setBanner(R.id.hueco_banner);
            bt_start = findViewById(R.id.bt_start);
            bt_start.setOnClickListener(this);
            try {
                crea_carpetas(this);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void crea_carpetas(Context cont) throws IOException {
        File savedDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                getResources().getString(R.string.carpeta_guardados));
        if (!savedDir.exists()) {
            savedDir.mkdirs();
        }
        // A .nomedia file tells the Android media scanner to skip the folder, keeping saved files
        // out of the system gallery.
        File noMedia = new File(savedDir, ".nomedia");
        if (!noMedia.exists()) {
            try {
                noMedia.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void lanza_info(){
        Intent i = new Intent(this, InfoActivity.class);
        startActivity(i);
        // Passing 0 for both animations disables the transition.
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bt_start:
                if (prefe.getBoolean("primeraV", true)) {
                    // commit writes synchronously, so the flag is stored before StarsDialogo
                    // starts; this activity is not finished on this path.
                    prefe.edit().putBoolean("primeraV", false).commit();
                    startActivity(new Intent(this, StarsDialogo.class));
                }
                else lanza_info();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        ADpps.exitApp(this);
    }

}
