package com.ralrotro.rings.present;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.ralrotro.rings.fragment.CutRingsBaseFragment;
import com.ralrotro.rings.model.Music;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the audio on this device for the ring library's pages.
 */
public class PCutPager extends XPresent<CutRingsBaseFragment> {

    private static final String[] AUDIO_TYPES = {".aac", ".mp3", ".m4a", ".wav", ".ogg", ".amr", ".flac"};

    /**
     * The audio files of dir, by name; a folder that does not exist gives an empty list.
     */
    public void loadLocalRingByPath(Context context, String dir) {
        List<Music> list = new ArrayList<>();
        File[] files = new File(dir).listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                int dot = name.lastIndexOf('.');
                if (file.isFile() && dot > 0 && isAudio(name.substring(dot))) {
                    list.add(readFile(name.substring(0, dot), file.getPath()));
                }
            }
        }
        getV().showRingsData(list);
    }

    /**
     * The audio that MediaStore knows of.
     */
    public void loadLocalRing(Context context) {
        List<Music> list = new ArrayList<>();
        String[] projection = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA};
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Audio.Media.TITLE);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                list.add(new Music(cursor.getString(0), cursor.getString(1), cursor.getInt(2) / 1000, cursor.getString(3)));
            }
            cursor.close();
        }
        getV().showRingsData(list);
    }

    private static boolean isAudio(String extension) {
        for (String type : AUDIO_TYPES) {
            if (type.equalsIgnoreCase(extension)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Artist and length come from the file's tags; a file without them is listed by name alone.
     */
    private static Music readFile(String name, String path) {
        String artist = "";
        int seconds = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String tagged = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
            String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            artist = tagged == null ? "" : tagged;
            seconds = millis == null ? 0 : Integer.parseInt(millis) / 1000;
            retriever.release();
        } catch (Exception e) {
            // not readable as audio: kept with its name
        }
        return new Music(name, artist, seconds, path);
    }
}
