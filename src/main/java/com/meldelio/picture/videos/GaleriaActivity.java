/*
 * Shows a grid of thumbnails for one folder on external storage, chosen from the shared
 * preferences that MenuActivity and ImageVideoActivity write: "tipo" picks the status folder or
 * the saved folder, and "media" picks images or videos. onCreate builds both paths, sets the
 * header image, then calls establece_ruta, which hands the path to setGridAdapter. That starts a
 * Hilo task: a spinner is shown, createGridItems scans the folder off the UI thread into the
 * shared gridItems field, and onPostExecute binds the result to the GridView. Tapping a folder
 * entry repeats the same steps for that folder.
 */
package com.meldelio.picture.videos;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.solvefen.adpps.ADpps;
import com.solvefen.adpps.ActivityADpps;
import com.meldelio.picture.videos.utils.BitmapHelper;
import com.meldelio.picture.videos.utils.GridViewItem;
import com.meldelio.picture.videos.utils.MyGridAdapter;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

public class GaleriaActivity extends ActivityADpps implements AdapterView.OnItemClickListener {
    /**
     * Written by Hilo on its background thread and read by onItemClick to map a tapped position
     * back to its entry.
     */
    List<GridViewItem> gridItems;
    /**
     * Folder the next Hilo task scans; setGridAdapter sets it just before the task starts.
     */
    private String myPath = "";
    private ImageView titulo;
    private String ruta_estado;
    private String ruta_propia;
    private Hilo hilo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_galeria);
        setBanner(R.id.hueco_banner);
        titulo = findViewById(R.id.iv_titulo_galeria);
        // Both paths are the external storage root followed by a folder string resource, so the
        // resource value must begin with a path separator.
        ruta_estado = Environment.getExternalStorageDirectory().getAbsolutePath() + getResources().getString(R.string.carpeta_estados);
        ruta_propia= Environment.getExternalStorageDirectory().getAbsolutePath() + getResources().getString(R.string.carpeta_guardados);
        establece_titulo();
        establece_ruta();

    }

    public void establece_ruta(){
        // tipo 1 (current) scans the status folder and tipo 2 (downloaded) scans the saved folder;
        // a missing key reads as 1.
        if (PreferenceManager.getDefaultSharedPreferences(this).getInt("tipo", 1) == 1) {
            setGridAdapter(ruta_estado);}
        else if (PreferenceManager.getDefaultSharedPreferences(this).getInt("tipo", 2) == 2){
            setGridAdapter(ruta_propia);
        }
    }
    public void establece_titulo(){
        // The header comes from tipo and media together: for example, tipo 2 with media 1 shows
        // the downloaded-images header.
        if (PreferenceManager.getDefaultSharedPreferences(this).getInt("tipo", 1) == 1) {
            if (PreferenceManager.getDefaultSharedPreferences(this).getInt("media", 1)==1){
                titulo.setImageResource(R.mipmap.cabecera_gallery_current_images);
            } else if (PreferenceManager.getDefaultSharedPreferences(this).getInt("media", 2)==2){
                titulo.setImageResource(R.mipmap.cabecera_gallery_current_videos);
            }
        } else if (PreferenceManager.getDefaultSharedPreferences(this).getInt("tipo", 2) == 2) {
            if (PreferenceManager.getDefaultSharedPreferences(this).getInt("media", 1)==1){
                titulo.setImageResource(R.mipmap.cabecera_gallery_downloaded_images);
            } else if (PreferenceManager.getDefaultSharedPreferences(this).getInt("media", 2)==2){
                titulo.setImageResource(R.mipmap.cabecera_gallery_downloaded_videos);
            }
        }
    }

    /**
     * Each call starts a new Hilo, because an AsyncTask instance can run only once.
     */
    private void setGridAdapter(String path) {
        myPath = path;
        hilo = new Hilo();
        hilo.execute();

    }

    /**
     * Lists the folder through ImageFileFilter and builds one GridViewItem per entry: subfolders
     * are marked as folders only when they hold at least one matching entry, and files get a
     * thumbnail or, if making it throws, the app icon.
     */
    private List<GridViewItem> createGridItems(String directoryPath) {
        List<GridViewItem> items = new ArrayList<GridViewItem>();

        try {
            // listFiles returns null when the path is missing or unreadable; the loop then throws,
            // and the outer catch turns that into a toast and an empty list.
            File[] list = new File(directoryPath).listFiles(new ImageFileFilter());

            for (File f : list) {

                if (f.isDirectory() && f.listFiles(new ImageFileFilter()).length > 0)
                    items.add(new GridViewItem(f.getAbsolutePath(), true, null));
                else {
                    if (PreferenceManager.getDefaultSharedPreferences(this).getInt("media", 1) == 1) {
                        try {
                            // Images are decoded through BitmapHelper with a requested size of 120
                            // by 120.
                            Bitmap myBitmap = BitmapHelper.decodeBitmapFromFile(f.getAbsolutePath(), 120, 120);
                            items.add(new GridViewItem(f.getAbsolutePath(), false, myBitmap));
                        } catch (Exception e) {
                            if (f.getAbsolutePath() != null) {
                                Bitmap iconBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icono2b_192);
                                items.add(new GridViewItem(f.getAbsolutePath(), false, iconBitmap));
                            }
                        }
                    } else if (PreferenceManager.getDefaultSharedPreferences(this).getInt(",media", 2) == 2) {
                        try {
                            // Videos get a MINI_KIND frame thumbnail from the platform instead of
                            // a decoded image.
                            Bitmap myBitmap = ThumbnailUtils.createVideoThumbnail(f.getAbsolutePath(), MediaStore.Video.Thumbnails.MINI_KIND);
                            items.add(new GridViewItem(f.getAbsolutePath(), false, myBitmap));
                        } catch (Exception e) {
                            if (f.getAbsolutePath() != null) {
                                Bitmap iconBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icono2b_192);
                                items.add(new GridViewItem(f.getAbsolutePath(), false, iconBitmap));
                            }
                        }
                    }
                }
            }
        } catch (final Exception e) {
            // This runs on the background thread, so the toast is shown on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(GaleriaActivity.this, "internal error", Toast.LENGTH_SHORT).show();
                }
            });
            Log.d("tag", "pasado");

        }

        return items;

    }

    /**
     * Directories always pass, so subfolders can appear; files pass only by extension, as
     * isImageFile decides.
     */
    private class ImageFileFilter implements FileFilter {
        @Override
        public boolean accept(File file) {
            if (file.isDirectory()) return true;
            else return isImageFile(file.getAbsolutePath());

        }
    }

    /**
     * Runs one folder scan: the dialog is built with the task on the UI thread, shown before the
     * background work and dismissed in onPostExecute.
     */
    private class Hilo extends AsyncTask<Void, Integer, Boolean> {
        final ProgressDialog dialog = new ProgressDialog(GaleriaActivity.this);

        @Override
        protected void onPreExecute() {
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage(getResources().getString(R.string.wait) + "... ");
            dialog.setIndeterminate(true);
            // Not cancelable, so back cannot dismiss the spinner while the scan runs.
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... aVoid) {
            try {
                gridItems = createGridItems(myPath);
            }catch (Exception e){
                gridItems = createGridItems(ruta_propia);

            }
            // The result is always true, so onPostExecute binds the grid only if the dialog is
            // still showing.
            return true;

        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (result && dialog.isShowing()) {
                try {
                    dialog.dismiss();
                    MyGridAdapter adapter = new MyGridAdapter(GaleriaActivity.this, gridItems);

                    GridView grid = findViewById(R.id.gridView);
                    grid.setAdapter(adapter);
                    grid.setOnItemClickListener(GaleriaActivity.this);
                    } catch (Exception e) {
                    // If binding throws, it is retried once after 100 ms; a second failure sends
                    // the user to MainActivity and closes the gallery.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run () {
                            try {
                                dialog.dismiss();
                                MyGridAdapter adapter = new MyGridAdapter(GaleriaActivity.this, gridItems);

                                GridView grid = findViewById(R.id.gridView);
                                grid.setAdapter(adapter);
                                grid.setOnItemClickListener(GaleriaActivity.this);
                            } catch (Exception e2){
                                Intent i = new Intent(GaleriaActivity.this, MainActivity.class);
                                startActivity(i);
                                finish();
                            }

                        }
                    }, 100);
                }

            }
        }
    }

    private boolean isImageFile(String filePath) {
        if (PreferenceManager.getDefaultSharedPreferences(this).getInt("media", 1)==1) {
            // endsWith is case-sensitive, so names such as photo.JPG are not matched.
            return filePath.endsWith(".jpg") || filePath.endsWith(".png");
        } else if (PreferenceManager.getDefaultSharedPreferences(this).getInt(",media", 2)==2){
            // When media is not 1, this branch accepts names ending in .mp4 or .gif as the video
            // set.
            return  filePath.endsWith(".mp4") || filePath.endsWith(".gif");
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Only folder entries react: the tap rescans with that folder's path and replaces
        // gridItems, and tapping a file does nothing here.
        if (gridItems.get(position).isDirectory()) setGridAdapter(gridItems.get(position).getPath());
    }

    @Override
    public void onBackPressed() {
        // Back is handed to ADpps, passing ImageVideoActivity.
        ADpps.onBackActivity(this, ImageVideoActivity.class, null);

    }
}
