/*
 * Loads one asset image off the main thread. doInBackground opens and decodes the asset and stores
 * the result in ImageCache, so the next get for that path is a hit. onPostExecute draws the image
 * only if the view's tag still equals the path, so a view since given another image keeps it.
 */
package taylor.swift;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an asset off the main thread into the ImageCache, then shows it on the ImageView if the
 * view's tag still names that asset.
 */
public class ThumbnailLoadTask extends AsyncTask<Void, Void, BitmapDrawable> {
    private final ImageView imageView;
    private final String assetPath;
    /**
     * Read once in the constructor, on the caller's thread, so the background work uses this
     * context instead of the view.
     */
    private final Context context;

    public ThumbnailLoadTask(ImageView imageView, String assetPath) {
        this.imageView = imageView;
        this.assetPath = assetPath;
        this.context = imageView.getContext();
    }

    @Override
    protected BitmapDrawable doInBackground(Void... params) {
        try (InputStream is = this.context.getAssets().open(this.assetPath)) {
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            // decodeStream gives null for data it cannot decode. Nothing is cached then, and the
            // view is left unchanged.
            if (bitmap == null) {
                return null;
            }
            BitmapDrawable drawable = new BitmapDrawable(this.context.getResources(), bitmap);
            ImageCache.getInstance(this.context).put(this.assetPath, drawable);
            return drawable;
        } catch (IOException e) {
            // A missing or unreadable asset also leaves the view as it is.
            return null;
        }
    }

    @Override
    protected void onPostExecute(BitmapDrawable drawable) {
        if ((drawable != null) && this.assetPath.equals(this.imageView.getTag())) {
            this.imageView.setImageDrawable(drawable);
            this.imageView.setTag(null);
        }
    }
}
