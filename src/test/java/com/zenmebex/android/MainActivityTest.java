/*
 * Checks the tabs and the Mics list against the posts that StubRun's server returns. The tab
 * labels come from the categories array, and the Mics tab, selected at start, lists its posts in
 * the server's order. A second test moves every Mics post to another category on a copy of the
 * data and expects a visible but empty list, not the error view.
 */
package com.zenmebex.android;

import android.support.design.widget.TabLayout;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.zenmebex.android.StubRun.startMics;
import static com.zenmebex.android.StubRun.titles;
import static com.zenmebex.android.StubRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void shownTabListsItsCategoryPostsInTheServersOrder() throws Exception {
        StubRun run = new StubRun(StubRun.DATA);
        MainActivity activity = startMics();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // The tab selected at start is the Mics tab; index 8 is the last of the nine tabs.
        assertEquals("منوعات", tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
        assertEquals("أندرويد", tabs.getTabAt(8).getText());

        assertEquals(Arrays.asList("أفضل ملحقات الحاسوب لهذا العام", "كيف تختار شاشة جديدة", "نصائح لإطالة عمر البطارية"),
                titles(activity, R.id.recycler_mics, R.id.title_post));
        run.server.stop();
    }

    @Test
    public void aCategoryWithNoPostsShowsAnEmptyList() throws Exception {
        StubRun run = StubRun.onCopy();
        run.replaceInPosts("\"category\": \"منوعات\"", "\"category\": \"كتب\"");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Waits for the list to be shown rather than for rows, since no rows ever arrive in this
        // case.
        waitFor(() -> activity.findViewById(R.id.recycler_mics).isShown());
        assertTrue(titles(activity, R.id.recycler_mics, R.id.title_post).isEmpty());
        run.server.stop();
    }
}
