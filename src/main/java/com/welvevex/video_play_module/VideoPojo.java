package com.welvevex.video_play_module;

/**
 * One video found by the search: its id, title and thumbnail url.
 */
public class VideoPojo {

    private final String videoId, title, thumbnail;

    public VideoPojo(String videoId, String title, String thumbnail) {
        this.videoId = videoId;
        this.title = title;
        this.thumbnail = thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    /**
     * The page that plays the video.
     */
    public String getLink() {
        return "https://www.youtube.com/watch?v=" + videoId;
    }
}
