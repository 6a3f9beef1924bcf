package senkron.net.lapis.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import senkron.net.lapis.LapisTestBase;
import senkron.net.lapis.application.SplashHostActivity;

/**
 * The start command (README): starts the app in its host here, Robolectric, as Android's launcher
 * would (the manifest's Application first, then the launcher activity SplashHostActivity), lets the
 * main looper run until the screen settles, prints what the screen shows and writes
 * target/start-screen.png. Not a test: surefire does not pick it up; main runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Prints any failure traces and exits 0 only when the run succeeded, 1 otherwise.
     */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(StartApp.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // The intent the launcher sends, so the activity sees the same action and category as on a
        // device.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity activity = Robolectric.buildActivity(SplashHostActivity.class, launcher).setup().get();
        String shown = "";
        int still = 0;
        // Stops after 20 unchanged rounds with no call running (about 2 s of app time), or after
        // 300 rounds.
        for (int i = 0; i < 300 && still < 20; i++) {   // at most 30 s of the app's time
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(50);                            // background calls answer on real threads
            String now = describe(activity);
            // Any change on screen or any call still running resets the count of quiet rounds.
            still = now.equals(shown) && !callsRunning() ? still + 1 : 0;
            shown = now;
        }
        System.out.println("\n==== " + shown);
        View root = activity.getWindow().getDecorView();
        // createBitmap throws on zero width or height, so the decor view must have been laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream fails if the target directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("==== screen written to target/start-screen.png\n");
    }

    /** Whether a service call (the licence check, say, on a slow name lookup) is still under way. */
    private static boolean callsRunning() throws InterruptedException {
        // Waits up to 50 for the serial executor to go idle. Not idle means a call is still
        // running.
        return !LapisTestBase.drain(AsyncTask.SERIAL_EXECUTOR, 50);
    }

    private static String describe(Activity activity) {
        StringBuilder s = new StringBuilder("activity: " + activity.getClass().getSimpleName());
        List<Fragment> fragments = ((FragmentActivity) activity).getSupportFragmentManager().getFragments();
        // The last fragment in the list is taken as the one on top.
        if (!fragments.isEmpty()) s.append("\nfragment on top: ").append(fragments.get(fragments.size() - 1).getClass().getSimpleName());
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        s.append("\ntexts shown: ").append(texts);
        return s.toString();
    }

    private static void collectTexts(View view, List<String> texts) {
        // Hidden views and everything inside them are skipped.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView t = (TextView) view;
            // An empty text falls back to the hint, so empty input fields still show what they ask
            // for.
            CharSequence text = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (text != null && text.length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
