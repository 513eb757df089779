package taylor.swift;

import android.app.Application;

/**
 * The app's Application; keeps the running instance for code that has no Context at hand.
 */
public class AndromoApplication extends Application {
    private static AndromoApplication instance;
    ImageCache imageCache;

    public static AndromoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
