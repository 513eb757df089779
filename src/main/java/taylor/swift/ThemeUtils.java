package taylor.swift;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

public final class ThemeUtils {
    /**
     * The theme resource in force for the context: an activity's own theme, else the application's.
     */
    public static int getThemeId(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            try {
                return activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).getThemeResource();
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return context.getApplicationInfo().theme;
    }
}
