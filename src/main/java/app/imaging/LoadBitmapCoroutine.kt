/*
 * Crops the image an ImageRequest describes, taking it from its uri or else from its in-memory
 * bitmap. The crop is resized, written out on the IO dispatcher, and the saved uri and sample size
 * go to owner.deliver. A scope cancelled at entry returns without delivering anything. A missing
 * source delivers an empty outcome, and failures deliver an outcome that wraps the exception.
 */
package app.imaging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class LoadBitmapCoroutine(private val owner: ImageRequest) {

    suspend operator fun invoke(source: CoroutineScope) {
        try {
            if (!source.isActive) return
            val uri = owner.uri
            // The uri takes priority, and the bitmap is used only when the uri is null.
            val result = if (uri != null) {
                ImageUtils.cropFromUri(
                    owner.context, uri, owner.cropPoints, owner.degreesRotated,
                    owner.orgWidth, owner.orgHeight, owner.fixAspectRatio, owner.aspectRatioX,
                    owner.aspectRatioY, owner.reqWidth, owner.reqHeight,
                    owner.flipHorizontally, owner.flipVertically
                )
            } else {
                val bitmap = owner.bitmap
                if (bitmap == null) {
                    // With neither source, a default outcome is delivered and the work stops.
                    owner.deliver(ImageOutcome())
                    return
                }
                ImageUtils.cropFromBitmap(
                    bitmap, owner.cropPoints, owner.degreesRotated, owner.fixAspectRatio, owner.aspectRatioX,
                    owner.aspectRatioY, owner.flipHorizontally, owner.flipVertically
                )
            }
            // Both branches are resized the same way. result.sampleSize is kept for the final
            // outcome.
            val resized = ImageUtils.resizeBitmap(
                result.bitmap,
                owner.reqWidth,
                owner.reqHeight,
                owner.resizeOptions
            )
            // launch returns at once, so exceptions thrown inside it never reach the outer catch.
            // The inner catch therefore handles write failures itself.
            source.launch(Dispatchers.IO) {
                val saveUri = try {
                    ImageUtils.writeBitmapToUri(
                        owner.context,
                        resized,
                        owner.saveCompressFormat,
                        owner.saveCompressQuality,
                        owner.customOutputUri
                    )
                } catch (e: Exception) {
                    // A failed write, such as a full disk, is delivered like any other failure.
                    owner.deliver(ImageOutcome(e))
                    return@launch
                } finally {
                    // Recycled in finally, so the resized bitmap is freed after a successful or a
                    // failed write. It must not be used after this point.
                    resized.recycle()
                }
                val saveResult = ImageOutcome(saveUri, result.sampleSize)
                owner.deliver(saveResult)
            }
        } catch (e: Exception) {
            // This catch covers failures during cropping and resizing.
            owner.deliver(ImageOutcome(e))
        }
    }
}
