/*
 * Immutable record of one audio file on the device, built from a MediaStore row or from the file's
 * own tags. When it is built from tags, an unknown artist is empty and an unknown length is 0.
 */
package com.ralrotro.rings.model;

/**
 * An audio file on this device; duration in seconds.
 */
public class Music {

    private final String name;
    private final String artist;
    private final int duration;
    /**
     * Filesystem path used to open the file.
     */
    private final String path;

    public Music(String name, String artist, int duration, String path) {
        this.name = name;
        this.artist = artist;
        this.duration = duration;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getArtist() {
        return artist;
    }

    public int getDuration() {
        return duration;
    }

    public String getPath() {
        return path;
    }
}
