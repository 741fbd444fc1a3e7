/*
 * Lets the user pick images or videos for the section chosen in MenuActivity. establece_items
 * shows header and button art for the stored "tipo", a tap stores "media" as 1 or 2, and
 * comprueba_whaspp opens GaleriaActivity only if the general folder exists; otherwise it shows an
 * error toast.
 */
package com.meldelio.picture.videos;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.solvefen.adpps.ADpps;
import com.solvefen.adpps.ActivityADpps;

import java.io.File;

import ua.com.crosp.solutions.library.prettytoast.PrettyToast;

public class ImageVideoActivity extends ActivityADpps implements View.OnClickListener {

    private ImageView bt_image;
    private ImageView bt_video;
    private  ImageView titulo;
    private File ruta_general;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_video);
        setBanner(R.id.hueco_banner);
        bt_image = findViewById(R.id.iv_bt_ima);
        bt_video = findViewById(R.id.iv_bt_vid);
        titulo = findViewById(R.id.iv_titulo_ima_vid);
        bt_image.setOnClickListener(this);
        bt_video.setOnClickListener(this);
        establece_items();
        // Set after establece_items, which does not use it; comprueba_whaspp reads it on each tap.
        ruta_general = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                getResources().getString(R.string.carpeta_general));

    }

    public void establece_items(){
        // tipo 1 uses the current-status art and tipo 2 the downloaded art; a missing key counts
        // as 1.
        if (PreferenceManager.getDefaultSharedPreferences(this).getInt("tipo",1 )==1) {
            titulo.setImageResource(R.mipmap.cabecera_estados_current);
            bt_image.setImageResource(R.mipmap.bt_images_current);
            bt_video.setImageResource(R.mipmap.bt_videos_current);
        }
        else if (PreferenceManager.getDefaultSharedPreferences(this).getInt("tipo", 2)==2) {
            titulo.setImageResource(R.mipmap.cabecera_estados_downloaded);
            bt_image.setImageResource(R.mipmap.bt_images_downloaded);
            bt_video.setImageResource(R.mipmap.bt_videos_downloaded);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_bt_ima:
                // apply updates the in-memory preferences at once, so GaleriaActivity reads the
                // new media value even before the write reaches disk.
                PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("media", 1).apply();
                comprueba_whaspp();
                break;
            case  R.id.iv_bt_vid:
                PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("media", 2).apply();
                comprueba_whaspp();
                break;
        }
    }

    public void comprueba_whaspp (){
        // Only this folder is checked, not the status or saved paths that GaleriaActivity scans.
        if(ruta_general.exists() && ruta_general.isDirectory()){
            lanza_galeria();
        } else {
            try{
                // If building or showing the styled toast throws, a plain long Toast with the same
                // message is shown instead.
                new PrettyToast.Builder(getApplicationContext())
                        .withMessage(getResources().getString(R.string.no_whaspp))
                        .withDuration(1)
                        .withBackgroundResource(R.drawable.background_error)
                        .withGravity(new PrettyToast.Gravity(Gravity.CENTER, 0, 0))
                        .withTextSize(20)
                        .withTextColor(R.color.blanqui)
                        .build()
                        .show();} catch (Exception e){
                Toast.makeText(this, getResources().getString(R.string.no_whaspp), Toast.LENGTH_LONG).show();
            }
        }
    }

    public void lanza_galeria(){
        Intent i = new Intent (this, GaleriaActivity.class);
        startActivity(i);
        // finish removes this screen, so back from the gallery goes through the gallery's own
        // onBackPressed.
        finish();
    }

    @Override
    public void onBackPressed() {
       // Back goes through ADpps, passing MenuActivity.
       ADpps.onBackActivity(this, MenuActivity.class, null);

    }

}
