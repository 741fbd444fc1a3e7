// Stand-in for the PrettyToast library: shows a plain Toast whose view is a styled TextView.
package ua.com.crosp.solutions.library.prettytoast;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The Builder collects a message, a duration, background and text-color resources, a text size and
 * an optional gravity; show() builds a padded TextView from them and shows it as the view of a
 * plain Toast.
 */
public class PrettyToast {

    private static final int PADDING_DP = 16;

    private final Context context;
    private final String message;
    private final int duration;
    private final int backgroundResource;
    private final Gravity gravity;
    private final int textSize;
    private final int textColorResource;

    private PrettyToast(Builder builder) {
        context = builder.context;
        message = builder.message;
        duration = builder.duration;
        backgroundResource = builder.backgroundResource;
        gravity = builder.gravity;
        textSize = builder.textSize;
        textColorResource = builder.textColorResource;
    }

    @SuppressWarnings("deprecation")
    public void show() {
        TextView view = new TextView(context);
        view.setText(message);
        // A resource id of zero or a text size of zero or less leaves that TextView default
        // unchanged.
        if (backgroundResource != 0) {
            view.setBackgroundResource(backgroundResource);
        }
        if (textSize > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        if (textColorResource != 0) {
            view.setTextColor(context.getResources().getColor(textColorResource));
        }
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, PADDING_DP,
                context.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);

        Toast toast = new Toast(context);
        toast.setView(view);
        // Only a duration of 1 gives a long toast; 0, which is the Builder default, or any other
        // value gives a short one.
        toast.setDuration(duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        if (gravity != null) {
            toast.setGravity(gravity.gravity, gravity.xOffset, gravity.yOffset);
        }
        toast.show();
    }

    public static class Gravity {

        private final int gravity;
        private final int xOffset;
        private final int yOffset;

        public Gravity(int gravity, int xOffset, int yOffset) {
            this.gravity = gravity;
            this.xOffset = xOffset;
            this.yOffset = yOffset;
        }
    }

    public static class Builder {

        private final Context context;
        private String message;
        private int duration;
        private int backgroundResource;
        private Gravity gravity;
        private int textSize;
        private int textColorResource;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder withMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder withDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder withBackgroundResource(int backgroundResource) {
            this.backgroundResource = backgroundResource;
            return this;
        }

        public Builder withGravity(Gravity gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder withTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder withTextColor(int textColorResource) {
            this.textColorResource = textColorResource;
            return this;
        }

        public PrettyToast build() {
            return new PrettyToast(this);
        }
    }
}
