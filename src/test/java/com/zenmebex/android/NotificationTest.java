/*
 * Each check runs the scheduled new-posts service once, then reads the posted notifications and
 * the "count_posts" value WebData keeps. A notification is expected only when the server's total
 * is above the saved count. After each run the saved count equals the server's total, whether that
 * total was higher or lower than the saved one.
 */
package com.zenmebex.android;

import android.app.NotificationManager;

import com.zenmebex.android.tools.WebData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    /**
     * The total number of posts in the served data, which the service compares with the saved
     * count.
     */
    private static final int ALL_POSTS = 12;

    @Test
    public void moreSitePostsThanSavedNotifyAndSaveTheCount() throws Exception {
        StubRun run = new StubRun(StubRun.DATA);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        StubRun.runScheduledService(main);
        assertEquals(1, shadowOf(main.getSystemService(NotificationManager.class)).size());
        assertEquals(ALL_POSTS, new WebData(main).getdata("count_posts"));
        run.server.stop();
    }

    @Test
    public void theSameOrALowerTotalNotifiesNothingAndALowerOneIsSaved() throws Exception {
        StubRun run = new StubRun(StubRun.DATA);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        WebData data = new WebData(main);
        // Runs with a saved count equal to the total and with one five above it. For example, with
        // 17 saved the service posts nothing and the saved value drops back to 12.
        for (int saved : new int[]{ALL_POSTS, ALL_POSTS + 5}) {
            data.savedata("count_posts", saved);
            StubRun.runScheduledService(main);
            assertEquals(0, shadowOf(main.getSystemService(NotificationManager.class)).size());
            assertEquals(ALL_POSTS, data.getdata("count_posts"));
        }
        run.server.stop();
    }
}
