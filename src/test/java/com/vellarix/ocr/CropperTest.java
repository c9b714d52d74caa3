/*
 * Drives the crop screen on a 200 by 100 red PNG with one green pixel at (150, 20) and checks the
 * theme, the up button and the PNG the crop action writes. A content provider registered under the
 * "media" authority records the inserted values and serves each inserted row from a cache file
 * named by its row number, so the returned URI can be read back and decoded. The single green
 * pixel shows where rotation and flips moved the content.
 */
package com.vellarix.ocr;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.database.Cursor;
import android.graphics.*;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.*;
import android.provider.MediaStore;
import java.io.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropperTest {
    /**
     * Inserts keep the last values and number rows 1, 2 and so on; query, type, delete and update
     * do nothing.
     */
    public static class Media extends ContentProvider {
        ContentValues values;
        int n;
        public boolean onCreate() { return true; }
        /**
         * For the first insert the returned URI is the given one with "/1" appended.
         */
        public Uri insert(Uri uri, ContentValues v) { values = v; return Uri.withAppendedPath(uri, "" + ++n); }
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // The last path segment names a file in the cache, so row 1 is the cache file "1",
            // opened in the requested mode; what the crop writes there is what the test later
            // reads.
            return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), uri.getLastPathSegment()), ParcelFileDescriptor.parseMode(mode));
        }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * A field of the test instance, so each test gets a fresh provider with an empty row counter.
     */
    final Media media = Robolectric.setupContentProvider(Media.class, "media");

    CropperActivity open() throws Exception {
        Bitmap b = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        // Green at x=150, y=20 is what the flip tests track: a horizontal flip moves it to x=49
        // (199-150) and a vertical one to y=79 (99-20).
        b.setPixel(150, 20, Color.GREEN);
        File f = new File(app.getCacheDir(), "in.png");
        try (FileOutputStream out = new FileOutputStream(f)) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
        CropperActivity a = Robolectric.buildActivity(CropperActivity.class,
                new Intent(app, CropperActivity.class).putExtra("imageUri", Uri.fromFile(f).toString())).setup().get();
        // The image is not in place right after setup, so the main looper is idled in 10 ms steps,
        // at most 500 times (about 5 s), until the view reports the whole image's rect.
        for (int i = 0; i < 500 && a.binding.cropImageView.getWholeImageRect() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return a;
    }

    /**
     * Opens the screen, taps each given menu item in order, then crop, and decodes the PNG behind
     * the returned URI; the result code must be RESULT_OK.
     */
    Bitmap crop(int... items) throws Exception {
        ShadowActivity s = shadowOf(open());
        for (int id : items) s.clickMenuItem(id);
        s.clickMenuItem(R.id.cropperActivityMenuCrop);
        assertEquals(Activity.RESULT_OK, s.getResultCode());
        // The "croppedImage" extra is a URI string; the content resolver opens it through the
        // Media provider's openFile.
        try (InputStream in = app.getContentResolver().openInputStream(Uri.parse(s.getResultIntent().getStringExtra("croppedImage")))) {
            return BitmapFactory.decodeStream(in);
        }
    }

    @Test
    public void showsTheImageInTheSavedThemeAndUpClosesWithoutResult() throws Exception {
        // commit, not apply, so the dark theme is stored before the activity reads it.
        app.getSharedPreferences(app.getPackageName(), 0).edit().putString("themeMode", "dark").commit();
        CropperActivity a = open();
        assertEquals(200, a.binding.cropImageView.getWholeImageRect().width());
        assertEquals(100, a.binding.cropImageView.getWholeImageRect().height());
        // 0xFF37474F is the toolbar color expected for the dark theme, the same value
        // ThemeLanguageTest calls DARK.
        assertEquals(0xFF37474F, ((ColorDrawable) a.binding.toolbar.getBackground()).getColor());
        // Up must finish the screen with RESULT_CANCELED and no result intent.
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        assertNull(shadowOf(a).getResultIntent());
    }

    @Test
    public void cropSavesThePngThroughMediaStoreAndReturnsItsUri() throws Exception {
        Bitmap out = crop();
        // Without edits the whole 200-pixel width is kept and the green pixel stays at (150, 20).
        assertEquals(200, out.getWidth());
        assertEquals(Color.GREEN, out.getPixel(150, 20));
        assertEquals("image/png", media.values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertEquals("Pictures", media.values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
    }

    @Test
    public void rotateTurnsTheCroppedImage() throws Exception {
        // A quarter turn swaps the sides: 200 by 100 becomes 100 by 200.
        Bitmap out = crop(R.id.cropperActivityMenuRotate);
        assertEquals(100, out.getWidth());
        assertEquals(200, out.getHeight());
    }

    @Test
    public void flipsMirrorTheCroppedImageAndASecondTapUndoesThem() throws Exception {
        assertEquals(Color.GREEN, crop(R.id.cropperActivityMenuFlipH).getPixel(49, 20));
        assertEquals(Color.GREEN, crop(R.id.cropperActivityMenuFlipV).getPixel(150, 79));
        // Tapping the same flip twice puts the pixel back at (150, 20).
        assertEquals(Color.GREEN, crop(R.id.cropperActivityMenuFlipH, R.id.cropperActivityMenuFlipH).getPixel(150, 20));
        assertEquals(Color.GREEN, crop(R.id.cropperActivityMenuFlipV, R.id.cropperActivityMenuFlipV).getPixel(150, 20));
    }
}
