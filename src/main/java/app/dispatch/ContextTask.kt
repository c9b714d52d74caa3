package app.dispatch

import android.content.Context

import androidx.profileinstaller.ProfileInstaller

/**
 * A task on a context; kind 1 writes the app's baseline profile (posted by ActionRunnable kind 2).
 */
class ContextTask(private val context: Context, private val kind: Int) : Runnable {
    override fun run() {
        // Any other kind does nothing.
        if (kind == 1) ProfileInstaller.writeProfile(context)
    }
}
