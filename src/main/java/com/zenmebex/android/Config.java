/*
 * Holds the YouTube API key constant; the private constructor blocks instantiation.
 */
package com.zenmebex.android;

public class Config {
    private Config() {
    }

    // YouTube API key
    public static final String YOUTUBE_API_KEY = "YOUR_YOUTUBE_API_KEY";

}
