/*
 * Runs LoadUriCoroutine and LoadBitmapCoroutine on a 40 x 20 test image and checks the delivered
 * sizes, rotations, pixels and errors. load drives the loader on the main looper and returns
 * whatever reached its callback, or null if nothing did. crop runs the crop-and-save coroutine
 * under runBlocking and requires that an outcome arrives.
 */
package app.imaging

import android.graphics.*
import android.net.Uri
import android.os.Looper
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileNotFoundException
import kotlinx.coroutines.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageCoroutinesTest {
    private val context = RuntimeEnvironment.getApplication()
    private val missing = Uri.fromFile(File(context.cacheDir, "missing.png"))

    /** 40 x 20: red left half, blue right half, green top 5 rows. */
    private fun image() = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).apply {
        eraseColor(Color.RED)
        Canvas(this).drawRect(20f, 0f, 40f, 20f, Paint().apply { color = Color.BLUE })
        Canvas(this).drawRect(0f, 0f, 40f, 5f, Paint().apply { color = Color.GREEN })
    }

    private fun png() = Uri.fromFile(File(context.cacheDir, "in.png").apply {
        outputStream().use { image().compress(Bitmap.CompressFormat.PNG, 100, it) }
    })

    private fun load(uri: Uri, scope: CoroutineScope? = null): ImageResult? {
        var result: ImageResult? = null
        // The coroutine runs in the given scope, or else in the launched one; idling the main
        // looper lets it finish before result is read.
        MainScope().launch { LoadUriCoroutine(UriRequest(context, uri, 10, 5) { result = it })(scope ?: this) }
        shadowOf(Looper.getMainLooper()).idle()
        return result
    }

    private fun crop(uri: Uri?, bitmap: Bitmap? = null, out: Uri? = null): ImageOutcome {
        var outcome: ImageOutcome? = null
        // turn picks one of two requests. One is the file case, with points 0,10,10,30 and 90
        // degrees. The other is the given bitmap, with the whole 40 x 20 rectangle, 0 degrees and
        // RESIZE_FIT. Further flags also follow turn.
        val turn = bitmap == null
        val request = ImageRequest(context, uri, bitmap, if (turn) floatArrayOf(0f, 10f, 10f, 30f) else floatArrayOf(0f, 0f, 40f, 20f),
            if (turn) 90 else 0, 40, 20, !turn, 1, 1, 10, 100, turn, false,
            if (turn) ResizeOptions.NONE else ResizeOptions.RESIZE_FIT, Bitmap.CompressFormat.PNG, 100, out) { outcome = it }
        runBlocking { LoadBitmapCoroutine(request)(this) }
        return outcome!!
    }

    @Test
    fun loadSamplesDownAndTurnsByExifOrDeliversTheError() {
        val uri = png()
        ExifInterface(uri.path!!).run {
            setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_90.toString())
            saveAttributes()
        }
        val result = load(uri)!!
        val bitmap = result.bitmap!!
        // Sampling by 4 takes 40 x 20 down to 10 x 5, and the EXIF 90-degree turn then gives 5 x
        // 10, with the red half above the blue.
        assertArrayEquals(intArrayOf(4, 90, 5, 10), intArrayOf(result.loadSampleSize, result.degreesRotated, bitmap.width, bitmap.height))
        assertEquals(Color.RED, bitmap.getPixel(1, 2))
        assertEquals(Color.BLUE, bitmap.getPixel(1, 8))
        // A missing file still calls back, with its uri and a FileNotFoundException.
        assertTrue(load(missing)!!.let { it.uri == missing && it.error is FileNotFoundException })
        // With a scope cancelled beforehand, the callback never runs.
        assertNull(load(uri, CoroutineScope(Job().apply { cancel() })))
    }

    @Test
    fun cropsTurnedAndFlippedOrToItsAspectRatioAndSavesElseTellsWhy() {
        val turned = BitmapFactory.decodeFile(crop(png()).uri!!.path)
        // The points 0,10 to 10,30 bound a 10 x 20 region, and the saved result keeps that 10 x 20
        // size after the turn.
        assertArrayEquals(intArrayOf(10, 20), intArrayOf(turned.width, turned.height))
        assertArrayEquals(intArrayOf(Color.GREEN, Color.RED, Color.BLUE), intArrayOf(turned.getPixel(2, 5), turned.getPixel(7, 5), turned.getPixel(7, 15)))
        val square = BitmapFactory.decodeFile(crop(null, image()).uri!!.path)
        // The bitmap case, with 1:1 passed as the ratio, saves a 10 x 10 square.
        assertArrayEquals(intArrayOf(10, 10, Color.BLUE), intArrayOf(square.width, square.height, square.getPixel(7, 7)))
        // With neither a uri nor a bitmap, the outcome carries no uri and no error.
        assertTrue(crop(null).run { uri == null && error == null })
        assertTrue(crop(missing).error is FileNotFoundException)
        // A directory given as the output uri makes the save fail with FileNotFoundException.
        assertTrue(crop(null, image(), Uri.fromFile(context.cacheDir)).error is FileNotFoundException)
    }
}
