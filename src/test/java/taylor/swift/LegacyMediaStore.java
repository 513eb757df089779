package taylor.swift;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Host patch: Robolectric's media provider models scoped storage only and refuses rows given by
 * their _data path, which the platform's MediaProvider accepts from an app on legacy storage, as
 * this one (target SDK 28) is. This one keeps the paths and finds rows by "_data=?".
 */
public class LegacyMediaStore extends ContentProvider {
    final List<String> paths = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns._ID});
        for (int i = 0; i < this.paths.size(); i++) {
            if (this.paths.get(i).equals(selectionArgs[0])) {
                cursor.addRow(new Object[]{i + 1});
            }
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        this.paths.add(values.getAsString(MediaStore.Images.Media.DATA));
        return ContentUris.withAppendedId(uri, this.paths.size());
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
