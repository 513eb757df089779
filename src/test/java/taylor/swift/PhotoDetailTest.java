/*
 * Follows a tap from the gallery to the detail screen and back. The started intent must name the
 * detail class and carry index 1. The detail activity is then built from that same intent. Up must
 * start the gallery and finish the detail screen.
 */
package taylor.swift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoDetailTest {

    @Test
    public void tapOpensThatPhotoAndUpReturnsToTheGallery() throws Exception {
        Gallery132986 gallery = GalleryStart.launch();
        RecyclerView recycler = gallery.findViewById(R.id.recycler);
        recycler.getChildAt(1).performClick();

        Intent opened = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Gallery132986_Content.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("index_position", -1));

        // The click only records the intent, so the detail screen is built by hand from it.
        Gallery132986_Content detail = Robolectric.buildActivity(Gallery132986_Content.class, opened).setup().get();
        GalleryStart.finishLoads();
        ImageView photo = detail.findViewById(R.id.photo);
        String[] photos = detail.getResources().getStringArray(R.array.Gallery132986_photo_files);
        assertEquals(GalleryTest.assetColour(photos[1]), GalleryTest.colour(photo.getDrawable()));
        // The second check shows the index was honoured rather than falling back to the default of
        // 0.
        assertNotEquals(GalleryTest.assetColour(photos[0]), GalleryTest.colour(photo.getDrawable()));

        // Unlike the gallery, the detail screen has a reachable parent, so its Up arrow is shown.
        assertTrue((detail.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(detail).clickMenuItem(android.R.id.home);
        assertEquals(Gallery132986.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertTrue(detail.isFinishing());
    }
}
