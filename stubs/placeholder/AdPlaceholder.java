// Part of the ad SDK stand-ins (AdMob, Audience Network): the plain placeholder that a loaded
// banner or a shown interstitial is.
package placeholder;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public final class AdPlaceholder {

    public static TextView view(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        return view;
    }

    /**
     * Shows a full-screen placeholder that closes when tapped.
     */
    public static Dialog show(Context context, String text, int color) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = view(context, text + "\n(tap to close)", color);
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }
}
