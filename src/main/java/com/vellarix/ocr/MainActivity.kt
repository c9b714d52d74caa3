/*
 * Lets the user pick an image from the camera, the gallery or a share intent, runs it through
 * CropperActivity, then decodes the cropped result into currentBitmap and shows it in the image
 * view. The three result launchers are registered during onCreate, each with an
 * ActivityResultForwarder built on this activity. handleActivityResult dispatches a finished
 * result by request code. The camera and gallery paths check runtime permissions first and resume
 * in onRequestPermissionsResult once they are granted. The consent value from GdprManager is
 * passed to ad initialization, and the language spinner position is stored on pause and restored
 * on resume.
 */
package com.vellarix.ocr

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

import com.vellarix.ocr.databinding.ActivityMainBinding

import theme.ThemeManager

import consent.GdprManager

import app.core.AdsManager
import app.ocr.listeners.ActivityResultForwarder
import app.ocr.listeners.MainClickListener

class MainActivity : AppCompatActivity() {

    /**
     * Public and assigned in onCreate, so reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainBinding

    /**
     * Assigned by registerLauncher during onCreate; the Activity Result API only accepts
     * registration before the activity reaches STARTED.
     */
    private lateinit var cameraRegister: ActivityResultLauncher<Intent>
    private lateinit var galleryRegister: ActivityResultLauncher<Intent>
    private lateinit var cropperRegister: ActivityResultLauncher<Intent>

    /**
     * Holds the manager's consent after onCreate's checks; it stays 0 if onCreate throws before
     * the assignment.
     */
    @JvmField var gdprConsent = 0
    /**
     * Set only by the cropper branch of handleActivityResult, so it is null until a crop has
     * completed.
     */
    @JvmField var currentBitmap: Bitmap? = null
    private var cameraImageUri: Uri? = null

    private val logTag = "MainActivity"
    @JvmField val utils = AdsManager(this, 14)
    /**
     * This same instance is handed to ThemeManager and GdprManager, and onCreate, onPause and
     * onResume read and write the gdprConsent and spinnerLanguage keys through it.
     */
    private val preferences = AdsManager(this, 13)
    @JvmField val themeManager = ThemeManager(this, preferences)
    @JvmField val adManager = AdsManager(this, 12)
    private val gdprManager = GdprManager(this, preferences)

    /**
     * These codes serve both the permission requests and handleActivityResult; that method matches
     * 1 and 2 explicitly, and any other code, 3 among them, takes its cropper branch.
     */
    @JvmField val cameraRequestCode = 1
    @JvmField val galleryRequestCode = 2
    @JvmField val cropperRequestCode = 3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On a fresh start the bundle is null, so the URI stays null until launchCamera sets it.
        cameraImageUri = savedInstanceState?.getParcelable("cameraImageUri")

        // Runs before the layout is inflated, so a theme set here applies to the inflated views.
        themeManager.applyTheme()

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        // If any step throws, its message is logged and every later step is skipped, including ad
        // initialization.
        try {
            setupToolbar()

            registerLauncher("camera")
            registerLauncher("gallery")
            registerLauncher("cropper")

            // Only the intent that started this activity is checked for a shared image.
            handleSharedIntent(intent)

            // The stored value defaults to -1 when no consent has been saved, and -1 triggers a
            // consent request. If the manager still reports -1 after that request, 0 is set, so
            // the value passed to initializeAds is not -1.
            gdprManager.setConsent(preferences.getInt("gdprConsent", -1))
            if(gdprManager.getConsent() == -1){
                gdprManager.requestConsent()
            }
            if(gdprManager.getConsent() == -1){
                gdprManager.setConsent(0)
            }
            gdprConsent = gdprManager.getConsent()
            adManager.initializeAds(gdprConsent, binding.adBanner)
        }catch (e: Exception){
            Log.e(logTag, e.message.toString())
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_activity_menu, menu)
        return true
    }

    /**
     * Returns true for every item, including ones that none of the branches match.
     */
    @SuppressLint("NonConstantResourceId")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.mainActivityMenuResetGdpr -> {
                gdprManager.resetConsent()
            }

            R.id.mainActivityMenuCamera -> {
                try {
                    // While the progress bar is visible, no new image is started, so an operation
                    // already in progress is not replaced.
                    if (binding.progressBar.isShown) {
                        Toast.makeText(this, "There is operation in progress, just wait", Toast.LENGTH_LONG).show()
                        return true
                    }
                    // The permission set depends on the API level. For example, on API 30 the
                    // value falls in Q (29) until TIRAMISU (33), giving CAMERA and
                    // READ_EXTERNAL_STORAGE, while API 33 and later use READ_MEDIA_IMAGES.
                    val permissions: Array<String> = when (Build.VERSION.SDK_INT) {
                        in Build.VERSION_CODES.M until Build.VERSION_CODES.Q -> {
                            arrayOf(
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                        }

                        in Build.VERSION_CODES.Q until Build.VERSION_CODES.TIRAMISU -> {
                            arrayOf(
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            )
                        }

                        else -> {
                            arrayOf(
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_MEDIA_IMAGES
                            )
                        }
                    }

                    // When a permission is missing, the request is sent and the method returns;
                    // the camera is then started from onRequestPermissionsResult under
                    // cameraRequestCode.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!utils.hasPermissions(permissions)) {
                            ActivityCompat.requestPermissions(utils.holder as Activity, permissions, cameraRequestCode)
                            return true
                        }
                        launchCamera()
                    }
                } catch (e: Exception) {
                    Log.e(logTag, e.message.toString())
                }
            }

            R.id.mainActivityMenuGallery -> {
                try {
                    if (binding.progressBar.isShown) {
                        Toast.makeText(this, "There is operation in progress, just wait", Toast.LENGTH_LONG).show()
                        return true
                    }
                    val permissions: Array<String> = when (Build.VERSION.SDK_INT) {
                        in Build.VERSION_CODES.M until Build.VERSION_CODES.Q -> {
                            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        }

                        in Build.VERSION_CODES.Q until Build.VERSION_CODES.TIRAMISU -> {
                            arrayOf(
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            )
                        }

                        else -> {
                            arrayOf(
                                Manifest.permission.READ_MEDIA_IMAGES
                            )
                        }
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!utils.hasPermissions(permissions)) {
                            ActivityCompat.requestPermissions(utils.holder as Activity, permissions, galleryRequestCode)
                            return true
                        }
                    }
                    // Any image MIME type is accepted; the picked URI comes back in result.data
                    // for the gallery branch of handleActivityResult.
                    val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                        type = "image/*"
                    }
                    galleryRegister.launch(intent)
                } catch (e: Exception) {
                    Log.e(logTag, e.message.toString())
                }
            }

            R.id.mainActivityMenuAboutActivity -> {
                startActivity(Intent(this, AboutActivity::class.java))
            }

            R.id.mainActivityMenuCopy -> {
                // The whole edit text content is copied as plain text.
                val text = binding.editText.text.toString()
                // The clipboard service is fetched once and then reused through utils.storage.
                if (utils.storage == null) utils.storage = (utils.holder as Context).getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("image text", text)
                val b = utils.storage as ClipboardManager
                b.setPrimaryClip(clip)
                Toast.makeText(utils.holder as Context, "copied", Toast.LENGTH_SHORT).show()
            }

            R.id.mainActivityMenuMoreApps -> {
                // The store app link is tried first; if that call throws, the web page for the
                // same listing is opened instead.
                try {
                    utils.startActivity("market://developer?id=ExampleDev")
                } catch (e: Exception) {
                    utils.startActivity("https://play.google.com/store/apps/developer?id=ExampleDev")
                }
            }

            R.id.mainActivityMenuRateApp -> {
                try {
                    utils.startActivity("market://details?id=" + (utils.holder as Context).packageName)
                } catch (e: Exception) {
                    utils.startActivity("https://play.google.com/store/apps/details?id=" + (utils.holder as Context).packageName)
                }
            }

            R.id.mainActivityMenuProVersion -> {
                try {
                    utils.startActivity("market://details?id=com.example.ocrpro")
                } catch (e: Exception) {
                    utils.startActivity("https://play.google.com/store/apps/details?id=com.example.ocrpro")
                }
            }
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        val spinnerLanguage = binding.languagesSpinner.selectedItemPosition
        // Saves the spinner index so that onResume can restore it, including after the activity is
        // recreated.
        preferences.putInt("spinnerLanguage", spinnerLanguage)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            // An empty grantResults array means the request was interrupted, so nothing is
            // launched and no toast is shown.
            if (grantResults.isEmpty()) return
            if (requestCode == cameraRequestCode) {
                // Permissions are checked again through utils.hasPermissions on the requested
                // names rather than by reading grantResults.
                if (utils.hasPermissions(arrayOf(*permissions))) {
                    launchCamera()
                } else Toast.makeText(this, "the app can not work without permissions", Toast.LENGTH_SHORT).show()
            } else if (requestCode == galleryRequestCode) {
                if (utils.hasPermissions(arrayOf(*permissions))) {
                    val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                        type = "image/*"
                    }
                    galleryRegister.launch(intent)
                } else Toast.makeText(this, "the app can not work without permissions", Toast.LENGTH_SHORT).show()
            }

        } catch (e: Exception) {
            Log.e(logTag, e.message.toString())
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Kept for a camera result that arrives after the process was killed in the meantime.
        outState.putParcelable("cameraImageUri", cameraImageUri)
    }

    override fun onResume() {
        super.onResume()
        // Defaults to position 0 when nothing has been saved yet.
        val spinnerLanguage = preferences.getInt("spinnerLanguage", 0)
        binding.languagesSpinner.setSelection(spinnerLanguage)
    }

    private fun setupToolbar() {
        // SOFT_INPUT_STATE_UNSPECIFIED leaves the keyboard's initial visibility to the system.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED)
        binding.toolbar.apply {
            // drawable resource ids of the logo for the light and the dark theme
            setLogo(if (themeManager.getTheme() == "light") R.drawable.logo_light else R.drawable.logo_dark)
        }
        // The listener goes on whichever view is at index 1 at this point, so it depends on the
        // toolbar's child order after setLogo.
        binding.toolbar.getChildAt(1).setOnClickListener(MainClickListener(this, 0))
        binding.fab.setOnClickListener(MainClickListener(this, 1))
    }

    private fun launchCamera() {
        // The title and description become columns of the new MediaStore image row.
        val contentValues = ContentValues().apply {
            put(MediaStore.Images.Media.TITLE, "NewPic")
            put(MediaStore.Images.Media.DESCRIPTION, "Image To Text")
        }
        // The capture is written into this new MediaStore row. The URI is kept in a field, and in
        // the saved instance state, because the camera result carries no image of its own, and the
        // result callback reads it from here.
        cameraImageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)!!
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri)
        }
        cameraRegister.launch(intent)
    }

    /**
     * The URI is passed as a string extra under imageUri; the crop comes back through
     * cropperRegister as a string extra under croppedImage.
     */
    private fun startCropper(imageUri: Uri) {
        val intent = Intent(this, CropperActivity::class.java)
        intent.putExtra("imageUri", imageUri.toString())
        cropperRegister.launch(intent)
    }

    /**
     * Any result other than RESULT_OK, whether cancelled or failed, shows the same toast for all
     * three sources and stops there.
     */
    fun handleActivityResult(requestCode: Int, result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            Toast.makeText(this, "You have to select an image", Toast.LENGTH_SHORT).show()
            return
        }
        when (requestCode) {
            cameraRequestCode -> {
                // The camera result carries no URI, so the one stored by launchCamera or restored
                // in onCreate is used.
                startCropper(cameraImageUri!!)
            }

            galleryRequestCode -> {
                startCropper(result.data!!.data!!)
            }
            else -> {
                // The cropper returns the cropped image location as a string in the croppedImage
                // extra, and it is parsed back into a Uri.
                val bundle = result.data!!.extras
                val croppedImageUri = Uri.parse(bundle!!.getString("croppedImage"))
                val parcelFileDescriptor = (utils.holder as Context).contentResolver.openFileDescriptor(croppedImageUri!!, "r")
                // use closes the descriptor after decoding. If the data cannot be decoded,
                // decodeFileDescriptor returns null and the image view is cleared.
                currentBitmap = parcelFileDescriptor!!.use { BitmapFactory.decodeFileDescriptor(it.fileDescriptor) }
                binding.imageView.setImageBitmap(currentBitmap)
            }
        }
    }

    private fun handleSharedIntent(intent: Intent) {
        // Only a single-item ACTION_SEND whose MIME type starts with image/ is handled; other
        // intents are ignored.
        if (Intent.ACTION_SEND == intent.action && intent.type != null) {
            if (intent.type!!.startsWith("image/")) {
                // From API 33 on, the typed getParcelableExtra overload is used; older versions
                // use the untyped call with a safe cast, so a non-Uri extra becomes null.
                val uri: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)
                } else {
                    intent.getParcelableExtra(Intent.EXTRA_STREAM) as? Uri
                }
                if (uri != null) {
                    startCropper(uri)
                } else {
                    Toast.makeText(this, "You have to select an image", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * A key other than camera, gallery or cropper assigns nothing, and a launcher that was never
     * assigned throws when it is first used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun registerLauncher(key: String) {
        when (key) {
            "camera" -> {
                cameraRegister = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultForwarder(this, 0) as ActivityResultCallback<ActivityResult>)
            }
            "gallery" -> {
                galleryRegister = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultForwarder(this, 1) as ActivityResultCallback<ActivityResult>)
            }
            "cropper" -> {
                cropperRegister = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultForwarder(this, 2) as ActivityResultCallback<ActivityResult>)
            }
        }
    }
}
