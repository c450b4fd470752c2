/*
 * Taps the second Mics row and starts PreviewPost from the intent that tap produced. It then
 * checks that the title view and the WebView got that post's title and HTML content exactly as
 * served. Robolectric's WebView shadow records the last loadDataWithBaseURL call, which is how the
 * content is read back.
 */
package com.zenmebex.android;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.zenmebex.android.StubRun.startMics;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PreviewPostTest {
    @Test
    public void tappingARowShowsThatPostsTitleAndContent() throws Exception {
        StubRun run = new StubRun(StubRun.DATA);
        MainActivity activity = startMics();
        ((RecyclerView) activity.findViewById(R.id.recycler_mics)).getChildAt(1).performClick();

        PreviewPost post = Robolectric.buildActivity(PreviewPost.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("كيف تختار شاشة جديدة", ((TextView) post.findViewById(R.id.post_title)).getText().toString());
        assertEquals("<p>الدقة ومعدل التحديث وحجم الشاشة.</p>",
                shadowOf((WebView) post.findViewById(R.id.post_content)).getLastLoadDataWithBaseURL().data);
        run.server.stop();
    }
}
