/*
 * Drives the set-wallpaper menu item through each of its paths. These are storage already granted,
 * permission asked and then answered, a rationale dialog, a device with neither chooser nor
 * picker, and a device without wallpaper. Each test installs LegacyMediaStore as the MediaStore
 * provider, so saved copies are indexed by path. With permission, the photo is copied into a
 * folder under public Pictures, and a chooser wrapping ATTACH_DATA on a content URI is started.
 * Without permission, request code 2 is used.
 */
package taylor.swift;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    /**
     * The one permission every request is expected to carry.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test, so paths counts only the current test's inserts.
     */
    private final LegacyMediaStore mediaStore = new LegacyMediaStore();

    @Before
    public void useLegacyMediaStore() {
        // Runs before each test, and so before any launch. It puts this provider in place of
        // Robolectric's own for MediaStore.AUTHORITY.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, this.mediaStore);
    }

    private static File copy(String name) {
        // Only builds the expected path of a saved copy; it neither creates nor reads the file.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Taylor Swift Wallpaper");
        return new File(folder, name);
    }

    private static void assertChooserAroundSetAs(Gallery132986 gallery) {
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent setAs = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        assertEquals("image/*", setAs.getType());
        // The receiving app is handed a content URI, not a file URI.
        assertEquals("content", setAs.getData().getScheme());
    }

    @Test
    public void grantedCopiesThePhotoAndOffersTheChooser() throws Exception {
        shadowOf(this.app).grantPermissions(STORAGE);
        Gallery132986 gallery = GalleryStart.launch();

        GalleryTest.choose(gallery, 1, 0);
        // The first save is written to wallpaper.jpg.
        assertArrayEquals(GalleryTest.assetBytes("photo_2.jpg"), Files.readAllBytes(copy("wallpaper.jpg").toPath()));
        assertChooserAroundSetAs(gallery);

        GalleryTest.choose(gallery, 2, 0);
        // A second save goes to wallpaper1.jpg, and the next line shows the first copy is left
        // untouched, so names do not collide.
        assertArrayEquals(GalleryTest.assetBytes("photo_3.jpg"), Files.readAllBytes(copy("wallpaper1.jpg").toPath()));
        assertArrayEquals(GalleryTest.assetBytes("photo_2.jpg"), Files.readAllBytes(copy("wallpaper.jpg").toPath()));
        assertChooserAroundSetAs(gallery);
        // One media store row is added per saved copy.
        assertEquals(2, this.mediaStore.paths.size());
    }

    @Test
    public void permissionRequestedThenAGrantAppliesThePendingPhoto() throws Exception {
        Gallery132986 gallery = GalleryStart.launch();
        GalleryTest.choose(gallery, 0, 0);
        ShadowActivity.PermissionsRequest request = shadowOf(gallery).getLastRequestedPermission();
        // Position 0 is photo_1.jpg. Without a grant the save waits, and the request carries code
        // 2.
        assertEquals(2, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);
        // The permission request also shows up as a started ACTION_REQUEST_PERMISSIONS activity.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(gallery).getNextStartedActivity().getAction());

        gallery.onRequestPermissionsResult(2, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        // A denial drops the pending photo: nothing is written and nothing is started.
        assertFalse(copy("wallpaper.jpg").exists());
        assertNull(shadowOf(gallery).getNextStartedActivity());

        // The grant is given in the shadow first, so the app's state matches the result the
        // callback reports.
        shadowOf(this.app).grantPermissions(STORAGE);
        gallery.onRequestPermissionsResult(2, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        // The position from the earlier choose was kept, so photo_1.jpg is the one saved.
        assertArrayEquals(GalleryTest.assetBytes("photo_1.jpg"), Files.readAllBytes(copy("wallpaper.jpg").toPath()));
        assertChooserAroundSetAs(gallery);
    }

    @Test
    public void rationaleDialogAsksAgainOnlyFromItsPositiveButton() throws Exception {
        // Makes the app explain first, so choosing shows a dialog instead of requesting at once.
        shadowOf(this.app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        Gallery132986 gallery = GalleryStart.launch();

        GalleryTest.choose(gallery, 0, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(this.app.getString(R.string.file_save_permission_request), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(this.app.getString(android.R.string.cancel), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        // Cancel closes the dialog without asking for anything.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Null here means no permission request was made at all.
        assertNull(shadowOf(gallery).getLastRequestedPermission());

        GalleryTest.choose(gallery, 0, 0);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(this.app.getString(android.R.string.ok), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        // OK leads on to the request with code 2.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
    }

    @Test
    public void withoutChooserOrPickerThePhotoGoesStraightToTheWallpaper() throws Exception {
        shadowOf(this.app).grantPermissions(STORAGE);
        // Makes starting an intent that no activity matches fail rather than be recorded.
        shadowOf(this.app).checkActivities(true);
        Gallery132986 gallery = GalleryStart.launch();

        GalleryTest.choose(gallery, 1, 0);
        assertNotNull(shadowOf(WallpaperManager.getInstance(this.app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // The success toast follows the wallpaper-changed broadcast, which is sent by hand here.
        this.app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(this.app.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deviceWithoutWallpaperOffersOnlyShare() throws Exception {
        // Turns wallpaper support off, which makes DeviceSupport.isWallpaperDisabled return true.
        shadowOf(WallpaperManager.getInstance(this.app)).setIsWallpaperSupported(false);
        Gallery132986 gallery = GalleryStart.launch();

        GalleryTest.choose(gallery, 0, 0);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(gallery).getNextStartedActivity().getAction());
        // Only one item, share, is left in the menu, and item 0 starts its chooser.
        assertEquals(1, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getAdapter().getCount());
    }
}
