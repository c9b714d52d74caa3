package app.ocr.listeners;

import android.util.Log;

import checks.Checks;

import com.vellarix.ocr.MainActivity;

import app.dispatch.ActionRunnable;

public final class OcrExceptionHandler implements Thread.UncaughtExceptionHandler {
    public final MainActivity activity;

    public OcrExceptionHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final void uncaughtException(final Thread thread, final Throwable th) {
        try {
            Checks.checkNotNullParameter(this.activity, "this$0");
            Log.e("ocrThreadExceptions", String.valueOf(th.getMessage()));
            // The error is passed to the UI thread because the worker thread must not touch views.
            activity.runOnUiThread(new ActionRunnable(th, 4, activity));
            // The handler runs on the failed thread itself, which would wait forever on its own end.
            if (thread != Thread.currentThread()) thread.join();
        } catch (Throwable thrown) {
            // Anything thrown here propagates unchanged, checked exceptions included.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
