/*
 * Plays one video in the embedded YouTube player. onCreate starts the player view's initialization
 * with the app's API key and registers this activity as the listener, so one of the two callbacks
 * below then runs. On success the player loads the id from the "id" extra. On failure the activity
 * only shows a long toast, and the player stays empty.
 */
package com.zenmebex.android;

import android.os.Bundle;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

/**
 * Plays the video whose id AdapterYoutube hands over in the "id" extra.
 */
public class PreviewVideo extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview_video);
        ((YouTubePlayerView) findViewById(R.id.player_video)).initialize(Config.YOUTUBE_API_KEY, this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        youTubePlayer.loadVideo(getIntent().getStringExtra("id"));
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        Toast.makeText(this, R.string.wrong_video, Toast.LENGTH_LONG).show();
    }
}
