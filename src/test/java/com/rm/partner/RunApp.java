package com.rm.partner;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.rm.partner.activity.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): the stand-in server starts, then the app in its host, Robolectric:
 * the manifest's application, the launcher activity, the main looper. It prints the activity in
 * front, its visible texts and a screenshot's path; with -Drun.user and -Drun.password it signs in
 * and shows the dashboard. Left out of `mvn test`: run it with `mvn -q test -Dtest=RunApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {

    @Test
    public void run() throws Exception {
        // Comes before the launch or sign-in, in the order the class comment gives.
        AppRun.startServer();
        String user = System.getProperty("run.user");
        // Without run.user the login screen is shown. A user with no run.password signs in with an
        // empty password.
        Activity front = user == null ? AppRun.next(AppRun.launch(), LoginActivity.class)
                : AppRun.signIn(user, System.getProperty("run.password", ""));
        // A fixed three seconds of wall-clock time: the condition turns true only once the
        // deadline has passed.
        long settled = System.currentTimeMillis() + 3000;
        AppRun.await("the screen to settle", () -> System.currentTimeMillis() > settled);
        show(front);
    }

    private static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out. A zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The name comes from the activity's simple class name, so a later run on the same screen
        // overwrites the file. The path is relative to the working directory.
        File png = new File("target/screenshots/" + activity.getClass().getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("In front: " + activity.getClass().getName());
        System.out.println("Texts:    " + AppRun.texts(activity));
        System.out.println("Screen:   " + png.getAbsolutePath());
    }
}
