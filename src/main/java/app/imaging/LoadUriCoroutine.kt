package app.imaging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class LoadUriCoroutine(private val owner: UriRequest) {

    suspend operator fun invoke(source: CoroutineScope) {
        try {
            // Active checks before decoding and again after it let a cancelled scope skip
            // orientation and delivery.
            if (!source.isActive) return
            val job = ImageUtils.decodeSampledBitmap(
                owner.context,
                owner.uri,
                owner.reqWidth,
                owner.reqHeight
            )
            if (source.isActive) {
                val process = job.bitmap
                val dataUri = owner.uri
                val job2 = ImageUtils.orientBitmap(owner.context, process, dataUri)
                val state = ImageResult(
                    dataUri,
                    job2.bitmap,
                    job.sampleSize,
                    job2.sampleSize
                )
                // Both success and failure results are delivered on the main dispatcher.
                withContext(Dispatchers.Main) {
                    saveResult(owner, state)
                }
            }
        } catch (e: Exception) {
            // The failure result keeps the uri so the receiver can match it to its request.
            val throwableShim = ImageResult(owner.uri, e)
            withContext(Dispatchers.Main) { 
                saveResult(owner, throwableShim) 
            }
        }
    }
}
