// Stand-in for Play services vision's frame metadata: the frame's size.
package metadata;

public final class FrameMetadata {
    public final int width;
    public final int height;

    public FrameMetadata(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
