package taylor.swift;

import android.app.Application;

/**
 * The app's Application; keeps the running instance for code that has no Context at hand.
 */
public class AndromoApplication extends Application {
    private static AndromoApplication instance;

    public static AndromoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
