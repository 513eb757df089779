package taylor.swift;

import android.app.WallpaperManager;

public final class DeviceSupport {
    /**
     * True where this device has no wallpaper or does not let this app set one.
     */
    public static boolean isWallpaperDisabled() {
        WallpaperManager wm = WallpaperManager.getInstance(AndromoApplication.getInstance());
        return !wm.isWallpaperSupported() || !wm.isSetWallpaperAllowed();
    }
}
