/*
 * Serializable holder for one recognized track, passed between MusicActivity and the database
 * handler. One constructor takes every field but id and the other also sets id; the empty one
 * leaves every string null. cover_art and is_delete are set only through setters, and is_delete
 * starts false. The getters and setters simply read and write the fields.
 */
package com.welvevex.music_main;

import java.io.Serializable;

public class MusicPojo implements Serializable {

    /**
     * Strings not set by a constructor stay null; setResult calls equals on album, genres and
     * release date, so those three must be non-null when a pojo is displayed.
     */
    private String id, title, artist_name, album_name, genres, release_date, youtube_id;
    private String spotify_track_id, itunes_track_id, time, cover_art;
    private boolean is_delete = false;


    public MusicPojo() {

    }

    /**
     * Argument order is genres before release_date, and youtube before spotify and itunes;
     * onResult passes them in this order. Because every argument is a String, a swapped order
     * compiles and silently mixes up fields.
     */
    public MusicPojo(String title, String artist_name, String album_name, String genres
            , String release_date, String youtube_id, String spotify_track_id, String itunes_track_id, String time) {
        this.title = title;
        this.artist_name = artist_name;
        this.album_name = album_name;
        this.genres = genres;
        this.release_date = release_date;
        this.youtube_id = youtube_id;
        this.spotify_track_id = spotify_track_id;
        this.itunes_track_id = itunes_track_id;
        this.time = time;
    }

    /**
     * Same order as the constructor above, with id placed first.
     */
    public MusicPojo(String id, String title, String artist_name, String album_name, String genres
            , String release_date, String youtube_id, String spotify_track_id, String itunes_track_id, String time) {
        this.id = id;
        this.title = title;
        this.artist_name = artist_name;
        this.album_name = album_name;
        this.genres = genres;
        this.release_date = release_date;
        this.youtube_id = youtube_id;
        this.spotify_track_id = spotify_track_id;
        this.itunes_track_id = itunes_track_id;
        this.time = time;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist_name() {
        return artist_name;
    }

    public void setArtist_name(String artist_name) {
        this.artist_name = artist_name;
    }

    public String getAlbum_name() {
        return album_name;
    }

    public void setAlbum_name(String album_name) {
        this.album_name = album_name;
    }

    public String getGenres() {
        return genres;
    }

    public void setGenres(String genres) {
        this.genres = genres;
    }

    public String getRelease_date() {
        return release_date;
    }

    public void setRelease_date(String release_date) {
        this.release_date = release_date;
    }

    public String getYoutube_id() {
        return youtube_id;
    }

    public void setYoutube_id(String youtube_id) {
        this.youtube_id = youtube_id;
    }

    public String getSpotify_track_id() {
        return spotify_track_id;
    }

    public void setSpotify_track_id(String spotify_track_id) {
        this.spotify_track_id = spotify_track_id;
    }

    public String getItunes_track_id() {
        return itunes_track_id;
    }

    public void setItunes_track_id(String itunes_track_id) {
        this.itunes_track_id = itunes_track_id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * The getter keeps the field's name instead of the usual isX form.
     */
    public boolean is_delete() {
        return is_delete;
    }

    public void setIs_delete(boolean is_delete) {
        this.is_delete = is_delete;
    }

    public String getCover_art() {
        return cover_art;
    }

    public void setCover_art(String cover_art) {
        this.cover_art = cover_art;
    }
}
