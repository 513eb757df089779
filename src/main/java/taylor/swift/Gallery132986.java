/*
 * Shows the gallery's photos as a grid of square thumbnails and lets the user open one, set it as
 * wallpaper or share it from a long-press menu. onCreate sizes the thumbnails from the display,
 * wires PhotoAdapter into the RecyclerView and registers WallpaperReceiver, which onDestroy
 * unregisters. Each adapter position doubles as the menu item id and as the index into the photo
 * file array, so onContextItemSelected, the permission callback and applyWallpaper all pass the
 * same number along. Setting a wallpaper either streams the asset to WallpaperManager or copies it
 * to public storage, registers it in MediaStore and opens a "set as" chooser; sharing hands out a
 * FileAssetProvider URI.
 */
package taylor.swift;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@SuppressWarnings("All")
public class Gallery132986 extends AndromoActivity {
    /**
     * Used as the storage permission request code and to recognise its result in
     * onRequestPermissionsResult; permissionRequestCode is set to this same value before the
     * rationale dialog uses it.
     */
    private static final int WALLPAPER_REQUEST_CODE = 2;
    /**
     * Shared by all instances; isParentReachable asks it whether the parent screen can be reached.
     */
    private static AndromoActivity.ParentChecker parentChecker = new AndromoActivity.ParentChecker();
    PhotoAdapter photoAdapter;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    int permissionRequestCode;
    int themeResId = -1;
    /**
     * Position of the photo awaiting wallpaper, saved before a permission request so
     * onRequestPermissionsResult can apply it once access is granted.
     */
    private int pendingItemId;
    private int selectedIndex = -1;
    /**
     * Registered in onCreate and unregistered in onDestroy; it reads wallpaperSetPending to decide
     * whether to confirm a change.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    /**
     * When false, no wallpaper item appears in the context menu and applyWallpaper does nothing.
     */
    private boolean wallpaperSupported = !DeviceSupport.isWallpaperDisabled();
    private boolean shareSupported = true;
    /**
     * True only between a direct WallpaperManager.setStream call and the next wallpaper-changed
     * broadcast or a failure; the chooser path never sets it.
     */
    private boolean wallpaperSetPending = false;
    /**
     * Edge length in pixels of each square thumbnail, computed in onCreate before the adapter
     * builds any view holder.
     */
    private int thumbnailSize = 0;
    private int columnCount = 0;
    // 0 = linear list, 1 = grid
    private int layoutType = 1;

    /**
     * Copies the photo at index into a fixed subfolder of the public Pictures directory under a
     * name that does not overwrite an existing file, asks the media scanner to index it and
     * returns its file URI, or null when there is no path or the copy fails. With
     * includeWallpaperFilenameParts the base name becomes "wallpaper" and the asset's own
     * extension is kept, so asset "beach.png" becomes "wallpaper.png", or "wallpaper1.png" if that
     * name is taken.
     */
    private Uri savePhotoToStorage(int index, boolean includeWallpaperFilenameParts) {
        Uri returnUri = null;

        String assetAndFolderName = this.getPhotoAssetPath(index);
        File file;
        String extension;
        String relativePictureLocation = "";
        if (assetAndFolderName != "") {
            Uri assetUriParsed = Uri.parse(assetAndFolderName);
            if (assetUriParsed != null) {
                String fileName = assetUriParsed.getLastPathSegment();
                // The extension keeps its dot, such as ".jpg", because uniqueFileUri appends it
                // directly to the base name.
                extension = fileName.substring(fileName.lastIndexOf("."));
                if (includeWallpaperFilenameParts) {
                    if ((fileName != null) && (!"".equals(fileName))) {
                        extension = fileName.substring(fileName.lastIndexOf("."));
                        fileName = "wallpaper";
                    } else {
                        fileName = "wallpaper";
                        extension = ".jpg";
                    }
                } else {
                    if ((fileName == null) || ("".equals(fileName))) {
                        fileName = "image";
                        extension = ".jpg";
                    }
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    // The public Pictures folder makes saved copies visible to other media and
                    // gallery apps.
                    relativePictureLocation = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "Taylor Swift Wallpaper";
                    file = new File(relativePictureLocation);
                } else {
                    // previous to FroYo, we do a little something different because Environment.getExternalStoragePublicDirectory doesn't exist
                    relativePictureLocation = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "Taylor Swift Wallpaper";
                    file = new File(relativePictureLocation);
                }

                // create the folder if it doesn't exist yet
                if ((file != null) && (!file.exists())) {
                    // mkdirs also creates any missing parent folders; its result is not checked,
                    // so a folder that cannot be created surfaces later as an IOException during
                    // the copy.
                    file.mkdirs();
                }

                // now we get the unique filename, assuming that the directory to store it in exists!
                String fileUri = file.getAbsolutePath();
                if (fileUri != null) {
                    fileUri = uniqueFileUri(fileUri, fileName, extension);
                }

                // now let's get a File object representing the wallpaper file!
                if (fileUri != null) {
                    returnUri = Uri.parse(fileUri);
                    if (returnUri != null) {
                        file = new File(returnUri.getPath());
                    }
                }

                if (file != null) {
                    // now we create an AssetFileDescriptor for the source in the assets folder, then copy that file to the file
                    // object we just created for the wallpaper
                    AssetFileDescriptor afd = null;
                    try {
                        afd = this.getResources().getAssets().openFd(assetAndFolderName);
                        copyAssetToFile(afd, file);
                        // Scanning is requested only after a complete copy, so the media store
                        // sees the finished file.
                        Intent mediaUpdateScan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, returnUri);
                        this.sendBroadcast(mediaUpdateScan);
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                        // A failed copy leaves no file and no URI, so nothing registers a partial copy.
                        file.delete();
                        returnUri = null;
                    }
                }
            }
        }

        return returnUri;
    }

    /**
     * Builds the asset path for index by prefixing the gallery's asset folder to the name in the
     * photo file array, or returns an empty string when that entry is empty. The index must be
     * within the array's range.
     */
    private String getPhotoAssetPath(int index) {
        String returnPath = "";
        String[] photoFiles = this.getResources().getStringArray(R.array.Gallery132986_photo_files);
        if (photoFiles[index] != "") {
            returnPath = "Gallery132986/gallery_759844_353652_132986/" + photoFiles[index];
        }

        return returnPath;
    }

    /**
     * Probes the folder for fileBaseName plus extension and, while that file exists, tries
     * fileBaseName1, fileBaseName2 and so on, with the extension after the number. Example: with
     * "wallpaper.jpg" and "wallpaper1.jpg" present, count reaches 2 and the result ends in
     * "/wallpaper2.jpg". The name is only checked, not reserved, so the caller creates the file
     * afterwards.
     */
    private static String uniqueFileUri(String folderPath, String fileBaseName, String extension) {
        String fileName = fileBaseName + extension;
        File file = new File(folderPath, fileName);

        int count = 0;
        while (file.exists()) {
            count++;
            fileName = fileBaseName + count + extension;
            file = new File(folderPath, fileName);
        }

        return "file://" + folderPath + File.separator + fileName;
    }

    /**
     * Copies the contents of an AssetFileDescriptor to a File.
     *
     * @param sourceDescriptor The Android resource (asset) to be read to do the copy.
     * @param destinationFile  The File to receive the contents read from the AssetFileDescriptor.
     * @throws IOException If anything goes wrong during any part of the read/write.
     */
    private static void copyAssetToFile(AssetFileDescriptor sourceDescriptor, File destinationFile) throws IOException {
        InputStream inStream = null;
        OutputStream outStream = null;

        try {
            // Copies in 8 KB blocks; read returns -1 only at end of stream, and each write uses
            // the count actually read, so a short final block is written exactly.
            byte[] buffer = new byte[8192];
            int length;
            // createInputStream starts at the asset's offset inside the package, so only this
            // asset's bytes are read.
            inStream = new BufferedInputStream(sourceDescriptor.createInputStream());
            outStream = new BufferedOutputStream(new FileOutputStream(destinationFile));

            while ((length = inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, length);
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
            // Rethrown so savePhotoToStorage can delete the partial file and return null.
            throw ioe;
        } finally {
            try {
                // Both streams are closed whether or not the copy succeeded; closing the output
                // stream flushes its buffer, so a close failure also means an incomplete file and
                // is rethrown.
                if (inStream != null)
                    inStream.close();
                if (outStream != null)
                    outStream.close();
            } catch (IOException ioe) {
                ioe.printStackTrace();
                throw ioe;
            }
        }
    }

    /**
     * Sets the photo at the given index as wallpaper, directly through the WallpaperManager on older
     * devices or through a "set as" chooser otherwise.
     *
     * @param index The numeric index corresponding to the photos list, that's the one we use here also!
     */
    private void applyWallpaper(int index) {
        if (this.wallpaperSupported) {
            // Direct path: before Gingerbread, unless WallpaperHelper prefers a chooser, the asset
            // stream goes straight to WallpaperManager without touching storage.
            if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) && !WallpaperHelper.isChooserPreferred()) {
                String assetFileName = this.getPhotoAssetPath(index);
                if (assetFileName != "") {
                    try {
                        // Set before setStream so the resulting wallpaper-changed broadcast finds
                        // it true and WallpaperReceiver confirms the change.
                        wallpaperSetPending = true;
                        try (InputStream is = this.getResources().getAssets().open(assetFileName)) {
                            WallpaperManager wm = WallpaperManager.getInstance(this);
                            wm.setStream(is);
                        }

                        this.getActivityTitleForAnalytics();
                    } catch (IOException e) {
                        // Cleared on failure so a later, unrelated wallpaper change does not
                        // produce a success toast.
                        wallpaperSetPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                if (this.wallpaperSupported) {
                    String assetFileName = this.getPhotoAssetPath(index);
                    if (assetFileName != "") {
                        Uri photoUri = null;
                        // wallpaperSupported is true on this path, so the copy is saved under the
                        // "wallpaper" base name.
                        Uri fileUri = this.savePhotoToStorage(index, this.wallpaperSupported);
                        if (fileUri == null) {
                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                            return;
                        }

                        // get the path to the file and then see if that resolves to a URI
                        File file = new File(fileUri.getPath());
                        String filePath = file.getAbsolutePath();

                        // check for the file in the media store and add it there if it isn't known yet
                        String[] projection = new String[] {
                                MediaStore.Images.ImageColumns._ID
                        };
                        Cursor cursor;
                        // Looks up the saved file's MediaStore row by its DATA path; the file was
                        // only just handed to the scanner, so the row may not exist yet.
                        cursor = this.getContentResolver().query(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                projection, // Which columns to return
                                MediaStore.Images.Media.DATA + "=? ", // Which rows to return (the saved file)
                                new String[]{filePath},       // Selection arguments (the file path)
                                null        // Ordering
                        );
                        if ((cursor != null) && cursor.moveToFirst()) {
                            int idColumnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                            // The row's _ID, appended to the images URI to address that row.
                            int photoId = cursor.getInt(idColumnIndex);
                            photoUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(photoId));
                        } else {
                            // When no row matches, a row is inserted directly with the file path
                            // so the chooser still gets a content URI.
                            if (file.exists()) {
                                ContentValues values = new ContentValues();
                                values.put(MediaStore.Images.Media.DATA, filePath);
                                photoUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            }
                        }
                        if (cursor != null) {
                            cursor.close();
                        }

                        Intent wallpaperIntent = null;
                        // When photoUri stays null, no intent is started and no message is shown.
                        if (photoUri != null) {
                            // ATTACH_DATA with an image type asks other apps to use the image, for
                            // example as wallpaper; the read and write grant flags let the chosen
                            // app open the content URI.
                            wallpaperIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                            wallpaperIntent.setDataAndType(photoUri, "image/*");
                            wallpaperIntent.putExtra("mimeType", "image/*");
                            wallpaperIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            wallpaperIntent = Intent.createChooser(wallpaperIntent, this.getString(R.string.set_as_chooser_title));
                            // NEW_TASK goes on the chooser intent itself, which is the intent
                            // actually started.
                            wallpaperIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            // start the intent chooser
                            this.getActivityTitleForAnalytics();

                            try {
                                this.startActivity(wallpaperIntent);
                            } catch (ActivityNotFoundException ex) {
                                // With no activity to handle the chooser, WallpaperHelper's
                                // alternative is shown if it has one; otherwise the asset is
                                // streamed to WallpaperManager as on the direct path.
                                if (WallpaperHelper.hasAlternative()) {
                                    WallpaperHelper.showAlternative(this);
                                } else {
                                    // no chooser available, so set the wallpaper directly
                                    try {
                                        if (assetFileName != "") {
                                            try {
                                                wallpaperSetPending = true;
                                                try (InputStream is = this.getResources().getAssets().open(assetFileName)) {
                                                    WallpaperManager wm = WallpaperManager.getInstance(this);
                                                    wm.setStream(is);
                                                }

                                                this.getActivityTitleForAnalytics();
                                            } catch (IOException e) {
                                                wallpaperSetPending = false;
                                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    } catch (NullPointerException npe) {
                                        // Do nothing here!
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return this.getString(R.string.Gallery132986_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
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
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        // Asks the shared checker, with the "material" key, whether this screen's parent can be
        // reached.
        return Gallery132986.parentChecker.check(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean result = true;

        // The item id carries the adapter position set in onCreateContextMenu, and the group id
        // selects the action: 1 for wallpaper, 3 for share.
        int idx = item.getItemId();
        if (idx != -1) {
            switch (item.getGroupId()) {
                case 1:
                    if (this.wallpaperSupported) {
                        // Recorded before the permission check because a grant arrives later in
                        // onRequestPermissionsResult, which reads pendingItemId.
                        this.permissionRequestCode = WALLPAPER_REQUEST_CODE;
                        this.pendingItemId = idx;
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {

                            // When the user has declined before, a dialog explains the need first
                            // and only its OK button sends the request; Cancel leaves the
                            // wallpaper unset.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                                String msg = this.getString(R.string.file_save_permission_request);
                                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public final void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                ActivityCompat.requestPermissions(Gallery132986.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Gallery132986.this.permissionRequestCode);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                };

                                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                AlertDialog dialog = builder.setMessage(msg)
                                        .setPositiveButton(android.R.string.ok, listener)
                                        .setNegativeButton(android.R.string.cancel, listener)
                                        .create();
                                dialog.show();
                            } else {
                                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WALLPAPER_REQUEST_CODE);
                            }
                        } else {
                            // With write access already granted, the wallpaper is applied at once.
                            this.applyWallpaper(this.pendingItemId);
                        }
                    }
                    break;
                case 2:
                    // onCreateContextMenu adds no group 2 item; such an item is consumed with no
                    // action.
                    break;
                case 3:
                    // share this photo with other apps
                    if (this.shareSupported) {
                        Intent shareIntent = null;
                        if (shareSupported) {
                            shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("image/jpeg");
                            String assetFileName = this.getPhotoAssetPath(idx);
                            if (assetFileName != "") {
                                // The path after the authority is the asset path, the form that
                                // FileAssetProvider's open methods read after dropping the leading
                                // slash.
                                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://taylor.swift.provider.FileAssetProvider/" + assetFileName));
                                shareIntent = Intent.createChooser(shareIntent, this.getString(R.string.share_using));
                            } else {
                                // An empty asset path leaves nothing to share, so no chooser is
                                // started.
                                shareIntent = null;
                            }
                        }

                        if (shareIntent != null) {
                            this.startActivity(shareIntent);
                        }
                    }
                    break;
                default:
                    result = super.onContextItemSelected(item);
                    break;
            }
        } else {
            result = super.onContextItemSelected(item);
        }

        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // register the wallpaper broadcast receiver
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        this.registerReceiver(this.wallpaperReceiver, filter);

        // look up the theme if it isn't set yet
        if (themeResId == -1) {
            themeResId = ThemeUtils.getThemeId(this);
        }

        this.setToolbarTitle(R.string.Gallery132986_activity_title);

        // the recycler view gets its data from the photo adapter
        this.recyclerView = this.findViewById(R.id.recycler);
        if (this.recyclerView != null) {
            // figure out some metrics - how large the thumbnails are and how many columns of them we can fit
            WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();

            // Thumbnails start at a third of the shorter display side, then the column count is
            // rounded up. Example: 1000x1800 gives min(333, 600) = 333; 1000 / 333 = 3, but 3 <
            // 3.003, so there are 4 columns and a final size of 1000 / 4 = 250. At 1080x1920 the
            // size is 360 with 3 columns.
            this.thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            this.columnCount = display.getWidth() / this.thumbnailSize;
            if (this.columnCount < ((double) display.getWidth() / (double) this.thumbnailSize)) {
                this.columnCount++;
            }
            // tune the size of the thumbnails again to fit perfectly in the available width
            this.thumbnailSize = display.getWidth() / this.columnCount;

            this.recyclerView.setHasFixedSize(true);

            // setup the recycler layout manager and adapter
            switch (this.layoutType) {
                case 0:
                    this.layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    // Grid mode uses the computed column count; layoutType is fixed at 1 in this
                    // class, so this is the branch taken.
                    this.layoutManager = new GridLayoutManager(this, this.columnCount);
                    break;
                default:
                    this.layoutManager = new LinearLayoutManager(this);
                    break;
            }

            // associate the recycler with the layout manager and tune the recycler
            this.recyclerView.setLayoutManager(this.layoutManager);
            this.photoAdapter = new PhotoAdapter(this);

            if (this.layoutType == 1) {
                // Add a little decoration to the GridView to make the entries look better
                this.recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
            }

            // associate the recycler view with the grid view adapter
            this.recyclerView.setAdapter(this.photoAdapter);
        }

        LinearLayout contentAdLayout = this.findViewById(R.id.contentAdLayout);
        // Ad setup runs whether or not the recycler view was found.
        AdBanner.setup(this, contentAdLayout);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // unregister the wallpaper receiver
        super.onDestroy();
        // Pairs with the registration in onCreate, since unregistering a receiver that was never
        // registered throws.
        this.unregisterReceiver(this.wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Only the wallpaper request is handled here; a denial or a cancelled request applies
            // nothing.
            case WALLPAPER_REQUEST_CODE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted, so set the pending wallpaper
                    this.applyWallpaper(this.pendingItemId);
                }
                return;
            }

            default:
                // Other request codes go to the base activity.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void setContentView() {
        this.setContentView(R.layout.photo_index_main);
    }

    /**
     * Adapter for the photo thumbnails
     */
    public final class PhotoAdapter extends RecyclerView.Adapter {


        private final LayoutInflater inflater;
        private ImageCache imageCache = null;
        /**
         * Names from this array feed the thumbnails, while getPhotoAssetPath reads a separate
         * array at the same position, so both arrays must list the photos in the same order.
         */
        int photoFilesArrayId = R.array.Gallery132986_photo_index_files;
        Resources resources;
        String[] photoNames;
        private Context context;

        public PhotoAdapter(Context context) {
            this.resources = Gallery132986.this.getResources();
            this.photoNames = this.resources.getStringArray(photoFilesArrayId);
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.imageCache = ImageCache.getInstance(context);
        }

        @Override
        public final int getItemCount() {
            // One item per name in the thumbnail array.
            return this.photoNames.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
            if ((viewHolder != null) && (viewHolder.thumbnail != null)) {
                // check the cache and either show the cached thumbnail or let the loader fetch it
                String thumbFileName = "Gallery132986/gallery_759844_353652_132986/" + photoNames[position];
                ThumbnailLoadTask tLoader = new ThumbnailLoadTask(viewHolder.thumbnail, thumbFileName);
                // The tag is set before the cache lookup and cleared only on a hit, so a non-null
                // tag marks a view still waiting for the loader's image of that file.
                viewHolder.thumbnail.setTag(thumbFileName);

                // The loader is handed to the cache along with the key; a non-null result means
                // the thumbnail is ready and is shown immediately.
                BitmapDrawable bmpd = this.imageCache.get(thumbFileName, tLoader);
                if (bmpd != null) {
                    viewHolder.thumbnail.setImageDrawable(bmpd);
                    viewHolder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each entry is inflated from index_grid_entry; the view holder then resizes its
            // thumbnail to the computed square size.
            View v = LayoutInflater.from(parent.getContext())
                                    .inflate(R.layout.index_grid_entry, parent, false);

            return new PhotoViewHolder(v);
        }

        /**
         * ViewHolder implements the OnClickListener Listener to handle click events in the items and launch that indexed detail activity
         */
        public final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;

            public PhotoViewHolder(View v) {
                super(v);

                // register the view holder to listen for click events - these open the photo detail activity
                v.setOnClickListener(this);

                // if the photo can be set as wallpaper or shared, offer that in the context menu
                if (Gallery132986.this.wallpaperSupported || Gallery132986.this.shareSupported) {
                    // Long-press menus are attached only when at least one of the two actions is
                    // available.
                    v.setOnCreateContextMenuListener(this);
                }

                this.thumbnail = v.findViewById(R.id.thumbnail);
                if (this.thumbnail != null) {
                    // Gives every thumbnail the square size computed in onCreate.
                    this.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(Gallery132986.this.thumbnailSize, Gallery132986.this.thumbnailSize));
                }
            }

            /**
             * Opens the detail activity for the clicked photo
             *
             * @param v The clicked item view
             */
            @Override
            public final void onClick(View v) {
                // pass the position of the clicked photo on to the detail activity
                int index = this.getAdapterPosition();

                Class<?> photoDetailActivityClass = null;
                try {
                    // The detail activity is looked up by name; if the class cannot be loaded, the
                    // click is silently ignored.
                    photoDetailActivityClass = Class.forName("taylor.swift.Gallery132986_Content");
                    Intent contentIntent = new Intent(Gallery132986.this, photoDetailActivityClass);
                    // CLEAR_TOP plus the index_position extra opens the detail screen at the
                    // clicked photo.
                    contentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    contentIntent.putExtra("index_position", index);
                    ActivityLauncher.start(Gallery132986.this, contentIntent);
                } catch (ClassNotFoundException ignored) {
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                int idx = this.getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);

                if (Gallery132986.this.wallpaperSupported) {
                    // The position goes in as the item id and the group marks the action, which
                    // onContextItemSelected decodes.
                    menu.add(1, idx, Menu.NONE, R.string.photo_context_menu_wallpaper);
                }
                if (Gallery132986.this.shareSupported) {
                    menu.add(3, idx, Menu.NONE, R.string.photo_context_menu_share);
                }
            }
        }
    }

    /**
     * Provides the receiver for the response after the wallpaper change intent is broadcast by the wallpaper manager
     * All we do here is display a quick Toast to let the user know the change worked
     */
    private final class WallpaperReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            // Only a change this activity started through setStream is confirmed; the flag is then
            // cleared so later broadcasts stay silent.
            if (Gallery132986.this.wallpaperSetPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Gallery132986.this.wallpaperSetPending = false;
            }
        }
    }
}
