package android.app.wallpaper;

/**
 * Empty stand-in for an SDK 36 class that Robolectric's ShadowWallpaperManager names; without it
 * WallpaperManager.getInstance fails at SDK 35.
 */
public final class WallpaperDescription {
}
