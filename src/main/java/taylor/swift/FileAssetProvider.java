/*
 * Serves read-only access to files packaged in the app's assets through a content URI whose path,
 * minus its leading slash, is the asset path. onCreate caches the AssetManager that the open and
 * query methods share, so those calls need onCreate to have run first. Both asset open methods map
 * the URI to an AssetFileDescriptor and turn any IOException into FileNotFoundException, while
 * query reports name, size, type and data in a single row. Every URI is typed as JPEG, and the
 * write methods change nothing.
 */
package taylor.swift;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Exposes asset files to other apps, e.g. so that images can be shared.
 */
public class FileAssetProvider extends ContentProvider {
    /**
     * Set once in onCreate; every open and query call reads assets through it.
     */
    private AssetManager assets;

    private static String getOpenErrorMessage(Uri uri) {
        // Formats the shared failure text with the URI, so both asset open methods report the same
        // message.
        return AndromoApplication.getInstance().getString(R.string.unable_to_open_file, uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Nothing can be removed; zero rows is reported for every request.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Returned for every URI, whatever the asset's real format; query reports the same type.
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        this.assets = this.getContext().getAssets();

        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        AssetFileDescriptor fileDescriptor = null;
        // Example: path "/Gallery132986/a/photo.jpg" gives asset path "Gallery132986/a/photo.jpg".
        // The mode argument is not consulted.
        String assetPath = uri.getPath().substring(1);
        if (assetPath == null) {
            throw new FileNotFoundException(getOpenErrorMessage(uri));
        }
        try {
            // openFd needs an uncompressed asset; a compressed or missing one raises IOException,
            // which is reported as FileNotFoundException.
            fileDescriptor = this.assets.openFd(assetPath);
        } catch (IOException ioe) {
            throw new FileNotFoundException(getOpenErrorMessage(uri));
        }

        return fileDescriptor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        // direct access to files is not supported
        return null;
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        AssetFileDescriptor fileDescriptor = null;
        // Same lookup as openAssetFile; the MIME filter and options are not checked, so any
        // requested type gets the asset as it is.
        String assetPath = uri.getPath().substring(1);
        if (assetPath == null) {
            throw new FileNotFoundException(getOpenErrorMessage(uri));
        }
        try {
            fileDescriptor = this.assets.openFd(assetPath);
        } catch (IOException ioe) {
            throw new FileNotFoundException(getOpenErrorMessage(uri));
        }

        return fileDescriptor;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Stays 0 when the asset cannot be opened, which the code below treats as an unknown size.
        long fileSize = 0;
        String assetPath = uri.getPath().substring(1);
        if (assetPath != null) {
            AssetFileDescriptor fd = null;
            try {
                fd = this.assets.openFd(assetPath);
                if (fd != null) {
                    fileSize = fd.getLength();
                    // The descriptor is opened only to read its length and is closed right away.
                    fd.close();
                }
            } catch (IOException ioe) {
                // Do nothing here!
            }
        }

        // the size column is only included when the size is known
        String[] tmpProjection;
        // A zero size, whether from a failed open or an empty asset, drops the _size column
        // entirely rather than reporting 0.
        if (fileSize == 0) {
            tmpProjection = new String[]{"_display_name", "mime_type", "_data"};
        } else {
            tmpProjection = new String[]{"_display_name", "_size", "mime_type", "_data"};
        }

        MatrixCursor cursor = new MatrixCursor(tmpProjection);
        if (fileSize == 0) {
            // _data holds just the last path segment, the same value as the display name, not a
            // filesystem path.
            cursor.addRow(new Object[]{uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()});
        } else {
            cursor.addRow(new Object[]{uri.getLastPathSegment(), fileSize, "image/jpeg", uri.getLastPathSegment()});
        }

        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
