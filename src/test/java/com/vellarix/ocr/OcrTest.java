/*
 * Runs text recognition from the main screen's action button on a drawn two-line image and checks
 * the text field, the progress bar, the refusals and the copy menu item. Recognition runs off the
 * main thread: the button hides the text field and shows the progress bar, and the helper polls
 * until the bar is gone. One test empties PATH in the live process environment and expects a toast
 * instead of text, with its worker threads ending.
 */
package com.vellarix.ocr;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.graphics.*;
import android.os.Looper;
import android.view.View;
import app.ocr.listeners.OcrExceptionHandler;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OcrTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private void recognize() throws InterruptedException {
        // Black 72-pixel text on white with baselines at 110 and 250, so recognition should return
        // exactly these two lines in this order.
        Bitmap image = Bitmap.createBitmap(900, 320, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(72);
        canvas.drawText("HELLO WORLD", 40, 110, paint);
        canvas.drawText("GOOD MORNING", 40, 250, paint);
        activity.currentBitmap = image;
        activity.binding.fab.performClick();
        assertEquals(View.GONE, activity.binding.editText.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.progressBar.getVisibility());
        // Polls every 100 ms up to 600 times (about a minute), idling the main looper so results
        // posted back to it are applied; the bar must be gone afterwards.
        for (int i = 0; i < 600 && activity.binding.progressBar.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());
    }

    @Test
    public void recognizesTheDrawnLinesInOrder() throws Exception {
        recognize();
        assertEquals(View.VISIBLE, activity.binding.editText.getVisibility());
        // Upper-casing and dropping everything but letters and spaces leaves room for small
        // recognition errors in case and punctuation.
        String[] lines = activity.binding.editText.getText().toString().toUpperCase().split("\n");
        assertEquals(2, lines.length);
        assertEquals("HELLO WORLD", lines[0].replaceAll("[^A-Z ]", "").trim());
        assertEquals("GOOD MORNING", lines[1].replaceAll("[^A-Z ]", "").trim());
    }

    @Test
    public void withoutTesseractTheRecognizerIsMissed() throws Exception {
        Map<String, String> env = environment();
        // PATH is restored in finally even if recognition fails, since the change would otherwise
        // stay for the rest of the process.
        String path = env.put("PATH", "/nonexistent");
        try {
            recognize();
        } finally {
            env.put("PATH", path);
        }
        assertEquals("Google services missed", ShadowToast.getTextOfLatestToast());
        // Any thread with an OcrExceptionHandler is a recognition worker; each must end within 5
        // seconds.
        for (Thread worker : Thread.getAllStackTraces().keySet()) {
            if (worker.getUncaughtExceptionHandler() instanceof OcrExceptionHandler) {
                worker.join(5000);
                assertFalse(worker.isAlive());
            }
        }
    }

    @Test
    public void refusesWithoutAnImageOrWhileBusy() {
        // No bitmap is set yet, so the first tap is refused; then a visible progress bar refuses
        // the second and the text field is left visible.
        activity.binding.fab.performClick();
        assertEquals("You have to select an image", ShadowToast.getTextOfLatestToast());
        activity.currentBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        activity.binding.progressBar.setVisibility(View.VISIBLE);
        activity.binding.fab.performClick();
        assertEquals("There is operation in progress, just wait", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.binding.editText.getVisibility());
    }

    @Test
    public void copyPutsTheTextOnTheClipboard() {
        activity.binding.editText.setText("some text");
        shadowOf(activity).clickMenuItem(R.id.mainActivityMenuCopy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("some text", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("copied", ShadowToast.getTextOfLatestToast());
    }

    /** The process environment behind System.getenv, writable (the stand-in reads PATH from it). */
    @SuppressWarnings("unchecked")
    private static Map<String, String> environment() throws Exception {
        Map<String, String> env = System.getenv();
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) unsafeField.get(null);
        // System.getenv returns a read-only view; its backing map is read from the view's private
        // field "m" through Unsafe, so writes to the returned map change what later getenv calls
        // return in this process.
        return (Map<String, String>) unsafe.getObject(env, unsafe.objectFieldOffset(env.getClass().getDeclaredField("m")));
    }
}
