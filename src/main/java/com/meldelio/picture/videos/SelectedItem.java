/*
 * Shows one image or video chosen on an earlier screen, whose full path comes from the default
 * shared preferences key "ruta_selecc", with buttons to share it, to save or delete it, and to
 * open the menu. The "media" preference picks the image or video frame, and "tipo" picks whether
 * the middle button copies the file from the status folder into the own folder or deletes it from
 * the own folder. Save and delete start the file work on a background thread, show a toast, and
 * leave through onBackPressed after 500 ms. Video playback is paused before leaving or asking, and
 * restarted on onRestart or when the delete dialog is cancelled.
 */
package com.meldelio.picture.videos;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.solvefen.adpps.ADpps;
import com.solvefen.adpps.ActivityADpps;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import ua.com.crosp.solutions.library.prettytoast.PrettyToast;

public class SelectedItem extends ActivityADpps implements View.OnClickListener {


    private ImageView foto_general,bt1, bt2,bt3,titulo;
    private FrameLayout fr_image, fr_video;
    private VideoView video_general;
    /**
     * ruta_seleccionado holds the full path; nombre_seleccionado holds only the part after the
     * last slash, and is joined to either folder path to name the copy or the file to delete.
     */
    private String ruta_seleccionado="", nombre_seleccionado;
    private boolean videoIsPlaying = true;
    /**
     * Once botones_activados turns false, later taps on the save and delete actions do nothing, so
     * each activity instance saves or deletes at most once; ha_guardado and ha_borrado add a
     * second guard around the file work itself.
     */
    private boolean ha_guardado = false, ha_borrado = false, botones_activados = true;
    private String ruta_estado,ruta_propia;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected);

        setBanner(R.id.hueco_banner);

        // These are reset here as well as in the initializers, so the guards start open each time
        // the screen is created.
        ha_guardado = false;
        ha_borrado = false;
        botones_activados = true;
        videoIsPlaying = true;

        foto_general = findViewById(R.id.iv_foto_result);
        video_general = findViewById(R.id.iv_video_result);
        fr_image = findViewById(R.id.fr_image);
        fr_video = findViewById(R.id.fr_video);
        titulo = findViewById(R.id.iv_titulo_detected);
        bt1 = findViewById(R.id.iv_bt1_res);
        bt2 = findViewById(R.id.iv_bt2_res);
        bt3 = findViewById(R.id.iv_bt3_res);
        bt1.setOnClickListener(this);
        bt2.setOnClickListener(this);
        bt3.setOnClickListener(this);

        ruta_seleccionado = PreferenceManager.getDefaultSharedPreferences(this).getString("ruta_selecc", "Unknown");
        // Each folder path is the external storage root plus a string resource. copyFile and
        // deleteFile append the file name with no separator, so the resource text has to end with
        // a slash for the name to land inside the folder.
        ruta_estado = Environment.getExternalStorageDirectory().getAbsolutePath() + getResources().getString(R.string.carpeta_estados);
        ruta_propia = Environment.getExternalStorageDirectory().getAbsolutePath() + getResources().getString(R.string.carpeta_guardados);

        // For "/storage/emulated/0/Pics/abc.jpg" the last slash is found and the name becomes
        // "abc.jpg". For the default "Unknown", lastIndexOf gives -1, so substring(0) keeps
        // "Unknown".
        int ultimo_slash = ruta_seleccionado.lastIndexOf("/");
        nombre_seleccionado = ruta_seleccionado.substring(ultimo_slash + 1);
        // Both calls read the views found above, and establece_resultado also needs
        // ruta_seleccionado, so they must stay after the lookups.
        establece_resultado();
        establece_tipo_boton();
    }

    /**
     * Builds the confirm dialog for the delete button. OK removes nombre_seleccionado from
     * ruta_propia, not the file at ruta_seleccionado, then returns to the gallery; Cancel resumes
     * the video paused in onClick.
     */
    public void lanza_pregunta_borrar(){
        AlertDialog.Builder builder = new AlertDialog.Builder(SelectedItem.this);
        builder.setTitle("Delete file...");
        builder.setMessage("Are you sure?");

        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (botones_activados) {
                    botones_activados = false;
                    if (!ha_borrado) {
                        ha_borrado = true;
                        deleteFile(ruta_propia, nombre_seleccionado);
                    }
                    // If building or showing the PrettyToast throws, a plain long Toast with the
                    // same text is shown instead.
                    try {
                        new PrettyToast.Builder(getApplicationContext())
                                .withMessage(getResources().getString(R.string.eliminar))
                                .withDuration(0)
                                .withBackgroundResource(R.drawable.background_info2)
                                .withGravity(new PrettyToast.Gravity(android.view.Gravity.CENTER, 0, 0))
                                .withTextSize(20)
                                .withTextColor(R.color.blanqui)
                                .build()
                                .show();
                    } catch (Exception e) {
                        Toast.makeText(SelectedItem.this, getResources().getString(R.string.eliminar), Toast.LENGTH_LONG).show();
                    }

                    // The 500 ms delay gives the toast time to appear before the screen is left.
                    // Because botones_activados is already false, extra taps during the wait are
                    // ignored.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            lanza_galeria();
                        }
                    }, 500);
                }
            }
        });

        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                try{
                    // Exceptions from the player are swallowed, so closing the dialog cannot crash
                    // the screen.
                    if (videoIsPlaying) {
                        video_general.start();
                    }
                } catch (Exception e) {
                }
            }
        });
        builder.show();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_bt1_res:
                // The toast is shown right after the chooser is started, not after the user picks
                // a target.
                comparte_imagen();
                try {
                    new PrettyToast.Builder(getApplicationContext())
                            .withMessage(getResources().getString(R.string.compartir))
                            .withDuration(0)
                            .withBackgroundResource(R.drawable.background_warning)
                            .withGravity(new PrettyToast.Gravity(android.view.Gravity.CENTER, 0, 0))
                            .withTextSize(20)
                            .withTextColor(R.color.blanqui)
                            .build()
                            .show();
                } catch (Exception e) {
                    Toast.makeText(SelectedItem.this, getResources().getString(R.string.compartir), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_bt2_res:
                // With "tipo" absent, the default 1 matches, so save is the fallback. The second
                // check only runs when a value is stored, and only a stored 2 picks delete, so any
                // other value makes the button do nothing.
                if (PreferenceManager.getDefaultSharedPreferences(this).getInt("tipo", 1) == 1) {
                    if (botones_activados) {
                        botones_activados = false;
                        if (!ha_guardado) {
                            ha_guardado = true;
                            // The copy source is ruta_estado plus the name, not ruta_seleccionado
                            // itself, and the target keeps the same name inside ruta_propia.
                            copyFile(ruta_estado, nombre_seleccionado, ruta_propia);
                        }
                        try {
                            new PrettyToast.Builder(getApplicationContext())
                                    .withMessage(getResources().getString(R.string.guardar))
                                    .withDuration(0)
                                    .withBackgroundResource(R.drawable.background_info)
                                    .withGravity(new PrettyToast.Gravity(android.view.Gravity.CENTER, 0, 0))
                                    .withTextSize(20)
                                    .withTextColor(R.color.blanqui)
                                    .build()
                                    .show();
                        } catch (Exception e) {
                            Toast.makeText(SelectedItem.this, getResources().getString(R.string.guardar), Toast.LENGTH_LONG).show();
                        }

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                lanza_galeria();
                            }
                        }, 500);
                    }
                } else if (PreferenceManager.getDefaultSharedPreferences(this).getInt("tipo", 2) == 2) {
                    try{
                        if (videoIsPlaying) {
                            // Playback is paused before the dialog opens; the dialog's Cancel
                            // starts it again.
                            video_general.pause();
                        }
                    } catch (Exception e) {
                    }
                    lanza_pregunta_borrar();
                }

                break;
            case R.id.iv_bt3_res:
               lanza_menu();
                break;

            default:
                break;
        }
    }

    /**
     * Wraps the full selected path in a file Uri and sends it as EXTRA_STREAM with MIME type
     * image/jpeg, letting the user pick the target app from a chooser.
     */
    private void comparte_imagen() {
        Uri imageUri = Uri.fromFile(new File(ruta_seleccionado));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        startActivity(Intent.createChooser(intent, getResources().getString(R.string.compartir)));

    }

    /**
     * Runs the delete on a new thread and returns at once, so callers continue before the file is
     * gone.
     */
    private void deleteFile(final String inputPath, final String inputFile) {
        Thread thread = new Thread(new Runnable(){
            @Override
            public void run() {
                try {
                    new File(inputPath + inputFile).delete();
                } catch (Exception e) {
                    Log.e("tag", e.getMessage());

                }
            }
        });
        thread.start();

    }

    /**
     * Creates the target folder if needed, then copies in 1 KB chunks. FileOutputStream truncates
     * any existing file with the same name. Both streams are closed however the copy ends; failures
     * are only logged.
     */
    private void copyFile(final String inputPath, final String inputFile, final String outputPath) {
        // The copy runs on a new thread, so the toast and the 500 ms return in onClick go ahead
        // without waiting for it.
        Thread thread = new Thread(new Runnable(){
            @Override
            public void run() {
                try {
                    File dir = new File (outputPath);
                    if(!dir.exists()) {
                        dir.mkdirs();
                    }
                    try (InputStream in = new FileInputStream(inputPath + inputFile);
                         OutputStream out = new FileOutputStream(outputPath + inputFile)) {
                        byte[] buffer = new byte[1024];
                        int read;
                        // read returns the number of bytes filled, or -1 at the end. Writing only
                        // the bytes read keeps the last partial chunk exact; a 2500-byte file is
                        // written as 1024, 1024 and 452 bytes.
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                        out.flush();
                    }

                } catch (FileNotFoundException fnfe1) {
                    Log.e("tag", fnfe1.getMessage());
                } catch (Exception e) {
                    Log.e("tag", e.getMessage());
                }
            }
        });
        thread.start();
    }


    /**
     * Pauses playback, opens MenuActivity and finishes this activity, so going back from the menu
     * does not return here.
     */
    public void lanza_menu(){
        try{
            if (videoIsPlaying) {
                video_general.pause();
            }
        } catch (Exception e) {
        }
        Intent i = new Intent(SelectedItem.this, MenuActivity.class);
        startActivity(i);
        finish();
    }

    /**
     * Goes through onBackPressed, so save and delete leave by the same pause-and-navigate path as
     * the back key.
     */
    public void lanza_galeria(){
       onBackPressed();
    }

    /**
     * Uses the same "tipo" test as onClick, so the icon matches the action: 1 or absent shows
     * save, a stored 2 shows delete, and anything else leaves bt2's image as it is.
     */
    public void establece_tipo_boton(){
        if(PreferenceManager.getDefaultSharedPreferences(this).getInt("tipo", 1) == 1) {
            bt2.setImageResource(R.mipmap.bt_save);

        } else if (PreferenceManager.getDefaultSharedPreferences(this).getInt("tipo", 2) == 2) {
            bt2.setImageResource(R.mipmap.bt_delete);
        }
    }

    /**
     * Shows the image frame and hides the video frame, or the reverse, and sets the header image
     * to match. Images are decoded at full size; decodeFile returns null when it cannot decode the
     * file, which leaves the ImageView empty.
     */
    private void establece_resultado(){
        if(PreferenceManager.getDefaultSharedPreferences(this).getInt("media", 1) == 1) {
            titulo.setImageResource(R.mipmap.cabecera_selected_image);
            fr_image.setVisibility(View.VISIBLE);
            fr_video.setVisibility(View.GONE);
            Bitmap myBitmap = BitmapFactory.decodeFile(ruta_seleccionado);
            foto_general.setImageBitmap(myBitmap);

        } else if (PreferenceManager.getDefaultSharedPreferences(this).getInt(",media", 2) == 2) {
            titulo.setImageResource(R.mipmap.cabecera_selected_video);

            fr_image.setVisibility(View.GONE);
            fr_video.setVisibility(View.VISIBLE);

            video_general.setVideoPath(ruta_seleccionado);

            // The MediaController is anchored to the VideoView, so its play and seek controls
            // appear over the video.
            MediaController controller = new MediaController(this);
            controller.setAnchorView(video_general);
            video_general.setMediaController(controller);
                video_general.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        // Looping can only be set on the MediaPlayer that exists once preparation
                        // is done, so it is set in this callback.
                        mediaPlayer.setLooping(true);
                    }
                });
            // start() is called before preparation finishes; VideoView records the request and
            // begins playing once the file is ready.
            video_general.start();

        }
    }

    /**
     * Pausing here stops playback while another activity, such as the share chooser, covers this
     * one.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try{
            if (videoIsPlaying) {
                video_general.pause();
            }
        } catch (Exception e) {
        }
    }

    /**
     * onRestart runs only when the activity comes back after being stopped, not on first creation,
     * so it does not double the start() in onCreate.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        try{
            if (videoIsPlaying) {
                video_general.start();
            }
        } catch (Exception e) {
        }

    }

    /**
     * super is not called, so the default finish is replaced by ADpps.onBackActivity with
     * GaleriaActivity as the target; playback is paused first.
     */
    @Override
    public void onBackPressed() {
        try{
            if (videoIsPlaying) {
                video_general.pause();
            }
        } catch (Exception e) {
        }

        ADpps.onBackActivity(SelectedItem.this, GaleriaActivity.class, null);
    }



}
