/*
 * Runs the app screen by screen from its launcher activity. start builds the activity named by the
 * last started intent. It waits in runUntilNextScreen for the following intent before dumping, so
 * each picture shows the screen after its own looper work has run. dump and the terms step both
 * walk the view tree through views. A null intent ends the loop, whether it comes from a timeout,
 * the terms screen or a last screen.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import server.ConfigServer;
import server.PlansServer;

/**
 * The README's start command: the host's part of a run of the app. It starts the stub servers on
 * loopback, launches the manifest's launcher activity under Robolectric, runs the main looper so
 * the app moves on by itself, starts each activity the app asks for, and for each screen prints
 * its name and texts and writes a PNG of it under target/screens. On the terms screen it ticks
 * the boxes and taps Accept, as a user would. It stops at the start or main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        HttpServer configServer = ConfigServer.start(8090, new File("stubs/server/config-data.json"));
        HttpServer plansServer = PlansServer.start(8092, "stubs/server/plans.json");
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Takes the first activity answering MAIN/LAUNCHER in the app's own package, and get(0)
        // throws if the manifest declares none.
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        // setClassName changes launcher in place, so next and launcher are the same intent.
        Intent next = launcher.setClassName(app, info.activityInfo.name);
        File dir = new File("target/screens");
        dir.mkdirs();
        int shown = 0;
        // Stops after at most 12 screens, which also ends a chain of screens that keep starting
        // one another.
        while (next != null && shown < 12) {
            // The intent is passed to the builder, so the activity sees the extras its predecessor
            // put in it.
            Activity activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            String name = activity.getClass().getSimpleName();
            boolean terms = name.equals("TermsActivity"), last = name.matches("StartActivity|MainActivity");
            // Terms and last screens skip the wait, since they either need taps or end the run.
            next = terms || last ? null : runUntilNextScreen(app);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // Files are numbered in the order shown, so the third screen is written as
            // 03-<name>.png.
            dump(activity, new File(dir, String.format("%02d-%s.png", ++shown, name)));
            if (terms) {
                // Every CheckBox on the screen is ticked, whatever its id.
                for (View box : views(activity.getWindow().getDecorView())) {
                    if (box instanceof CheckBox) {
                        ((CheckBox) box).setChecked(true);
                    }
                }
                // The button is looked up by resource name at run time, in the app's package.
                activity.findViewById(activity.getResources().getIdentifier("accept_button", "id", app.getPackageName())).performClick();
                next = runUntilNextScreen(app);
            }
        }
        configServer.stop(0);
        plansServer.stop(0);
    }

    /** Runs the main looper (and waits for network answers) until the app starts an activity, for at most 20 s. */
    private static Intent runUntilNextScreen(Application app) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            // idleFor advances the looper's virtual clock, while the sleep gives real time to the
            // stub servers' threads. Both are needed for a network answer to be posted and then
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent started = shadowOf(app).getNextStartedActivity();
            // Intents without a component are consumed and skipped, since start needs a class name
            // to build the next activity.
            if (started != null && started.getComponent() != null) {
                return started;
            }
            Thread.sleep(100);
        }
        return null;
    }

    private static void dump(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName());
        for (View view : views(root)) {
            if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
                System.out.println("   " + ((TextView) view).getText());
            }
        }
        // createBitmap rejects a zero size, so a screen that has not been measured still gets a
        // 1×1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 is ignored for it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   -> " + png);
    }

    private static List<View> views(View view) {
        // Builds a pre-order, depth-first list with the root first.
        List<View> all = new ArrayList<>();
        all.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.addAll(views(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all;
    }
}
