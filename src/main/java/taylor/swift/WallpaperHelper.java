package taylor.swift;

import android.app.Activity;
import android.content.Intent;

/**
 * Asks the device which ways of setting a wallpaper it offers.
 */
public final class WallpaperHelper {
    /**
     * True when an app takes an image to "set as", so the chooser is offered instead of setting the
     * wallpaper directly.
     */
    public static boolean isChooserPreferred() {
        return resolves(new Intent(Intent.ACTION_ATTACH_DATA).setType("image/*"));
    }

    /**
     * True when the device has a wallpaper picker of its own.
     */
    public static boolean hasAlternative() {
        return resolves(new Intent(Intent.ACTION_SET_WALLPAPER));
    }

    public static void showAlternative(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }

    private static boolean resolves(Intent intent) {
        return !AndromoApplication.getInstance().getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
