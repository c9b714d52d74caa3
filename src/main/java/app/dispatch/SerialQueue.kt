package app.dispatch

import java.util.concurrent.Executor

/**
 * Runs its tasks one after another on the executor: each task releases the queue when it ends
 * (ActionRunnable kind 0), which starts the next.
 */
class SerialQueue(private val executor: Executor) : Executor {
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    @Synchronized
    override fun execute(command: Runnable) {
        tasks.addLast(ActionRunnable(this, 0, command))
        // Starts work only when idle; otherwise the running task's release() picks this one up in
        // order.
        if (active == null) release()
    }

    @Synchronized
    fun release() {
        // On an empty queue active becomes null, so the next execute() starts at once.
        active = tasks.removeFirstOrNull()
        active?.let { executor.execute(it) }
    }
}
