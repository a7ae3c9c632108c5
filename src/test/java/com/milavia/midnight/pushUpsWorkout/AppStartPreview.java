/*
 * Finds the launcher class by name from the package manager's launch intent, so it follows
 * whatever the manifest declares. Native graphics mode lets drawing yield real pixels, and the
 * measure and layout at 360x640 match the mdpi qualifier, where one dp is one pixel. The output
 * folder comes from the preview.dir system property.
 */
package com.milavia.midnight.pushUpsWorkout;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Not part of the default test run (surefire excludes *Preview). Run with:
 *   mvn -B test -Dtest=AppStartPreview
 * Starts the launcher activity from the manifest, prints the visible texts of its view tree and
 * writes target/preview/launcher.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppStartPreview {

    @Test
    @SuppressWarnings("unchecked")
    public void startLauncherActivity() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails with a clear message when no activity has the launcher category, before
        // getComponent would throw on a null intent.
        if (launch == null) throw new AssertionError("no launcher activity in the manifest");
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        // Drains posted main-thread work, such as fragment transactions, before the view tree is
        // measured.
        shadowOf(Looper.getMainLooper()).idle();

        View decor = activity.getWindow().getDecorView();
        int w = 360, h = 640;
        // Forces an exact 360x640 pixel measure so that the layout and the bitmap below share one
        // size.
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("=== launcher: " + cls.getName() + " title=" + activity.getTitle());
        dump(decor, 0);

        File dir = new File(System.getProperty("preview.dir", "target/preview"));
        // mkdirs creates any missing parents and does nothing when the folder exists.
        dir.mkdirs();
        File png = new File(dir, "launcher.png");
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screenshot: " + png.getAbsolutePath() + " (" + png.length() + " bytes)");
    }

    private static void dump(View v, int depth) {
        // isShown is false when this view or any ancestor is not visible, so a hidden branch is
        // skipped whole.
        if (!v.isShown()) return;
        if (v instanceof TextView && v.getGlobalVisibleRect(new Rect())) { // on screen only (ViewPager keeps off-screen pages attached)
            CharSequence t = ((TextView) v).getText();
            // Empty texts are skipped, and each level of depth adds two spaces, so depth 2 indents
            // by four.
            if (t != null && t.length() > 0) {
                System.out.println("  ".repeat(depth) + v.getClass().getSimpleName() + ": " + t);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }
}
