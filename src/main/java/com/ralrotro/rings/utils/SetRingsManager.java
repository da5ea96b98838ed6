/*
 * Registers the file as a new MediaStore entry whose ringtone, notification and alarm flags match
 * the type, then points that type's default at the returned entry.
 */
package com.ralrotro.rings.utils;

import android.content.ContentValues;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Makes an audio file the default ring of a RingtoneManager type: 1 call, 2 text, 4 alarm.
 */
public class SetRingsManager {

    public static void setRing(Context context, int type, String path, String title) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, path);
        values.put(MediaStore.MediaColumns.TITLE, title);
        // Exactly one flag is true for types 1, 2 or 4; any other type sets all three false.
        values.put(MediaStore.Audio.Media.IS_RINGTONE, type == RingtoneManager.TYPE_RINGTONE);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, type == RingtoneManager.TYPE_NOTIFICATION);
        values.put(MediaStore.Audio.Media.IS_ALARM, type == RingtoneManager.TYPE_ALARM);
        // getContentUriForPath picks the MediaStore volume from where the path lies; the uri
        // returned by insert is the one set as the default.
        Uri ring = context.getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(path), values);
        RingtoneManager.setActualDefaultRingtoneUri(context, type, ring);
    }
}
