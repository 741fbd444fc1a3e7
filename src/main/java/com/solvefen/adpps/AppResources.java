/*
 * Fixed integer resource IDs grouped by resource type: loading view, splash theme, layouts, banner
 * dimensions and accent color. SplashLoading takes its theme and layouts from here.
 */
package com.solvefen.adpps;

public final class AppResources {
    public static final class Id {
        public static final int loadingId = 2131427357;
    }

    public static final class Style {
        public static final int splashTheme = 2131493074;
    }

    public static final class Layout {
        public static final int defaultLayout = 2131296316;
        public static final int dialogLayout = 2131296294;
        public static final int customSplashLayout = 2131296320;
    }

    public static final class Dimen {
        public static final int bannerHeight	= 2131165212;
        public static final int marginSmall 	= 2131165227;
    }

    public static final class Color {
        public static final int accentColor	= 2131099790;
    }
}
