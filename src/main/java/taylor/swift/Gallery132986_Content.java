/*
 * Shows one full-size photo chosen in the gallery. The intent's index selects a file name from the
 * photo list, and the gallery's asset folder is prefixed to it. The image comes from the shared
 * ImageCache, or on a miss from a background ThumbnailLoadTask that fills the view later. Up leads
 * to the first reachable class in activity_000_classes.
 */
package taylor.swift;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * The photo detail screen: shows the full photo at the "index_position" the gallery passes.
 */
public class Gallery132986_Content extends AndromoActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setToolbarTitle(R.string.Gallery132986_activity_title);

        // Defaults to 0, the first photo, when the extra is absent. An index past the array's end
        // throws on the next line.
        int index = this.getIntent().getIntExtra("index_position", 0);
        String[] photoFiles = this.getResources().getStringArray(R.array.Gallery132986_photo_files);
        String photoPath = "Gallery132986/gallery_759844_353652_132986/" + photoFiles[index];

        ImageView photo = this.findViewById(R.id.photo);
        // The tag records which asset the view is waiting for. ThumbnailLoadTask draws only while
        // the tag still matches, and the tag is cleared once an image is shown.
        photo.setTag(photoPath);
        // On a miss this returns null and starts the load, which sets the image later.
        BitmapDrawable bmpd = ImageCache.getInstance(this).get(photoPath, new ThumbnailLoadTask(photo, photoPath));
        if (bmpd != null) {
            photo.setImageDrawable(bmpd);
            photo.setTag(null);
        }
    }

    @Override
    protected void setContentView() {
        this.setContentView(R.layout.photo_content_main);
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return this.getString(R.string.Gallery132986_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Detail";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return this.getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return true;
    }

    @Override
    protected boolean isParentReachable() {
        return ParentChecker.check(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }
}
