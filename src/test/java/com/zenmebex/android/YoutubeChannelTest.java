/*
 * Tests the channel screen opened the way a user opens it, through MainActivity's menu. A StubRun
 * server is started before each test and stopped after it. Rows are waited for before any
 * assertion, because the two chained requests finish asynchronously. clickSecondRow presses a
 * button in the second row and returns the intent the list started, which the share and play tests
 * inspect.
 */
package com.zenmebex.android;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.zenmebex.android.StubRun.titles;
import static com.zenmebex.android.StubRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YoutubeChannelTest {
    private StubRun run;

    @Before
    public void startServer() throws Exception {
        run = new StubRun(StubRun.DATA);
    }

    @After
    public void stopServer() {
        run.server.stop();
    }

    /** Opens the list from MainActivity's menu. */
    private static YoutubeChannel openChannel() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Item 0 is the menu's only item. Selecting it starts YoutubeChannel, and that intent is
        // taken back to build the activity.
        shadowOf(main).clickMenuItem(0);
        return Robolectric.buildActivity(YoutubeChannel.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Opens the list, waits for its rows and clicks a button of the second row. */
    private static Intent clickSecondRow(int button) throws InterruptedException {
        YoutubeChannel channel = openChannel();
        // Three is the number of videos in the served data; waiting for all of them keeps the
        // click from happening before the second row exists.
        waitFor(() -> titles(channel, R.id.recycler_youtube, R.id.title_video).size() == 3);
        ((RecyclerView) channel.findViewById(R.id.recycler_youtube)).getChildAt(1).findViewById(button).performClick();
        return shadowOf(channel).getNextStartedActivity();
    }

    @Test
    public void listsTheChannelsVideosInOrder() throws Exception {
        YoutubeChannel channel = openChannel();
        waitFor(() -> !titles(channel, R.id.recycler_youtube, R.id.title_video).isEmpty());
        assertEquals(Arrays.asList("شرح تثبيت لينكس", "أساسيات البرمجة بجافا", "حماية هاتفك الأندرويد"),
                titles(channel, R.id.recycler_youtube, R.id.title_video));
    }

    @Test
    public void withTheServerDownTheListSaysItFailed() throws Exception {
        // Stopping the server before the screen opens makes the first request, for the count,
        // fail, so the error listener shows the error text.
        run.server.stop();
        YoutubeChannel channel = openChannel();
        waitFor(() -> channel.findViewById(R.id.wrong_youtube).isShown());
    }

    @Test
    public void shareOffersTheRowsWatchAddress() throws Exception {
        // Share is expected as a chooser wrapping a send intent whose text is the watch address
        // built from the second row's video id.
        Intent chooser = clickSecondRow(R.id.share_video);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://www.youtube.com/watch?v=f6g7h8i9j0k", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void playGivesThePlayerTheRowsVideo() throws Exception {
        // The intent from the play button is passed straight to PreviewVideo, so the id reaches
        // the player the same way it does in the app.
        PreviewVideo video = Robolectric.buildActivity(PreviewVideo.class, clickSecondRow(R.id.play_video)).setup().get();
        assertEquals("f6g7h8i9j0k", ((TextView) video.findViewById(R.id.player_video)).getText().toString());
    }
}
