/*
 * In-memory content provider registered under the MediaStore authority, so the app's audio inserts
 * and queries reach test rows. insert stores a copy of the values and returns the uri with the
 * row's 1-based position appended. query returns every row for a uri ending in media, or the
 * single row whose position equals the last path segment.
 */
package com.ralrotro.rings;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * The device's MediaStore, which the host (Robolectric) lacks: audio rows kept in memory, row n
 * at .../media/n.
 */
public class MediaStoreProvider extends ContentProvider {

    private final List<ContentValues> rows = new ArrayList<>();

    public static MediaStoreProvider install() {
        return Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The caller's values are copied, so later edits by the caller leave the row alone. The
        // first insert returns id 1, the second id 2.
        rows.add(new ContentValues(values));
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (int i = 0; i < rows.size(); i++) {
            // Selection, its arguments and the sort order are ignored. A projected column that a
            // row lacks comes back as null.
            if (uri.getLastPathSegment().equals("media") || uri.getLastPathSegment().equals(String.valueOf(i + 1))) {
                Object[] values = new Object[projection.length];
                for (int j = 0; j < projection.length; j++) {
                    values[j] = rows.get(i).get(projection[j]);
                }
                cursor.addRow(values);
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "audio/aac";
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Rows are never removed or changed, so an id always equals its row's position.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
