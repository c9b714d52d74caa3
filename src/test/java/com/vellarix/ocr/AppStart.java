/*
 * Finds the launcher activity the way the system does, through the package manager's launch intent
 * for this package, starts it in Robolectric with that same intent and saves a PNG of its laid-out
 * window to target/main-screen.png. Native graphics mode lets the window draw real pixels.
 */
package com.vellarix.ocr;

import android.app.Activity;
import android.content.*;
import android.graphics.*;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import java.io.*;

/**
 * The start command (README): resolves the manifest's launcher activity, starts it in Robolectric
 * as Android would, lays it out and writes a PNG of its window.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launch intent names the activity only by class name, so the class is loaded and
        // checked to be an Activity before Robolectric can build it.
        Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(main, launch).setup().get();
        View window = activity.getWindow().getDecorView();
        // setup has brought the activity to visible, so the decor view has its laid-out size here;
        // a zero width or height would make createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        File file = new File("target/main-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot of " + main.getSimpleName() + ": " + file);
    }
}
