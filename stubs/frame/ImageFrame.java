// Stand-in for Play services vision's image frame: a bitmap and its size.
package frame;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

import metadata.FrameMetadata;

/**
 * A frame made from a bitmap; buffer, for frames of raw bytes, stays null.
 */
public final class ImageFrame {
    public final FrameMetadata metadata;
    public final Bitmap bitmap;
    public ByteBuffer buffer;

    public ImageFrame(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.metadata = new FrameMetadata(bitmap.getWidth(), bitmap.getHeight());
    }
}
