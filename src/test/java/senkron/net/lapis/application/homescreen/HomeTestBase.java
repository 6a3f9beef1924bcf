package senkron.net.lapis.application.homescreen;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import senkron.net.lapis.LapisTestBase;
import senkron.net.lapis.R;
import senkron.net.lapis.application.AppHostActivity;

/** Home screen helpers: AppHostActivity opened as a logged-in member reaches it, views found by type or text. */
public abstract class HomeTestBase extends LapisTestBase {

    protected AppHostActivity home;

    protected AppHostActivity openHome() throws Exception {
        home = Robolectric.buildActivity(AppHostActivity.class).setup().get();
        return home;
    }

    protected RecyclerView menuList() {
        return home.findViewById(R.id.home_menu_list);
    }

    protected Toolbar toolbar() {
        return home.findViewById(R.id.home_toolbar);
    }

    /** Lets the main looper's clock run (layout passes, animations) and background answers arrive until the condition holds. */
    protected void until(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // The deadline is ten seconds of wall time. Each round advances the main looper's clock by
        // one 16 ms frame, then sleeps 10 ms so background threads can deliver their answers.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            idleFor(16);
            Thread.sleep(10);
        }
    }

    /** A GET to the stand-in, outside the app, to read its state. */
    protected String get(String endpointAndQuery) throws Exception {
        // The "\\A" delimiter makes the whole response body a single token. An empty body has no
        // token, so this returns "".
        try (java.io.InputStream in = new java.net.URL(service.getBaseUrl() + "/MobileService/Rest/" + endpointAndQuery).openStream();
             java.util.Scanner s = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    /** Runs the main looper's clock forward (animations, timers, delayed posts). */
    protected static void idleFor(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    @SuppressWarnings("unchecked")
    protected static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // The unchecked cast is guarded by isInstance. The walk is depth-first with the root
        // first, so results come in pre-order.
        if (type.isInstance(root)) found.add((T) root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(views(((ViewGroup) root).getChildAt(i), type));
        return found;
    }

    protected static View withText(View root, int text) {
        for (TextView v : views(root, TextView.class))
            if (v.getText().toString().equals(root.getResources().getString(text))) return v;
        throw new AssertionError("no view with text " + root.getResources().getString(text));
    }
}
