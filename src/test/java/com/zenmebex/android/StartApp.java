package com.zenmebex.android;

import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test: `mvn -q test -Dtest=StartApp`. It starts the stand-in server on
 * stubs/data, starts MainActivity against it, prints what the screen shows, saves
 * target/screenshot.png and runs the scheduled new-posts service twice.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        StubRun run = new StubRun(StubRun.DATA);
        // The shown tab is Mics; it is loaded once it shows its rows or its error text.
        MainActivity activity = StubRun.startMics();
        View screen = activity.getWindow().getDecorView();

        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        List<CharSequence> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText());
        }
        System.out.println("Tabs: " + titles);
        System.out.println("Shown tab: " + tabs.getTabAt(tabs.getSelectedTabPosition()).getText());
        System.out.println("On the screen:");
        for (View text : views(screen, TextView.class)) {
            System.out.println("  " + ((TextView) text).getText());
        }

        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");

        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        for (int i = 1; i <= 2; i++) {
            notifications.cancelAll();
            StubRun.runScheduledService(activity);
            System.out.println("New-posts service, run " + i + ": " + shadowOf(notifications).size() + " notification(s)");
        }
        run.server.stop();
    }

    /** The views of a type under root that show on the screen. */
    private static List<View> views(View root, Class<?> type) {
        List<View> found = new ArrayList<>();
        if (type.isInstance(root) && root.isShown() && root.getGlobalVisibleRect(new Rect())) {
            found.add(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }
}
