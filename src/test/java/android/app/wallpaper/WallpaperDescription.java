/*
 * Stand-in for an Android 16 class that the host, Robolectric 4.18.1, names in its WallpaperManager
 * shadow but that SDK 35 lacks; without it WallpaperManager cannot load under the host. Never used.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
