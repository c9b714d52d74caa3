package app.imaging

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

object ImageUtils {

    /** A bitmap and the int that goes with it: the sample size it was decoded at, or for [orientBitmap] the degrees it was rotated by. */
    class BitmapSampled(val bitmap: Bitmap, val sampleSize: Int)

    /**
     * Decodes [uri] at the largest power-of-two sample size that keeps both sides at least
     * reqWidth x reqHeight (no sampling when either is not positive).
     */
    fun decodeSampledBitmap(context: Context, uri: Uri, reqWidth: Int, reqHeight: Int): BitmapSampled {
        val options = BitmapFactory.Options()
        /**
         * The first pass reads only the size, so no pixels are allocated.
         */
        options.inJustDecodeBounds = true
        /**
         * This stream is used up, so the real decode opens the uri again.
         */
        open(context, uri).use { BitmapFactory.decodeStream(it, null, options) }
        var sampleSize = 1
        /**
         * Without this guard a zero request would make both tests always true.
         */
        if (reqWidth > 0 && reqHeight > 0) {
            // Double while both halved sides still reach the request: 4000x3000 for 1000x1000
            // gives 2 (2000x1500), because 3000/4 = 750 is below 1000.
            while (options.outWidth / (sampleSize * 2) >= reqWidth &&
                options.outHeight / (sampleSize * 2) >= reqHeight
            ) {
                sampleSize *= 2
            }
        }
        options.inJustDecodeBounds = false
        options.inSampleSize = sampleSize
        val bitmap = open(context, uri).use { BitmapFactory.decodeStream(it, null, options) }
            ?: throw IllegalArgumentException("Cannot decode image: $uri")
        return BitmapSampled(bitmap, sampleSize)
    }

    /**
     * Turns [bitmap] upright as the EXIF orientation of [uri] says: the mirroring first, then
     * the rotation. The holder's sampleSize is the degrees rotated.
     */
    fun orientBitmap(context: Context, bitmap: Bitmap, uri: Uri): BitmapSampled {
        val exif = open(context, uri).use { ExifInterface(it) }
        val degrees = exif.rotationDegrees
        // Already upright: the same bitmap comes back with 0 degrees, and nothing is recycled.
        if (degrees == 0 && !exif.isFlipped) return BitmapSampled(bitmap, 0)
        val matrix = Matrix()
        // postScale before postRotate, so the mirroring is applied first and the rotation after
        // it.
        if (exif.isFlipped) matrix.postScale(-1f, 1f)
        matrix.postRotate(degrees.toFloat())
        val oriented = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        // createBitmap may return the input itself, so only a real copy leads to recycling;
        // callers must not use the old bitmap afterwards.
        if (oriented !== bitmap) bitmap.recycle()
        return BitmapSampled(oriented, degrees)
    }

    /**
     * Decodes [uri] sampled to about orgWidth x orgHeight and crops it as [cropFromBitmap] does,
     * with the crop points scaled down by the sample size. reqWidth and reqHeight are left to
     * [resizeBitmap], which the caller runs next.
     */
    fun cropFromUri(
        context: Context,
        uri: Uri,
        cropPoints: FloatArray,
        degreesRotated: Int,
        orgWidth: Int,
        orgHeight: Int,
        fixAspectRatio: Boolean,
        aspectRatioX: Int,
        aspectRatioY: Int,
        reqWidth: Int,
        reqHeight: Int,
        flipHorizontally: Boolean,
        flipVertically: Boolean
    ): BitmapSampled {
        val decoded = decodeSampledBitmap(context, uri, orgWidth, orgHeight)
        val cropped = crop(
            decoded.bitmap, cropPoints, 1f / decoded.sampleSize, degreesRotated, fixAspectRatio,
            aspectRatioX, aspectRatioY, flipHorizontally, flipVertically
        )
        // The decoded bitmap is this method's own, so it is freed unless the crop returned it.
        if (cropped !== decoded.bitmap) decoded.bitmap.recycle()
        return BitmapSampled(cropped, decoded.sampleSize)
    }

    /**
     * Rotates [bitmap] by degreesRotated, flips it as asked, and cuts out the bounding rectangle
     * of [cropPoints] (x0,y0,x1,y1,... in the rotated and flipped bitmap), narrowed around its
     * centre to aspectRatioX:aspectRatioY when fixAspectRatio. The sample size is 1.
     */
    fun cropFromBitmap(
        bitmap: Bitmap,
        cropPoints: FloatArray,
        degreesRotated: Int,
        fixAspectRatio: Boolean,
        aspectRatioX: Int,
        aspectRatioY: Int,
        flipHorizontally: Boolean,
        flipVertically: Boolean
    ): BitmapSampled = BitmapSampled(
        crop(
            bitmap, cropPoints, 1f, degreesRotated, fixAspectRatio, aspectRatioX, aspectRatioY,
            flipHorizontally, flipVertically
        ),
        1
    )

    /**
     * Scales [bitmap] to reqWidth x reqHeight as [options] says; the bitmap as it is for
     * [ResizeOptions.NONE], for a non-positive size, or when it already has that size.
     */
    fun resizeBitmap(bitmap: Bitmap, reqWidth: Int, reqHeight: Int, options: ResizeOptions): Bitmap {
        if (options == ResizeOptions.NONE || reqWidth <= 0 || reqHeight <= 0) return bitmap
        var width = reqWidth
        var height = reqHeight
        if (options != ResizeOptions.RESIZE_EXACT) {
            // The smaller ratio keeps both sides inside: 2000x1000 into 500x500 gives 0.25, so the
            // result is 500x250.
            val scale = min(reqWidth.toFloat() / bitmap.width, reqHeight.toFloat() / bitmap.height)
            // RESIZE_INSIDE never enlarges; a scale of 1 or more means the bitmap already fits.
            if (options == ResizeOptions.RESIZE_INSIDE && scale >= 1f) return bitmap
            // max(1, ...) keeps a very thin side from rounding to 0, which createScaledBitmap
            // rejects.
            width = max(1, (bitmap.width * scale).roundToInt())
            height = max(1, (bitmap.height * scale).roundToInt())
        }
        if (width == bitmap.width && height == bitmap.height) return bitmap
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    /**
     * Compresses [bitmap] into [customOutputUri] through the ContentResolver or, when that is
     * null, into a new temp file in the cache dir, and returns the uri written.
     */
    fun writeBitmapToUri(
        context: Context,
        bitmap: Bitmap,
        compressFormat: Bitmap.CompressFormat,
        compressQuality: Int,
        customOutputUri: Uri?
    ): Uri {
        // A new file for each call, so earlier results are not overwritten.
        val uri = customOutputUri ?: Uri.fromFile(
            File.createTempFile("cropped", extension(compressFormat), context.cacheDir)
        )
        // openOutputStream may return null instead of throwing.
        val stream = context.contentResolver.openOutputStream(uri) ?: throw FileNotFoundException("Cannot open $uri")
        // The stream is closed even if compress throws.
        stream.use { bitmap.compress(compressFormat, compressQuality, it) }
        return uri
    }

    private fun open(context: Context, uri: Uri): InputStream =
        context.contentResolver.openInputStream(uri) ?: throw FileNotFoundException("Cannot open $uri")

    /**
     * Any format other than JPEG and PNG gets .webp.
     */
    private fun extension(format: Bitmap.CompressFormat): String = when (format) {
        Bitmap.CompressFormat.JPEG -> ".jpg"
        Bitmap.CompressFormat.PNG -> ".png"
        else -> ".webp"
    }

    /** Rotates and flips [source], then cuts the crop rectangle of [cropPoints] times [scale]. */
    private fun crop(
        source: Bitmap,
        cropPoints: FloatArray,
        scale: Float,
        degreesRotated: Int,
        fixAspectRatio: Boolean,
        aspectRatioX: Int,
        aspectRatioY: Int,
        flipHorizontally: Boolean,
        flipVertically: Boolean
    ): Bitmap {
        val matrix = Matrix()
        // Rotation first, then the flip, so the flip works on the rotated image that cropPoints
        // refer to.
        matrix.postRotate(degreesRotated.toFloat())
        matrix.postScale(if (flipHorizontally) -1f else 1f, if (flipVertically) -1f else 1f)
        // createBitmap moves the turned image back to the origin, so 90 degrees makes a 400x300
        // source 300x400.
        val turned = Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)

        // Bounding rectangle of the points, kept inside the bitmap.
        var left = Float.MAX_VALUE
        var top = Float.MAX_VALUE
        var right = -Float.MAX_VALUE
        var bottom = -Float.MAX_VALUE
        // Reads x,y pairs; a trailing odd value is ignored.
        for (i in 0 until cropPoints.size - 1 step 2) {
            left = min(left, cropPoints[i] * scale)
            right = max(right, cropPoints[i] * scale)
            top = min(top, cropPoints[i + 1] * scale)
            bottom = max(bottom, cropPoints[i + 1] * scale)
        }
        // Clamped to the turned bitmap so createBitmap gets an area inside it.
        left = max(0f, left)
        top = max(0f, top)
        right = min(turned.width.toFloat(), right)
        bottom = min(turned.height.toFloat(), bottom)

        if (fixAspectRatio) {
            val ratio = aspectRatioX.toFloat() / aspectRatioY
            val width = right - left
            val height = bottom - top
            // Wider than the ratio: the sides are trimmed equally, so 400x200 at 1:1 keeps
            // 200x200, starting 100 in from the left.
            if (width / height > ratio) {
                left += (width - height * ratio) / 2
                right = left + height * ratio
            } else {
                // Taller than the ratio: top and bottom are trimmed equally instead.
                top += (height - width / ratio) / 2
                bottom = top + width / ratio
            }
        }

        // Each edge is rounded on its own, so the width is round(right) - round(left).
        val x = left.roundToInt()
        val y = top.roundToInt()
        val cut = Bitmap.createBitmap(turned, x, y, right.roundToInt() - x, bottom.roundToInt() - y)
        // The rotated copy is freed only when it is neither the source, which the caller owns, nor
        // the result itself.
        if (turned !== source && turned !== cut) turned.recycle()
        return cut
    }
}
