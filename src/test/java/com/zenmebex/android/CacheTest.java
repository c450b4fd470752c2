/*
 * Robolectric tests of the offline cache. Most tests start the app against StubRun's local server,
 * stop the server and check what the Mics tab then shows from DataBase and DataBase_Images. Loads
 * are waited out with StubRun.waitFor, because Volley, AsyncTask and Picasso finish off the main
 * thread. Two tests reach private fields by reflection: Picasso's singleton, to record which
 * addresses rows ask for, and SwipeRefreshLayout's listener, to trigger a refresh without a touch
 * gesture.
 */
package com.zenmebex.android;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;
import com.zenmebex.android.tools.DataBase;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.zenmebex.android.StubRun.startMics;
import static com.zenmebex.android.StubRun.titles;
import static com.zenmebex.android.StubRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CacheTest {
    /**
     * The Mics posts in the order the data serves them; the offline test expects the cache to
     * return them in this same order.
     */
    private static final List<String> MICS = Arrays.asList("أفضل ملحقات الحاسوب لهذا العام", "كيف تختار شاشة جديدة", "نصائح لإطالة عمر البطارية");

    @Test
    public void offlineATabShowsItsOwnCachedPosts() throws Exception {
        // The first start, while the server is up, fills the cache. The second start, after the
        // server is stopped, can show only what was cached.
        StubRun run = new StubRun(StubRun.DATA);
        startMics();
        run.server.stop();
        MainActivity offline = startMics();
        assertEquals(MICS, titles(offline, R.id.recycler_mics, R.id.title_post));
    }

    @Test
    public void offlineATabWithNothingCachedShowsItsErrorView() throws Exception {
        // Stopping the server before any start means nothing was ever cached for Mics, so the tab
        // must show its error view and hide the list.
        new StubRun(StubRun.DATA).server.stop();
        MainActivity activity = startMics();
        assertTrue(activity.findViewById(R.id.wrong_mics).isShown());
        assertFalse(activity.findViewById(R.id.recycler_mics).isShown());
    }

    @Test
    public void twoCategoriesOpenedTogetherKeepTheirOwnPosts() {
        // Two DataBase objects for different categories, each with its own database and table
        // name, exist at once to check that writing to one never lands in the other.
        DataBase mics = new DataBase(RuntimeEnvironment.getApplication(), "Mics", "Micstable");
        DataBase books = new DataBase(RuntimeEnvironment.getApplication(), "Books", "Bookstable");
        keep(mics, "mics post");
        keep(books, "books post");
        // Read back the way Reader's error listener does, through a new DataBase of the category.
        assertEquals(Arrays.asList("mics post"), cached("Mics"));
        assertEquals(Arrays.asList("books post"), cached("Books"));
    }

    @Test
    public void refreshShowsTheChangedPostWithAToastAndOfflineASnackbar() throws Exception {
        // A copy of the data is used because this test rewrites posts.json between loads.
        StubRun run = StubRun.onCopy();
        MainActivity activity = startMics();
        run.replaceInPosts("كيف تختار شاشة جديدة", "كيف تختار شاشة بدقة عالية");
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefreshLayout_Mics);
        refresh(swipe);
        waitFor(() -> titles(activity, R.id.recycler_mics, R.id.title_post).contains("كيف تختار شاشة بدقة عالية"));
        assertEquals("تم التحديث", ShadowToast.getTextOfLatestToast());

        run.server.stop();
        refresh(swipe);
        // With the server down the refresh fails. The test waits until a snackbar view exists,
        // then checks its message and that the spinner has stopped.
        waitFor(() -> activity.findViewById(R.id.snackbar_text) != null);
        assertEquals("لا يوجد إتصال أنترنت الآن", ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void aCachedRowShowsTheThumbnailKeptForItsPosition() throws Exception {
        StubRun run = new StubRun(StubRun.DATA);
        startMics();
        run.server.stop();
        // From here on Picasso only records the addresses that rows ask it for.
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        // Replacing the static singleton makes every Picasso.with call in Adapter return this
        // instance. Its handler answers true for every request, so every address a row asks for is
        // recorded.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, new Picasso.Builder(RuntimeEnvironment.getApplication()).addRequestHandler(new RequestHandler() {
            @Override
            public boolean canHandleRequest(Request data) {
                asked.add(data.uri.toString());
                return true;
            }

            @Override
            public Result load(Request request, int networkPolicy) {
                return null;
            }
        }).build());
        // This start runs offline, so the rows come from the cache without thumbnails, and Adapter
        // must fall back to the addresses kept for positions 0 to 2.
        startMics();
        // The thumbnail addresses that the first, online start stored for the three Mics rows.
        List<String> kept = Arrays.asList("http://img.techblog.example/thumb-1.png", "http://img.techblog.example/thumb-2.png", "http://img.techblog.example/thumb-3.png");
        waitFor(() -> asked.containsAll(kept));
    }

    /**
     * Fills the six text fields with the title, leaves the thumbnail unset as cached posts have
     * it, and writes the post at position 0.
     */
    private static void keep(DataBase dataBase, String title) {
        FeedItem post = new FeedItem();
        post.setTitle(title);
        post.setContent(title);
        post.setLink(title);
        post.setAuthor(title);
        post.setAuthor_url(title);
        post.setAuthor_img(title);
        dataBase.open();
        dataBase.insertData(0, post);
        dataBase.close();
    }

    /**
     * Reads back through a new DataBase of the category, not the instance that wrote, so the
     * result reflects what was stored.
     */
    private static List<String> cached(String category) {
        DataBase dataBase = new DataBase(RuntimeEnvironment.getApplication(), category, category + "table");
        dataBase.open();
        List<String> titles = new ArrayList<>();
        for (FeedItem post : dataBase.getAllData()) {
            titles.add(post.getTitle());
        }
        dataBase.close();
        return titles;
    }

    /** Calls the listener that a swipe calls; the layout keeps it in a field of its own. */
    private static void refresh(SwipeRefreshLayout swipe) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Setting refreshing first puts the layout in the state a real pull leaves it in, so the
        // later check that refreshing has stopped is meaningful.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }
}
