/*
 * Shows an image for cropping and saves the result. onCreate inflates the layout, checks that the
 * crop view and the toolbar exist, sets the toolbar as an up-enabled action bar and loads the
 * image whose URI string arrives in the "imageUri" extra. Menu items rotate or flip the image
 * inside the crop view. The crop item writes the cropped bitmap as a PNG into the shared Pictures
 * folder, returns its URI with RESULT_OK and closes. The up button closes the screen without a
 * result.
 */
package com.vellarix.ocr;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.AdsManager;
import bindings.ActivityCropperBinding;
import theme.ThemeManager;

import com.canhub.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import checks.Checks;
import views.ViewFinder;

public final class CropperActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate once both views are found; the menu handlers read it and guard against
     * it still being unset.
     */
    public ActivityCropperBinding binding;
    /**
     * Built in the field initializer, before the constructor body creates themeManager.
     */
    public final AdsManager utils = new AdsManager(this, 14);
    /**
     * Applied in onCreate right after super.onCreate and before any view is inflated.
     */
    public final ThemeManager themeManager;

    public CropperActivity() {
        AdsManager adsManager = new AdsManager(this, 13);
        this.themeManager = new ThemeManager(this, adsManager);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.themeManager.applyTheme();
        // Same lookup pattern as the About screen: missingId tracks the id being checked, so a
        // failure names the first view that is missing.
        View inflateRoot = getLayoutInflater().inflate(R.layout.activity_cropper, null, false);
        // missingId holds the id being checked, so the exception at the end names the first view
        // that is missing.
        int missingId = R.id.cropImageView;
        CropImageView cropImage = (CropImageView) ViewFinder.findChildViewById(inflateRoot, R.id.cropImageView);
        if (cropImage != null) {
            missingId = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(inflateRoot, R.id.toolbar);
            if (toolbar != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) inflateRoot;
                ActivityCropperBinding cropperBinding = new ActivityCropperBinding(constraintLayout, cropImage, toolbar, 26, 0);
                this.binding = cropperBinding;
                setContentView(constraintLayout);
                ActivityCropperBinding binding = this.binding;
                if (binding == null) {
                    Checks.throwUninitializedProperty("binding");
                    throw null;
                }
                setSupportActionBar(binding.toolbar);
                ActionBar supportActionBar = getSupportActionBar();
                Checks.checkNotNull(supportActionBar);
                supportActionBar.setDisplayShowHomeEnabled(true);
                ActionBar supportActionBar2 = getSupportActionBar();
                Checks.checkNotNull(supportActionBar2);
                supportActionBar2.setDisplayHomeAsUpEnabled(true);
                // The launching intent must carry extras, and the result goes through
                // Checks.checkNotNull before "imageUri" is read; a missing key gives the supplied
                // default instead of null.
                BaseBundle extras = getIntent().getExtras();
                Checks.checkNotNull(extras);
                String imageUri = extras.getString("imageUri", "");
                ActivityCropperBinding binding2 = this.binding;
                if (binding2 != null) {
                    // The image loads asynchronously, so onCreate returns before the bitmap
                    // appears in the crop view.
                    binding2.cropImageView.setImageUriAsync(Uri.parse(imageUri));
                    return;
                }
                Checks.throwUninitializedProperty("binding");
                throw null;
            }
        }

        String resourceName = inflateRoot.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the inflated menu appear in the toolbar.
        getMenuInflater().inflate(R.menu.cropper_activity_menu, menu);
        return true;
    }

    /**
     * Every path returns true, including unknown item ids that reach the empty default case. The
     * up button finishes without setResult, which leaves the caller with the default
     * RESULT_CANCELED.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The whole body runs inside a try, so checked exceptions from opening and writing the
        // output stream leave this method unchanged through rethrow, even though the method cannot
        // declare them.
        try {
            OutputStream fileStream;
            Checks.checkNotNullParameter(menuItem, "item");
            int itemId = menuItem.getItemId();
            if (itemId != android.R.id.home) {
                switch (itemId) {
                    case R.id.cropperActivityMenuRotate:
                        ActivityCropperBinding binding = this.binding;
                        if (binding == null) {
                            Checks.throwUninitializedProperty("binding");
                            throw null;
                        }
                        CropImageView cropImageView = binding.cropImageView;
                        // Turns the image that will be cropped by 90 degrees clockwise per tap.
                        cropImageView.rotateImage(90);
                        break;
                    case R.id.cropperActivityMenuFlipH:
                        ActivityCropperBinding hflip = this.binding;
                        if (hflip == null) {
                            Checks.throwUninitializedProperty("binding");
                            throw null;
                        }
                        CropImageView hcrop = hflip.cropImageView;
                        // Each call inverts the flip, so a second tap undoes the first flip.
                        hcrop.flipImageHorizontally();
                        break;
                    case R.id.cropperActivityMenuFlipV:
                        ActivityCropperBinding vflip = this.binding;
                        if (vflip == null) {
                            Checks.throwUninitializedProperty("binding");
                            throw null;
                        }
                        CropImageView vcrop = vflip.cropImageView;
                        vcrop.flipImageVertically();
                        break;
                    case R.id.cropperActivityMenuCrop:
                        ActivityCropperBinding cropBinding = this.binding;
                        if (cropBinding == null) {
                            Checks.throwUninitializedProperty("binding");
                            throw null;
                        }
                        // The bitmap comes from the crop view's current selection and goes through
                        // Checks.checkNotNull before it is saved.
                        Bitmap croppedImage = cropBinding.cropImageView.getCroppedImage();
                        Checks.checkNotNull(croppedImage);

                        // Names come from the millisecond clock; for example, a clock value of
                        // 1234567 gives "1234567.png".
                        String fileName = System.currentTimeMillis() + ".png";
                        Uri uri;
                        // From Q onward the file is created through MediaStore: RELATIVE_PATH
                        // places it under Pictures, insert returns a content URI, and the stream
                        // is opened from that URI with no direct file path involved.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            ContentResolver cr = getContentResolver();
                            ContentValues cv = new ContentValues();
                            cv.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                            cv.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                            cv.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                            uri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);
                            Checks.checkNotNull(uri);
                            fileStream = cr.openOutputStream(uri);
                            Checks.checkNotNull(fileStream);
                        } else {
                            // Earlier versions write straight into the public Pictures directory,
                            // and the URI is a file URI for the same path the stream writes to.
                            File imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                            File image = new File(imagesDir, fileName);
                            uri = Uri.fromFile(new File(imagesDir, fileName));
                            Checks.checkNotNullExpressionValue(uri, "fromFile(File(imagesDir, filename))");
                            fileStream = new FileOutputStream(image);
                        }
                        try {
                            // PNG is lossless, so the quality value 100 does not change the
                            // output; flush pushes out any buffered bytes before the stream is
                            // closed.
                            croppedImage.compress(Bitmap.CompressFormat.PNG, 100, fileStream);
                            fileStream.flush();
                        } finally {
                            // Closing in finally releases the stream even when compress or flush
                            // throws.
                            fileStream.close();
                        }
                        // The result carries the URI as a string: a content URI from Q onward, a
                        // file URI before that.
                        Intent intent = new Intent();
                        intent.putExtra("croppedImage", uri.toString());
                        // The caller reads the saved image's URI string
                        // from the "croppedImage" extra.
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    default:
                        break;
                }
            } else {
                finish();
            }
            return true;
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, is rethrown as it is, with nothing wrapped or logged.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
