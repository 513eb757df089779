/*
 * Checks the gallery's first screen under Robolectric and holds helpers that the other tests
 * share. Thumbnails are matched to their assets by the centre pixel's colour. That colour is
 * decoded once from the asset and once from the drawable the view shows. choose drives a
 * thumbnail's long-press menu. assetBytes reads raw asset bytes for byte-for-byte comparison.
 */
package taylor.swift;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    static final String PHOTO_FOLDER = "Gallery132986/gallery_759844_353652_132986/";

    @Test
    public void opensWithTitleAndAThumbnailPerPhoto() throws Exception {
        Gallery132986 gallery = GalleryStart.launch();

        assertEquals(gallery.getString(R.string.Gallery132986_activity_title), gallery.getTitle().toString());
        // No Up arrow is expected, because the gallery has no reachable parent.
        assertEquals(0, gallery.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        RecyclerView recycler = gallery.findViewById(R.id.recycler);
        // Robolectric's display is 320 px wide: thumbnails of 106 px fit 3.02 times, rounded up to 4.
        assertEquals(4, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
        String[] thumbnails = gallery.getResources().getStringArray(R.array.Gallery132986_photo_index_files);
        assertEquals(thumbnails.length, recycler.getAdapter().getItemCount());
        // Equal counts mean every item is laid out at once, which the getChildAt(i) loop below
        // relies on.
        assertEquals(thumbnails.length, recycler.getChildCount());
        for (int i = 0; i < thumbnails.length; i++) {
            ImageView thumbnail = recycler.getChildAt(i).findViewById(R.id.thumbnail);
            // Passes only because GalleryStart.launch waited for the loads. A thumbnail still
            // loading would have no drawable, and the cast in colour would fail.
            assertEquals(assetColour(thumbnails[i]), colour(thumbnail.getDrawable()));
        }
    }

    /** The colour at the centre, where each placeholder photo has its own shape and colour. */
    static int colour(Drawable drawable) {
        return centre(((BitmapDrawable) drawable).getBitmap());
    }

    static int assetColour(String fileName) throws IOException {
        byte[] photo = assetBytes(fileName);
        return centre(BitmapFactory.decodeByteArray(photo, 0, photo.length));
    }

    private static int centre(Bitmap bitmap) {
        // Integer division picks the centre, so a 106 x 80 bitmap reads pixel (53, 40).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    static byte[] assetBytes(String fileName) throws IOException {
        // The path is PHOTO_FOLDER plus the file name, the same folder Gallery132986_Content reads
        // its photos from.
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(PHOTO_FOLDER + fileName)) {
            return in.readAllBytes();
        }
    }

    /** Long-presses the thumbnail at position and picks the context menu's item at itemIndex. */
    static void choose(Activity gallery, int position, int itemIndex) {
        RecyclerView recycler = gallery.findViewById(R.id.recycler);
        // The long press opens the item's menu as an AlertDialog, and the latest such dialog is
        // taken to be this menu.
        recycler.getChildAt(position).performLongClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(menu).clickOnItem(itemIndex);
        // Idling the main looper runs whatever the click posted, such as a started activity or a
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
