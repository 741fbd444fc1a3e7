/*
 * Builds the AlertDialog once, in the constructor, inflating the library's dialog layout without a
 * parent view. show and dismiss act on that same instance, so one helper can be shown again after
 * it has been dismissed.
 */
package com.solvefen.adpps.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;

import com.solvefen.adpps.AppResources;

/**
 * The library's confirmation dialogs. The positive button calls the callback, the negative one
 * only closes the dialog.
 */
public class DialogHelper {

    public enum DialogType {
        EXIT_ALERT
    }

    public interface DialogCallback {
        void onConfirm();
    }

    private final AlertDialog dialog;

    /**
     * Read when OK is clicked rather than captured at construction, so setCallback may come after
     * the constructor; while it is null, OK only closes the dialog.
     */
    private DialogCallback callback;

    public DialogHelper(Context context, DialogType type) {
        dialog = new AlertDialog.Builder(context)
                .setView(LayoutInflater.from(context).inflate(AppResources.Layout.dialogLayout, null))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (callback != null) callback.onConfirm();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
