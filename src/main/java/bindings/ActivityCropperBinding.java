package bindings;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.canhub.cropper.CropImageView;

/**
 * View binding of activity_cropper; CropperActivity looks the views up and hands them in.
 */
public final class ActivityCropperBinding {
    public final ConstraintLayout root;
    public final CropImageView cropImageView;
    public final Toolbar toolbar;

    /**
     * Only the three views are stored, as given and with no null check.
     */
    public ActivityCropperBinding(ConstraintLayout root, CropImageView cropImageView, Toolbar toolbar, int kind, int flags) {
        this.root = root;
        this.cropImageView = cropImageView;
        this.toolbar = toolbar;
    }
}
