package app.imaging

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

/** How [ImageUtils.resizeBitmap] fits a bitmap to the requested width and height. */
enum class ResizeOptions {
    /** Keep the bitmap as it is. */
    NONE,
    /** Shrink, keeping the aspect ratio, only when larger than the requested size. */
    RESIZE_INSIDE,
    /** Scale up or down, keeping the aspect ratio, to fit inside the requested size. */
    RESIZE_FIT,
    /** Scale to exactly the requested size. */
    RESIZE_EXACT
}

/** A request to [LoadUriCoroutine]: load [uri] sampled to about reqWidth x reqHeight; the result goes to [receiver]. */
class UriRequest(
    val context: Context,
    val uri: Uri,
    val reqWidth: Int,
    val reqHeight: Int,
    internal val receiver: (ImageResult) -> Unit
)

/**
 * A request to [LoadBitmapCoroutine]: crop [uri] (or, without one, [bitmap]), resize it and save it.
 * [cropPoints] are the crop polygon's corners x0,y0,x1,y1,... in the rotated and flipped image
 * of orgWidth x orgHeight; the outcome goes to [onOutcome].
 */
class ImageRequest(
    val context: Context,
    val uri: Uri?,
    val bitmap: Bitmap?,
    val cropPoints: FloatArray,
    val degreesRotated: Int,
    val orgWidth: Int,
    val orgHeight: Int,
    val fixAspectRatio: Boolean,
    val aspectRatioX: Int,
    val aspectRatioY: Int,
    val reqWidth: Int,
    val reqHeight: Int,
    val flipHorizontally: Boolean,
    val flipVertically: Boolean,
    val resizeOptions: ResizeOptions,
    val saveCompressFormat: Bitmap.CompressFormat,
    val saveCompressQuality: Int,
    val customOutputUri: Uri?,
    private val onOutcome: (ImageOutcome) -> Unit
) {
    /**
     * Calls the callback given at construction, on whatever thread calls deliver.
     */
    fun deliver(outcome: ImageOutcome) = onOutcome(outcome)
}

/** What [LoadUriCoroutine] loaded from [uri]: the oriented bitmap, or the [error] that stopped it. */
class ImageResult private constructor(
    val uri: Uri,
    val bitmap: Bitmap?,
    val loadSampleSize: Int,
    val degreesRotated: Int,
    val error: Exception?
) {
    /**
     * A success carries the bitmap, the sample size it was decoded at, and the degrees it was
     * rotated by.
     */
    constructor(uri: Uri, bitmap: Bitmap, loadSampleSize: Int, degreesRotated: Int) :
        this(uri, bitmap, loadSampleSize, degreesRotated, null)

    /**
     * A failure carries no bitmap, sample size 1 and 0 degrees, so readers must check error first.
     */
    constructor(uri: Uri, error: Exception) : this(uri, null, 1, 0, error)
}

/** What [LoadBitmapCoroutine] produced: the saved [uri], the [error] that stopped it, or neither when there was nothing to crop. */
class ImageOutcome private constructor(
    val uri: Uri?,
    val sampleSize: Int,
    val error: Exception?
) {
    /**
     * Nothing to crop: no uri, no error, sample size 1.
     */
    constructor() : this(null, 1, null)

    constructor(uri: Uri, sampleSize: Int) : this(uri, sampleSize, null)

    /**
     * A failure has no uri and sample size 1.
     */
    constructor(error: Exception) : this(null, 1, error)
}

/** Hands [result] to the receiver [owner] was made with. */
fun saveResult(owner: UriRequest, result: ImageResult) {
    // Runs the receiver on the calling thread.
    owner.receiver(result)
}
