/*
 * Covers how the main screen gets an image into the cropper and back: the gallery after a
 * media-read permission, the camera writing into a new MediaStore row, a shared image, and the
 * cropped PNG returned as a result. Results are delivered by taking the next intent the activity
 * started for a result, replying to it and idling the main looper so the callbacks run. Permission
 * prompts are answered the same way, with a reply built from the last permission request.
 */
package com.vellarix.ocr;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.*;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import java.io.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainImageTest {
    /**
     * A content URI for a picked gallery image; the tests only pass it along and compare it.
     */
    private static final Uri PICKED = Uri.parse("content://media/external/images/media/7");

    /**
     * Registered under the MediaStore authority in the camera test; it keeps the last inserted
     * values in a static field and answers every insert with row 1.
     */
    public static class Media extends ContentProvider {
        static ContentValues row;
        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues v) { row = v; return Uri.withAppendedPath(uri, "1"); }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private static MainActivity start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static Intent share(String type, Uri stream) {
        return new Intent(Intent.ACTION_SEND).setType(type).putExtra(Intent.EXTRA_STREAM, stream);
    }

    /**
     * Replies with the given code and data to the next activity the screen started for a result,
     * runs the queued main-thread work and returns the intent that was answered.
     */
    private static Intent answer(MainActivity a, int code, Intent data) {
        Intent launched = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(launched, code, data);
        shadowOf(Looper.getMainLooper()).idle();
        return launched;
    }

    /**
     * Builds the reply to the last permission request after checking its request code; the single
     * result fits one requested permission.
     */
    private static Intent permissions(MainActivity a, int requestCode, int result) {
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(requestCode, asked.requestCode);
        return new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {result});
    }

    private static void assertCropperOpened(MainActivity a, Uri uri) {
        Intent cropper = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CropperActivity.class.getName(), cropper.getComponent().getClassName());
        assertEquals(uri.toString(), cropper.getStringExtra("imageUri"));
    }

    @Test
    public void theGalleryAsksForPermissionThenItsPickOpensTheCropper() {
        MainActivity a = start(null);
        shadowOf(a).clickMenuItem(R.id.mainActivityMenuGallery);
        // The permission is granted in the app before the prompt is answered, so later checks of
        // it pass too.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        answer(a, Activity.RESULT_OK, permissions(a, a.galleryRequestCode, PackageManager.PERMISSION_GRANTED));
        // The next started activity is the picker; answering it with PICKED must open the cropper
        // for that URI.
        Intent picker = answer(a, Activity.RESULT_OK, new Intent().setData(PICKED));
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        assertCropperOpened(a, PICKED);
        // With the permission now held, a second gallery tap goes straight to the picker without a
        // prompt.
        shadowOf(a).clickMenuItem(R.id.mainActivityMenuGallery);
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(a).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void theCameraWritesIntoANewMediaStoreRowThatReachesTheCropperAfterARestart() {
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        // Both permissions are granted up front, so the camera tap starts the capture intent
        // without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(c.get()).clickMenuItem(R.id.mainActivityMenuCamera);
        ShadowActivity.IntentForResult camera = shadowOf(c.get()).getNextStartedActivityForResult();
        // The activity is recreated before the capture result arrives, and the result is
        // dispatched through the new activity's registry by the old request code; the cropper
        // opening shows the output URI was kept across the restart.
        MainActivity a = c.recreate().get();
        a.getActivityResultRegistry().dispatchResult(camera.requestCode, Activity.RESULT_OK, null);
        // Media answers every insert with row 1, so the capture output is the external images URI
        // plus "/1".
        Uri row = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        assertEquals("NewPic", Media.row.getAsString(MediaStore.Images.Media.TITLE));
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(row, camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class));
        assertCropperOpened(a, row);
    }

    @Test
    public void anImageShareOpensTheCropperAndOtherSharesDoNot() {
        assertCropperOpened(start(share("image/png", PICKED)), PICKED);
        // A share without a stream shows one toast and starts nothing; a text share starts nothing
        // and shows no toast, so the count stays at 1.
        MainActivity noStream = start(share("image/png", null));
        assertEquals("You have to select an image", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(noStream).getNextStartedActivityForResult());
        MainActivity text = start(share("text/plain", PICKED));
        assertNull(shadowOf(text).getNextStartedActivityForResult());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void theCroppedImageIsDecodedShownAndKept() throws Exception {
        MainActivity a = start(share("image/png", PICKED));
        File png = new File(a.getCacheDir(), "crop.png");
        // A 6 by 4 PNG of one color is written to the cache and returned as the "croppedImage"
        // result.
        Bitmap source = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        source.eraseColor(0xFF2040C0);
        try (FileOutputStream out = new FileOutputStream(png)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        answer(a, Activity.RESULT_OK, new Intent().putExtra("croppedImage", Uri.fromFile(png).toString()));
        assertEquals(6, a.currentBitmap.getWidth());
        assertEquals(0xFF2040C0, a.currentBitmap.getPixel(3, 2));
        // The decoded bitmap is kept in currentBitmap and the same object is shown in the image
        // view.
        assertSame(a.currentBitmap, ((BitmapDrawable) a.binding.imageView.getDrawable()).getBitmap());
    }

    @Test
    public void aCancelLeavesTheImageAndBusyOrRefusedSourcesToast() {
        MainActivity a = start(share("image/png", PICKED));
        Bitmap kept = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        a.currentBitmap = kept;
        // A cancelled crop only toasts: the earlier bitmap stays in currentBitmap and the image
        // view stays empty.
        answer(a, Activity.RESULT_CANCELED, null);
        assertEquals("You have to select an image", ShadowToast.getTextOfLatestToast());
        assertSame(kept, a.currentBitmap);
        assertNull(a.binding.imageView.getDrawable());

        // A visible progress bar counts as busy: camera and gallery taps both toast and neither
        // asks for a permission nor starts anything; with the cancel toast that makes three.
        a.binding.progressBar.setVisibility(View.VISIBLE);
        for (int item : new int[] {R.id.mainActivityMenuCamera, R.id.mainActivityMenuGallery}) {
            shadowOf(a).clickMenuItem(item);
            assertEquals("There is operation in progress, just wait", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(3, ShadowToast.shownToastCount());
        assertNull(shadowOf(a).getLastRequestedPermission());
        assertNull(shadowOf(a).getNextStartedActivityForResult());

        a.binding.progressBar.setVisibility(View.GONE);
        shadowOf(a).clickMenuItem(R.id.mainActivityMenuGallery);
        // A denied permission shows its toast and opens no picker.
        answer(a, Activity.RESULT_OK, permissions(a, a.galleryRequestCode, PackageManager.PERMISSION_DENIED));
        assertEquals("the app can not work without permissions", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }
}
