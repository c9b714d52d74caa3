/*
 * Decodes a sampled bitmap from owner.uri and passes it through ImageUtils.orientBitmap. The
 * result carries the uri, the bitmap and both sample sizes, and goes to saveResult on the main
 * dispatcher.
 */
package app.imaging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class LoadUriCoroutine(private val owner: UriRequest) {

    suspend operator fun invoke(source: CoroutineScope) {
        try {
            if (!source.isActive) return
            val decoded = ImageUtils.decodeSampledBitmap(
                owner.context,
                owner.uri,
                owner.reqWidth,
                owner.reqHeight
            )
            // This is checked again after the decode. Cancellation at this point delivers nothing,
            // not even a failure.
            if (source.isActive) {
                val bitmap = decoded.bitmap
                val dataUri = owner.uri
                val oriented = ImageUtils.orientBitmap(owner.context, bitmap, dataUri)
                val result = ImageResult(
                    dataUri,
                    oriented.bitmap,
                    decoded.sampleSize,
                    oriented.sampleSize
                )
                // saveResult runs on Main for both success and failure.
                withContext(Dispatchers.Main) {
                    saveResult(owner, result)
                }
            }
        } catch (e: Exception) {
            // The failure keeps the uri, so the receiver knows which load failed.
            val failure = ImageResult(owner.uri, e)
            withContext(Dispatchers.Main) { 
                saveResult(owner, failure) 
            }
        }
    }
}
