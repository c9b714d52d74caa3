package app.ocr;

import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.android.gms.internal.vision.e_2;
import com.google.android.gms.internal.vision.i_2;
import com.vellarix.ocr.MainActivity;

import app.core.AdsManager;
import app.dispatch.ActionRunnable;

import frame.ImageFrame;

import java.util.ArrayList;

import text.TextGroup;

/**
 * Kind 13, the only kind used, is the OCR worker: it recognizes the text of the target
 * MainActivity's current bitmap and posts it to the screen.
 */
public final class OcrWorker implements Runnable {
    public final int kind;
    public final Object target;

    public OcrWorker(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Runs on a worker thread. Without a recognizer it throws "google_services_missed", which the
     * thread's OcrExceptionHandler shows as a toast. The text is the lines of every block, blocks
     * in ascending order, joined with "\n".
     */
    @Override
    public final void run() {
        // target must be a MainActivity; anything else fails this cast.
        MainActivity activity = (MainActivity) target;
        Bitmap bitmap = activity.currentBitmap;
        ImageFrame frame = new ImageFrame(bitmap);
        AdsManager manager = new AdsManager(activity, 6);
        // Checked before recognition, so a missing recognizer stops the work before any text is
        // posted.
        if (((i_2) manager.storage).b() == null) {
            throw new RuntimeException("google_services_missed");
        }
        SparseArray groups = manager.recognizeText(frame);
        ArrayList<String> lines = new ArrayList<>();
        // SparseArray is walked by position, which is ascending key order.
        for (int i = 0; i < groups.size(); i++) {
            for (e_2 element : ((TextGroup) groups.valueAt(i)).elements) {
                lines.add(element.text);
            }
        }
        // Views may be changed only on the UI thread, so the text is posted there; no lines post
        // an empty string.
        activity.runOnUiThread(new ActionRunnable(activity, 3, String.join("\n", lines)));
    }
}
