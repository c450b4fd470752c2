package com.zenmebex.android;

/**
 * One video of the channel, as YoutubeChannel parses it from the search answer.
 */
public class YoutubeItem {
    private String id, title, img_url;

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

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
