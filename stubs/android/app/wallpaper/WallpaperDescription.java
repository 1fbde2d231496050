// Stand-in for the SDK 36 class that Robolectric's WallpaperManager shadow names; android-all 15 lacks it.
package android.app.wallpaper;

/**
 * Empty here, whereas the platform class carries wallpaper metadata and accessors.
 */
public class WallpaperDescription {}
