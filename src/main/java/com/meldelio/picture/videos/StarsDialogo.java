package com.meldelio.picture.videos;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Asks the user to rate the app. Both buttons close this screen, which returns to MainActivity;
 * the rate button first opens the app's store page.
 */
public class StarsDialogo extends Activity implements View.OnClickListener {

    private Button bt_valorar;
    private Button bt_luego;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stars);
        bt_valorar = findViewById(R.id.bt_stars_valorar);
        bt_luego = findViewById(R.id.bt_stars_luego);
        bt_valorar.setOnClickListener(this);
        bt_luego.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bt_stars_valorar:
                abre_tienda();
                finish();
                break;
            case R.id.bt_stars_luego:
                finish();
                break;
        }
    }

    /**
     * Opens the store app on this app's page; without a store app the press only closes the
     * dialog.
     */
    public void abre_tienda(){
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
