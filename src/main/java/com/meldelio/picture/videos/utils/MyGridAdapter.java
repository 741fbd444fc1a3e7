package com.meldelio.picture.videos.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldelio.picture.videos.R;
import com.meldelio.picture.videos.SelectedItem;

import java.io.File;
import java.util.List;

/**
 * Tiles for the gallery grid. A file tile handles its own tap: it stores the file's path as
 * "ruta_selecc" and opens SelectedItem. A folder tile has no click listener, so the tap reaches
 * the GridView's OnItemClickListener.
 */
public class MyGridAdapter extends BaseAdapter {

    private Context context;
    private List<GridViewItem> items;

    public MyGridAdapter(Context context, List<GridViewItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vista = convertView;
        if (vista == null) {
            vista = LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false);
        }
        ImageView imagen = vista.findViewById(R.id.iv_grid_item);
        TextView nombre = vista.findViewById(R.id.tv_grid_item);
        final GridViewItem item = items.get(position);

        if (item.getImage() != null) {
            imagen.setImageBitmap(item.getImage());
        } else {
            imagen.setImageResource(R.mipmap.icono2b_192);
        }

        if (item.isDirectory()) {
            nombre.setText(new File(item.getPath()).getName());
            nombre.setVisibility(View.VISIBLE);
            // A recycled view may come from a file tile: clickable views keep the tap from the
            // GridView, so the listener and the clickable flag are both cleared.
            vista.setOnClickListener(null);
            vista.setClickable(false);
        } else {
            nombre.setVisibility(View.GONE);
            vista.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    lanza_seleccionado(item.getPath());
                }
            });
        }
        return vista;
    }

    public void lanza_seleccionado(String ruta) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("ruta_selecc", ruta).apply();
        context.startActivity(new Intent(context, SelectedItem.class));
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
