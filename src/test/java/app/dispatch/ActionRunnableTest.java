/*
 * Tests the order in which SerialQueue hands on tasks, and two kinds of ActionRunnable. Kind 1
 * delivers a typeface to a TypefaceCallback. Kind 2, given a ProfileInstallerInitializer, posts
 * the profile write to the main looper.
 */
package app.dispatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Looper;
import androidx.profileinstaller.ProfileInstallerInitializer;
import java.time.Duration;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;
import support.TypefaceCallback;

@RunWith(RobolectricTestRunner.class)
public class ActionRunnableTest {
    @Test
    public void theSerialQueueRunsTheNextTaskEvenWhenOneThrows() {
        List<Runnable> handedOn = new ArrayList<>();
        SerialQueue queue = new SerialQueue(handedOn::add);
        queue.execute(() -> { throw new IllegalStateException(); });
        queue.execute(() -> queue.execute(() -> {}));
        // While the first task waits, the second is held back rather than handed on.
        assertEquals(1, handedOn.size());
        // The first task's exception reaches the caller, and the queue still hands on the next
        // task.
        assertThrows(IllegalStateException.class, () -> handedOn.get(0).run());
        // Running the second task queues a third, which is handed on once the second ends.
        handedOn.get(1).run();
        assertEquals(3, handedOn.size());
    }

    @Test
    public void theTypefaceReachesItsCallback() {
        Typeface[] ready = {null};
        new ActionRunnable((TypefaceCallback) typeface -> ready[0] = typeface, 1, Typeface.MONOSPACE).run();
        assertSame(Typeface.MONOSPACE, ready[0]);
    }

    @Test
    public void theProfileWriteIsPostedWithItsDelay() {
        new ActionRunnable(new ProfileInstallerInitializer(), 2, RuntimeEnvironment.getApplication()).run();
        // Nothing is logged at 4999 ms; the install log appears once the clock passes 5000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
        assertTrue(ShadowLog.getLogsForTag("ProfileInstaller").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("Installing profile for com.vellarix.ocr", ShadowLog.getLogsForTag("ProfileInstaller").get(0).msg);
    }
}
