package taylor.swift;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.LruCache;

/**
 * The app's decoded images by asset path, within an eighth of the app's memory; one per app.
 */
public final class ImageCache {
    private final LruCache<String, BitmapDrawable> cache;

    private ImageCache(int maxBytes) {
        this.cache = new LruCache<String, BitmapDrawable>(maxBytes) {
            @Override
            protected int sizeOf(String path, BitmapDrawable drawable) {
                return drawable.getBitmap().getByteCount();
            }
        };
    }

    public static synchronized ImageCache getInstance(Context context) {
        AndromoApplication app = (AndromoApplication) context.getApplicationContext();
        if (app.imageCache == null) {
            ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
            app.imageCache = new ImageCache(am.getMemoryClass() * 1024 * 1024 / 8);
        }
        return app.imageCache;
    }

    /**
     * Returns the cached image, or sets the loader going and returns null.
     */
    public BitmapDrawable get(String path, ThumbnailLoadTask loader) {
        BitmapDrawable drawable = this.cache.get(path);
        if (drawable == null) {
            loader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        return drawable;
    }

    void put(String path, BitmapDrawable drawable) {
        this.cache.put(path, drawable);
    }
}
