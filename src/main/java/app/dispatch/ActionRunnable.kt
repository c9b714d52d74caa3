/*
 * Packs several unrelated small jobs into one Runnable. The constructor's kind picks a branch, and
 * first and second are cast to the types that branch expects, so a mismatched pair throws
 * ClassCastException only when run. Kinds 0 to 3 have fixed meanings, and every other value falls
 * through to the error-reporting branch. Kind 3 and the fallback change MainActivity views and
 * show a Toast, so those runnables belong on the main thread.
 */
package app.dispatch

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.Toast

import androidx.profileinstaller.ProfileInstallerInitializer

import ads.FullScreenAd
import callbacks.AdCallback
import client.CallbackAdapter
import com.google.android.gms.internal.ads.mk
import com.google.android.gms.internal.ads.ts
import com.vellarix.ocr.MainActivity
import support.TypefaceCallback

import java.util.Random
import kotlin.math.max

// Runs one of several small tasks, picked by kind.
class ActionRunnable(val first: Any, val kind: Int, val second: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Kind 0 runs the wrapped task and then releases its queue.
                val queue = first as SerialQueue
                val runnable = second as Runnable
                // The release sits in finally, so the queue is released even when the task throws.
                try { runnable.run() }
                finally { queue.release() }
            }
            1 -> (first as TypefaceCallback).onTypefaceReady(second as Typeface)
            2 -> {
                val handler = first as ProfileInstallerInitializer
                val context = second as Context
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Handler.createAsync(Looper.getMainLooper())
                else Handler(Looper.getMainLooper()))
                    .postDelayed(ContextTask(context, 1), (5000L + Random().nextInt(max(1000, 1))))
            }
            3 -> {
                // Kind 3 shows recognised text: the progress bar is hidden, the edit field is
                // shown, and the text is filled in.
                val activity = first as MainActivity
                val text = second as String
                val progressBar = activity.binding.progressBar
                progressBar.setVisibility(View.GONE)
                val editText = activity.binding.editText
                editText.setVisibility(View.VISIBLE)
                activity.binding.editText.setText(SpannableStringBuilder(text))
                val consent = activity.gdprConsent
                val adManager = activity.adManager
                val loadedAd = adManager.storage as FullScreenAd?
                if (loadedAd != null) {
                    loadedAd.show(adManager.holder as Activity)
                    val ad = adManager.storage as FullScreenAd
                    val callback = AdCallback(adManager, consent)
                    val mk1 = ad as mk
                    try {
                        mk1.c?.setContentCallback(CallbackAdapter(callback))
                    } catch (e: RemoteException) {
                        ts.i("#007 Could not call remote method.", e)
                    }
                }
            }
            else -> {
                // In the fallback branch the roles swap: first is the Throwable and second is the
                // activity.
                val throwable = first as Throwable
                val activity = second as MainActivity
                // A null message becomes the string "null" through toString, so it gets the
                // generic text.
                Toast.makeText(activity, (if (throwable.message.toString() == "google_services_missed") "Google services missed"
                else "Error! try again"),Toast.LENGTH_LONG).show()
                val progressBar = activity.binding.progressBar
                progressBar.setVisibility(View.GONE)
            }
        }
    }
}
