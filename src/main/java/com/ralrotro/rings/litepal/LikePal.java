/*
 * LitePal model for one liked ring. It stores the server id with the title, singer, length and
 * audio url that the likes list shows and plays. LikeManager looks up and deletes rows by this id.
 */
package com.ralrotro.rings.litepal;

import org.litepal.crud.LitePalSupport;

/**
 * A liked ring, kept in LitePal's table with what the likes list shows.
 */
public class LikePal extends LitePalSupport {

    private int id;
    private String title;
    private String singer;
    private int duration;
    private String audiourl;

    /**
     * No-argument constructor that LitePal uses to build the rows it reads back.
     */
    public LikePal() {
    }

    public LikePal(int id, String title, String singer, int duration, String audiourl) {
        this.id = id;
        this.title = title;
        this.singer = singer;
        this.duration = duration;
        this.audiourl = audiourl;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSinger() {
        return singer;
    }

    public int getDuration() {
        return duration;
    }

    public String getAudiourl() {
        return audiourl;
    }
}
