/*
 * Checks the share item of a thumbnail's menu and the content provider that serves the photo. The
 * chooser must wrap an image/jpeg SEND whose stream URI reads back the exact asset bytes. The same
 * URI must report the file's name, size and type. A URI naming no asset must fail with the app's
 * message and give a cursor with no size column.
 */
package taylor.swift;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileNotFoundException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void sharedPhotoIsServedToOtherAppsByTheProvider() throws Exception {
        Gallery132986 gallery = GalleryStart.launch();
        // Position 1 shows photo_2.jpg, and menu item 1 is share.
        GalleryTest.choose(gallery, 1, 1);

        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(gallery.getString(R.string.share_using), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());

        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        ContentResolver resolver = gallery.getContentResolver();
        byte[] photo = GalleryTest.assetBytes("photo_2.jpg");
        try (InputStream in = resolver.openInputStream(stream)) {
            // Byte equality shows the provider streams the asset unchanged.
            assertArrayEquals(photo, in.readAllBytes());
        }
        assertEquals("image/jpeg", resolver.getType(stream));
        try (Cursor cursor = resolver.query(stream, null, null, null, null)) {
            cursor.moveToFirst();
            assertEquals("photo_2.jpg", cursor.getString(cursor.getColumnIndex("_display_name")));
            assertEquals(photo.length, cursor.getLong(cursor.getColumnIndex("_size")));
        }
    }

    @Test
    public void pathNamingNoAssetFailsWithItsUri() throws Exception {
        Gallery132986 gallery = GalleryStart.launch();
        ContentResolver resolver = gallery.getContentResolver();
        // Built by hand on the provider's authority and in the real photo folder, so only the file
        // name is wrong.
        Uri missing = Uri.parse("content://taylor.swift.provider.FileAssetProvider/" + GalleryTest.PHOTO_FOLDER + "missing.jpg");

        FileNotFoundException e = assertThrows(FileNotFoundException.class, () -> resolver.openInputStream(missing));
        // The expected message embeds the URI through the unable_to_open_file format string.
        assertEquals(gallery.getString(R.string.unable_to_open_file, missing), e.getMessage());
        try (Cursor cursor = resolver.query(missing, null, null, null, null)) {
            // -1 means the cursor has no _size column at all.
            assertEquals(-1, cursor.getColumnIndex("_size"));
        }
    }
}
