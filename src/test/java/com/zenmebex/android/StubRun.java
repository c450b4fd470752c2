package com.zenmebex.android;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zenmebex.android.tools.Links;
import com.zenmebex.android.tools.Notification;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import stubs.StubServer;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against the stand-in server: starts it on a data folder and points Links at it.
 */
class StubRun {
    static final File DATA = new File("stubs/data");

    final File data;
    final StubServer server;

    StubRun(File data) throws Exception {
        this.data = data;
        server = new StubServer(data);
        for (Field link : Links.class.getFields()) {
            link.set(null, ((String) link.get(null)).replaceFirst("^https?://[^/]+", server.address()));
        }
    }

    /** A run on a copy of stubs/data, which a test may change. */
    static StubRun onCopy() throws Exception {
        File copy = Files.createTempDirectory("stubdata").toFile();
        for (File file : DATA.listFiles()) {
            Files.copy(file.toPath(), new File(copy, file.getName()).toPath());
        }
        return new StubRun(copy);
    }

    void replaceInPosts(String from, String to) throws IOException {
        File posts = new File(data, "posts.json");
        Files.write(posts.toPath(), new String(Files.readAllBytes(posts.toPath()), UTF_8).replace(from, to).getBytes(UTF_8));
    }

    /** Lets the main looper, Volley, AsyncTask and Picasso run until done holds. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    /** Starts the app and waits until the Mics tab shows its rows or its error view. */
    static MainActivity startMics() throws InterruptedException {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> !titles(activity, R.id.recycler_mics, R.id.title_post).isEmpty()
                || activity.findViewById(R.id.wrong_mics) != null && activity.findViewById(R.id.wrong_mics).isShown());
        return activity;
    }

    /** The titles of the rows that a list shows, empty while the list is not there. */
    static List<String> titles(Activity activity, int list, int title) {
        List<String> titles = new ArrayList<>();
        RecyclerView view = activity.findViewById(list);
        for (int i = 0; view != null && i < view.getChildCount(); i++) {
            titles.add(((TextView) view.getChildAt(i).findViewById(title)).getText().toString());
        }
        return titles;
    }

    /** Runs the service that MainActivity scheduled once, until it stops itself. */
    static void runScheduledService(Activity main) throws InterruptedException {
        AlarmManager alarms = main.getSystemService(AlarmManager.class);
        Intent intent = shadowOf(shadowOf(alarms).peekNextScheduledAlarm().operation).getSavedIntent();
        Notification service = Robolectric.buildService(Notification.class, intent).create().get();
        service.onStartCommand(intent, 0, 1);
        waitFor(() -> shadowOf(service).isStoppedBySelf());
    }
}
